// Stand-in for Fabric API's ClientPlayNetworking: a plain working version for running the mod here.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.*;

/**
 * Unlike Fabric API, received payloads wait in the S2C queue until deliver runs, which drops any
 * payload with no receiver or not queued for client.connection.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client, class_746 player) {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playS2C().has(id.id())) throw new IllegalArgumentException("No S2C payload type registered for " + id.id());
        return RECEIVERS.putIfAbsent(id.id(), handler) == null;
    }

    public static boolean hasReceiver(class_2960 id) { return RECEIVERS.containsKey(id); }

    public static boolean canSend(class_8710.class_9154<?> id) {
        return class_310.method_1551().connection != null && ServerPlayNetworking.hasReceiver(id.id());
    }

    public static void send(class_8710 payload) {
        class_3222 player = class_310.method_1551().connection;
        if (player == null) throw new IllegalStateException("Cannot send packets when not in game");
        PayloadTypeRegistry.playC2S().queue(player, payload);
    }

    public static void deliver(class_310 client) {
        PayloadTypeRegistry.playS2C().drain((player, payload) -> {
            PlayPayloadHandler handler = RECEIVERS.get(payload.method_56479().id());
            if (handler != null && client.connection == player) handler.receive(payload, new Context(client, client.field_1724));
        });
    }
}
