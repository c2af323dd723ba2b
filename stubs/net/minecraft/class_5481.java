// Stand-in for Minecraft's OrderedText (class_5481): one line of text with its colour, for running the mod here.
package net.minecraft;

public record class_5481(String string, Integer color) {}
