/*
 * Builds a kit-picking screen from a compound offer tag and lets the player choose one kit to send
 * to the server. The constructor decodes every kit entry into a Kit record: items are parsed with
 * the world's registry ops, attribute bonuses become tooltip-style text, and each kit gets a
 * preview player wearing the gear found in numbered slots. Init lays out a strip of at most
 * VISIBLE cards sized to the window. Render eases the strip toward the integer scroll target, then
 * draws the cards, the scroll controls, a hint, the details panel and the confirm button. Clicks,
 * the wheel and keys change the selection or the scroll, and take() sends the chosen id once,
 * guarded by the sent flag.
 */
package com.garnovel.starterkit.client;

import com.garnovel.starterkit.StarterKits;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_5481;
import net.minecraft.class_638;
import net.minecraft.class_6903;
import net.minecraft.class_745;
import net.minecraft.class_7923;
import net.minecraft.class_9285;
import org.lwjgl.glfw.GLFW;

/**
 * StarterKitsClient caches an instance and reuses it while the world is unchanged, so selection
 * and scroll survive the screen being reopened.
 */
final class KitScreen extends class_437 {
    private static final int VISIBLE = 7; //cards shown at once
    private static final int GAP = 4;
    /**
     * Pitch of the item grid: 17-pixel boxes plus a one-pixel gap.
     */
    private static final int SLOT = 18;
    private static final int PANEL = 0xEE15110D;
    private static final int FRAME = 0xFFB89650;
    private static final int FRAME_DIM = 0xFF5C4A2E;
    private static final int TEXT = 0xFFF2E6CC;
    private static final int DIM = 0xFFA89676;
    private static final int GOLD = 0xFFE8C26A;
    private static final int HEART = 0xFFE86A5A;
    private static final int GOOD = 0x8FD18F;
    private static final int BAD = 0xE07A6A;

    /**
     * Package-visible so StarterKitsClient can rebuild the screen when the world changes, since
     * parsed stacks and dolls are tied to this world.
     */
    final class_638 world;

    /**
     * items holds the slotted items followed by the extra ones, in decode order; doll wears only
     * the slotted gear.
     */
    private record Kit(String id, class_2561 name, class_2561 description, int color, float health,
                       List<class_2561> bonuses, List<class_1799> items, class_745 doll) {
    }

    private final List<Kit> kits = new ArrayList<>();
    /**
     * Set once by take() and never cleared here; StarterKitsClient reads it to tell whether a
     * choice was already sent when a new offer arrives.
     */
    boolean sent;
    /**
     * The first card index the strip settles on, always clamped to 0..maxScroll().
     */
    private int scroll;
    /**
     * -1 means no kit chosen yet.
     */
    private int selected = -1;
    private float shown; //smoothly eased scroll position
    private int cardW;
    private int cardH;
    private int stripX;
    private int stripY;
    private int stripW;
    private int columns;
    private int detailY;
    /**
     * The item under the mouse in the details grid; it is reset each frame and drawn last as a
     * tooltip.
     */
    private class_1799 hovered = class_1799.field_8037;

