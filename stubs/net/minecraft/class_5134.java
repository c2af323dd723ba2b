// Stand-in for Minecraft's EntityAttributes (class_5134): a plain working version for running the mod here.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = class_7923.field_41190.method_55841(class_2960.method_60654("generic.max_health")).orElseThrow();

    private class_5134() {}
}
