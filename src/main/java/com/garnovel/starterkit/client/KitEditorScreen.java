/*
 * Turns a compound from the server into Kit and Bonus objects that hold edit text. It builds the
 * form for the selected kit and serializes the objects back through config() when Save or Capture
 * is pressed. Widget responders write straight into those objects and set dirty. Selecting, adding
 * or deleting a kit, adding or removing a bonus row and scrolling the bonus rows all rebuild the
 * widgets, which re-runs init against the current objects. Translated texts keep their raw key, so
 * an untouched field saves the key rather than its translation. Deleting needs a second press
 * within three seconds.
 */
package com.garnovel.starterkit.client;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_1320;
import net.minecraft.class_2477;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import net.minecraft.class_7529;
import net.minecraft.class_7919;
import net.minecraft.class_7923;

/**
 * The whole editor: a kit list on the left, the kit form on the right. Closing with unsaved
 * changes warns first; a second close attempt within three seconds leaves anyway.
 */
final class KitEditorScreen extends class_437 {
    private static final int PANEL = 0xEE15110D, FRAME = 0xFFB89650, TEXT = 0xFFF2E6CC;
    private static final int DIM = 0xFFA89676, GOLD = 0xFFE8C26A, BAD = 0xFFE07A6A;
    /**
     * LIST_TOP and ROW lay out the kit list; ROWS_TOP is the y of the first bonus row and BONUS
     * the height of each bonus row.
     */
    private static final int LIST_TOP = 26, ROW = 12, ROWS_TOP = 132, BONUS = 17;
    /**
     * Up to four decimals with a dot separator whatever the user's locale, so the text parses
     * again with Double.parseDouble; 2.0 shows as "2" and 1.5 as "1.5".
     */
    private static final DecimalFormat NUMBER = new DecimalFormat("#.####",
            DecimalFormatSymbols.getInstance(Locale.ROOT));
    /**
     * Accepts unfinished numbers such as "", "-", "." or "-1." so typing is never blocked midway;
     * number() reads those that do not parse as 0.
     */
    private static final Predicate<String> DECIMAL = value -> value.matches("-?\\d*\\.?\\d*");

    /**
     * amount is edit text: the stored value for operation 0, and that value times 100 for the
     * other operations.
     */
    private static final class Bonus {
        String attribute = "";
        String amount = "";
        int operation;
    }

    private static final class Kit {
        /**
         * The Raw fields hold the stored text and the Shown fields its translation when Raw is a
         * translation key; name and desc hold the current edit. config() writes Raw back while the
         * edit still equals Shown. items only counts stored stacks for the id label.
         */
        String id, nameRaw = "", nameShown = "", name, descRaw = "", descShown = "", desc = "";
        String color = "", health = "";
        final List<Bonus> bonuses = new ArrayList<>();
        int items;
    }

    private record Label(class_2561 text, int x, int y, int color) {}

    private final List<Kit> kits = new ArrayList<>();
    private final List<Label> labels = new ArrayList<>();
    private String titleRaw = "", titleShown = "", title = "";
    /**
     * -1 means no kit is selected, which only happens while the list is empty.
     */
    private int selected = -1;
    /**
     * x0 and x1 bound the form column; colorX is the color field's x, kept for the preview drawn
     * in the background.
     */
    private int listScroll, bonusScroll, listW, x0, x1, colorX;
    private boolean dirty;

    private class_2561 status = class_2561.method_43473();
    private long statusUntil;
    /**
     * Millisecond deadlines: a second press before the deadline carries out the action, and 0
     * means not armed.
     */
    private long deleteArmed;
    private long closeArmed;
    private class_4185 deleteButton;

    KitEditorScreen(class_2487 data) {
        super(class_2561.method_43471("screen.garnovel_starterkit.editor"));
        read(data);
    }

    /** Fresh data from the server. */
    void load(class_2487 data) {
        read(data);
        if (data.method_10577("saved")) {
            say(class_2561.method_43471("screen.garnovel_starterkit.saved"));
        }
        method_41843();
    }

