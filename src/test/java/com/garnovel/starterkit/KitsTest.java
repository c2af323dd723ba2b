/*
 * Tests KitStore's loading and the flow of choosing a kit. Game.start writes kits.json and
 * <id>.snbt files into the wiped config folder. The tests then check the kits KitStore parsed, the
 * problem list load returns, and the tags and picker screen a joining player gets. They also check
 * what a chosen kit applies: inventory, extra data, attribute modifiers and health. Choices are
 * sent from the client as Choose payloads, each followed by a single tick.
 */
package com.garnovel.starterkit;

import static com.garnovel.starterkit.StarterKits.CHOSEN;
import static com.garnovel.starterkit.StarterKits.PENDING;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class KitsTest {
    /**
     * The operation expected for every modifier the kits apply here, including the health
     * modifier.
     */
    static final class_1322.class_1323 ADD = class_1322.class_1323.field_6328;
    /**
     * A bare number such as attack_damage 2 loads as add_value, as the bonuses check shows, while
     * the object form names its operation.
     */
    static final String KITS = """
            {"kits": [{"id": "k", "name": "Knight", "color": "#12ab34", "health": 30, "attributes": {
              "minecraft:generic.attack_damage": 2,
              "minecraft:generic.flying_speed": {"amount": 0.5, "operation": "add_multiplied_base"}}}]}""";
    /**
     * Eight entries, including an unknown item and slots 50, 100, 103 and -106. The loadout keeps
     * all eight, and Extra holds the three keys a kit may carry.
     */
    static final String SNBT = """
            {Inventory: [{Slot: 0b, id: "minecraft:iron_sword", count: 1}, {Slot: 1b, id: "minecraft:bread", count: 5},
              {Slot: 5b, id: "minecraft:arrow", count: 3}, {Slot: 50b, id: "minecraft:stick", count: 1},
              {Slot: 2b, id: "minecraft:nope", count: 1}, {Slot: 100b, id: "minecraft:leather_boots", count: 1},
              {Slot: 103b, id: "minecraft:iron_helmet", count: 1}, {Slot: -106b, id: "minecraft:shield", count: 1}],
             Extra: {"fabric:attachments": {"accessories:inventory_holder": {x: 1}}, cardinal_components: {t: 2},
              GarnovelExtendedInventory: {z: 3}}}""";

    static String at(class_3222 p, int... slots) {
        // Gives the registry path of each slot's item, joined by spaces; an empty slot shows as
        // air.
        return String.join(" ", java.util.Arrays.stream(slots).mapToObj(i -> class_7923.field_41178.method_10221(p.method_31548().method_5438(i).method_7909()).method_12832()).toList());
    }

    static class_1324 attr(class_3222 p, String name) {
        // The name gets the generic. prefix; orElseThrow fails the test if no such attribute is
        // registered.
        return p.method_5996(class_7923.field_41190.method_55841(class_2960.method_60654("generic." + name)).orElseThrow());
    }

    static void choose(String id) {
        ClientPlayNetworking.send(new StarterKits.Choose(id));
        Game.tick(1);
    }

    static List<String> ids() {
        return KitStore.kits().stream().map(KitStore.Kit::id).toList();
    }

    @Test
    void kitsLoadFromDiskAndDefaultsReplaceAMissingFile() throws Exception {
        Game.start("kits.json", KITS, "k.snbt", SNBT);
        KitStore.Kit k = KitStore.get("k");
        assertTrue(k.name().equals("Knight") && k.color() == 0x12AB34 && k.health() == 30);
        assertEquals("[minecraft:generic.attack_damage 2.0 add_value, minecraft:generic.flying_speed 0.5 add_multiplied_base]",
                k.bonuses().stream().map(b -> b.attribute().method_55840() + " " + b.amount() + " " + b.operation().method_15434()).toList().toString());
        assertEquals(8, k.loadout().method_10554("Inventory", 10).size());

        // Starting again with no files gives the three default kits, and the warrior's loadout has
        // 7 entries.
        Game.start();
        assertEquals(List.of("warrior", "ranger", "mystic"), ids());
        assertEquals(7, KitStore.get("warrior").loadout().method_10554("Inventory", 10).size());
    }

    @Test
    void eachProblemInTheFilesIsReportedAndSkipped() throws Exception {
        Game.start("kits.json", """
                {"kits": [{"name": "no id"}, {"id": "a", "color": "zz", "attributes": {"minecraft:generic.nope": 1, "Not Valid": 1,
                  "minecraft:generic.luck": {"amount": 1, "operation": "times"}, "minecraft:generic.armor": {"operation": "add_value"},
                  "minecraft:generic.attack_damage": 2}}, {"id": "a"}]}""", "a.snbt", "{Inventory: [");
        // Load is called again to get the problem list: nameless entry first, then a's colour and
        // its attributes in order, then a.snbt, and the duplicate last.
        List<String> p = KitStore.load();
        assertEquals(List.of("a kit without an id was skipped", "a: colour zz is not #RRGGBB", "a: no attribute minecraft:generic.nope",
                "a: no attribute Not Valid"), p.subList(0, 4));
        // luck is dropped for its unknown operation times and armor for having no amount, so only
        // attack_damage survives as a bonus.
        assertTrue(p.get(4).startsWith("a: minecraft:generic.luck: operation times") && p.get(5).startsWith("a: minecraft:generic.armor: ")
                && p.get(6).startsWith("a.snbt: "), p.toString());
        assertEquals(List.of("kit a is listed twice; the second was skipped"), p.subList(7, p.size()));
        KitStore.Kit a = KitStore.get("a");
        assertEquals(List.of("a"), ids());
        assertEquals(0xA8432F, a.color()); // the palette's first
        assertEquals(List.of("minecraft:generic.attack_damage"), a.bonuses().stream().map(b -> b.attribute().method_55840()).toList());
        // The truncated a.snbt leaves kit a with an empty loadout rather than dropping the kit.
        assertTrue(a.loadout().method_33133());

        // a broken kits.json keeps the kits already loaded
        List<KitStore.Kit> before = KitStore.kits();
        Files.writeString(Game.DIR.resolve("kits.json"), "{not json");
        p = KitStore.load();
        assertTrue(p.size() == 1 && p.get(0).startsWith("kits.json: "), p.toString());
        // On a kits.json parse error, load reports one problem and keeps the very same kits list
        // object.
        assertSame(before, KitStore.kits());
    }

    @Test
    void aNewModdedPlayerIsOfferedThePickerUntilChoosing() throws Exception {
        Game.start();
        class_3222 p = Game.join("newcomer", false, true);
        assertTrue(p.method_5752().contains(PENDING));
        assertEquals("KitScreen", Game.client.field_1755.getClass().getSimpleName());
        Game.server.disconnect("newcomer");
        // Leaving and rejoining before choosing keeps PENDING, so the picker opens again.
        Game.join("newcomer", false, true); // played since, offer still open
        assertEquals("KitScreen", Game.client.field_1755.getClass().getSimpleName());
    }

    @Test
    void returningChosenVanillaAndKitlessPlayersGetNothing() throws Exception {
        Game.start();
        class_3222 back = Game.join("back", false, true);
        // Once PENDING is gone, rejoining neither restores it nor opens a screen.
        back.method_5738(PENDING);
        Game.server.disconnect("back");
        Game.join("back", false, true);
        assertFalse(back.method_5752().contains(PENDING));
        assertNull(Game.client.field_1755);

        class_3222 chosen = Game.join("chosen", false, true);
        Game.server.disconnect("chosen");
        chosen.method_5780(CHOSEN);
        Game.join("chosen", false, true);
        assertNull(Game.client.field_1755);

        assertFalse(Game.join("vanilla", false, false).method_5752().contains(PENDING));

        // With an empty kit list, a new modded player gets no PENDING tag and no picker.
        Game.start("kits.json", "{\"kits\": []}");
        assertFalse(Game.join("early", false, true).method_5752().contains(PENDING));
        assertNull(Game.client.field_1755);
    }

    @Test
    void choosingAKitAppliesIt() throws Exception {
        Game.start();
        class_3222 p = Game.join("taker", false, true);
        choose("warrior");
        // The warrior kit puts a sword in slot 0 and a shield in slot 40, and raises max health to
        // 24.
        assertEquals("iron_sword shield", at(p, 0, 40));
        assertEquals(24, p.method_6063());
        assertTrue(p.method_5752().contains(CHOSEN) && !p.method_5752().contains(PENDING));
        assertEquals("You took the Warrior kit.", Game.lastChat(p));
        assertNull(Game.client.field_1755);
    }

    @Test
    void applyRules() throws Exception {
        Game.start("kits.json", KITS, "k.snbt", SNBT);
        class_3222 p = Game.join("rules", false, true);
        // The player already holds a diamond in slot 5 and has its own data under all three Extra
        // keys; health is then set to 5.
        p.method_5651(class_2522.method_10718("""
                {Inventory: [{Slot: 5b, id: "minecraft:diamond", count: 1}], "fabric:attachments": {mine: 1b},
                 cardinal_components: "s", GarnovelExtendedInventory: {old: 1b}}"""));
        p.method_6033(5);

        // unknown id: the choices come again, nothing applied
        var picker = Game.client.field_1755;
        choose("nope");
        assertNotNull(Game.client.field_1755);
        // An unknown id leaves the player without CHOSEN and opens a new picker instance in place
        // of the old one.
        assertNotSame(picker, Game.client.field_1755);
        assertFalse(p.method_5752().contains(CHOSEN));

        choose("k");
        // The kit's arrow (slot 5) and stick (slot 50) end up in slots 2 and 3, while the diamond
        // stays in slot 5 and slot 2's unknown item leaves no trace. Boots, helmet and shield land
        // in 36, 39 and 40.
        assertEquals("iron_sword bread arrow stick air diamond leather_boots air iron_helmet shield", at(p, 0, 1, 2, 3, 4, 5, 36, 37, 39, 40));

        class_2487 data = p.method_5647(new class_2487());
        class_2487 shared = data.method_10562("fabric:attachments");
        // fabric:attachments is merged, keeping the player's mine beside the kit's entry. The
        // string under cardinal_components and the whole old GarnovelExtendedInventory are
        // replaced by the kit's values.
        assertTrue(shared.method_10545("mine") && shared.method_10562("accessories:inventory_holder").method_10550("x") == 1);
        assertEquals(2, data.method_10562("cardinal_components").method_10550("t"));
        assertEquals("{z:3}", data.method_10562("GarnovelExtendedInventory").toString());

        // health: kit minus base; flying_speed skipped (players lack it)
        assertEquals(List.of(new class_1322(class_2960.method_60654("garnovel_starterkit:health"), 10, ADD)), attr(p, "max_health").method_6195());
        assertEquals(List.of(new class_1322(class_2960.method_60654("garnovel_starterkit:kit"), 2, ADD)), attr(p, "attack_damage").method_6195());
        // Health goes from 5 to the kit's 30, matching the new maximum.
        assertTrue(p.method_6063() == 30 && p.method_6032() == 30);
        assertTrue(p.method_5752().contains(CHOSEN) && !p.method_5752().contains(PENDING));
        assertEquals("You took the Knight kit.", Game.lastChat(p));

        // no open offer any more: a second Choose does nothing
        int said = p.messages.size();
        choose("k");
        // No chat line, no change to slot 4 and nothing dropped show that the repeated Choose was
        // ignored.
        assertEquals(said, p.messages.size());
        assertEquals("air", at(p, 4));
        assertTrue(p.dropped.isEmpty());
    }
}
