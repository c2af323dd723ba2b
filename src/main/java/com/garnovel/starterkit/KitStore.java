/*
 * Loads starter kits from kits.json and each kit's <id>.snbt loadout into immutable Kit records
 * held in static fields, and writes edits back to those files. load() builds the kit list from
 * read(), which first writes a default kit set if kits.json is missing; capture, delete and save
 * each re-read the JSON, write their change, then call load() so the in-memory kits match the
 * disk. Problems with a kit are collected as messages, logged and returned rather than thrown,
 * while the editing methods throw IOException for bad ids and write failures. offer() turns the
 * loaded kits into one compound for the picker.
 */
package com.garnovel.starterkit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_2522;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * The kits on disk, in {@code config/garnovel_starterkit/}. {@code kits.json} holds
 * the wording, the colours, the health and the attribute bonuses, while each
 * kit's loadout is its own SNBT file next to it.
 *
 * <p>Every attribute a kit names is checked against the registry; names that do
 * not resolve are reported and skipped.
 */
final class KitStore {

    /**
     * kits.json and every loadout file sit directly in this directory; only writeDefaults creates
     * it, and every writer calls read() first, which reaches writeDefaults when kits.json is
     * missing.
     */
    static final Path DIR = FabricLoader.getInstance().getConfigDir().resolve("garnovel_starterkit");
    private static final Path FILE = DIR.resolve("kits.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    // Fallback colours for kits that set none, picked by the kit's position.
    private static final int[] PALETTE = {
            0xA8432F, 0x4E8C3A, 0x3D6FB5, 0x8A5BB0, 0xB08A2E, 0x2E8F8A, 0x9C3D6B,
    };

    /** Tag paths where other mods keep extra inventories. */
    static final List<String[]> EXTRA = List.of(
            new String[]{"GarnovelExtendedInventory"},
            new String[]{"fabric:attachments", "accessories:inventory_holder"},
            new String[]{"cardinal_components", "trinkets:trinkets"});

    /**
     * Gson fills this through its no-argument constructor, so a key missing from the file keeps
     * the default written here; a key set to null in the file still overwrites it, which read()
     * patches.
     */
    static final class Config {
        String title = "kit.garnovel_starterkit.title";
        List<Def> kits = new ArrayList<>();
    }

    /** One kit as written in {@code kits.json}. */
    static final class Def {
        /**
         * Required: a kit without one is skipped, and it also names the kit's loadout file.
         */
        String id;
        String name;
        String description = "";
        String color;
        /**
         * Left at 0 when kits.json omits it.
         */
        float health;
        /** attribute id &rarr; amount, or {@code {amount, operation}}. */
        Map<String, JsonElement> attributes = new LinkedHashMap<>();
    }

    /**
     * A resolved attribute bonus; the attribute is a registry entry, so only names that exist in
     * the registry get this far.
     */
    record Bonus(class_6880<class_1320> attribute, double amount,
                 class_1322.class_1323 operation) {
    }

    /**
     * The built, read-only form of a Def; color is a 24-bit RGB value, and loadout is the parsed
     * SNBT, or an empty compound.
     */
    record Kit(String id, String name, String description, int color, float health,
               List<Bonus> bonuses, class_2487 loadout) {
    }

    /**
     * config and kits are only replaced together, at the end of a load() that read the file
     * without error; a failed read keeps the previous set in use.
     */
    private static Config config = new Config();
    private static List<Kit> kits = List.of();

    private KitStore() {
    }

    static String title() {
        return config.title;
    }

    static List<Kit> kits() {
        return kits;
    }

    /**
     * Linear search by exact id, null when absent; load() keeps ids unique, so the first match is
     * the only one.
     */
    static Kit get(String id) {
        return kits.stream().filter(k -> k.id().equals(id)).findFirst().orElse(null);
    }

    /**
     * (Re)read everything. Returns what was wrong - an empty list is a kit set
     * that loaded exactly as it looks.
     */
    static List<String> load() {
        List<String> problems = new ArrayList<>();
        try {
            Config read = read();
            List<Kit> built = new ArrayList<>();
            for (Def def : read.kits) {
                // A null entry in the JSON array arrives here as a null Def.
                if (def == null || def.id == null || def.id.isBlank()) {
                    problems.add("a kit without an id was skipped");
                    continue;
                }
                // Checked against kits already built, so the first kit with an id wins and later
                // ones are reported.
                if (built.stream().anyMatch(k -> k.id().equals(def.id))) {
                    problems.add("kit " + def.id + " is listed twice; the second was skipped");
                    continue;
                }
                // The index is the count of kits accepted so far, so skipped entries do not shift
                // the fallback colours of the kits after them.
                built.add(build(def, built.size(), problems));
            }
            // Reached only when reading succeeded; the newly built list then replaces the old one
            // wholesale.
            config = read;
            kits = List.copyOf(built);
        } catch (IOException | JsonParseException e) {
            problems.add("kits.json: " + e.getMessage());
        }
        // Problems are logged here as well as returned, so callers that ignore the return value
        // still leave a trace.
        for (String problem : problems) {
            StarterKits.LOG.warn("Starter kits: {}", problem);
        }
        return problems;
    }

    private static Config read() throws IOException {
        // A missing file is replaced by the default kit set, which is then read like any other.
        if (!Files.exists(FILE)) {
            writeDefaults();
        }
        Config read = GSON.fromJson(Files.readString(FILE), Config.class);
        // Gson returns null for an empty file, which then counts as a config with no kits.
        if (read == null) {
            read = new Config();
        }
        if (read.kits == null) {
            read.kits = new ArrayList<>();
        }
        if (read.title == null) {
            read.title = "";
        }
        return read;
    }

    private static Kit build(Def def, int index, List<String> problems) {
        // The fallback colour cycles through the palette by position: with seven colours, the kit
        // at index 8 gets PALETTE[1], 0x4E8C3A.
        int color = PALETTE[index % PALETTE.length];
        if (def.color != null) {
            try {
                // Every '#' is stripped, then the rest is read as hex and masked to 24 bits:
                // "#3D6FB5" gives 0x3D6FB5. A value such as "FF3D6FB5" overflows an int and is
                // reported, leaving the palette colour.
                color = Integer.parseInt(def.color.replace("#", ""), 16) & 0xFFFFFF;
            } catch (NumberFormatException e) {
                problems.add(def.id + ": colour " + def.color + " is not #RRGGBB");
            }
        }

        List<Bonus> bonuses = new ArrayList<>();
        if (def.attributes != null) {
            def.attributes.forEach((name, value) -> {
                // A name that does not parse gives null, and is reported below as a missing
                // attribute just like a name the registry lacks.
                class_2960 id = class_2960.method_12829(name);
                Optional<class_6880.class_6883<class_1320>> attribute =
                        id == null ? Optional.empty() : class_7923.field_41190.method_55841(id);
                if (attribute.isEmpty()) {
                    problems.add(def.id + ": no attribute " + name);
                    return;
                }
                try {
                    // Used for a bare number and for an object without an "operation" key.
                    class_1322.class_1323 operation =
                            class_1322.class_1323.field_6328;
                    double amount;
                    // A value is either a plain number, or an object holding "amount" and an
                    // optional "operation".
                    if (value.isJsonObject()) {
                        JsonObject object = value.getAsJsonObject();
                        // An object without "amount" throws here; the RuntimeException catch below
                        // turns that into a problem and the bonus is dropped.
                        amount = object.get("amount").getAsDouble();
                        if (object.has("operation")) {
                            String wanted = object.get("operation").getAsString();
                            // The wanted operation is matched against each operation's serialized
                            // name; no match throws with a message listing the accepted names.
                            operation = Arrays.stream(class_1322.class_1323.values())
                                    .filter(op -> op.method_15434().equals(wanted)).findFirst()
                                    .orElseThrow(() -> new IllegalStateException(
                                            "operation " + wanted + " (add_value, add_multiplied_base or add_multiplied_total)"));
                        }
                    } else {
                        // A string or array that is not a number throws here and is reported by
                        // the catch below.
                        amount = value.getAsDouble();
                    }
                    bonuses.add(new Bonus(attribute.get(), amount, operation));
                } catch (RuntimeException e) {
                    problems.add(def.id + ": " + name + ": " + e.getMessage());
                }
            });
        }

        // Starts empty, so a missing or unreadable loadout file still yields a kit.
        class_2487 loadout = new class_2487();
        Path snbt = DIR.resolve(def.id + ".snbt");
        if (Files.exists(snbt)) {
            try {
                // On a read or parse error the loadout stays empty and the error is recorded
                // against the file name.
                loadout = class_2522.method_10718(Files.readString(snbt));
            } catch (IOException | CommandSyntaxException e) {
                problems.add(def.id + ".snbt: " + e.getMessage());
            }
        }
        // No loadout file means an empty loadout, not an error.

        return new Kit(def.id, def.name == null ? def.id : def.name,
                def.description == null ? "" : def.description, color, def.health,
                List.copyOf(bonuses), loadout);
    }

    /**
     * Writes a kit's loadout file, adding the kit to {@code kits.json} if it is new.
     * An existing kit's name is only changed when {@code name} is given.
     */
    static void capture(String id, String name, class_2487 loadout) throws IOException {
        // Checked before the id is used to build a path.
        if (!ID.matcher(id).matches()) {
            throw new IOException("kit id " + id + " cannot be a file name");
        }
        // Re-read the file so the other kits in it are written back unchanged.
        Config fresh = read();
        // The loadout file is written before kits.json, so a kit that is added appears in the JSON
        // only once its loadout exists.
        Files.writeString(DIR.resolve(id + ".snbt"), class_2512.method_32271(loadout));
        Def def = fresh.kits.stream().filter(d -> d != null && id.equals(d.id)).findFirst().orElse(null);
        // For an existing kit with no new name, kits.json is not rewritten at all.
        if (def == null || name != null) {
            if (def == null) {
                def = new Def();
                def.id = id;
                fresh.kits.add(def);
            }
            // A new kit captured without a name takes its id as its name.
            def.name = name == null ? id : name;
            Files.writeString(FILE, GSON.toJson(fresh));
        }
        // The reload's problems are logged by load() but not passed back to the caller.
        load();
    }

    static boolean delete(String id) throws IOException {
        Config fresh = read();
        // An id that is not listed returns false and leaves both kits.json and any loadout file
        // untouched.
        if (!fresh.kits.removeIf(d -> d != null && id.equals(d.id))) {
            return false;
        }
        Files.writeString(FILE, GSON.toJson(fresh));
        // The JSON is written first, so the kit is gone from the list even if removing its file
        // then fails.
        deleteLoadout(id);
        load();
        return true;
    }

    private static void deleteLoadout(String id) throws IOException {
        if (ID.matcher(id).matches()) {
            // Only ids that are plain file names are turned into paths.
            Files.deleteIfExists(DIR.resolve(id + ".snbt"));
        }
    }

    /**
     * One to 64 letters, digits or _ . + - with no path separator, so <id>.snbt is a single name
     * inside DIR.
     */
    static final Pattern ID = Pattern.compile("[A-Za-z0-9_.+-]{1,64}");

    /**
     * Replaces {@code kits.json} with the edited kit set, deletes the loadout
     * files of kits that were removed, and reloads.
     */
    static List<String> save(class_2487 edited) throws IOException {
        // The current file is read only to learn which kit ids existed, so their loadouts can be
        // deleted once they are missing from the edit.
        Config fresh = read();
        Config out = new Config();
        out.title = edited.method_10558("title");
        // Type 10 selects compound entries of the list.
        class_2499 list = edited.method_10554("kits", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 kit = list.method_10602(i);
            Def def = new Def();
            def.id = kit.method_10558("id");
            // The id is also a file name.
            if (!ID.matcher(def.id).matches() || out.kits.stream().anyMatch(d -> d.id.equals(def.id))) {
                throw new IOException("kit id " + def.id
                        + " is empty, repeated or has characters a file name cannot");
            }
            def.name = kit.method_10558("name");
            def.description = kit.method_10558("description");
            // A blank colour is stored as null, so build() falls back to the palette.
            def.color = kit.method_10558("color").isBlank() ? null : kit.method_10558("color");
            // Negative health is clamped to 0.
            def.health = Math.max(0.0F, kit.method_10583("health"));
            class_2499 bonuses = kit.method_10554("bonuses", 10);
            for (int j = 0; j < bonuses.size(); j++) {
                class_2487 bonus = bonuses.method_10602(j);
                // Operation 0 is stored as a bare number, which build() reads back with the
                // default operation; any other value is stored as an object with the operation's
                // serialized name.
                int operation = bonus.method_10550("operation");
                JsonElement value;
                if (operation == 0) {
                    value = new JsonPrimitive(bonus.method_10574("amount"));
                } else {
                    JsonObject object = new JsonObject();
                    object.addProperty("amount", bonus.method_10574("amount"));
                    object.addProperty("operation", class_1322.class_1323.field_48325
                            .apply(operation).method_15434());
                    value = object;
                }
                // Within one kit a repeated attribute replaces the earlier entry.
                def.attributes.put(bonus.method_10558("attribute"), value);
            }
            out.kits.add(def);
        }
        Files.writeString(FILE, GSON.toJson(out));
        // Only ids that were present before and are absent now lose their loadout file; loadouts
        // of kept kits are left as they are.
        for (Def gone : fresh.kits) {
            if (gone != null && gone.id != null && out.kits.stream().noneMatch(d -> d.id.equals(gone.id))) {
                deleteLoadout(gone.id);
            }
        }
        // Returns the reload's problems, so an edit that saved but names an unknown attribute is
        // still reported.
        return load();
    }

    /**
     * Everything the picker needs to draw its kits, as one compound.
     */
    static class_2487 offer() {
        // Built from the in-memory kits, so it reflects the last successful load(), not the file
        // on disk.
        class_2487 root = new class_2487();
        root.method_10582("title", config.title);
        class_2499 list = new class_2499();
        for (Kit kit : kits) {
            class_2487 out = new class_2487();
            out.method_10582("id", kit.id());
            out.method_10582("name", kit.name());
            out.method_10582("description", kit.description());
            out.method_10569("color", kit.color());
            out.method_10548("health", kit.health());
            class_2499 bonuses = new class_2499();
            for (Bonus bonus : kit.bonuses()) {
                class_2487 b = new class_2487();
                b.method_10582("attribute", bonus.attribute().method_55840());
                b.method_10549("amount", bonus.amount());
                b.method_10569("operation", bonus.operation().method_56082());
                bonuses.add(b);
            }
            out.method_10566("bonuses", bonuses);
            // Items from other mods' extra inventories are sent as one flat list;
            // when Accessories data is present, the Cardinal Components data is skipped.
            out.method_10566("items", kit.loadout().method_10554("Inventory", 10).method_10612());
            class_2499 extra = new class_2499();
            // Removing cardinal_components below acts on this result, not on the kit's loadout
            // itself.
            class_2487 others = kit.loadout().method_10562("Extra").method_10553();
            if (others.method_10562("fabric:attachments")
                    .method_10545("accessories:inventory_holder")) {
                others.method_10551("cardinal_components");
            }
            // Every item found under the remaining trees goes into one list, whichever mod stored
            // it.
            findItems(others, extra);
            out.method_10566("extra", extra);
            list.add(out);
        }
        root.method_10566("kits", list);
        return root;
    }

    /**
     * Collect every item in a tag tree without naming a mod's root. An item is
     * whatever has an id and a count, wherever a mod's codec put it.
     */
    private static void findItems(class_2520 element, class_2499 out) {
        if (element instanceof class_2487 compound) {
            // A compound that passes both tag checks is taken as an item whole.
            if (compound.method_10573("id", 8) && compound.method_10573("count", 99)) {
                out.add(compound.method_10553());
                // The search stops at an item, so items nested inside it are not listed on their
                // own.
                return;
            }
            // Otherwise each key is searched in turn, so items may sit at any depth under any key.
            for (String key : compound.method_10541()) {
                findItems(compound.method_10580(key), out);
            }
        } else if (element instanceof class_2499 list) {
            for (class_2520 child : list) {
                findItems(child, out);
            }
        }
    }

    /**
     * Creates the directory, then the default kits.json and one loadout file for each of its three
     * ids, so build() finds a loadout for every default kit.
     */
    private static void writeDefaults() throws IOException {
        Files.createDirectories(DIR);
        Files.writeString(FILE, """
                {
                  "title": "kit.garnovel_starterkit.title",
                  "kits": [
                    {
                      "id": "warrior",
                      "name": "kit.garnovel_starterkit.warrior",
                      "description": "kit.garnovel_starterkit.warrior.description",
                      "color": "#A8432F",
                      "health": 24,
                      "attributes": {
                        "minecraft:generic.attack_damage": 1
                      }
                    },
                    {
                      "id": "ranger",
                      "name": "kit.garnovel_starterkit.ranger",
                      "description": "kit.garnovel_starterkit.ranger.description",
                      "color": "#4E8C3A",
                      "health": 20,
                      "attributes": {
                        "minecraft:generic.movement_speed": { "amount": 0.1, "operation": "add_multiplied_base" }
                      }
                    },
                    {
                      "id": "mystic",
                      "name": "kit.garnovel_starterkit.mystic",
                      "description": "kit.garnovel_starterkit.mystic.description",
                      "color": "#3D6FB5",
                      "health": 18,
                      "attributes": {
                        "minecraft:generic.luck": 2,
                        "minecraft:generic.armor_toughness": 2
                      }
                    }
                  ]
                }
                """);
        // The file names match the ids in the JSON above; build() looks for exactly <id>.snbt.
        Files.writeString(DIR.resolve("warrior.snbt"), """
                {Inventory: [
                  {Slot: 0b, id: "minecraft:iron_sword", count: 1},
                  {Slot: 8b, id: "minecraft:bread", count: 12},
                  {Slot: 100b, id: "minecraft:leather_boots", count: 1},
                  {Slot: 101b, id: "minecraft:leather_leggings", count: 1},
                  {Slot: 102b, id: "minecraft:iron_chestplate", count: 1},
                  {Slot: 103b, id: "minecraft:iron_helmet", count: 1},
                  {Slot: -106b, id: "minecraft:shield", count: 1}
                ]}
                """);
        Files.writeString(DIR.resolve("ranger.snbt"), """
                {Inventory: [
                  {Slot: 0b, id: "minecraft:bow", count: 1},
                  {Slot: 1b, id: "minecraft:stone_sword", count: 1},
                  {Slot: 8b, id: "minecraft:bread", count: 12},
                  {Slot: 9b, id: "minecraft:arrow", count: 64},
                  {Slot: 100b, id: "minecraft:leather_boots", count: 1, components: {"minecraft:dyed_color": {rgb: 5147706}}},
                  {Slot: 101b, id: "minecraft:leather_leggings", count: 1, components: {"minecraft:dyed_color": {rgb: 5147706}}},
                  {Slot: 102b, id: "minecraft:leather_chestplate", count: 1, components: {"minecraft:dyed_color": {rgb: 5147706}}},
                  {Slot: 103b, id: "minecraft:leather_helmet", count: 1, components: {"minecraft:dyed_color": {rgb: 5147706}}}
                ]}
                """);
        Files.writeString(DIR.resolve("mystic.snbt"), """
                {Inventory: [
                  {Slot: 0b, id: "minecraft:stone_sword", count: 1},
                  {Slot: 1b, id: "minecraft:splash_potion", count: 1, components: {"minecraft:potion_contents": {potion: "minecraft:healing"}}},
                  {Slot: 2b, id: "minecraft:splash_potion", count: 1, components: {"minecraft:potion_contents": {potion: "minecraft:healing"}}},
                  {Slot: 3b, id: "minecraft:golden_apple", count: 2},
                  {Slot: 8b, id: "minecraft:bread", count: 12},
                  {Slot: 102b, id: "minecraft:leather_chestplate", count: 1, components: {"minecraft:dyed_color": {rgb: 4026293}}},
                  {Slot: 103b, id: "minecraft:golden_helmet", count: 1},
                  {Slot: -106b, id: "minecraft:lantern", count: 1}
                ]}
                """);
    }
}
