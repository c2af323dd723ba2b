// Stand-in for Minecraft's Rarity (class_1814): a plain working version for running the mod here.
package net.minecraft;

public enum class_1814 {
    COMMON(class_124.field_1068), field_8907(class_124.field_1054);

    public final class_124 formatting;

    class_1814(class_124 formatting) { this.formatting = formatting; }
}
