// Stand-in for Minecraft's PositionedSoundInstance (class_1109): a plain working version for running the mod here.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_2960 id;

    private class_1109(class_2960 id) { this.id = id; }

    public class_2960 method_4775() { return id; }

    public static class_1109 method_4758(class_3414 sound, float pitch) { return new class_1109(sound.method_14833()); }

    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) { return method_4758(sound.comp_349(), pitch); }
}
