// Stand-in for Minecraft's ScreenHandler (class_1703): server and client share one process here, so there is nothing to sync.
package net.minecraft;

public class class_1703 {
    public void method_7623() {}
}
