/*
 * Starts the game once and checks what startup registers. It checks that both payloads are
 * registered in each direction with a receiver on the side that handles them, and the order of the
 * five svrkit subcommands. It also checks the reselect ticket item with its stack limit of 16, its
 * rarity and its place in the Tools tab, and a key binding whose code 92 is the code Console sends
 * for backslash.
 */
package com.garnovel.starterkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void bothEntrypointsRegisterWhatTheModOffers() throws Exception {
        Game.start();
        assertTrue(PayloadTypeRegistry.playS2C().has(StarterKits.Offer.ID.id()));
        assertTrue(PayloadTypeRegistry.playS2C().has(StarterKits.Editor.ID.id()));
        assertTrue(PayloadTypeRegistry.playC2S().has(StarterKits.Choose.ID.id()));
        assertTrue(PayloadTypeRegistry.playC2S().has(StarterKits.Edit.ID.id()));
        assertTrue(ServerPlayNetworking.hasReceiver(StarterKits.Choose.ID.id()) && ServerPlayNetworking.hasReceiver(StarterKits.Edit.ID.id()));
        assertTrue(ClientPlayNetworking.hasReceiver(StarterKits.Offer.ID.id()) && ClientPlayNetworking.hasReceiver(StarterKits.Editor.ID.id()));

        // The subcommand order is checked as a list, so adding or reordering a node under svrkit
        // breaks this line.
        assertEquals(List.of("capture", "delete", "reset", "reload", "list"), Game.server.getCommandDispatcher().getRoot()
                .getChild("svrkit").getChildren().stream().map(node -> node.getName()).toList());

        class_1792 ticket = class_7923.field_41178.method_10223(class_2960.method_60655(StarterKits.MOD_ID, "reselect_ticket"));
        assertTrue(ticket instanceof ReselectTicket);
        assertEquals(16, ticket.method_7882());
        assertEquals(class_1814.field_8907, ticket.rarity());
        assertTrue(class_1761.contents(class_7706.field_41060).stream().anyMatch(stack -> stack.method_7909() == ticket));

        assertTrue(class_304.field_1657.stream().anyMatch(key -> key.getTranslationKey().equals("key.garnovel_starterkit.editor") && key.code() == 92));
    }
}
