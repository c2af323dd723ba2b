// Stand-in for Minecraft's StatHandler (class_3469): a plain working version for running the mod here.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3469 {
    private final Map<class_3445<?>, Integer> values = new HashMap<>();

    public int method_15025(class_3445<?> stat) { return values.getOrDefault(stat, 0); }

    public void method_15023(class_1657 player, class_3445<?> stat, int value) { values.put(stat, value); }

    public void method_15022(class_1657 player, class_3445<?> stat, int amount) { method_15023(player, stat, method_15025(stat) + amount); }
}
