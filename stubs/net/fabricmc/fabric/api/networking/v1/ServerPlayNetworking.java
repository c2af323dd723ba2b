// Stand-in for Fabric API's ServerPlayNetworking: a plain working version for running the mod here.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike Fabric API, payloads from clients are handled only when deliver runs, and send encodes
 * but then discards a payload for a player whose connection is missing or not modded.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player, MinecraftServer server) {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playC2S().has(id.id())) throw new IllegalArgumentException("No C2S payload type registered for " + id.id());
        return RECEIVERS.putIfAbsent(id.id(), handler) == null;
    }

    public static boolean hasReceiver(class_2960 id) { return RECEIVERS.containsKey(id); }

    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
        return player.field_13987 != null && player.field_13987.modded && ClientPlayNetworking.hasReceiver(id.id());
    }

    public static void send(class_3222 player, class_8710 payload) {
        PayloadTypeRegistry.playS2C().queue(player.field_13987 != null && player.field_13987.modded ? player : null, payload);
    }

    public static void deliver(MinecraftServer server) {
        PayloadTypeRegistry.playC2S().drain((player, payload) -> {
            PlayPayloadHandler handler = RECEIVERS.get(payload.method_56479().id());
            if (handler != null && player.field_13987 != null) handler.receive(payload, new Context(player, server));
        });
    }
}
