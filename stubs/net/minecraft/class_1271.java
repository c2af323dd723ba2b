// Stand-in for Minecraft's TypedActionResult (class_1271): a plain working version for running the mod here.
package net.minecraft;

public final class class_1271<T> {
    /**
     * The outcome is kept as a name string, whereas Minecraft's class holds an ActionResult value.
     */
    private final String result;
    private final T value;

    private class_1271(String result, T value) { this.result = result; this.value = value; }

    public static <T> class_1271<T> method_29237(T value, boolean swing) { return new class_1271<>(swing ? "SUCCESS" : "CONSUME", value); }

    public static <T> class_1271<T> method_22431(T value) { return new class_1271<>("FAIL", value); }

    public static <T> class_1271<T> method_22430(T value) { return new class_1271<>("PASS", value); }

    public String result() { return result; }

    @Override
    public String toString() { return result + " " + value; }
}
