// Stand-in for Fabric API's ServerLifecycleEvents: a plain working version for running the mod here.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    public static final Event<ServerStarting> SERVER_STARTING =
            new Event<>(ls -> server -> ls.forEach(l -> l.onServerStarting(server)));

    public interface ServerStarting {
        void onServerStarting(MinecraftServer server);
    }
}
