// Stand-in for Minecraft's RegistryKey (class_5321): a plain working version for running the mod here.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 id) {
    public class_2960 method_29177() { return id; }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + id + "]"; }
}