    void refresh() {
        method_41843();
    }

    private void read(class_2487 data) {
        kits.clear();
        // Freshly read data counts as saved.
        dirty = false;
        titleRaw = data.method_10558("title");
        titleShown = shown(titleRaw);
        title = titleShown;
        // 10 is the compound tag type, so only compound entries are read.
        class_2499 list = data.method_10554("kits", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 nbt = list.method_10602(i);
            Kit kit = new Kit();
            kit.id = nbt.method_10558("id");
            kit.nameRaw = nbt.method_10558("name");
            kit.nameShown = shown(kit.nameRaw);
            kit.name = kit.nameShown;
            kit.descRaw = nbt.method_10558("description");
            kit.descShown = shown(kit.descRaw);
            kit.desc = kit.descShown;
            // Only the 24-bit RGB part is shown.
            kit.color = String.format("#%06X", nbt.method_10550("color") & 0xFFFFFF);
            // A health of zero or less shows as an empty field, and an empty field saves as 0, so
            // both survive a round trip.
            kit.health = nbt.method_10583("health") > 0 ? NUMBER.format(nbt.method_10583("health")) : "";
            class_2499 bonuses = nbt.method_10554("bonuses", 10);
            for (int j = 0; j < bonuses.size(); j++) {
                Bonus bonus = new Bonus();
                bonus.attribute = bonuses.method_10602(j).method_10558("attribute");
                bonus.operation = bonuses.method_10602(j).method_10550("operation");
                double amount = bonuses.method_10602(j).method_10574("amount");
                // Operations other than 0 are edited as percentages: a stored 0.15 shows as "15",
                // and config() divides by 100 again.
                bonus.amount = NUMBER.format(bonus.operation == 0 ? amount : amount * 100);
                kit.bonuses.add(bonus);
            }
            // Counts both item lists for display only; config() writes neither list back.
            kit.items = nbt.method_10554("items", 10).size() + nbt.method_10554("extra", 10).size();
            kits.add(kit);
        }
        // Keeps the selection in range after a reload: with 3 kits a previous index of 5 becomes
        // 2, and -1 becomes 0 once kits exist.
        selected = kits.isEmpty() ? -1 : class_3532.method_15340(selected, 0, kits.size() - 1);
    }

    /** Translation keys are shown translated, anything else as it is. */
    private static String shown(String raw) {
        // Keys the active language knows come back translated; anything else, including plain
        // text, is returned unchanged.
        return class_2477.method_10517().method_4678(raw)
                ? class_2477.method_10517().method_48307(raw)
                : raw;
    }

    private class_2487 config() {
        class_2487 out = new class_2487();
        // An untouched title saves its raw key so it stays translated: raw "kit.title" shown as
        // "Kits" saves "kit.title", while an edit to "Kits!" saves "Kits!".
        out.method_10582("title", title.equals(titleShown) ? titleRaw : title);
        class_2499 list = new class_2499();
        for (Kit kit : kits) {
            class_2487 nbt = new class_2487();
            nbt.method_10582("id", kit.id);
            nbt.method_10582("name", kit.name.equals(kit.nameShown) ? kit.nameRaw : kit.name);
            nbt.method_10582("description", kit.desc.equals(kit.descShown) ? kit.descRaw : kit.desc);
            // Unfinished colors such as "#12" save as an empty string.
            nbt.method_10582("color", kit.color.matches("#?[0-9A-Fa-f]{6}") ? kit.color : "");
            nbt.method_10548("health", (float) number(kit.health));
            class_2499 bonuses = new class_2499();
            for (Bonus bonus : kit.bonuses) {
                // Rows that were added but never given an attribute are left out.
                if (bonus.attribute.isEmpty()) {
                    continue;
                }
                class_2487 b = new class_2487();
                b.method_10582("attribute", bonus.attribute);
                // Turns the percent text back into the stored amount: "15" with operation 1 saves
                // 0.15.
                b.method_10549("amount", number(bonus.amount) / (bonus.operation == 0 ? 1 : 100));
                b.method_10569("operation", bonus.operation);
                bonuses.add(b);
            }
            nbt.method_10566("bonuses", bonuses);
            list.add(nbt);
        }
        out.method_10566("kits", list);
        return out;
    }

