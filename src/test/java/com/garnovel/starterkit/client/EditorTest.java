/*
 * Drives the kit editor through simulated key presses, clicks and typing at fixed screen points.
 * It then checks what the screen would draw and what ends up in kits.json and the .snbt loadout
 * files under Game.DIR. Most tests call open(), which starts the game, joins an op into the shared
 * op field and opens the editor with the backslash key. at() reads the widget under a point,
 * drawn() and shows() capture rendered text, and json() and kit() reread the file from disk. Each
 * save click is followed by Game.tick before the file or the chat reply is checked.
 */
package com.garnovel.starterkit.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnovel.starterkit.Game;
import com.garnovel.starterkit.StarterKits;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.minecraft.class_342;
import org.junit.jupiter.api.Test;

// Positions follow KitEditorScreen's layout at 427x240: list rows at y 32+12i, form fields from x 194, bonus rows at y 139+17i.
class EditorTest {
    /**
     * Set by open(); tests read this player's last chat line to check save replies and refusals.
     */
    static class_3222 op;

    /**
     * The cast throws if some other screen is showing after two ticks, but gives null if no screen
     * is open.
     */
    static KitEditorScreen open() throws Exception {
        Game.start();
        op = Game.join("Op", true, true);
        Game.client.key(92);
        Game.tick(2);
        return (KitEditorScreen) Game.client.field_1755;
    }

    static void click(int x, int y) { Game.client.click(x, y, 0); }

    /**
     * Each press removes one character from the focused field: erase(2) clears a bonus amount of
     * "10", and erase(7) clears the seven letters of "Warrior".
     */
    static void erase(int n) { for (int i = 0; i < n; i++) Game.client.key(259); }

    static String at(int x, int y) {
        // Takes the first child, in children() order, whose isMouseOver accepts the point; if none
        // does, orElseThrow fails the test with NoSuchElementException.
        class_339 w = Game.client.field_1755.children().stream().filter(c -> c.isMouseOver(x, y)).findFirst().orElseThrow();
        // Text fields report their current content; any other widget reports the string of its
        // method_25369 result, such as "Really?" on the armed delete button.
        return w instanceof class_342 f ? f.method_1882() : w.method_25369().getString();
    }

    static List<String> drawn() {
        List<String> out = new ArrayList<>();
        // The 427x240 subclass draws nothing: each string or text passed to the two overridden
        // methods is recorded in call order instead.
        Game.client.field_1755.method_25394(new class_332(427, 240) {
            @Override public int method_51433(class_327 r, String s, int x, int y, int c, boolean sh) { out.add(s); return 0; }
            @Override public int method_51439(class_327 r, class_2561 t, int x, int y, int c, boolean sh) { out.add(t.getString()); return 0; }
        }, 0, 0, 0);
        return out;
    }

    /**
     * Uses a prefix match because status lines such as "Unsaved changes: close" go on past the
     * part a test checks.
     */
    static boolean shows(String prefix) { return drawn().stream().anyMatch(s -> s.startsWith(prefix)); }

    static JsonObject json() throws Exception {
        // Reads the file again on every call, so a test sees what the last save wrote.
        return JsonParser.parseString(Files.readString(Game.DIR.resolve("kits.json"))).getAsJsonObject();
    }

    /**
     * Zero-based: kit(0) is Warrior in the default order Warrior, Ranger, Mystic, and kit(3) is a
     * fourth kit added in the editor.
     */
    static JsonObject kit(int i) throws Exception { return json().getAsJsonArray("kits").get(i).getAsJsonObject(); }

