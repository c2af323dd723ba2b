// Stand-in for Minecraft's PlayerEntity (class_1657): a plain working version for running the mod here.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1796 cooldowns = new class_1796();
    public final class_1723 field_7498 = new class_1723();
    public class_1703 field_7512 = field_7498;
    private class_2487 other = new class_2487();

    public class_1657(class_1937 world, GameProfile profile) {
        super(world);
        this.profile = profile;
        method_5996(attribute("attack_damage")).method_6192(1);
        method_5996(attribute("movement_speed")).method_6192(0.1);
    }

    private static class_6880<class_1320> attribute(String name) {
        return class_7923.field_41190.method_55841(class_2960.method_60654("generic." + name)).orElseThrow();
    }

    public GameProfile method_7334() { return profile; }

    public void method_7353(class_2561 message, boolean overlay) {}

    public class_1796 method_7357() { return cooldowns; }

    public class_1661 method_31548() { return inventory; }

    private int index(class_1304 slot) { return slot == class_1304.field_6173 ? inventory.field_7545 : slot.index; }

    @Override
    public class_1799 method_6118(class_1304 slot) { return inventory.method_5438(index(slot)); }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) { inventory.method_5447(index(slot), stack); }

    @Override
    public class_2487 method_5647(class_2487 nbt) {
        // Apart from the inventory, only the keys kept from the last read are written back, so
        // changes to health, position or the selected slot are not saved, unlike Minecraft.
        nbt.method_10543(other);
        class_2499 list = new class_2499();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;
            class_2487 entry = new class_2487();
            entry.method_10567("Slot", (byte) (i < 36 ? i : i < 40 ? i + 64 : -106));
            list.add(entry.method_10543(stack.toNbt()));
        }
        nbt.method_10566("Inventory", list);
        return nbt;
    }

    @Override
    public void method_5651(class_2487 nbt) {
        other = nbt.method_10553();
        other.method_10551("Inventory");
        for (int i = 0; i < inventory.method_5439(); i++) inventory.method_5447(i, class_1799.field_8037);
        class_2499 list = nbt.method_10554("Inventory", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10571("Slot") & 255;
            int index = slot < 36 ? slot : slot >= 100 && slot < 104 ? slot - 64 : slot == 150 ? 40 : -1;
            if (index >= 0) class_1799.field_24671.parse(class_2509.field_11560, entry).result().ifPresent(s -> inventory.method_5447(index, s));
        }
    }
}