    /**
     * Reads "title" and a "kits" list, where each kit may carry "id", "name", "description",
     * "color", "health", "items", "extra" and "bonuses". It reads the client's world and player,
     * so it must be built while both exist.
     */
    KitScreen(class_2487 offer) {
        super(name(offer.method_10558("title")));
        class_310 client = class_310.method_1551();
        world = client.field_1687;
        //decode items with the world's registry-aware ops
        class_6903<class_2520> ops = world.method_30349().method_57093(class_2509.field_11560);

        class_2499 kitList = offer.method_10554("kits", 10);
        for (int k = 0; k < kitList.size(); k++) {
            class_2487 kit = kitList.method_10602(k);

            // Each kit gets its own preview copy of the local player's profile, parked far below
            // the world because it is only drawn inside the GUI.
            class_745 doll = new class_745(world, client.field_1724.method_7334());
            doll.method_5814(0.0, -10000.0, 0.0);
            List<class_1799> items = new ArrayList<>();

            class_2499 itemList = kit.method_10554("items", 10);
            for (int i = 0; i < itemList.size(); i++) {
                class_2487 entry = itemList.method_10602(i);
                // An entry that fails to parse becomes empty and is skipped, so one bad item drops
                // out without aborting the kit.
                class_1799 stack = class_1799.field_24671.parse(ops, entry).result().orElse(class_1799.field_8037);
                if (stack.method_7960()) {
                    continue;
                }
                items.add(stack);
                //dress the doll in the kit's held and worn gear
                int slotNumber = entry.method_10571("Slot") & 255;
                class_1304 slot = switch (slotNumber) {
                    case 0 -> class_1304.field_6173;
                    case 100 -> class_1304.field_6166;
                    case 101 -> class_1304.field_6172;
                    case 102 -> class_1304.field_6174;
                    case 103 -> class_1304.field_6169;
                    case 150 -> class_1304.field_6171;
                    // Other slot numbers still add the item to the list but leave it off the doll.
                    default -> null;
                };
                if (slot != null) {
                    // The doll gets a copy, so its equipment never shares a stack with the one
                    // shown in the grid.
                    doll.method_5673(slot, stack.method_7972());
                }
            }

            // Extra items appear only in the grid and never on the doll.
            class_2499 extraList = kit.method_10554("extra", 10);
            for (int i = 0; i < extraList.size(); i++) {
                class_1799 stack = class_1799.field_24671.parse(ops, extraList.method_10602(i)).result()
                        .orElse(class_1799.field_8037);
                if (!stack.method_7960()) {
                    items.add(stack);
                }
            }

            List<class_2561> bonuses = new ArrayList<>();
            class_2499 attributeList = kit.method_10554("bonuses", 10);
            for (int i = 0; i < attributeList.size(); i++) {
                class_2487 attribute = attributeList.method_10602(i);
                class_1320 type =
                        class_7923.field_41190.method_10223(class_2960.method_12829(attribute.method_10558("attribute")));
                // Attributes the registry does not know are left out rather than shown.
                if (type != null) {
                    bonuses.add(bonus(type, attribute.method_10574("amount"), attribute.method_10550("operation")));
                }
            }

            kits.add(new Kit(kit.method_10558("id"), name(kit.method_10558("name")),
                    name(kit.method_10558("description")), kit.method_10550("color"), kit.method_10583("health"),
                    bonuses, items, doll));
        }
    }

    private static class_2561 name(String literal) {
        // Because the key doubles as its own fallback, plain names show as written and translation
        // keys resolve when a translation exists.
        return class_2561.method_48321(literal, literal); //may be a lang key; falls back to the literal text
    }

    //the vanilla tooltip phrasing: "+10% Jump Height", "-20% Gravity"
    private static class_2561 bonus(class_1320 attribute, double amount, int operation) {
        // Operation 0 shows the raw amount; any other operation is shown as a percentage, so 0.1
        // with operation 1 shows 10.
        double shown = operation == 0 ? amount : amount * 100.0;
        // The sign picks the plus or take key with the operation number appended, and only the
        // absolute value is formatted, so -0.2 with operation 2 becomes "take.2" with 20.
        return class_2561.method_43469("attribute.modifier." + (amount >= 0 ? "plus." : "take.") + operation,
                class_9285.field_49329.format(Math.abs(shown)), class_2561.method_43471(attribute.method_26830()))
                .method_54663(amount >= 0 ? GOOD : BAD);
    }

