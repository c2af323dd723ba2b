// Stand-in for Minecraft's EntityAttributeInstance (class_1324): a plain working version for running the mod here.
package net.minecraft;

import java.util.*;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double base;

    public class_1324(class_6880<class_1320> attribute, double base) { this.attribute = attribute; this.base = base; }

    public void method_61163(class_1322 modifier) { modifiers.put(modifier.id(), modifier); }

    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; }

    public double method_6201() { return base; }

    public void method_6192(double base) { this.base = base; }

    public Collection<class_1322> method_6195() { return List.copyOf(modifiers.values()); }

    /**
     * This is worked out again from the modifier map on every call, whereas Minecraft caches the
     * value and recomputes it only after a change.
     */
    public double method_6194() {
        double add = base, multiplyBase = 1, multiplyTotal = 1;
        for (class_1322 m : modifiers.values()) {
            switch (m.operation()) {
                case field_6328 -> add += m.value();
                case field_6330 -> multiplyBase += m.value();
                case field_6331 -> multiplyTotal *= 1 + m.value();
            }
        }
        return attribute.comp_349().method_6165(add * multiplyBase * multiplyTotal);
    }
}