    @Test
    void backslashOpensTheEditorForAnOpOnly() throws Exception {
        Game.start();
        Game.join("Op", true, true);
        assertTrue(Game.client.field_1755 instanceof KitScreen);
        Game.client.key(92);
        Game.tick(2);
        assertTrue(Game.client.field_1755 instanceof KitEditorScreen);
        assertEquals("Warrior", at(200, 50));
        assertTrue(drawn().containsAll(List.of("Warrior", "Ranger", "Mystic")));
        assertFalse(shows("Saved."));

        // A non-op: the server answers the key with a refusal in the guest's chat, and no editor
        // opens.
        class_3222 guest = Game.join("Guest", false, true);
        Game.client.method_1507(null);
        Game.client.key(92);
        Game.tick(3);
        assertEquals("You are not allowed to edit the starter kits.", Game.lastChat(guest));
        assertFalse(Game.client.field_1755 instanceof KitEditorScreen);
    }

    @Test
    void anEditSavedThroughTheWidgetsReachesKitsJson() throws Exception {
        KitEditorScreen editor = open();
        // Adds a kit; as the fourth entry it is saved with id kit_4.
        click(34, 226);
        click(200, 50);
        erase(7);
        Game.client.type("Scout");
        click(200, 70);
        Game.client.type("Fast");
        click(200, 100);
        // The X is not kept, so "#12XAB3C" is saved as "#12AB3C".
        Game.client.type("#12XAB3C");
        click(350, 100);
        // Likewise, "3x0" loses its x and is stored as health 30.
        Game.client.type("3x0");
        click(321, 226);
        Game.tick(2);
        JsonObject scout = kit(3);
        assertEquals("kit_4", scout.get("id").getAsString());
        assertEquals("Scout", scout.get("name").getAsString());
        assertEquals("Fast", scout.get("description").getAsString());
        assertEquals("#12AB3C", scout.get("color").getAsString());
        assertEquals(30, scout.get("health").getAsFloat());
        assertEquals("Saved 4 starter kits.", Game.lastChat(op));
        // Saving keeps this same editor open and shows "Saved." rather than closing it.
        assertSame(editor, Game.client.field_1755);
        assertTrue(shows("Saved."));
        assertTrue(drawn().contains("Scout"));
    }

    @Test
    void anAttributePickedByTypingAndEnterSetsTheRow() throws Exception {
        KitEditorScreen editor = open();
        // Adds a bonus row; Warrior already has one at y 139, so the new row is the second, at y
        // 139 + 17 = 156.
        click(379, 120);
        click(130, 156);
        assertTrue(Game.client.field_1755 instanceof AttributePicker);
        Game.client.type("flying");
        // Typing "flying" narrows the list, Enter takes Flying Speed and returns to the same
        // editor, and the first row keeps Attack Damage.
        Game.client.key(257);
        assertSame(editor, Game.client.field_1755);
        assertEquals("Flying Speed", at(130, 156));
        assertEquals("Attack Damage", at(130, 139));
    }

    // Unedited translation keys stay, percent amounts go back to fractions, operation 0 is a bare number, empty rows are dropped.
    @Test
    void saveKeepsKeysConvertsPercentAndDropsEmptyRows() throws Exception {
        open();
        // Row y 32 + 12 = 44 selects Ranger, whose speed bonus shows as 10 with the "% of base"
        // operation.
        click(30, 44);
        assertEquals("10", at(290, 139));
        assertEquals("% of base", at(340, 139));
        click(290, 139);
        erase(2);
        Game.client.type("15");
        // Adds an empty row to Ranger that the save must drop, which leaves exactly one attribute.
        click(379, 120);
        // Row y 32 selects Warrior; its name is rewritten to Knight while its description is left
        // alone.
        click(30, 32);
        click(200, 50);
        erase(7);
        Game.client.type("Knight");
        click(321, 226);
        Game.tick(2);

        // Only edited values replace translation keys, so the title, Warrior's description and
        // Ranger's name keep theirs.
        assertEquals("kit.garnovel_starterkit.title", json().get("title").getAsString());
        JsonObject warrior = kit(0), ranger = kit(1);
        assertEquals("Knight", warrior.get("name").getAsString());
        assertEquals("kit.garnovel_starterkit.warrior.description", warrior.get("description").getAsString());
        assertEquals(1.0, warrior.getAsJsonObject("attributes").get("minecraft:generic.attack_damage").getAsDouble());
        assertEquals("kit.garnovel_starterkit.ranger", ranger.get("name").getAsString());
        JsonObject bonuses = ranger.getAsJsonObject("attributes");
        assertEquals(1, bonuses.size());
        JsonObject speed = bonuses.getAsJsonObject("minecraft:generic.movement_speed");
        // The 15 typed as a percent of base is stored as the fraction 15 / 100 = 0.15.
        assertEquals(0.15, speed.get("amount").getAsDouble());
        assertEquals("add_multiplied_base", speed.get("operation").getAsString());
        // Back on Ranger after the save, the field still shows 15, converted back from 0.15.
        click(30, 44);
        assertEquals("15", at(290, 139));
    }

