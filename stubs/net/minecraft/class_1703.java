// Stand-in for Minecraft's ScreenHandler (class_1703): a plain working version for running the mod here.
package net.minecraft;

import java.util.function.Consumer;

public class class_1703 {
    public static Consumer<class_1657> onSync;
    private final class_1657 player;

    public class_1703(class_1657 player) { this.player = player; }

    public void method_7623() { if (onSync != null) onSync.accept(player); }
}
