// Stand-in for Minecraft's Identifier (class_2960): a plain working version for running the mod here.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public class_2960 {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+"))
            throw new IllegalArgumentException("Invalid identifier: " + namespace + ":" + path);
    }

    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }

    /**
     * A leading colon throws here, while Minecraft reads ":stone" as minecraft:stone.
     */
    public static class_2960 method_60654(String id) {
        int c = id.indexOf(':');
        return c < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, c), id.substring(c + 1));
    }

    public static class_2960 method_12829(String id) {
        try {
            return id == null ? null : method_60654(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String method_12836() { return namespace; }

    public String method_12832() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
