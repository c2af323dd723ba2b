// Stand-in for Minecraft's CyclingButtonWidget (class_5676): a plain working version for running the mod here.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
    public interface class_5678<T> { void onValueChange(class_5676<T> button, T value); }

    private final class_5677<T> b;
    private final class_2561 option;
    private final class_5678<T> callback;
    private T value;

    private class_5676(int x, int y, int w, int h, class_2561 option, class_5677<T> b, class_5678<T> callback) {
        super(x, y, w, h, option);
        this.b = b;
        this.option = option;
        this.callback = callback;
        set(b.initial != null || b.values.isEmpty() ? b.initial : b.values.get(0));
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> text) { return new class_5677<>(text); }

    private void set(T v) {
        value = v;
        class_2561 t = b.text.apply(v);
        method_25355(b.omit ? t : class_2561.method_43470(option.getString() + ": " + t.getString()));
    }

    @Override
    void onClick() {
        // Each click always steps forward one value; Minecraft's cycling button steps backward
        // while Shift is held and also cycles on mouse scroll, neither of which this stub does.
        if (b.values.isEmpty()) return;
        clickSound();
        set(b.values.get((b.values.indexOf(value) + 1) % b.values.size()));
        callback.onValueChange(this, value);
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) { drawButton(g, mx, my); }

    public static class class_5677<T> {
        private final Function<T, class_2561> text;
        private List<T> values = List.of();
        private T initial;
        private boolean omit;

        private class_5677(Function<T, class_2561> text) { this.text = text; }

        @SafeVarargs
        public final class_5677<T> method_32624(T... values) {
            this.values = List.of(values);
            return this;
        }

        public class_5677<T> method_32619(T value) {
            initial = value;
            return this;
        }

        public class_5677<T> method_32616() {
            omit = true;
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int w, int h, class_2561 option, class_5678<T> callback) {
            return new class_5676<>(x, y, w, h, option, this, callback);
        }
    }
}
