// Stand-in for Minecraft's LivingEntity (class_1309): a plain working version for running the mod here.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new LinkedHashMap<>();
    private float health;

    public class_1309(class_1937 world) {
        super(world);
        // Every registered attribute except flying speed gets an instance at its fallback value,
        // whereas Minecraft gives each entity type only the attributes declared for it.
        class_7923.field_41190.method_40270().forEach(e -> {
            if (!e.method_55840().equals("minecraft:generic.flying_speed")) attributes.put(e.comp_349(), new class_1324(e, e.comp_349().method_6169()));
        });
        health = method_6063();
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute.comp_349()); }

    public float method_6063() {
        class_1324 max = method_5996(class_5134.field_23716);
        return max == null ? 20 : (float) max.method_6194();
    }

    public float method_6032() { return Math.min(health, method_6063()); }

    public void method_6033(float health) { this.health = Math.max(0, Math.min(method_6063(), health)); }

    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }

    public abstract class_1799 method_6118(class_1304 slot);

    public abstract void method_5673(class_1304 slot, class_1799 stack);
}
