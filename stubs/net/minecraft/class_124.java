// Stand-in for Minecraft's Formatting (class_124): the colours the mod uses, for running the mod here.
package net.minecraft;

public enum class_124 {
    field_1061(0xFF5555), field_1065(0xFFAA00), field_1080(0xAAAAAA), field_1054(0xFFFF55),
    field_1075(0x55FFFF), field_1076(0xFF55FF), field_1068(0xFFFFFF);

    private final Integer color;

    class_124(int color) { this.color = color; }

    public Integer method_532() { return color; }
}
