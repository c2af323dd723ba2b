// Stand-in for Minecraft's StringIdentifiable (class_3542): a plain working version for running the mod here.
package net.minecraft;

public interface class_3542 {
    String method_15434();
}
