// Stand-in for Minecraft's MathHelper (class_3532): the clamps the mod uses, for running the mod here.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    public static int method_15340(int value, int min, int max) { return value < min ? min : Math.min(value, max); }
}
