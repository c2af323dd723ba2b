// Stand-in for Minecraft's ServerStatHandler (class_3442): a plain working version for running the mod here.
package net.minecraft;

public class class_3442 extends class_3469 {}
