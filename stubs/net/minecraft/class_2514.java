// Stand-in for Minecraft's numeric NBT elements (class_2514): one class for byte/short/int/long/float/double.
package net.minecraft;

public record class_2514(byte type, Number value) implements class_2520 {
    public static class_2514 of(byte v) { return new class_2514((byte) 1, v); }
    public static class_2514 of(short v) { return new class_2514((byte) 2, v); }
    public static class_2514 of(int v) { return new class_2514((byte) 3, v); }
    public static class_2514 of(long v) { return new class_2514((byte) 4, v); }
    public static class_2514 of(float v) { return new class_2514((byte) 5, v); }
    public static class_2514 of(double v) { return new class_2514((byte) 6, v); }

    public byte method_10711() { return type; }

    public class_2520 method_10707() { return this; }

    @Override
    public String toString() { return type == 3 ? value.toString() : value.toString() + " bs Lfd".charAt(type); }
}
