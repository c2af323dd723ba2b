// Stand-in for Fabric API's ClientPlayConnectionEvents: a plain working version for running the mod here.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {
    public static final Event<Disconnect> DISCONNECT = new Event<>(ls -> (handler, client) -> ls.forEach(l -> l.onPlayDisconnect(handler, client)));

    public interface Disconnect {
        void onPlayDisconnect(Object handler, class_310 client);
    }
}
