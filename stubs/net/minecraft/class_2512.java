// Stand-in for Minecraft's NbtHelper (class_2512): a plain working version for running the mod here.
package net.minecraft;

public final class class_2512 {
    private class_2512() {}

    public static String method_32271(class_2487 nbt) { return nbt.toString(); }
}
