// Stand-in for Minecraft's EditBoxWidget (class_7529): a plain working version for running the mod here.
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;

public class class_7529 extends class_339 {
    private final class_2561 placeholder;
    private String text = "";
    private Consumer<String> listener;

    public class_7529(class_327 font, int x, int y, int w, int h, class_2561 placeholder, class_2561 message) {
        super(x, y, w, h, message);
        this.placeholder = placeholder;
    }

    public void method_44400(String s) {
        text = s;
        if (listener != null) listener.accept(text);
    }

    public void method_44401(Consumer<String> listener) { this.listener = listener; }

    @Override
    public boolean method_25400(char c, int modifiers) {
        if (!field_22763 || c < ' ' || c == 127 || c == '\u00a7') return false;
        method_44400(text + c);
        return true;
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // Enter, numpad Enter and Backspace act only at the end of the text; Minecraft's edit box
        // also has a movable cursor, selection, Delete, arrow keys and a length limit.
        if (!field_22763) return false;
        if (key == 257 || key == 335) method_44400(text + "\n");
        else if (key == 259 && !text.isEmpty()) method_44400(text.substring(0, text.length() - 1));
        else return key == 259;
        return true;
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        g.method_25294(x, y, x + width, y + height, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        if (text.isEmpty()) {
            g.text(FONT.method_27523(placeholder.getString(), width - 8), x + 4, y + 4, class_332.styled(placeholder.color(), 0xFF707070), true);
            return;
        }
        List<class_5481> lines = FONT.method_1728(class_2561.method_43470(text + (focused ? "_" : "")), width - 8);
        int rows = Math.max(1, (height - 4) / 9);
        for (int i = Math.max(0, lines.size() - rows), ly = y + 4; i < lines.size(); i++, ly += 9) {
            g.text(lines.get(i).string(), x + 4, ly, 0xFFE0E0E0, true);
        }
    }
}
