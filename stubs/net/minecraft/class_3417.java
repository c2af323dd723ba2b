// Stand-in for Minecraft's SoundEvents (class_3417): a plain working version for running the mod here.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14709 = sound("entity.player.levelup");
    public static final class_6880.class_6883<class_3414> field_15015 =
            new class_6880.class_6883<>(new class_5321<>(class_2960.method_60654("sound_event"), class_2960.method_60654("ui.button.click")), sound("ui.button.click"));
    public static final class_3414 field_17481 = sound("item.book.page_turn");

    private static class_3414 sound(String path) { return new class_3414(class_2960.method_60654(path)); }

    private class_3417() {}
}
