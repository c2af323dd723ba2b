// Stand-in for Minecraft's NbtElement (class_2520): a plain working version for running the mod here.
package net.minecraft;

public interface class_2520 {
    class_2520 method_10707();

    byte method_10711();
}
