/*
 * Tests the /svrkit command tree on a freshly wiped config folder. Each test calls Game.start,
 * joins an op player and runs command lines through the server as that player. It then checks the
 * returned count, the last chat line, the files on disk, KitStore's state and the kit offers
 * queued to the player. offers reads and drains the outgoing payload queue, so tests also call it
 * just to discard offers they do not want to check.
 */
package com.garnovel.starterkit;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class CommandsTest {
    /**
     * The kits.json in the wiped config folder; the reload test overwrites it and the delete test
     * searches its text for the deleted id.
     */
    static final Path JSON = Game.DIR.resolve("kits.json");

    /**
     * Returns the command's integer result: 1 or 0 for capture and delete, or the number of
     * players or kits for reset, reload and list.
     */
    static int run(class_3222 player, String line) {
        return Game.server.command(player, line);
    }

    // The kit ids of each offer sent to the player since the last tick.
    static List<List<String>> offers(class_3222 player) {
        // Only Offer payloads addressed to this player are kept; each offer is turned into the
        // list of its kit ids in the order the payload lists them.
        List<List<String>> out = new ArrayList<>();
        PayloadTypeRegistry.playS2C().drain((to, payload) -> {
            if (to == player && payload instanceof StarterKits.Offer offer) out.add(offer.offer().method_10554("kits", 10).stream()
                    .map(kit -> ((class_2487) kit).method_10558("id")).toList());
        });
        return out;
    }

    static void give(class_3222 player, int slot, String item, int count) {
        player.method_31548().method_5447(slot, new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(item)), count));
    }

    /**
     * The o keys at each nesting level are decoys: the expected Extra below keeps
     * GarnovelExtendedInventory whole, but keeps only the accessories entry and the trinkets entry
     * under the other two keys.
     */
    @Test // inventory and EXTRA paths (only) become <id>.snbt and a new kit, offered at once
    void captureStoresTheInventoryAsANewKit() throws Exception {
        Game.start();
        class_3222 op = Game.join("Op", true, true);
        op.method_5651(class_2522.method_10718("{GarnovelExtendedInventory:{a:[1b]},\"fabric:attachments\":{\"accessories:inventory_holder\":{b:2L},o:3},"
                + "cardinal_components:{\"trinkets:trinkets\":{c:\"d\"},o:4},o:5}"));
        give(op, 0, "diamond", 5);
        give(op, 39, "iron_helmet", 1);
        // The diamond in slot 0 and the helmet in slot 39 are the 2 items the chat line reports.
        assertEquals(1, run(op, "/svrkit capture scout"));
        assertEquals("Captured kit scout with 2 items.", Game.lastChat(op));
        // The new kit comes after the three default kits in the offer sent right after the
        // capture.
        assertEquals(List.of(List.of("warrior", "ranger", "mystic", "scout")), offers(op));
        assertEquals("scout", KitStore.get("scout").name());
        class_2487 read = class_2522.method_10718(Files.readString(Game.DIR.resolve("scout.snbt")));
        // The Inventory in scout.snbt must equal the Inventory the player itself writes out, slot
        // for slot.
        assertEquals(op.method_5647(new class_2487()).method_10554("Inventory", 10), read.method_10554("Inventory", 10));
        assertEquals(class_2522.method_10718("{GarnovelExtendedInventory:{a:[1b]},\"fabric:attachments\":{\"accessories:inventory_holder\":{b:2L}},"
                + "cardinal_components:{\"trinkets:trinkets\":{c:\"d\"}}}"), read.method_10562("Extra"));
    }

    @Test // an id no file can carry writes nothing; an existing kit is renamed only when named
    void captureRefusesBadIdsAndRenamesOnlyWhenNamed() throws Exception {
        Game.start();
        class_3222 op = Game.join("Op", true, true);
        // The capture is refused with this 65-character id, and the folder keeps the four entries
        // startup left, so no file was written.
        String bad = "a".repeat(65);
        assertEquals(0, run(op, "/svrkit capture " + bad));
        assertEquals("Could not save the kit: kit id " + bad + " cannot be a file name", Game.lastChat(op));
        assertEquals(4, Game.DIR.toFile().list().length);
        assertEquals(List.of(), offers(op));
        give(op, 0, "stick", 3);
        // Capturing over an existing kit without a name keeps the warrior's translation-key name
        // but replaces its loadout with the single stick stack.
        assertEquals(1, run(op, "/svrkit capture warrior"));
        assertEquals("kit.garnovel_starterkit.warrior", KitStore.get("warrior").name());
        assertEquals(1, KitStore.get("warrior").loadout().method_10554("Inventory", 10).size());
        assertEquals(1, run(op, "/svrkit capture warrior Big Axe"));
        assertEquals("Big Axe", KitStore.get("warrior").name());
        // Renaming replaces the kit rather than adding one, so there are still only the three
        // defaults.
        assertEquals(3, KitStore.kits().size());
    }

    @Test // kit and loadout go; unknown id is no_kit; the last one clears waiting pickers
    void deleteRemovesTheKitAndItsLoadout() throws Exception {
        Game.start();
        class_3222 op = Game.join("Op", true, true);
        assertEquals(1, run(op, "/svrkit delete warrior"));
        assertEquals("Deleted kit warrior.", Game.lastChat(op));
        // Both the loadout file and every mention of the id in kits.json must be gone.
        assertFalse(Files.exists(Game.DIR.resolve("warrior.snbt")) || Files.readString(JSON).contains("warrior"));
        assertEquals(List.of(List.of("ranger", "mystic")), offers(op));
        assertEquals(0, run(op, "/svrkit delete nope"));
        assertEquals("There is no kit nope.", Game.lastChat(op));
        run(op, "/svrkit delete ranger");
        // Called only to drain the offer sent by the ranger delete, so the check below looks at
        // the mystic delete alone.
        offers(op);
        run(op, "/svrkit delete mystic");
        assertEquals(List.of(List.of()), offers(op));
    }

    @Test // by name, @a or @s: choice and both kit modifiers cleared, offered again, count returned
    void resetClearsTheChoiceOfEachMatchedPlayer() throws Exception {
        Game.start();
        class_3222 op = Game.join("Op", true, true);
        Game.join("Sam", false, false);
        // Each round the modded client chooses warrior again; its player is Op, as the max-health
        // checks show: 24 with the warrior kit, 20 after the reset.
        for (String who : List.of("Op", "@a", "@s")) {
            ClientPlayNetworking.send(new StarterKits.Choose("warrior"));
            Game.tick(2);
            assertEquals(24, op.method_6063());
            // @a matches both Op and Sam, so the count is 2 even though Sam never chose a kit.
            int count = who.equals("@a") ? 2 : 1;
            assertEquals(count, run(op, "/svrkit reset " + who));
            assertEquals("Reset the starter kit of " + count + " players.", Game.lastChat(op));
            assertEquals(20, op.method_6063());
            assertTrue(class_7923.field_41190.method_40270().map(op::method_5996).filter(Objects::nonNull).allMatch(i -> i.method_6195().isEmpty()));
            // After a reset the tags hold exactly PENDING, with nothing else left from the choice.
            assertEquals(Set.of(StarterKits.PENDING), op.method_5752());
            assertEquals(List.of(List.of("warrior", "ranger", "mystic")), offers(op));
        }
        assertEquals(0, run(op, "/svrkit reset Nobody"));
        assertEquals("No player was found", Game.lastChat(op));
    }

    @Test // reload reports count and each problem, updates pickers; list gives ids or none
    void reloadReportsEachProblemAndListShowsTheIds() throws Exception {
        Game.start();
        class_3222 op = Game.join("Op", true, true);
        // Four entries: a with a bad colour is kept, the second a and the entry with no id are
        // skipped, and b is kept, so reload counts 2.
        Files.writeString(JSON, "{\"kits\":[{\"id\":\"a\",\"color\":\"zz\"},{\"id\":\"a\"},{\"name\":\"x\"},{\"id\":\"b\"}]}");
        // Messages are cleared so that chat(op) holds only the reload report: the summary line
        // first, then each problem in the order it was found.
        op.messages.clear();
        assertEquals(2, run(op, "/svrkit reload"));
        assertEquals("Reloaded 2 starter kits.\na: colour zz is not #RRGGBB\nkit a is listed twice; the second was skipped\n"
                + "a kit without an id was skipped", Game.chat(op));
        // The summary line has no colour and the first problem line has one.
        assertTrue(op.messages.get(1).color() != null && op.messages.get(0).color() == null);
        assertEquals(List.of(List.of("a", "b")), offers(op));
        assertEquals(2, run(op, "/svrkit list"));
        assertEquals("Starter kits: a, b", Game.lastChat(op));
        Files.writeString(JSON, "{\"kits\":[]}");
        assertEquals(0, run(op, "/svrkit reload"));
        assertEquals(List.of(List.of()), offers(op));
        assertEquals(0, run(op, "/svrkit list"));
        assertEquals("There are no starter kits.", Game.lastChat(op));
    }

    @Test // capture and delete suggest ids; below op level 2 no /svrkit line is known
    void kitIdsAreSuggestedAndNonOpsCannotUseSvrkit() throws Exception {
        Game.start();
        // Op passes true for op and for modded, while Sam joins as a vanilla non-op.
        class_3222 op = Game.join("Op", true, true), sam = Game.join("Sam", false, false);
        // Suggestions are filtered by the typed prefix, so only warrior matches w, while capture
        // with nothing typed offers every kit id.
        assertEquals(List.of("warrior"), Game.server.suggest(op, "/svrkit delete w"));
        assertEquals(List.of("warrior", "ranger", "mystic"), Game.server.suggest(op, "/svrkit capture "));
        // At op level 1, /svrkit is neither suggested nor run; each line returns 0 with the
        // dispatcher's unknown-command message.
        sam.opLevel = 1;
        assertEquals(List.of(), Game.server.suggest(sam, "/svrkit delete w"));
        for (String line : List.of("/svrkit list", "/svrkit delete warrior", "/svrkit capture x")) {
            assertEquals(0, run(sam, line));
            assertTrue(Game.lastChat(sam).startsWith("Unknown or incomplete command"), line);
        }
        // The folder count is unchanged, so capture x as Sam wrote no file.
        assertEquals(4, Game.DIR.toFile().list().length);
    }
}
