// Stand-in for Minecraft's ItemStack (class_1799): a plain working version for running the mod here.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class class_1799 {
    private static final class_1792 AIR = class_7923.field_41178.method_10223(class_2960.method_60654("air"));
    public static final class_1799 field_8037 = new class_1799(AIR, 0);
    public static final Codec<class_1799> field_24671 = new Codec<>() {
        @Override
        public <T> DataResult<class_1799> parse(DynamicOps<T> ops, T input) {
            if (!(input instanceof class_2487 nbt)) return DataResult.error(() -> "Not an item compound: " + input);
            String name = nbt.method_10558("id");
            class_2960 id = class_2960.method_12829(name);
            Optional<class_6880.class_6883<class_1792>> item = id == null ? Optional.empty() : class_7923.field_41178.method_55841(id);
            if (item.isEmpty()) return DataResult.error(() -> "Unknown item id: '" + name + "'");
            if (item.get().comp_349() == AIR) return DataResult.error(() -> "Item must not be minecraft:air");
            int count = nbt.method_10545("count") ? nbt.method_10550("count") : 1;
            if (count < 1 || count > 99) return DataResult.error(() -> "Value " + count + " outside of range [1:99]");
            return DataResult.success(new class_1799(item.get().comp_349(), count, nbt.method_10562("components").method_10553()));
        }
    };

    private final class_1792 item;
    private int count;
    private final class_2487 components;

    public class_1799(class_1935 item, int count) { this(item, count, new class_2487()); }

    private class_1799(class_1935 item, int count, class_2487 components) {
        this.item = item == null ? AIR : item.method_8389();
        this.count = count;
        this.components = components;
    }

    public boolean method_7960() { return this == field_8037 || item == AIR || count <= 0; }

    public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count, components.method_10553()); }

    /**
     * Unlike Minecraft, the count goes down even for a player in creative mode.
     */
    public void method_57008(int amount, class_1309 entity) { if (!method_7960()) count -= amount; }

    public class_1792 method_7909() { return method_7960() ? AIR : item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public class_2487 components() { return components; }

    /**
     * Unlike Minecraft, a custom name among the components is never used; this always gives the
     * item's own name, coloured by its rarity.
     */
    public class_2561 method_7964() { return item.method_7848().method_27661().method_27692(item.rarity().formatting); }

    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        item.method_7851(this, context, lines, type);
        return lines;
    }

    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", item.toString());
        nbt.method_10569("count", count);
        if (!components.method_33133()) nbt.method_10566("components", components.method_10553());
        return nbt;
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
