// Stand-in for Minecraft's DefaultedRegistry (class_7922): a plain working version for running the mod here.
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
    private final class_2960 fallback;

    public class_7922(class_2960 id, class_2960 fallback) { super(id); this.fallback = fallback; }

    @Override
    public T method_10223(class_2960 id) {
        T value = super.method_10223(id);
        return value != null ? value : super.method_10223(fallback);
    }
}
