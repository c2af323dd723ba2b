/*
 * Tests the reselect ticket. A modded player joins holding a stack of tickets in the selected
 * hotbar slot and uses it through server.use while printed output is captured. After a kit was
 * taken, using the ticket clears the choice and spends one ticket. With no kits it fails and is
 * kept, and with an offer still open it resets for free. A cooldown of one second then blocks the
 * next use.
 */
package com.garnovel.starterkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class TicketTest {
    /**
     * Looked up again after each start, so tests compare against the item from the current game.
     */
    static class_1792 TICKET;
    static String out;

    static void start(String... files) throws Exception {
        Game.start(files);
        TICKET = class_7923.field_41178.method_10223(class_2960.method_60655(StarterKits.MOD_ID, "reselect_ticket"));
    }

    static class_3222 holding(String name, int count) {
        class_3222 p = Game.join(name, false, true);
        p.method_31548().method_5447(p.method_31548().field_7545, new class_1799(TICKET, count));
        return p;
    }

    static void take(String kit) {
        ClientPlayNetworking.send(new StarterKits.Choose(kit));
        Game.tick(1);
    }

    static List<String> mods(class_3222 p) {
        return class_7923.field_41190.method_40270().map(p::method_5996).filter(i -> i != null)
                .flatMap(i -> i.method_6195().stream()).map(m -> m.id().toString()).toList();
    }

    static int count(class_3222 p) {
        // Counts only ticket stacks in the main hand; any other item counts as 0.
        class_1799 s = p.method_5998(class_1268.field_5808);
        return s.method_7909() == TICKET ? s.method_7947() : 0;
    }

    // Uses the held item as the game does, keeping what it printed (action bar, log) in out.
    static class_1271<class_1799> use(class_3222 p) {
        // Both streams are pointed at one buffer, and the finally block restores them and stores
        // the text even if use throws.
        PrintStream o = System.out, e = System.err;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setOut(new PrintStream(b, true));
        System.setErr(System.out);
        try {
            return Game.server.use(p, class_1268.field_5808);
        } finally {
            System.setOut(o);
            System.setErr(e);
            out = b.toString();
        }
    }

    @Test
    void ticketAfterAKitResetsItAndIsSpent() throws Exception {
        start();
        class_3222 p = holding("Alex", 3);
        take("warrior");
        assertTrue(p.method_5752().contains(StarterKits.CHOSEN) && Game.client.field_1755 == null);
        assertEquals(List.of("garnovel_starterkit:health", "garnovel_starterkit:kit"), mods(p));

        // One tick after the use, the choice, tags and modifiers are cleared and the picker is
        // open; 3 tickets become 2.
        assertEquals("CONSUME", use(p).result());
        Game.tick(1);
        assertEquals(List.of(StarterKits.PENDING), List.copyOf(p.method_5752()));
        assertEquals(List.of(), mods(p));
        assertEquals("KitScreen", Game.client.field_1755.getClass().getSimpleName());
        assertEquals(2, count(p));
        // The page-turn sound is played only in the server world; the client's world records none.
        assertEquals(List.of(class_2960.method_60655("minecraft", "item.book.page_turn")), Game.server.world.sounds);
        assertTrue(Game.client.field_1687.sounds.isEmpty());
        assertTrue(out.contains("Alex used a kit reselect ticket"), out);

        List<class_2561> tip = p.method_5998(class_1268.field_5808).method_7950(class_1792.class_9635.field_51353, p, class_1836.field_41070);
        assertEquals(List.of("Use it to pick your starter kit again.", "Spent only when a kit was already taken."),
                tip.stream().skip(1).map(class_2561::getString).toList());
        // The two tooltip lines after the name carry these two colours in order.
        assertEquals(List.of(0xFFAA00, 0xAAAAAA), tip.stream().skip(1).map(class_2561::color).toList());
    }

    @Test
    void ticketWithoutKitsIsKept() throws Exception {
        start("kits.json", "{\"kits\": []}");
        class_3222 p = holding("Sam", 1);
        // With no kits to choose from, use fails, keeps the ticket, starts no cooldown and adds no
        // tag.
        assertEquals("FAIL", use(p).result());
        assertEquals(1, count(p));
        assertTrue(out.contains("[action bar -> Sam] There are no starter kits to choose from."), out);
        assertFalse(p.method_7357().method_7904(TICKET));
        assertTrue(p.method_5752().isEmpty());
    }

    @Test
    void openOfferResetsFreeAndCooldownBlocksForASecond() throws Exception {
        start();
        class_3222 p = holding("Kim", 2);
        // The player never chose a kit, so the use resets for free: count stays 2 and no sound
        // plays.
        assertEquals("CONSUME", use(p).result());
        assertEquals(2, count(p));
        assertEquals(List.of(StarterKits.PENDING), List.copyOf(p.method_5752()));
        assertTrue(Game.server.world.sounds.isEmpty());

        take("ranger");
        // The use came 1 + 18 = 19 ticks ago, so it is still cooling and returns null; after one
        // more tick, 20 ticks have passed and the next use spends a ticket.
        Game.tick(18);
        assertNull(use(p));
        assertTrue(p.method_5752().contains(StarterKits.CHOSEN));
        Game.tick(1);
        assertEquals("CONSUME", use(p).result());
        assertEquals(1, count(p));
        assertFalse(p.method_5752().contains(StarterKits.CHOSEN));
    }
}
