// Stand-in for Minecraft's Language (class_2477): reads the en_us.json files on the class path, for running the mod here.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.fabricmc.loader.api.FabricLoader;

public final class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> map = new HashMap<>();

    /**
     * Always loads en_us only, so a client's chosen language is ignored, unlike Minecraft.
     */
    private class_2477() {
        Set<String> ids = new LinkedHashSet<>(List.of("minecraft"));
        ids.addAll(FabricLoader.getInstance().modIds());
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (String ns : ids) {
                for (URL url : Collections.list(loader.getResources("assets/" + ns + "/lang/en_us.json"))) {
                    try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized class_2477 method_10517() {
        if (instance == null) instance = new class_2477();
        return instance;
    }

    public boolean method_4678(String key) { return map.containsKey(key); }

    public String method_48307(String key) { return map.getOrDefault(key, key); }

    public String method_4679(String key, String fallback) { return map.getOrDefault(key, fallback); }
}
