// Stand-in for Minecraft's ClickableWidget (class_339): a plain working version for running the mod here.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    static final class_327 FONT = new class_327();
    public int x, y, width, height;
    private class_2561 message;
    public boolean field_22763 = true;
    class_7919 tooltip;
    boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) { this.message = message; }

    public class_2561 method_25369() { return message; }

    public boolean isMouseOver(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        // The widget has no visibility flag, so only the active flag, the left button and the
        // bounds decide a click; Minecraft's widget also requires it to be visible.
        if (!field_22763 || button != 0 || !isMouseOver(mx, my)) return false;
        onClick();
        return true;
    }

    void onClick() {}

    static void clickSound() {
        class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
    }

    void drawButton(class_332 g, int mx, int my) {
        boolean hot = field_22763 && isMouseOver(mx, my);
        g.method_25294(x, y, x + width, y + height, !field_22763 ? 0xFF2C2C2C : hot ? 0xFF6E7AA8 : 0xFF6B6B6B);
        g.method_49601(x, y, width, height, hot ? 0xFFFFFFFF : 0xFF000000);
        String s = FONT.method_27523(message.getString(), width - 6);
        g.text(s, x + width / 2 - FONT.method_1727(s) / 2, y + (height - 8) / 2,
                class_332.styled(message.color(), field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0), true);
    }
}
