// Stand-in for Minecraft's Drawable (class_4068): a plain working version for running the mod here.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 g, int mouseX, int mouseY, float delta);
}
