// Stand-in for Minecraft's ClientWorld (class_638): a plain working version for running the mod here.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() { super(true); }
}