    @Override
    protected void method_25426() {
        // The floor of 1 keeps the width division below from dividing by zero when the offer has
        // no kits.
        columns = Math.max(1, Math.min(VISIBLE, kits.size()));
        // Reserves 18 pixels on each side for chevrons, but only when there are more kits than
        // fit.
        int arrowSpace = kits.size() > VISIBLE ? 18 : 0;
        // Each card gets an even share of the width left after margins, arrows and gaps, clamped
        // to 36..90. For example, an 800-pixel window with 9 kits gives (800-28-36-24)/7 = 101,
        // clamped to 90, so stripW is 654 and stripX is 73.
        cardW = class_3532.method_15340((field_22789 - 28 - arrowSpace * 2 - (columns - 1) * GAP) / columns, 36, 90);
        stripW = columns * cardW + (columns - 1) * GAP;
        stripX = (field_22789 - stripW) / 2;
        stripY = 30;
        // Cards take 44% of the height, clamped to 80..170, and the details start 24 pixels below
        // them to leave room for the track and the hint.
        cardH = class_3532.method_15340(field_22790 * 44 / 100, 80, 170);
        detailY = stripY + cardH + 24;
        scroll = class_3532.method_15340(scroll, 0, maxScroll());
        // Snapping the eased position keeps a resize or a reopen from animating in from an old
        // offset.
        shown = scroll;
    }

    private int maxScroll() {
        // With 9 kits this is 2, so the strip can start at card 0, 1 or 2.
        return Math.max(0, kits.size() - VISIBLE);
    }

    private void scrollBy(int by) {
        scroll = class_3532.method_15340(scroll + by, 0, maxScroll());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        method_25420(graphics, mouseX, mouseY, delta);
        //ease the strip toward the target scroll - call it once per rendered frame
        shown += (scroll - shown) * 0.35f;
        // Each frame closes 35% of the remaining gap, so moving from 0 to 1 gives 0.35, then
        // 0.5775. The snap within 0.01 lets shown land exactly on the integer.
        if (Math.abs(scroll - shown) < 0.01f) {
            shown = scroll;
        }
        //clear last frame's hover first so the tooltip never shows a stale item
        hovered = class_1799.field_8037;

        graphics.method_25294(8, 6, field_22789 - 8, field_22790 - 6, PANEL);
        graphics.method_49601(8, 6, field_22789 - 16, field_22790 - 12, FRAME);
        graphics.method_49601(10, 8, field_22789 - 20, field_22790 - 16, FRAME_DIM);

        drawTitle(graphics);

        int hover = cardAt(mouseX, mouseY);
        // Clipping to the strip cuts off cards that are partly scrolled past either edge.
        graphics.method_44379(stripX, stripY, stripX + stripW, stripY + cardH);
        int first = (int) shown;
        // During easing a partial card can show at each end, so this draws columns+1 cards
        // starting at the floor of shown. With shown 0.5 and cardW 90, card 0 is drawn at
        // stripX-47 and clipped.
        for (int i = first; i <= first + columns && i < kits.size(); i++) {
            drawCard(graphics, i, stripX + Math.round((i - shown) * (cardW + GAP)), i == hover, mouseX, mouseY);
        }
        graphics.method_44380();

        //scroll affordance: chevrons out at the ends plus a slim track under the strip
        if (kits.size() > VISIBLE) {
            int cy = stripY + cardH / 2;
            drawChevron(graphics, stripX - 14, cy, false, scroll > 0, overChevron(mouseX, mouseY, false));
            drawChevron(graphics, stripX + stripW + 8, cy, true, scroll < maxScroll(), overChevron(mouseX, mouseY, true));
            int track = stripY + cardH + 3;
            // The thumb width is proportional to the visible share, with a floor of 12, so 9 kits
            // on a 654-pixel strip give 508. Its position follows shown/maxScroll, which is
            // positive here because kits exceed VISIBLE.
            int thumb = Math.max(12, stripW * VISIBLE / kits.size());
            int at = stripX + Math.round((stripW - thumb) * shown / maxScroll());
            graphics.method_25294(stripX, track, stripX + stripW, track + 2, FRAME_DIM);
            graphics.method_25294(at, track, at + thumb, track + 2, GOLD);
        }

        class_2561 hint = selected < 0 ? class_2561.method_43471("screen.garnovel_starterkit.hint")
                : class_2561.method_43469("screen.garnovel_starterkit.again", kits.get(selected).name());
        graphics.method_25300(field_22793, field_22793.method_27523(hint.getString(), field_22789 - 32),
                field_22789 / 2, stripY + cardH + 8, DIM);

        //details follow the hovered kit, or the chosen one when the mouse is elsewhere
        int focus = hover >= 0 ? hover : selected;
        if (focus >= 0) {
            drawDetails(graphics, kits.get(focus), mouseX, mouseY);
        }

        drawButton(graphics, mouseX, mouseY);
        // hovered was set inside drawDetails earlier this frame; drawing the tooltip last keeps it
        // above the button.
        if (!hovered.method_7960()) {
            graphics.method_51446(field_22793, hovered, mouseX, mouseY);
        }
    }

