// Stand-in for Minecraft's NbtOps (class_2509): a plain working version for running the mod here.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public final class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    private class_2509() {}
}
