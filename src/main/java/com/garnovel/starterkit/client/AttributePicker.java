/*
 * Collects every entry of the attribute registry once, at construction, as an id plus its
 * translated name, sorted by that name. Each change of the search text makes filter() rebuild the
 * shown sublist and reset scrolling. Render and click handling share the same TOP and ROW
 * arithmetic, so a clicked row maps back to the entry drawn there. A pick, by click or Enter,
 * passes the id to the callback before returning to the editor, which is then rebuilt so its
 * widgets show the new value.
 */
package com.garnovel.starterkit.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import org.lwjgl.glfw.GLFW;

/** Searchable picker over the registered attributes by their display name; chosen one goes back to the editor. */
final class AttributePicker extends class_437 {
    /**
     * TOP is the y of the first row and ROW the height of each row, in pixels.
     */
    private static final int TOP = 28, ROW = 12;
    private static final int TEXT = 0xFFF2E6CC, DIM = 0xFFA89676;
    private static final int PANEL = 0xEE15110D, FRAME = 0xFFB89650;

    private record Entry(class_2960 id, String name) {}

    private final KitEditorScreen parent;
    private final Consumer<class_2960> pick;
    private final List<Entry> all = new ArrayList<>();
    private List<Entry> shown = List.of();
    private int scroll;
    private class_342 search;

    AttributePicker(KitEditorScreen parent, Consumer<class_2960> pick) {
        super(class_2561.method_43471("screen.garnovel_starterkit.pick_attribute"));
        this.parent = parent;
        this.pick = pick;
        // Names are resolved through the language loaded when the picker opens, so the sort
        // follows the translated text.
        class_7923.field_41190.method_29722().forEach(e -> all.add(new Entry(
                e.getKey().method_29177(),
                class_2561.method_43471(e.getValue().method_26830()).getString())));
        all.sort(Comparator.comparing(Entry::name));
    }

    @Override
    protected void method_25426() {
        // Init runs again when the screen is rebuilt, so the text of the old search box carries
        // into the new one; on the first run there is none and the search starts empty.
        String typed = search == null ? "" : search.method_1882();
        search = method_37063(new class_342(field_22793, field_22789 / 2 - 110, 8, 220, 14, class_2561.method_43473()));
        search.method_47404(class_2561.method_43471("screen.garnovel_starterkit.pick_hint"));
        search.method_1852(typed);
        search.method_1863(value -> filter());
        method_48265(search);
        filter();
    }

    private void filter() {
        // An empty query matches every entry, because every string contains the empty string. The
        // query and the name are lowercased but the id is not, so names match regardless of case
        // while ids match only on their lowercase parts.
        String q = search.method_1882().toLowerCase(Locale.ROOT);
        shown = all.stream()
                .filter(e -> e.name().toLowerCase(Locale.ROOT).contains(q) || e.id().toString().contains(q))
                .toList();
        // Scrolling returns to the top because the old offset could lie past the end of a shorter
        // list.
        scroll = 0;
    }

    private int rows() {
        // Rows that fit between TOP and an 8 px bottom margin; a height of 240 gives (240 - 8 -
        // 28) / 12 = 17.
        return (field_22790 - 8 - TOP) / ROW;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        int left = field_22789 / 2 - 150, right = field_22789 / 2 + 150;
        graphics.method_25294(left - 4, 25, right + 4, field_22790 - 5, PANEL);
        graphics.method_49601(left - 4, 25, right - left + 8, field_22790 - TOP - 2, FRAME);
        for (int i = scroll; i < shown.size() && i < scroll + rows(); i++) {
            int y = TOP + (i - scroll) * ROW;
            if (mouseX >= left && mouseX < right && mouseY >= y && mouseY < y + ROW) {
                graphics.method_25294(left, y, right, y + ROW, 0x40B89650);
            }
            Entry entry = shown.get(i);
            String id = entry.id().toString();
            graphics.method_51433(field_22793,
                    field_22793.method_27523(entry.name(), right - left - field_22793.method_1727(id) - 12),
                    left + 2, y + 2, TEXT, false);
            graphics.method_51433(field_22793, id, right - 2 - field_22793.method_1727(id), y + 2, DIM, false);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int left = field_22789 / 2 - 150;
        // The 300 px span matches the left and right edges used in render.
        if (button == 0 && mouseX >= left && mouseX < left + 300 && mouseY >= TOP) {
            // The row comes from the offset below TOP: mouseY 52 gives (52 - 28) / 12 = 2, so the
            // entry at scroll + 2. The second check ignores clicks below the last drawn row.
            int index = scroll + (int) ((mouseY - TOP) / ROW);
            if (index < shown.size() && index < scroll + rows()) {
                choose(shown.get(index));
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Each notch moves three rows, clamped so the last page stays full: 40 entries and 17 rows
        // allow offsets 0 to 23.
        scroll = class_3532.method_15340(scroll + (scrollY > 0 ? -3 : 3), 0, Math.max(0, shown.size() - rows()));
        return true;
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        if ((key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) && !shown.isEmpty()) {   // enter picks the first match
            choose(shown.get(0));
            return true;
        }
        return super.method_25404(key, scanCode, modifiers);
    }

    private void choose(Entry entry) {
        // The callback runs first, so the editor already holds the new id when the close below
        // refreshes it.
        pick.accept(entry.id());
        method_25419();
    }

    @Override
    public void method_25419() {
        // Escape also ends here without calling the callback, which leaves the editor's value
        // unchanged; the refresh rebuilds the editor's widgets from its data.
        field_22787.method_1507(parent);
        parent.refresh();
    }

    @Override
    public boolean method_25421() {
        // Returning false means this screen does not pause the game.
        return false;
    }
}
