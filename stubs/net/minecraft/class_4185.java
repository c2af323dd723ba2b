// Stand-in for Minecraft's ButtonWidget (class_4185): a plain working version for running the mod here.
package net.minecraft;

public class class_4185 extends class_339 {
    public interface class_4241 { void onPress(class_4185 button); }

    private final class_4241 press;

    private class_4185(int x, int y, int w, int h, class_2561 message, class_4241 press) {
        super(x, y, w, h, message);
        this.press = press;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 press) { return new class_7840(message, press); }

    /**
     * Only mouse clicks reach this press; Minecraft's button is also pressed by Enter, numpad
     * Enter or Space while focused, which this stub does not handle.
     */
    @Override
    void onClick() {
        clickSound();
        press.onPress(this);
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) { drawButton(g, mx, my); }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 press;
        private int x, y, w = 150, h = 20;
        private class_7919 tooltip;

        private class_7840(class_2561 message, class_4241 press) {
            this.message = message;
            this.press = press;
        }

        public class_7840 method_46434(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            return this;
        }

        public class_7840 method_46436(class_7919 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public class_4185 method_46431() {
            class_4185 b = new class_4185(x, y, w, h, message, press);
            b.tooltip = tooltip;
            return b;
        }
    }
}
