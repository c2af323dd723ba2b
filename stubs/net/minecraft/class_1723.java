// Stand-in for Minecraft's PlayerScreenHandler (class_1723): a plain working version for running the mod here.
package net.minecraft;

public class class_1723 extends class_1703 {}
