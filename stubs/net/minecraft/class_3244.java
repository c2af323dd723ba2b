// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): a plain working version for running the mod here.
package net.minecraft;

public class class_3244 {
    public final class_3222 field_14140;
    public final boolean modded;

    public class_3244(class_3222 player, boolean modded) {
        this.field_14140 = player;
        this.modded = modded;
    }
}
