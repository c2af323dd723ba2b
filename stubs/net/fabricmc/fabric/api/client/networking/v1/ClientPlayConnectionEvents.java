// Stand-in for Fabric API's ClientPlayConnectionEvents: a plain working version for running the mod here.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {
    // Every payload in flight belongs to the one client's connection, so a disconnect drops them all.
    public static final Event<Disconnect> DISCONNECT = new Event<>(ls -> (handler, client) -> {
        PayloadTypeRegistry.playS2C().clear();
        PayloadTypeRegistry.playC2S().clear();
        ls.forEach(l -> l.onPlayDisconnect(handler, client));
    });

    public interface Disconnect {
        void onPlayDisconnect(Object handler, class_310 client);
    }
}
