// Stand-in for Minecraft's Text (class_2561): a plain working version for running the mod here.
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String text) { return new class_5250(text, null, null); }

    static class_5250 method_43471(String key) { return method_43469(key); }

    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, null, args); }

    static class_5250 method_48321(String key, String fallback) { return new class_5250(null, key, fallback); }

    static class_5250 method_43473() { return method_43470(""); }

    Integer color();

    class_5250 method_27661();

    /**
     * This gives one line with a single colour, whereas Minecraft's ordered text carries a style
     * for each character.
     */
    default class_5481 method_30937() { return new class_5481(getString(), color()); }
}
