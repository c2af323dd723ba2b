// Stand-in for Minecraft's Screen (class_437): a plain working version for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
    protected final class_2561 field_22785;
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789, field_22790;
    private final List<class_339> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) { field_22785 = title; }

    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = new class_327();
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_25426() {}

    public void method_41843() {
        children.clear();
        focus(null);
        method_25426();
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    protected void method_48265(class_364 element) { focus(element); }

    private void focus(class_364 element) {
        if (focused instanceof class_339 w) w.focused = false;
        focused = element;
        if (element instanceof class_339 w) w.focused = true;
    }

    public List<class_339> children() { return children; }

    public class_2561 method_25440() { return field_22785; }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        method_25420(g, mouseX, mouseY, delta);
        for (class_339 w : children) w.method_25394(g, mouseX, mouseY, delta);
        for (class_339 w : children) {
            if (w.tooltip != null && w.isMouseOver(mouseX, mouseY) && !w.tooltip.text.getString().isEmpty()) {
                g.method_51434(field_22793, List.of(w.tooltip.text), mouseX, mouseY);
                return;
            }
        }
    }

    public void method_25420(class_332 g, int mouseX, int mouseY, float delta) {
        g.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }

    @Override
    public boolean method_25402(double x, double y, int button) {
        for (class_339 w : List.copyOf(children)) {
            if (w.method_25402(x, y, button)) {
                if (children.contains(w)) focus(w);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25401(double x, double y, double h, double v) {
        for (class_339 w : List.copyOf(children)) if (w.isMouseOver(x, y) && w.method_25401(x, y, h, v)) return true;
        return false;
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        if (key == 256 && method_25422()) {
            method_25419();
            return true;
        }
        // Besides Escape, keys only go to the focused element; Minecraft's screen also moves focus
        // between widgets with Tab and the arrow keys.
        return focused != null && focused.method_25404(key, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char c, int modifiers) { return focused != null && focused.method_25400(c, modifiers); }

    public boolean method_25422() { return true; }

    public void method_25419() { field_22787.method_1507(null); }

    public boolean method_25421() { return true; }
}