    private void drawTitle(class_332 graphics) {
        //keep the rules clear of the title, which is drawn at 1.5x
        int cx = field_22789 / 2;
        int y = 13;
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(cx, y, 0.0f);
        graphics.method_51448().method_22905(1.5f, 1.5f, 1.0f);
        graphics.method_27534(field_22793, method_25440(), 0, 0, GOLD);
        graphics.method_51448().method_22909();
        // Half the scaled title width is width*1.5/2, or width*3/4, plus 10 pixels of padding. The
        // rules are drawn only while the left one would still be longer than 6 pixels.
        int half = field_22793.method_27525(method_25440()) * 3 / 4 + 10;
        int line = y + 5;
        if (cx - half > 30) {
            graphics.method_25294(24, line, cx - half, line + 1, FRAME_DIM);
            graphics.method_25294(cx + half, line, field_22789 - 24, line + 1, FRAME_DIM);
            // Small squares cap the inner ends of both rules.
            graphics.method_25294(cx - half - 1, line - 1, cx - half + 2, line + 2, FRAME);
            graphics.method_25294(cx + half - 2, line - 1, cx + half + 1, line + 2, FRAME);
        }
    }

    /**
     * x may lie partly outside the strip; the scissor set in render trims it.
     */
    private void drawCard(class_332 graphics, int index, int x, boolean hover, int mouseX, int mouseY) {
        Kit kit = kits.get(index);
        int y = stripY, right = x + cardW, bottom = y + cardH;
        boolean chosen = index == selected;

        // A vertical gradient from the kit's color down to a dark base.
        graphics.method_25296(x, y, right, bottom, 0xC0000000 | kit.color(), 0xF0100C08);
        graphics.method_25294(x + 2, y + 2, right - 2, y + 15, 0x90000000); //name panel
        graphics.method_49601(x, y, cardW, cardH, chosen ? GOLD : hover ? DIM : FRAME_DIM);
        if (chosen) {
            graphics.method_49601(x + 1, y + 1, cardW - 2, cardH - 2, GOLD);
        }

        //a full body: 2.2:1 keeps max body + zoom + scale inside the card
        int size = (int) Math.min((cardH - 30) / 2.2f, cardW * 0.6f);
        // The doll fills the area between the name panel and the health line; passing the mouse
        // position makes it face the cursor.
        class_490.method_2486(graphics, x + 2, y + 16, right - 2, bottom - 12, size, 0.0625f, mouseX, mouseY, kit.doll());

        graphics.method_25300(field_22793,
                field_22793.method_27523(kit.name().getString(), cardW - 6), x + cardW / 2, y + 5,
                chosen ? GOLD : TEXT);
        // The heart line appears only for positive health.
        if (kit.health() > 0) {
            graphics.method_25300(field_22793, "\u2764 " + class_9285.field_49329.format(kit.health()),
                    x + cardW / 2, bottom - 10, HEART);
        }
    }

