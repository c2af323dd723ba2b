// The example: plays the game's part at a console. It reads one line at a time, calls the stand-in host
// (stubs/) and ticks the server and the client after each line. Type "help" for the lines it takes.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1661;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Console {
    static final String HELP = """
            connect NAME [op] [vanilla]    join as NAME (the modded client unless 'vanilla'; 'op' for op level 4)
            disconnect NAME                leave the game
            /COMMAND                       run a chat command as the client's player, e.g. /svrkit list
            suggest /PARTIAL               the completions of a partial command, e.g. suggest /svrkit delete w
            tick [N]                       run N more ticks (one runs after every line anyway)
            click X Y [BUTTON]             click the client's screen at GUI coordinates (427 x 240)
            scroll X Y AMOUNT              turn the wheel (1 up, -1 down)
            move X Y                       move the mouse
            key KEY                        press a key: escape, enter, backspace, left, right, backslash or a GLFW code
            type TEXT                      type text into the focused field
            screenshot FILE                save the client's screen as run/FILE.png
            give NAME ITEM [COUNT] [SLOT]  give an item, e.g. give Alex minecraft:diamond 3 5
            data NAME SNBT                 merge other-mod data into a player, e.g. data Alex {cardinal_components:{x:1}}
            use NAME [offhand]             use the item in the player's hand
            show NAME                      inventory with tooltips, max health, modifiers, tags and play time
            tab                            list the Tools creative tab
            quit""";

    /**
     * Each pass handles one line, then ticks the server before the client; the loop stops at end
     * of input or at a line that is just quit once spaces are trimmed.
     */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = MinecraftServer.start();
        class_310 client = class_310.start();
        System.out.println("Server and client started. Type help for the lines the console takes.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                // Only runtime failures are caught, such as a missing word, a bad number or an
                // IllegalArgumentException: the message prints after "! " and the loop goes on. A
                // checked exception, such as an IOException from screenshot, leaves main and ends
                // the console.
                run(server, client, line.trim());
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            // This tick runs after every line, including an empty, unknown or failed one, which is
            // why "tick N" adds only N minus one more.
            server.tick();
            client.tick();
        }
    }

    static void run(MinecraftServer server, class_310 client, String line) throws Exception {
        if (line.isEmpty()) return;
        // Commands are handled before the line is split, so the whole line reaches the server as
        // the client's connection, slash and spaces included.
        if (line.startsWith("/")) {
            if (client.connection == null) throw new IllegalStateException("no client is connected");
            server.command(client.connection, line);
            return;
        }
        // The limit of two leaves everything after the first word untouched in rest, which type
        // and data need. w then splits rest on runs of spaces; an empty rest gives no words, so
        // w[0] fails and main reports it.
        String[] a = line.split(" ", 2);
        String rest = a.length > 1 ? a[1] : "";
        String[] w = rest.isEmpty() ? new String[0] : rest.split(" +");
        switch (a[0]) {
            case "help" -> System.out.println(HELP);
            // The flags are found as substrings of rest: "Alex op vanilla" gives op true and
            // modded false, and "Alex" alone gives false and true.
            case "connect" -> server.connect(w[0], rest.contains(" op"), !rest.contains(" vanilla"));
            case "disconnect" -> server.disconnect(w[0]);
            case "suggest" -> System.out.println(server.suggest(client.connection, rest));
            case "tick" -> {
                // Counting from 1 leaves the last tick to main. "tick 3" runs two ticks here, and
                // "tick" with no number runs none here; main adds one either way.
                for (int i = 1; i < (w.length > 0 ? Integer.parseInt(w[0]) : 1); i++) {
                    server.tick();
                    client.tick();
                }
            }
            case "click" -> client.click(Double.parseDouble(w[0]), Double.parseDouble(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 0);
            case "scroll" -> client.scroll(Double.parseDouble(w[0]), Double.parseDouble(w[1]), Double.parseDouble(w[2]));
            case "move" -> client.move(Double.parseDouble(w[0]), Double.parseDouble(w[1]));
            case "key" -> client.key(key(w[0]));
            case "type" -> client.type(rest);
            case "screenshot" -> {
                // The name resolves under run in the working directory, so "shot" gives
                // run/shot.png. The folder is created first so the client has somewhere to write.
                Path file = Path.of("run", w[0] + ".png");
                Files.createDirectories(file.getParent());
                client.screenshot(file);
                System.out.println("saved " + file.toAbsolutePath());
            }
            case "give" -> give(player(server, w[0]), w);
            case "data" -> {
                class_3222 player = player(server, w[0]);
                // The player's current data is read into a fresh compound, the SNBT is merged over
                // it and the whole compound is written back, so keys the SNBT lacks keep their
                // values. Cutting the name's length off rest leaves the SNBT: "Alex {x:1}" gives
                // "{x:1}".
                class_2487 nbt = player.method_5647(new class_2487());
                nbt.method_10543(class_2522.method_10718(rest.substring(w[0].length()).trim()));
                player.method_5651(nbt);
            }
            case "use" -> {
                // Only the exact second word offhand picks the off hand; anything else uses the
                // main hand. A null result prints as (cooling down).
                var result = server.use(player(server, w[0]), w.length > 1 && w[1].equals("offhand") ? class_1268.field_5810 : class_1268.field_5808);
                System.out.println(result == null ? "(cooling down)" : result.result());
            }
            case "show" -> show(player(server, w[0]));
            case "tab" -> class_1761.contents(class_7706.field_41060).forEach(s -> System.out.println("  " + s.method_7964().getString()));
            default -> System.out.println("? unknown line; type help");
        }
    }

    /**
     * Turns an unknown name into an exception that main prints as "! no player NAME", so callers
     * never receive null.
     */
    static class_3222 player(MinecraftServer server, String name) {
        class_3222 player = server.player(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    /**
     * Names map to GLFW key codes. Any other word must be a number, otherwise parseInt throws and
     * main prints the error.
     */
    static int key(String name) {
        return switch (name) {
            case "escape" -> 256;
            case "enter" -> 257;
            case "backspace" -> 259;
            case "right" -> 262;
            case "left" -> 263;
            case "backslash" -> 92;
            default -> Integer.parseInt(name);
        };
    }

    static void give(class_3222 player, String[] w) {
        // An id that parses to null skips the registry lookup and is refused below as "no item".
        class_2960 id = class_2960.method_12829(w[1]);
        class_1792 item = id == null ? null : class_7923.field_41178.method_10223(id);
        // Besides a missing item, an item whose single stack is empty, as air's is, is refused
        // before the real stack is built.
        if (item == null || new class_1799(item, 1).method_7960()) throw new IllegalArgumentException("no item " + w[1]);
        class_1799 stack = new class_1799(item, w.length > 2 ? Integer.parseInt(w[2]) : 1);
        class_1661 inventory = player.method_31548();
        // With a slot, the stack replaces whatever that slot held: "give Alex minecraft:diamond 3
        // 5" puts three diamonds in slot 5. Without a slot, the inventory chooses where the stack
        // goes.
        if (w.length > 3) inventory.method_5447(Integer.parseInt(w[3]), stack);
        else inventory.method_7398(stack);
        player.field_7498.method_7623();
    }

    /**
     * Prints each non-empty slot with its count, id, any components and its tooltip lines. It then
     * prints health, the modified attributes, the remaining saved data, the tags and the play-time
     * stat.
     */
    static void show(class_3222 player) {
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;
            System.out.println("  slot " + i + ": " + stack.method_7947() + " x " + class_7923.field_41178.method_10221(stack.method_7909())
                    + (stack.components().method_33133() ? "" : " " + stack.components()));
            for (class_2561 line : stack.method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070))
                System.out.println("      " + line.getString());
        }
        System.out.println("  health " + player.method_6032() + " / max " + player.method_6063());
        class_7923.field_41190.method_40270().forEach(entry -> {
            class_1324 instance = player.method_5996(entry);
            // Attributes the player lacks, or that carry no modifiers, are skipped, so only
            // changed ones are listed with their value and each modifier's id, operation and
            // amount.
            if (instance == null || instance.method_6195().isEmpty()) return;
            System.out.println("  " + entry.method_55840() + " = " + instance.method_6194());
            for (class_1322 modifier : instance.method_6195())
                System.out.println("      " + modifier.id() + " " + modifier.operation().method_15434() + " " + modifier.value());
        });
        class_2487 data = player.method_5647(new class_2487());
        // Inventory is dropped from this copy because the slots were already printed above.
        data.method_10551("Inventory");
        System.out.println("  other data " + data);
        System.out.println("  tags " + player.method_5752());
        System.out.println("  play time " + player.method_14248().method_15025(class_3468.field_15419.method_14956(class_3468.field_15389)) + " ticks");
    }
}
