// Stand-in for Fabric Loader's FabricLoader: a plain working version for running the mod here.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Consumer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, Object> instances = new HashMap<>();
    private final Set<String> invoked = new HashSet<>();
    private List<String> ids;
    private Map<String, List<String>> entrypoints;

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() { return Path.of(System.getProperty("user.dir"), "run", "config"); }

    private void scan() {
        if (ids != null) return;
        ids = new ArrayList<>();
        entrypoints = new HashMap<>();
        try {
            Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (Reader in = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                    ids.add(mod.get("id").getAsString());
                    JsonObject eps = mod.getAsJsonObject("entrypoints");
                    if (eps != null) for (String key : eps.keySet()) for (JsonElement e : eps.getAsJsonArray(key))
                        entrypoints.computeIfAbsent(key, k -> new ArrayList<>())
                                .add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<String> modIds() {
        scan();
        return ids;
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        scan();
        List<T> out = new ArrayList<>();
        for (String name : entrypoints.getOrDefault(key, List.of())) {
            Object instance = instances.get(name);
            if (instance == null) {
                try {
                    // Only plain class names with a no-argument constructor work here; Fabric
                    // Loader also accepts member references and language adapters, and reports
                    // failures as EntrypointException rather than IllegalStateException.
                    instance = Class.forName(name, true, Thread.currentThread().getContextClassLoader()).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
                instances.put(name, instance);
            }
            out.add(type.cast(instance));
        }
        return out;
    }

    public <T> void invokeEntrypoints(String key, Class<T> type, Consumer<T> run) {
        // Each key's entrypoints run at most once per process here, so a second call with the same
        // key does nothing, unlike Fabric Loader, which runs them on every call.
        if (invoked.add(key)) getEntrypoints(key, type).forEach(run);
    }
}
