// Stand-in for Minecraft's KeyBinding (class_304): a plain working version for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> field_1657 = new ArrayList<>();
    private final String key;
    private final class_3675.class_307 type;
    private final int code;
    private int presses;

    /**
     * Does not add itself to field_1657, whereas Minecraft's constructor registers every new
     * binding by its key.
     */
    public class_304(String key, class_3675.class_307 type, int code, String category) {
        this.key = key;
        this.type = type;
        this.code = code;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public boolean method_1417(int keyCode, int scanCode) { return type == class_3675.class_307.field_1668 && keyCode == code; }

    public static void onKeyPressed(int code) {
        for (class_304 b : field_1657) if (b.method_1417(code, 0)) b.presses++;
    }

    public String getTranslationKey() { return key; }

    public int code() { return code; }
}
