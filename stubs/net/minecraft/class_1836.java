// Stand-in for Minecraft's TooltipType (class_1836): a plain working version for running the mod here.
package net.minecraft;

public enum class_1836 { field_41070 }
