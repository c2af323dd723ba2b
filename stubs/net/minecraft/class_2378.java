// Stand-in for Minecraft's Registry (class_2378): a plain working version for running the mod here.
package net.minecraft;

import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class class_2378<T> {
    final class_2960 id;
    final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();
    final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2378(class_2960 id) { this.id = id; }

    /**
     * Never freezes; Minecraft rejects registration once its registries are frozen.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.entries.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + registry.id);
        class_6880.class_6883<V> entry = new class_6880.class_6883<>(new class_5321<>(registry.id, id), value);
        registry.entries.put(id, entry);
        registry.byValue.put(value, entry);
        return value;
    }

    /**
     * Unknown ids give null even where Minecraft's defaulted registries, like items, give their
     * default entry.
     */
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> e = id == null ? null : entries.get(id);
        return e == null ? null : e.comp_349();
    }

    public Optional<class_6880.class_6883<T>> method_55841(class_2960 id) { return Optional.ofNullable(id == null ? null : entries.get(id)); }

    public Stream<class_6880.class_6883<T>> method_40270() { return List.copyOf(entries.values()).stream(); }

    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        return entries.values().stream().map(e -> Map.entry(e.key(), e.comp_349())).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> e = byValue.get(value);
        return e == null ? null : e.key().method_29177();
    }
}
