// Stand-in for Minecraft's StringVisitable (class_5348): a plain working version for running the mod here.
package net.minecraft;

public interface class_5348 {
    String getString();
}
