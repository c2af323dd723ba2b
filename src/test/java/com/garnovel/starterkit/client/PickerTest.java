package com.garnovel.starterkit.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.garnovel.starterkit.Game;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_433;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class PickerTest {
    static final String CLICK = "minecraft:ui.button.click", LEVEL_UP = "minecraft:entity.player.levelup";

    static List<String> sounds() {
        return Game.client.method_1483().played.stream().map(class_2960::toString).toList();
    }

    static String item(class_3222 player, int slot) {
        return class_7923.field_41178.method_10221(player.method_31548().method_5438(slot).method_7909()).toString();
    }

    static int detailsRule() { //the details pane's top rule at (200, 155) in GUI units
        return Game.client.render().getRGB(400, 310) & 0xFFFFFF;
    }

    @Test
    void clickingACardTwiceTakesTheKit() throws Exception {
        Game.start();
        Game.client.method_1483().played.clear();
        class_3222 ann = Game.join("Ann", false, true);
        KitScreen screen = assertInstanceOf(KitScreen.class, Game.client.field_1755);
        assertEquals("Choose Your Starter Kit", screen.method_25440().getString());

        //three 90-wide cards from x 74, gap 4, y 30 to 135: the third (mystic) is centred at 307
        Game.client.click(307, 80, 0);
        assertFalse(screen.sent);
        assertEquals(List.of(CLICK), sounds());
        Game.client.click(307, 80, 0);
        assertTrue(screen.sent);
        Game.tick(1);

        assertTrue(ann.method_5752().contains("garnovel_starterkit.chosen"));
        assertEquals("minecraft:golden_helmet", item(ann, 39));
        assertEquals("minecraft:lantern", item(ann, 40));
        assertEquals("You took the Mystic kit.", Game.lastChat(ann));
        assertNull(Game.client.field_1755);
        assertEquals(List.of(CLICK, CLICK, LEVEL_UP), sounds());
        Game.tick(1);
        assertNull(Game.client.field_1755);
    }

    @Test
    void pickerComesBackWhileTheOfferStands() throws Exception {
        Game.start();
        class_3222 bea = Game.join("Bea", false, true);
        KitScreen screen = (KitScreen) Game.client.field_1755;

        //Escape opens the game menu; leaving it brings the same picker back on the next tick
        Game.client.key(256);
        assertInstanceOf(class_433.class, Game.client.field_1755);
        Game.client.key(256);
        assertNull(Game.client.field_1755);
        Game.tick(1);
        assertSame(screen, Game.client.field_1755);

        //a new ClientWorld (as on a respawn or dimension change) rebuilds it for that world
        Game.client.connect(bea);
        Game.tick(1);
        KitScreen rebuilt = assertInstanceOf(KitScreen.class, Game.client.field_1755);
        assertNotSame(screen, rebuilt);
        assertSame(Game.client.field_1687, rebuilt.world);

        //reconnecting gets a fresh picker from the new offer
        Game.join("Bea", false, true);
        assertNotSame(rebuilt, assertInstanceOf(KitScreen.class, Game.client.field_1755));

        //disconnecting forgets the offer: a returning player (play time, no offer) on the same client sees no picker
        Game.join("Cy", false, false);
        Game.server.disconnect("Cy");
        Game.server.disconnect("Bea");
        Game.join("Cy", false, true);
        assertNull(Game.client.field_1755);
    }

    @Test
    void ninthKitIsScrolledToAndTakenWithEnterOnce() throws Exception {
        StringBuilder kits = new StringBuilder();
        for (int i = 1; i <= 9; i++) kits.append(i > 1 ? "," : "").append("{\"id\":\"k" + i + "\",\"name\":\"Kit " + i + "\",\"health\":20}");
        Game.start("kits.json", "{\"kits\":[" + kits + "]}",
                "k9.snbt", "{Inventory:[{Slot:0b,id:\"minecraft:golden_apple\",count:2}]}");
        Game.client.method_1483().played.clear();
        class_3222 dan = Game.join("Dan", false, true);
        KitScreen screen = (KitScreen) Game.client.field_1755;

        //seven 48-wide cards from x 33, gap 4; scrolled by two the ninth sits at 345 to 393
        Game.client.key(263); //Left at the start stays at zero
        Game.client.scroll(200, 200, -1);
        Game.client.key(262);
        Game.tick(5); //frames ease the strip onto the target
        Game.client.key(257); //Enter with nothing selected does nothing
        assertFalse(screen.sent);
        Game.client.move(5, 5);
        assertNotEquals(0x5C4A2E, detailsRule()); //no details before a selection

        Game.client.click(369, 80, 0);
        Game.client.move(5, 5);
        assertEquals(0x5C4A2E, detailsRule()); //the selected kit's details are drawn
        Game.client.key(257);
        Game.client.key(257);
        assertTrue(screen.sent);
        assertEquals(List.of(CLICK, CLICK), sounds());
        Game.tick(1);

        assertTrue(dan.method_5752().contains("garnovel_starterkit.chosen"));
        assertEquals("minecraft:golden_apple", item(dan, 0));
        assertEquals(2, dan.method_31548().method_5438(0).method_7947());
        assertNull(Game.client.field_1755);
        assertEquals(LEVEL_UP, sounds().get(2));
    }
}
