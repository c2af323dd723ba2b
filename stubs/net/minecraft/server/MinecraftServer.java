// Stand-in for Minecraft's MinecraftServer: a plain working version of the server side for running the mod here.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

/**
 * Runs one in-process world with players kept by name, where connecting a modded player also binds
 * the single client instance; unlike the game's server, it has no tick loop of its own, so the
 * caller drives it through tick, command, suggest and use.
 */
public class MinecraftServer {
    public static MinecraftServer current;
    public final class_1937 world = new class_1937(false);
    private final class_3324 players = new class_3324();
    private final Map<String, class_3222> known = new LinkedHashMap<>();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public static MinecraftServer start() {
        FabricLoader.getInstance().invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        MinecraftServer server = new MinecraftServer();
        CommandRegistrationCallback.EVENT.invoker().register(server.dispatcher, class_5455.field_40585, "dedicated");
        current = server;
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        return server;
    }

    public class_3324 method_3760() { return players; }

    public CommandDispatcher<class_2168> getCommandDispatcher() { return dispatcher; }

    public class_3222 player(String name) { return known.get(name); }

    public class_3222 connect(String name, boolean op, boolean modded) {
        class_3222 player = known.computeIfAbsent(name, n -> new class_3222(this, world,
                new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + n).getBytes(StandardCharsets.UTF_8)), n)));
        disconnect(name);
        class_310 client = modded ? class_310.method_1551() : null;
        if (client != null && client.connection != null) disconnect(client.connection.method_7334().getName());
        player.opLevel = op ? 4 : 0;
        player.field_13987 = new class_3244(player, modded);
        players.method_14571().add(player);
        if (client != null) client.connect(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, payload -> ServerPlayNetworking.send(player, payload), this);
        return player;
    }

    public void disconnect(String name) {
        class_3222 player = known.get(name);
        if (player == null || player.field_13987 == null) return;
        boolean modded = player.field_13987.modded;
        players.method_14571().remove(player);
        player.field_13987 = null;
        if (modded && class_310.method_1551().connection == player) class_310.method_1551().disconnect();
    }

    /**
     * Each call only delivers queued payloads, bumps one statistic by one and updates item
     * cooldowns for every player; worlds and entities are not ticked as the game does.
     */
    public void tick() {
        ServerPlayNetworking.deliver(this);
        for (class_3222 player : List.copyOf(players.method_14571())) {
            player.method_14248().method_15022(player, class_3468.field_15419.method_14956(class_3468.field_15389), 1);
            player.method_7357().method_7903();
        }
    }

    private static String line(String line) { return line.startsWith("/") ? line.substring(1) : line; }

    public int command(class_3222 player, String line) {
        try {
            return dispatcher.execute(line(line), new class_2168(this, player, player.opLevel));
        } catch (CommandSyntaxException e) {
            player.method_7353(class_2561.method_43470(e.getMessage()).method_27692(class_124.field_1061), false);
            return 0;
        }
    }

    public List<String> suggest(class_3222 player, String partial) {
        return dispatcher.suggest(line(partial), new class_2168(this, player, player.opLevel));
    }

    // As the game does: nothing while the held item cools down (null), else the client's use, then the server's.
    public class_1271<class_1799> use(class_3222 player, class_1268 hand) {
        class_1792 item = player.method_5998(hand).method_7909();
        if (player.method_7357().method_7904(item)) return null;
        class_310 client = player.field_13987 != null && player.field_13987.modded ? class_310.method_1551() : null;
        if (client != null && client.connection == player) {
            class_1661 from = player.method_31548(), to = client.field_1724.method_31548();
            for (int i = 0; i < from.method_5439(); i++) to.method_5447(i, from.method_5438(i).method_7972());
            to.field_7545 = from.field_7545;
            item.method_7836(client.field_1687, client.field_1724, hand);
        }
        return item.method_7836(world, player, hand);
    }
}
