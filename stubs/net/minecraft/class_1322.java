// Stand-in for Minecraft's EntityAttributeModifier (class_1322): a plain working version for running the mod here.
package net.minecraft;

import java.util.function.IntFunction;

public record class_1322(class_2960 id, double value, class_1323 operation) {
    public enum class_1323 implements class_3542 {
        field_6328("add_value"), field_6330("add_multiplied_base"), field_6331("add_multiplied_total");

        public static final IntFunction<class_1323> field_48325 = id -> id >= 0 && id < values().length ? values()[id] : field_6328;
        private final String name;

        class_1323(String name) { this.name = name; }

        @Override
        public String method_15434() { return name; }

        public int method_56082() { return ordinal(); }
    }
}