    /**
     * Fills the area between the strip and the button, with the left 5/11 for text and the rest
     * for the item grid.
     */
    private void drawDetails(class_332 graphics, Kit kit, int mouseX, int mouseY) {
        int x = 22, w = field_22789 - 44;
        int h = field_22790 - 34 - detailY;
        int split = x + w * 5 / 11; //description + stats left, items right

        graphics.method_25294(x - 4, detailY - 4, x + w + 4, detailY + h + 2, 0x38000000);
        graphics.method_25294(x - 4, detailY - 4, x + w + 4, detailY - 3, FRAME_DIM);

        //clip description and attributes so they never spill into the item grid
        graphics.method_44379(x, detailY, split - 6, detailY + h);
        int y = detailY;
        if (!kit.description().getString().isEmpty()) {
            // The description wraps to the left column's width, at 10 pixels per line, with 3
            // extra pixels before the stats.
            for (class_5481 line : field_22793.method_1728(kit.description(), split - 6 - x)) {
                graphics.method_51430(field_22793, line, x, y, TEXT, false);
                y += 10;
            }
            y += 3;
        }
        if (kit.health() > 0) {
            graphics.method_51439(field_22793, class_2561.method_43469("screen.garnovel_starterkit.health",
                    class_9285.field_49329.format(kit.health())), x, y, HEART, false);
            y += 10;
        }
        for (class_2561 bonus : kit.bonuses()) {
            graphics.method_51439(field_22793, bonus, x, y, TEXT, false);
            y += 10;
        }
        graphics.method_44380();

        graphics.method_51439(field_22793, class_2561.method_43471("screen.garnovel_starterkit.items"), split, detailY,
                DIM, false);
        // The grid fills the right column below the 11-pixel label, with both counts floored at 1.
        int cols = Math.max(1, (x + w - split) / SLOT);
        int rows = Math.max(1, (h - 11) / SLOT);
        int room = cols * rows;

        for (int i = 0; i < kit.items().size() && i < room; i++) {
            int sx = split + i % cols * SLOT, sy = detailY + 11 + i / cols * SLOT;
            graphics.method_25294(sx, sy, sx + 17, sy + 17, 0x60000000);
            graphics.method_49601(sx, sy, 17, 17, FRAME_DIM);
            // When items outnumber the cells, the last cell shows how many are left, counting
            // itself: 12 cells and 15 items show "+4" at index 11.
            if (i == room - 1 && kit.items().size() > room) { //overflow badge in the last visible slot
                graphics.method_25300(field_22793, "+" + (kit.items().size() - i), sx + 9, sy + 5, DIM);
                break;
            }
            class_1799 stack = kit.items().get(i);
            graphics.method_51427(stack, sx + 1, sy + 1);
            graphics.method_51431(field_22793, stack, sx + 1, sy + 1);
            // The hover test uses the same 17-pixel box that is drawn.
            if (mouseX >= sx && mouseX < sx + 17 && mouseY >= sy && mouseY < sy + 17) {
                hovered = stack;
            }
        }
    }

    /**
     * Draws six one-pixel columns whose heights shrink from 11 to 1 toward the tip. Pointing right
     * puts the tall column at x and the tip at x+5.
     */
    private void drawChevron(class_332 graphics, int x, int cy, boolean pointsRight, boolean enabled, boolean over) {
        int color = !enabled ? FRAME_DIM : over ? GOLD : FRAME;
        for (int i = 0; i < 6; i++) {
            int col = pointsRight ? x + i : x + 5 - i;
            graphics.method_25294(col, cy - 5 + i, col + 1, cy + 6 - i, color);
        }
    }

    /**
     * A 150 by 18 button, centred and 28 pixels from the bottom. It is active only with a
     * selection that has not been sent yet, and once sent its label becomes an ellipsis.
     */
    private void drawButton(class_332 graphics, int mouseX, int mouseY) {
        int x = field_22789 / 2 - 75, y = field_22790 - 28;
        boolean on = selected >= 0 && !sent;
        boolean over = on && overButton(mouseX, mouseY);
        graphics.method_25296(x, y, x + 150, y + 18, on ? over ? 0xFFB8392A : 0xFF9A2A1E : 0xFF3A332A,
                on ? over ? 0xFF7A1D14 : 0xFF5E140E : 0xFF241F19);
        graphics.method_49601(x, y, 150, 18, on ? GOLD : FRAME_DIM);
        class_2561 label = sent ? class_2561.method_43470("\u2026")
                : selected < 0 ? class_2561.method_43471("screen.garnovel_starterkit.pick")
                : class_2561.method_43469("screen.garnovel_starterkit.confirm", kits.get(selected).name());
        graphics.method_25300(field_22793, field_22793.method_27523(label.getString(), 142),
                field_22789 / 2, y + 5, on ? TEXT : DIM);
    }

