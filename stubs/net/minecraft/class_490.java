// Stand-in for Minecraft's InventoryScreen (class_490): draws an entity as a plain figure with its equipment.
package net.minecraft;

public class class_490 {
    public static void method_2486(class_332 g, int x1, int y1, int x2, int y2, int size, float yOffset, float mouseX, float mouseY, class_1309 entity) {
        // Minecraft renders the entity's real model turned toward mouseX and mouseY; this stub
        // paints a fixed flat figure with its equipment and ignores yOffset and the mouse
        // position.
        float u = Math.min(Math.min((x2 - x1) / 16f, (y2 - y1) / 32f), size * 1.8f / 32);
        if (u <= 0) return;
        float cx = (x1 + x2) / 2f, top = (y1 + y2) / 2f - 16 * u;
        g.method_44379(x1, y1, x2, y2);
        int skin = 0xFFC8966B, legs = 0xFF3B3F9E;
        part(g, cx, top, u, -4, 0, 8, 8, skin);
        part(g, cx, top, u, -4, 0, 8, 2, 0xFF4A3222);
        part(g, cx, top, u, -4, 8, 8, 12, 0xFF2FA3A0);
        part(g, cx, top, u, -8, 8, 4, 12, skin);
        part(g, cx, top, u, 4, 8, 4, 12, skin);
        part(g, cx, top, u, -4, 20, 4, 12, legs);
        part(g, cx, top, u, 0, 20, 4, 12, legs);
        item(g, entity.method_6118(class_1304.field_6169), cx, top + 4 * u, u);
        item(g, entity.method_6118(class_1304.field_6174), cx, top + 14 * u, u);
        item(g, entity.method_6118(class_1304.field_6172), cx, top + 24 * u, u);
        item(g, entity.method_6118(class_1304.field_6166), cx, top + 30 * u, u);
        item(g, entity.method_6118(class_1304.field_6173), cx - 6 * u, top + 20 * u, u);
        item(g, entity.method_6118(class_1304.field_6171), cx + 6 * u, top + 20 * u, u);
        g.method_44380();
    }

    private static void part(class_332 g, float cx, float top, float u, int dx, int dy, int w, int h, int color) {
        g.rect(cx + dx * u, top + dy * u, cx + (dx + w) * u, top + (dy + h) * u, color);
    }

    private static void item(class_332 g, class_1799 stack, float x, float y, float u) {
        if (stack.method_7960()) return;
        float k = 6 * u / 16;
        class_4587 m = g.method_51448();
        m.method_22903();
        m.method_46416(x - 3 * u, y - 3 * u, 0);
        m.method_22905(k, k, 1);
        g.method_51427(stack, 0, 0);
        m.method_22909();
    }
}
