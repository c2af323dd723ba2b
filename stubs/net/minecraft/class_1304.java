// Stand-in for Minecraft's EquipmentSlot (class_1304): a plain working version for running the mod here.
package net.minecraft;

public enum class_1304 {
    field_6173(-1), field_6171(40), field_6166(36), field_6172(37), field_6174(38), field_6169(39);

    public final int index;

    class_1304(int index) { this.index = index; }
}
