// Stand-in for Minecraft's Registries (class_7923): a plain working version for running the mod here.
package net.minecraft;

/**
 * Registers only the handful of items and eight generic attributes listed below, while the game's
 * registries hold every vanilla item and attribute.
 */
public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_2960.method_60654("item"), class_2960.method_60654("air"));
    public static final class_2378<class_1320> field_41190 = new class_2378<>(class_2960.method_60654("attribute"));

    static {
        item("air", 64);
        for (String name : ("iron_sword stone_sword bow shield leather_boots leather_leggings leather_chestplate leather_helmet"
                + " iron_chestplate iron_helmet golden_helmet splash_potion").split(" ")) item(name, 1);
        for (String name : "bread arrow golden_apple lantern diamond stick".split(" ")) item(name, 64);
        attribute("max_health", 20, 1, 1024);
        attribute("attack_damage", 2, 0, 2048);
        attribute("movement_speed", 0.7, 0, 1024);
        attribute("luck", 0, -1024, 1024);
        attribute("armor_toughness", 0, 0, 20);
        attribute("attack_speed", 4, 0, 1024);
        attribute("armor", 0, 0, 30);
        attribute("flying_speed", 0.4, 0, 1024);
    }

    private static void item(String name, int max) {
        class_2378.method_10230(field_41178, class_2960.method_60654(name), new class_1792(new class_1792.class_1793().method_7889(max)));
    }

    private static void attribute(String name, double fallback, double min, double max) {
        class_2378.method_10230(field_41190, class_2960.method_60654("generic." + name),
                new class_1320("attribute.name.generic." + name, fallback, min, max));
    }

    private class_7923() {}
}
