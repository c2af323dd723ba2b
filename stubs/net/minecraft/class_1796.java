// Stand-in for Minecraft's ItemCooldownManager (class_1796): a plain working version for running the mod here.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> left = new HashMap<>();

    public void method_7906(class_1792 item, int ticks) { left.put(item, ticks); }

    public boolean method_7904(class_1792 item) { return left.getOrDefault(item, 0) > 0; }

    public void method_7903() { left.replaceAll((item, ticks) -> ticks - 1); left.values().removeIf(ticks -> ticks <= 0); }
}
