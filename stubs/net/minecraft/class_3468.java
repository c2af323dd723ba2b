// Stand-in for Minecraft's Stats (class_3468): a plain working version for running the mod here.
package net.minecraft;

public final class class_3468 {
    public static final class_3448<class_2960> field_15419 = new class_3448<>();
    public static final class_2960 field_15389 = class_2960.method_60655("minecraft", "play_time");

    private class_3468() {}
}
