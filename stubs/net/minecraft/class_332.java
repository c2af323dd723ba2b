// Stand-in for Minecraft's DrawContext (class_332): a plain Java2D painter into an image at twice the GUI scale.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class class_332 {
    static { System.setProperty("java.awt.headless", "true"); }

    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 1).deriveFont(9.5f);
    private final int w, h;
    private final BufferedImage img;
    private final Graphics2D g;
    private final class_4587 matrices = new class_4587();
    private final Deque<Rectangle2D> scissor = new ArrayDeque<>();

    public class_332(int guiWidth, int guiHeight) {
        w = guiWidth;
        h = guiHeight;
        img = new BufferedImage(w * 2, h * 2, BufferedImage.TYPE_INT_ARGB);
        g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(FONT);
    }

    public BufferedImage image() { return img; }

    public class_4587 method_51448() { return matrices; }

    private Graphics2D prep(int argb) {
        g.setTransform(AffineTransform.getScaleInstance(2, 2));
        g.setClip(scissor.peek());
        g.transform(matrices.peek());
        g.setPaint(new Color(argb, true));
        return g;
    }

    void rect(float x1, float y1, float x2, float y2, int color) {
        prep(color).fill(new Rectangle2D.Float(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { rect(x1, y1, x2, y2, color); }

    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        prep(0).setPaint(new GradientPaint(0, y1, new Color(top, true), 0, y2, new Color(bottom, true)));
        g.fill(new Rectangle2D.Float(x1, y1, x2 - x1, y2 - y1));
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        rect(x, y, x + width, y + 1, color);
        rect(x, y + height - 1, x + width, y + height, color);
        rect(x, y + 1, x + 1, y + height - 1, color);
        rect(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    static int styled(Integer rgb, int color) { return rgb == null ? color : color & 0xFF000000 | rgb & 0xFFFFFF; }

    int text(String s, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (shadow) draw(s, x + 1, y + 1, color & 0xFF000000 | (color & 0xFCFCFC) >> 2);
        draw(s, x, y, color);
        return x + s.length() * 6 + (shadow ? 1 : 0);
    }

    private void draw(String s, int x, int y, int color) {
        prep(color);
        for (int i = 0; i < s.length(); i++) g.drawString(String.valueOf(s.charAt(i)), x + i * 6 + 0.2f, y + 7.5f);
    }

    public int method_51433(class_327 r, String s, int x, int y, int color, boolean shadow) { return text(s, x, y, color, shadow); }

    public int method_51439(class_327 r, class_2561 t, int x, int y, int color, boolean shadow) {
        return text(t.getString(), x, y, styled(t.color(), color), shadow);
    }

    public int method_51430(class_327 r, class_5481 t, int x, int y, int color, boolean shadow) {
        return text(t.string(), x, y, styled(t.color(), color), shadow);
    }

    public void method_25300(class_327 r, String s, int cx, int y, int color) { text(s, cx - r.method_1727(s) / 2, y, color, true); }

    public void method_27534(class_327 r, class_2561 t, int cx, int y, int color) {
        String s = t.getString();
        text(s, cx - r.method_1727(s) / 2, y, styled(t.color(), color), true);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        Rectangle2D r = new Rectangle2D.Float(x1, y1, x2 - x1, y2 - y1);
        if (!scissor.isEmpty()) r = r.createIntersection(scissor.peek());
        scissor.push(r.isEmpty() ? new Rectangle2D.Float() : r);
    }

    public void method_44380() { scissor.pop(); }

    /**
     * Paints a tinted square labelled with letters from the item id, where Minecraft renders the
     * item's model.
     */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String path = id == null ? "?" : id.method_12832();
        int c = Color.HSBtoRGB((id == null ? 0 : id.hashCode() & 255) / 255f, 0.45f, 0.7f);
        rect(x, y, x + 16, y + 16, c);
        method_49601(x, y, 16, 16, 0xFF000000 | (c & 0xFEFEFE) >> 1);
        String[] parts = path.split("_");
        String label = parts.length > 1 && !parts[1].isEmpty() ? "" + parts[0].charAt(0) + parts[1].charAt(0)
                : path.substring(0, Math.min(2, path.length()));
        label = label.isEmpty() ? label : Character.toUpperCase(label.charAt(0)) + label.substring(1);
        text(label, x + 8 - label.length() * 3, y + 4, 0xFFFFFFFF, true);
    }

    /**
     * Shows only the count; Minecraft also draws the durability bar and cooldown shade.
     */
    public void method_51431(class_327 r, class_1799 stack, int x, int y) {
        if (stack.method_7960() || stack.method_7947() <= 1) return;
        String s = String.valueOf(stack.method_7947());
        text(s, x + 17 - r.method_1727(s), y + 9, 0xFFFFFFFF, true);
    }

    /**
     * Drops the stack's tooltip data, so image parts such as bundle contents are not drawn, unlike
     * Minecraft.
     */
    public void method_51446(class_327 r, class_1799 stack, int x, int y) {
        method_51434(r, stack.method_7950(class_1792.class_9635.field_51353, class_310.method_1551().field_1724, class_1836.field_41070), x, y);
    }

    public void method_51434(class_327 r, List<class_2561> lines, int x, int y) {
        if (lines.isEmpty()) return;
        int tw = 0;
        for (class_2561 l : lines) tw = Math.max(tw, r.method_27525(l));
        int th = lines.size() == 1 ? 8 : lines.size() * 10;
        int tx = x + 12, ty = y - 12;
        if (tx + tw + 4 > w) tx = Math.max(4, x - 16 - tw);
        ty = Math.max(4, Math.min(ty, h - th - 4));
        rect(tx - 3, ty - 3, tx + tw + 3, ty + th + 3, 0xF0100010);
        method_49601(tx - 3, ty - 3, tw + 6, th + 6, 0xFF3C1C7C);
        for (int i = 0; i < lines.size(); i++) {
            class_2561 l = lines.get(i);
            text(l.getString(), tx, ty + (i == 0 ? 0 : i * 10 + 2), styled(l.color(), 0xFFFFFFFF), true);
        }
    }
}
