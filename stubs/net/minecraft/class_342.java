// Stand-in for Minecraft's TextFieldWidget (class_342): a plain working version for running the mod here.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends class_339 {
    private String text = "";
    private int max = 32;
    private Predicate<String> predicate = s -> true;
    private Consumer<String> listener;
    private class_2561 placeholder;

    public class_342(class_327 font, int x, int y, int w, int h, class_2561 message) { super(x, y, w, h, message); }

    public void method_1852(String s) {
        if (!predicate.test(s)) return;
        text = s.length() > max ? s.substring(0, max) : s;
        changed();
    }

    public String method_1882() { return text; }

    public void method_1863(Consumer<String> listener) { this.listener = listener; }

    public void method_1880(int max) {
        this.max = max;
        if (text.length() > max) {
            text = text.substring(0, max);
            changed();
        }
    }

    public void method_1890(Predicate<String> predicate) { this.predicate = predicate; }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    private void edit(String s) {
        if (s.length() > max || !predicate.test(s)) return;
        text = s;
        changed();
    }

    private void changed() {
        if (listener != null) listener.accept(text);
    }

    @Override
    public boolean method_25400(char c, int modifiers) {
        if (!field_22763 || c < ' ' || c == 127 || c == '\u00a7') return false;
        edit(text + c);
        return true;
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // Only Backspace is handled, and it always removes the last character, since there is no
        // cursor; Minecraft's text field also moves a cursor, selects, deletes forward and copies
        // or pastes.
        if (key != 259 || !field_22763) return false;
        if (!text.isEmpty()) edit(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        g.method_25294(x, y, x + width, y + height, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        int ty = y + (height - 8) / 2;
        if (text.isEmpty() && placeholder != null) {
            g.text(FONT.method_27523(placeholder.getString(), width - 8), x + 4, ty, class_332.styled(placeholder.color(), 0xFF707070), true);
            return;
        }
        String s = text + (focused ? "_" : "");
        g.text(s.substring(Math.max(0, s.length() - (width - 8) / 6)), x + 4, ty, field_22763 ? 0xFFE0E0E0 : 0xFF707070, true);
    }
}
