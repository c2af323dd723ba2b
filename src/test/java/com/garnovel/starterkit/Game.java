package com.garnovel.starterkit;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Starts the stand-in game the way the example does, on a wiped config folder. */
public final class Game {
    public static final Path DIR = FabricLoader.getInstance().getConfigDir().resolve(StarterKits.MOD_ID);
    public static MinecraftServer server;
    public static class_310 client;

    /** Writes the given files (name, text, name, text...) into the config folder, then starts server and client. */
    public static MinecraftServer start(String... files) throws IOException {
        if (client != null) client.disconnect();
        if (Files.exists(DIR)) {
            try (Stream<Path> walk = Files.walk(DIR)) {
                walk.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        Files.createDirectories(DIR);
        for (int i = 0; i < files.length; i += 2) Files.writeString(DIR.resolve(files[i]), files[i + 1]);
        server = MinecraftServer.start();
        client = class_310.start();
        return server;
    }

    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            client.tick();
        }
    }

    /** Connects a player and lets the join's payloads arrive. */
    public static class_3222 join(String name, boolean op, boolean modded) {
        class_3222 player = server.connect(name, op, modded);
        tick(2);
        return player;
    }

    public static String lastChat(class_3222 player) {
        return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1).getString();
    }

    public static String chat(class_3222 player) {
        return String.join("\n", player.messages.stream().map(class_2561::getString).toList());
    }
}
