/*
 * Registers client hooks for the kit picker and editor. Incoming offers are stored, and at the end
 * of each tick the cached KitScreen is opened whenever an offer is pending, the player and world
 * exist, and no other screen is open, so the picker keeps coming back until the offer is cleared.
 * A new offer closes any picker on screen and drops the cache, and an offer with no kits clears
 * the stored one. Editor data opens or refreshes the editor screen, and send() packages editor
 * actions for the server.
 */
package com.garnovel.starterkit.client;

import com.garnovel.starterkit.StarterKits;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_2487;
import net.minecraft.class_304;
import net.minecraft.class_3417;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public final class StarterKitsClient implements ClientModInitializer {
    /**
     * Package-visible so KitScreen can check the same binding.
     */
    static class_304 editKey;

    private static class_2487 offer;
    /**
     * Cached so the player's selection and scroll position survive the screen being closed and
     * reopened.
     */
    private static KitScreen screen;

    @Override
    public void onInitializeClient() {
        //backslash opens the kit editor
        editKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.garnovel_starterkit.editor", class_3675.class_307.field_1668, GLFW.GLFW_KEY_BACKSLASH,
                "key.categories.garnovel_starterkit"));

        ClientPlayNetworking.registerGlobalReceiver(StarterKits.Offer.ID, (payload, context) -> {
            // Read before the cache is cleared below, so the sound can tell that a choice was
            // made.
            boolean taken = screen != null && screen.sent;
            // An empty kit list means nothing to offer, which stops the tick loop from opening the
            // picker.
            offer = payload.offer().method_10554("kits", 10).isEmpty() ? null : payload.offer();
            if (screen != null && context.client().field_1755 == screen) {
                //close through setScreen directly - close() would open the game menu instead
                context.client().method_1507(null);
            }
            // The sound plays only when a sent choice is answered by an empty offer.
            if (taken && offer == null) {
                context.client().method_1483().method_4873(class_1109.method_4758(class_3417.field_14709, 1.0f));
            }
            // Dropping the cache makes the next tick build a fresh screen from the new offer.
            screen = null;
        });

        ClientPlayNetworking.registerGlobalReceiver(StarterKits.Editor.ID, (payload, context) -> {
            if (context.client().field_1755 instanceof KitEditorScreen editor) {
                editor.load(payload.data());
            } else {
                context.client().method_1507(new KitEditorScreen(payload.data()));
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops so every press queued since the last tick is handled.
            while (editKey.method_1436()) {
                openEditor();
            }
            if (offer == null || client.field_1724 == null || client.field_1687 == null || client.field_1755 != null) {
                return;
            }
            if (screen == null || screen.world != client.field_1687) { //items are bound to a world and its registries
                screen = new KitScreen(offer);
            }
            client.method_1507(screen);
        });

        // Clears both so that nothing stale opens on the next server.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            offer = null;
            screen = null;
        });
    }

    static void openEditor() {
        send("open", null, null);
    }

    /**
     * Quietly does nothing when the server cannot receive edit payloads; null id or config leaves
     * that key out of the payload.
     */
    static void send(String action, String id, class_2487 config) {
        if (!ClientPlayNetworking.canSend(StarterKits.Edit.ID)) {
            return;
        }
        class_2487 data = new class_2487();
        data.method_10582("action", action);
        if (id != null) {
            data.method_10582("id", id);
        }
        if (config != null) {
            data.method_10566("config", config);
        }
        ClientPlayNetworking.send(new StarterKits.Edit(data));
    }
}
