// Stand-in for Fabric API's CommandRegistrationCallback: a plain working version for running the mod here.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;
import net.minecraft.class_5455;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT =
            new Event<>(ls -> (dispatcher, registries, environment) -> ls.forEach(l -> l.register(dispatcher, registries, environment)));

    void register(CommandDispatcher<class_2168> dispatcher, class_5455 registries, String environment);
}
