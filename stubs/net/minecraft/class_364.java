// Stand-in for Minecraft's Element (class_364): a plain working version for running the mod here.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double x, double y, int button) { return false; }

    default boolean method_25401(double x, double y, double h, double v) { return false; }

    default boolean method_25404(int key, int scanCode, int modifiers) { return false; }

    default boolean method_25400(char c, int modifiers) { return false; }
}
