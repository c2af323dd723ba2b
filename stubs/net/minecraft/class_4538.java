// Stand-in for Minecraft's WorldView (class_4538): a plain working version for running the mod here.
package net.minecraft;

public interface class_4538 {
    boolean method_8608();

    class_5455 method_30349();
}
