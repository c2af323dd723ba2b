// Stand-in for Minecraft's SoundCategory (class_3419): a plain working version for running the mod here.
package net.minecraft;

public enum class_3419 { field_15250, field_15248 }