    // The first click only arms; the second deletes, and saving removes the kit's loadout file.
    @Test
    void deleteNeedsTwoClicksAndSaveDeletesTheLoadout() throws Exception {
        open();
        click(30, 56);
        click(88, 226);
        assertTrue(drawn().contains("Mystic"));
        assertTrue(shows("Click Delete again"));
        assertEquals("Really?", at(88, 226));
        click(88, 226);
        assertFalse(drawn().contains("Mystic"));
        // Deleting in the editor leaves mystic.snbt on disk until the save.
        assertTrue(Files.exists(Game.DIR.resolve("mystic.snbt")));
        click(321, 226);
        Game.tick(2);
        assertEquals(2, json().getAsJsonArray("kits").size());
        assertFalse(Files.exists(Game.DIR.resolve("mystic.snbt")));
        // Only the deleted kit's loadout is removed.
        assertTrue(Files.exists(Game.DIR.resolve("warrior.snbt")));
    }

    @Test
    void closeWarnsOnceWhenDirty() throws Exception {
        open();
        click(200, 50);
        // Adding "!" to the name marks the editor as having unsaved changes.
        Game.client.type("!");
        assertTrue(drawn().contains("Unsaved changes"));
        // (387, 226) is Close; with unsaved changes, the first click only warns and the editor
        // stays.
        click(387, 226);
        assertTrue(Game.client.field_1755 instanceof KitEditorScreen);
        assertTrue(shows("Unsaved changes: close"));
        click(387, 226);
        assertNull(Game.client.field_1755);

        // A reopened editor starts with no edits, so a single Close click shuts it.
        Game.client.key(92);
        Game.tick(2);
        assertTrue(Game.client.field_1755 instanceof KitEditorScreen);
        click(387, 226);
        assertNull(Game.client.field_1755);
    }

    // Ids that cannot be file names, in the config or as the capture target, are refused.
    @Test
    void anEditWithABadKitIdIsRefused() throws Exception {
        open();
        String before = Files.readString(Game.DIR.resolve("kits.json"));
        // Builds the edit message by hand, bypassing the widgets, so only the server's own id
        // check stands between it and the file.
        class_2487 bad = new class_2487(), config = new class_2487(), kit = new class_2487();
        class_2499 kits = new class_2499();
        kit.method_10582("id", "../x");
        kits.add(kit);
        config.method_10566("kits", kits);
        bad.method_10582("action", "save");
        bad.method_10566("config", config);
        ClientPlayNetworking.send(new StarterKits.Edit(bad));
        Game.tick(2);
        assertTrue(Game.lastChat(op).startsWith("Could not save the kit: kit id ../x"), Game.lastChat(op));
        // The refused save leaves kits.json exactly as it was.
        assertEquals(before, Files.readString(Game.DIR.resolve("kits.json")));

        // kit already sits inside config inside bad, so renaming it to warrior makes the config
        // valid, and only the capture id a/b is left to be refused.
        kit.method_10582("id", "warrior");
        bad.method_10582("action", "capture");
        bad.method_10582("id", "a/b");
        ClientPlayNetworking.send(new StarterKits.Edit(bad));
        Game.tick(2);
        assertEquals("Could not save the kit: kit id a/b cannot be a file name", Game.lastChat(op));
    }
}