    /**
     * Any text that does not parse, including "" and "-", yields 0.
     */
    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void method_25426() {
        labels.clear();
        // The list column takes a quarter of the width, kept between 80 and 140 px: 400 px gives
        // 100 and 800 px gives 140.
        listW = class_3532.method_15340(field_22789 / 4, 80, 140);
        x0 = 8 + listW + 8;
        x1 = field_22789 - 8;

        // Title line.
        class_2561 group = class_2561.method_43471("screen.garnovel_starterkit.group");
        labels.add(new Label(group, 10, 9, GOLD));
        int gx = 10 + 4 + field_22793.method_27525(group);
        field(gx, 6, field_22789 - 8 - gx, title, 128, null, v -> title = v);

        // List column buttons.
        int half = (listW - 2) / 2;
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.garnovel_starterkit.new_kit"),
                        b -> addKit())
                .method_46434(8, field_22790 - 22, half, 16).method_46431());
        deleteButton = method_37063(class_4185.method_46430(class_2561.method_43471("screen.garnovel_starterkit.delete"),
                        b -> deleteKit())
                .method_46434(8 + half + 2, field_22790 - 22, half, 16).method_46431());
        // Delete stays disabled while no kit is selected.
        deleteButton.field_22763 = selected >= 0;

        method_37063(class_4185.method_46430(class_2561.method_43471("screen.garnovel_starterkit.save"),
                        b -> StarterKitsClient.send("save", null, config()))
                .method_46434(x1 - 130, field_22790 - 22, 64, 16).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.garnovel_starterkit.close"),
                        b -> method_25419())
                .method_46434(x1 - 64, field_22790 - 22, 64, 16).method_46431());

        // Without a kit, only the title field, the list buttons, Save and Close are built.
        if (selected < 0) {
            labels.add(new Label(class_2561.method_43471("screen.garnovel_starterkit.empty"), x0, 28, DIM));
            return;
        }
        Kit kit = kits.get(selected);
        labels.add(new Label(class_2561.method_43469("screen.garnovel_starterkit.kit_id", kit.id, kit.items), x0, 29, DIM));
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.garnovel_starterkit.capture"),
                        b -> StarterKitsClient.send("capture", kit.id, config()))
                .method_46434(x1 - 110, 24, 110, 14)
                .method_46436(class_7919.method_47407(class_2561.method_43471("screen.garnovel_starterkit.capture_hint")))
                .method_46431());

        // Name, description, color/health on one grid: every row starts directly under the last.
        class_2561[] names = {
                class_2561.method_43471("screen.garnovel_starterkit.name"),
                class_2561.method_43471("screen.garnovel_starterkit.description"),
                class_2561.method_43471("screen.garnovel_starterkit.color"),
                class_2561.method_43471("screen.garnovel_starterkit.bonuses")};
        // Every field starts at the widest label plus 6 px, so the name, description and color
        // fields share one left edge.
        int lw = 6;
        for (class_2561 n : names) {
            lw = Math.max(lw, field_22793.method_27525(n) + 6);
        }
        int fx = x0 + lw;
        int fw = x1 - fx;
        colorX = fx;
        labels.add(new Label(names[0], x0, 47, TEXT));
        field(fx, 44, fw, kit.name, 64, null, v -> kit.name = v);
        labels.add(new Label(names[1], x0, 65, TEXT));
        class_7529 description = new class_7529(field_22793, fx, 62, fw, 28,
                class_2561.method_43473(), class_2561.method_43473());
        description.method_44400(kit.desc);
        // The description box is not built through field(), so it marks the screen dirty itself.
        description.method_44401(v -> {
            kit.desc = v;
            dirty = true;
        });
        method_37063(description);
        labels.add(new Label(names[2], x0, 97, TEXT));
        // Allows an optional # and up to six hex digits while typing; a max length of 7 fits "#"
        // plus six digits.
        field(fx, 94, 58, kit.color, 7, v -> v.matches("#?[0-9A-Fa-f]{0,6}"), v -> kit.color = v);
        class_2561 health = class_2561.method_43471("screen.garnovel_starterkit.max_health");
        // Skips the 58 px color field and the 14 px preview drawn at colorX + 61.
        int hx = fx + 58 + 8 + 16;
        labels.add(new Label(health, hx, 97, TEXT));
        hx += field_22793.method_27525(health) + 5;
        field(hx, 94, 40, kit.health, 8, DECIMAL, v -> kit.health = v);
        labels.add(new Label(class_2561.method_43471("screen.garnovel_starterkit.health_hint"), hx + 45, 97, DIM));

        // Bonuses: one row each with attribute, amount, operation and a remove button.
        labels.add(new Label(names[3], x0, 117, GOLD));
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.garnovel_starterkit.add_bonus"), b -> {
            kit.bonuses.add(new Bonus());
            // Scrolls so the new last row is visible: 5 bonuses with 3 visible rows give an offset
            // of 2.
            bonusScroll = Math.max(0, kit.bonuses.size() - visibleBonuses());
            dirty = true;
            method_41843();
        }).method_46434(x1 - 80, 113, 80, 14).method_46431());

        // Clamped here because the wheel and removals change bonusScroll without bounds, and every
        // rebuild passes through this point.
        bonusScroll = class_3532.method_15340(bonusScroll, 0, Math.max(0, kit.bonuses.size() - visibleBonuses()));
        // The attribute button gets the width left after the 44 px amount field, the 70 px
        // operation button, the 14 px remove button and three 4 px gaps, so the remove button ends
        // at x1.
        int aw = x1 - x0 - 4 - 44 - 4 - 70 - 4 - 14;
        for (int i = bonusScroll; i < kit.bonuses.size() && i < bonusScroll + visibleBonuses(); i++) {
            Bonus bonus = kit.bonuses.get(i);
            int y = ROWS_TOP + (i - bonusScroll) * BONUS;

            // The picked attribute's own name; the raw id in red when it is not registered.
            class_1320 attr = class_7923.field_41190.method_10223(class_2960.method_12829(bonus.attribute));
            class_2561 pick = bonus.attribute.isEmpty()
                    ? class_2561.method_43471("screen.garnovel_starterkit.no_attribute")
                    : attr == null
                        ? class_2561.method_43470(bonus.attribute).method_54663(BAD)
                        : class_2561.method_43471(attr.method_26830());
            method_37063(class_4185.method_46430(pick,
                            b -> field_22787.method_1507(new AttributePicker(this, id -> {
                                bonus.attribute = id.toString();
                                dirty = true;
                            })))
                    .method_46434(x0, y, aw, 14)
                    .method_46436(class_7919.method_47407(class_2561.method_43470(bonus.attribute)))
                    .method_46431());
            field(x0 + aw + 4, y, 44, bonus.amount, 10, DECIMAL, v -> bonus.amount = v);
            // Cycles through operations 0, 1 and 2, each labelled by its own translation key.
            method_37063(class_5676.method_32606((Integer op) -> class_2561.method_43471("screen.garnovel_starterkit.op." + op))
                    .method_32624(0, 1, 2)
                    .method_32619(bonus.operation)
                    .method_32616()
                    .method_32617(x0 + aw + 52, y, 70, 14, class_2561.method_43473(),
                            (b, op) -> {
                                bonus.operation = op;
                                dirty = true;
                            }));
            method_37063(class_4185.method_46430(class_2561.method_43470("×"), b -> {
                        // Removes this exact row object, so other rows with equal contents are
                        // untouched.
                        kit.bonuses.remove(bonus);
                        dirty = true;
                        method_41843();
                    })
                    .method_46434(x1 - 14, y, 14, 14).method_46431());
        }
        // more counts the rows below the visible ones; the note shows that count and the
        // bonusScroll rows above.
        int more = kit.bonuses.size() - bonusScroll - visibleBonuses();
        if (bonusScroll > 0 || more > 0) {
            labels.add(new Label(class_2561.method_43469("screen.garnovel_starterkit.more_rows", bonusScroll, Math.max(0, more)),
                    x0, ROWS_TOP + visibleBonuses() * BONUS, DIM));
        }
    }

    private int visibleBonuses() {
        // At least one row even on a very short screen; a height of 240 fits (240 - 22 - 16 - 132)
        // / 17 = 4.
        return Math.max(1, (field_22790 - 22 - 16 - ROWS_TOP) / BONUS);
    }

    private void field(int x, int y, int w, String value, int max, Predicate<String> filter, Consumer<String> set) {
        class_342 box = new class_342(field_22793, x, y, w, 14, class_2561.method_43473());
        // The length limit is set before the value and the responder only after it, so the initial
        // value is cut to max but filling the box does not mark the screen dirty.
        box.method_1880(max);
        box.method_1852(value);
        if (filter != null) {
            // Installed after the value, so a loaded value the filter would reject still shows.
            box.method_1890(filter);
        }
        box.method_1863(v -> {
            set.accept(v);
            dirty = true;
        });
        method_37063(box);
    }

    private void addKit() {
        Kit kit = new Kit();
        // Tries kit_N from the kit count plus one upward and takes the first unused id: with kit_1
        // and kit_3 present it tries kit_3, then takes kit_4.
        for (int n = kits.size() + 1; ; n++) {
            String id = "kit_" + n;
            if (kits.stream().noneMatch(other -> other.id.equals(id))) {
                kit.id = id;
                break;
            }
        }
        kit.name = class_2561.method_43471("screen.garnovel_starterkit.new_name").getString();
        kits.add(kit);
        selected = kits.size() - 1;
        // Scrolls the list to its end so the new kit is in view.
        listScroll = Math.max(0, kits.size() - listRows());
        bonusScroll = 0;
        // The new kit takes the selection, so a pending delete must not hit it.
        deleteArmed = 0;
        dirty = true;
        method_41843();
    }

    private void deleteKit() {
        if (selected < 0) {
            return;
        }
        long now = System.currentTimeMillis();
        // The first press only arms the delete for three seconds and names the kit; a second press
        // in that window deletes it.
        if (deleteArmed < now) {
            deleteArmed = now + 3000;
            say(class_2561.method_43469("screen.garnovel_starterkit.delete_armed", kits.get(selected).name));
            return;
        }
        deleteArmed = 0;
        kits.remove(selected);
        // The next kit moves into the freed index; deleting the last kit selects the new last one,
        // and an empty list gives -1.
        selected = Math.min(selected, kits.size() - 1);
        dirty = true;
        say(class_2561.method_43471("screen.garnovel_starterkit.deleted_unsaved"));
        method_41843();
    }

    private int listRows() {
        // Leaves 26 px at the bottom for the New and Delete buttons.
        return (field_22790 - LIST_TOP - 26) / ROW;
    }

    private void say(class_2561 text) {
        status = text;
        statusUntil = System.currentTimeMillis() + 4000;
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25420(graphics, mouseX, mouseY, partialTick);
        graphics.method_25294(4, 2, field_22789 - 4, field_22790 - 2, PANEL);
        graphics.method_49601(4, 2, field_22789 - 8, field_22790 - 4, FRAME);

        // Kit list.
        graphics.method_25294(8, LIST_TOP - 2, 8 + listW, field_22790 - 26, 0x50000000);
        int rows = listRows();
        // The wheel changes listScroll without bounds, so it is clamped here on every frame before
        // drawing.
        listScroll = class_3532.method_15340(listScroll, 0, Math.max(0, kits.size() - rows));
        for (int i = listScroll; i < kits.size() && i < listScroll + rows; i++) {
            int y = LIST_TOP + (i - listScroll) * ROW;
            boolean over = mouseX >= 8 && mouseX < 8 + listW && mouseY >= y && mouseY < y + ROW;
            if (i == selected) {
                graphics.method_25294(8, y, 8 + listW, y + ROW, 0x60B89650);
            } else if (over) {
                graphics.method_25294(8, y, 8 + listW, y + ROW, 0x20FFFFFF);
            }
            Kit kit = kits.get(i);
            // The swatch uses the kit's color when it is a full six-digit hex value, and a fixed
            // fallback otherwise.
            int color = 0xFF000000 | (kit.color.matches("#?[0-9A-Fa-f]{6}") ? Integer.parseInt(kit.color.replace("#", ""), 16) : 0x5C4A2E);
            graphics.method_25294(10, y + 2, 13, y + ROW - 2, color);
            String name = kit.name.isEmpty() ? kit.id : kit.name;
            graphics.method_51433(field_22793, field_22793.method_27523(name, listW - 10), 16, y + 2, i == selected ? GOLD : TEXT, false);
        }

        // Field labels.
        for (Label label : labels) {
            graphics.method_51439(field_22793, label.text(), label.x(), label.y(), label.color(), false);
        }

        // A small preview of the chosen color next to its field.
        if (selected >= 0 && kits.get(selected).color.matches("#?[0-9A-Fa-f]{6}")) {
            // The preview sits 3 px right of the 58 px color field and appears only once six hex
            // digits are typed.
            graphics.method_25294(colorX + 61, 94, colorX + 75, 108, 0xFF000000 | Integer.parseInt(kits.get(selected).color.replace("#", ""), 16));
            graphics.method_49601(colorX + 61, 94, 14, 14, FRAME);
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        long now = System.currentTimeMillis();
        if (deleteButton != null) {
            // The label is set again on every frame, so the confirm text turns back to Delete when
            // the three seconds pass, with no other event needed.
            deleteButton.method_25355(class_2561.method_43471(deleteArmed > now ? "screen.garnovel_starterkit.delete_confirm" : "screen.garnovel_starterkit.delete"));
        }
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // A recent status message takes precedence over the unsaved note, and the note over an
        // empty line.
        class_2561 line = statusUntil > now
                ? status
                : dirty
                ? class_2561.method_43471("screen.garnovel_starterkit.unsaved_note")
                : class_2561.method_43473();
        // Trimmed so the line ends before the Save button at x1 - 130.
        graphics.method_51433(field_22793, field_22793.method_27523(line.getString(), x1 - 136 - x0),
                x0, field_22790 - 18, statusUntil > now ? GOLD : DIM, false);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Clicks anywhere in the list area are consumed, even on empty rows, so they never reach
        // the widgets beneath.
        if (button == 0 && mouseX >= 8 && mouseX < 8 + listW
                && mouseY >= LIST_TOP && mouseY < LIST_TOP + listRows() * ROW) {
            int index = listScroll + (int) ((mouseY - LIST_TOP) / ROW);
            // Clicking the selected kit again changes nothing, so an armed delete stays armed;
            // switching kits disarms it so it cannot remove the newly selected kit.
            if (index < kits.size() && index != selected) {
                selected = index;
                bonusScroll = 0;
                deleteArmed = 0;
                method_41843();
            }
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // One row per notch in the wheel's direction; a purely horizontal scroll gives 0.
        int by = scrollY > 0 ? -1 : scrollY < 0 ? 1 : 0;
        if (mouseX < 8 + listW) {
            listScroll += by;
            return true;
        }
        // Bonus rows scroll only below ROWS_TOP and while a kit is open; the rebuild clamps the
        // offset.
        if (mouseY >= ROWS_TOP && selected >= 0) {
            bonusScroll += by;
            method_41843();
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void method_25419() {
        long now = System.currentTimeMillis();
        // Once the three-second window has passed, the next close warns again instead of leaving.
        if (dirty && closeArmed < now) {
            closeArmed = now + 3000;
            say(class_2561.method_43471("screen.garnovel_starterkit.unsaved"));
            return;
        }
        // Leaving drops any unsaved edits, because nothing is sent on close.
        field_22787.method_1507(null);
    }

    @Override
    public boolean method_25421() {
        // Returning false means the editor does not pause the game.
        return false;
    }
}