    /**
     * Inverts the eased position: with shown 0.5, cardW 90 and the mouse 60 pixels into the strip,
     * 60/94+0.5 gives index 1. Card 1 starts at +47, so the hit lands on it; a point in a gap
     * returns -1.
     */
    private int cardAt(double mouseX, double mouseY) {
        if (mouseX < stripX || mouseX >= stripX + stripW || mouseY < stripY || mouseY >= stripY + cardH) {
            return -1;
        }
        //invert the eased draw position
        int index = (int) Math.floor((mouseX - stripX) / (cardW + GAP) + shown);
        int x = stripX + Math.round((index - shown) * (cardW + GAP));
        return index >= 0 && index < kits.size() && mouseX >= x && mouseX < x + cardW ? index : -1;
    }

    /**
     * The hit box is 14 by 24 pixels, larger than the drawn 6 by 11 chevron, so it is easy to
     * click.
     */
    private boolean overChevron(double mouseX, double mouseY, boolean right) {
        int x = right ? stripX + stripW + 8 : stripX - 14;
        int cy = stripY + cardH / 2;
        // The box matches the x positions drawChevron gets from render.
        return mouseX >= x - 4 && mouseX < x + 10 && mouseY >= cy - 12 && mouseY < cy + 12;
    }

    private boolean overButton(double mouseX, double mouseY) {
        return mouseX >= field_22789 / 2 - 75 && mouseX < field_22789 / 2 + 75 && mouseY >= field_22790 - 28
                && mouseY < field_22790 - 10;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only left clicks made before sending are handled here.
        if (button != 0 || sent) {
            return super.method_25402(mouseX, mouseY, button);
        }
        int card = cardAt(mouseX, mouseY);
        if (card >= 0) {
            // Clicking the selected card again confirms it; clicking another card only selects it.
            if (card == selected) {
                take();
            } else {
                selected = card;
                click();
            }
        } else if (overButton(mouseX, mouseY)) {
            take();
        } else if (kits.size() > VISIBLE && overChevron(mouseX, mouseY, false)) {
            scrollBy(-1);
        } else if (kits.size() > VISIBLE && overChevron(mouseX, mouseY, true)) {
            scrollBy(1);
        } else {
            return super.method_25402(mouseX, mouseY, button);
        }
        return true;
    }

    //the wheel scrolls the strip from anywhere on the panel
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        // The vertical wheel is inverted so that scrolling up moves left, and the horizontal wheel
        // is used only when the vertical is zero. Only the sign matters, so each event moves one
        // card.
        double by = vertical != 0 ? -vertical : horizontal;
        if (by != 0) {
            scrollBy(by > 0 ? 1 : -1);
        }
        return true;
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        switch (key) {
            // take() ignores Enter while nothing is selected or a choice was already sent.
            case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER -> take();
            case GLFW.GLFW_KEY_LEFT -> scrollBy(-1);
            case GLFW.GLFW_KEY_RIGHT -> scrollBy(1);
            default -> {
                //the editor key also works from the picker
                if (StarterKitsClient.editKey.method_1417(key, scanCode)) {
                    StarterKitsClient.openEditor();
                    return true;
                }
                return super.method_25404(key, scanCode, modifiers);
            }
        }
        return true;
    }

    private void take() {
        // Sends at most once per screen; after that sent also disables clicks, the button and
        // Enter, and the screen stays up until StarterKitsClient closes it when the next offer
        // arrives.
        if (selected < 0 || sent) {
            return;
        }
        sent = true;
        click();
        ClientPlayNetworking.send(new StarterKits.Choose(kits.get(selected).id()));
    }

    private void click() {
        field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
    }

    @Override
    public void method_25419() {
        // StarterKitsClient reopens the picker on the first tick after the game menu leaves no
        // screen open, as long as an offer is pending.
        field_22787.method_1507(new class_433(true)); //closing the picker opens the game menu
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while the picker is open.
        return false;
    }
}
