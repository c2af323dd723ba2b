/*
 * Runs a starter-kit flow on a Fabric server: it registers four payload types, loads kits when the
 * server starts, offers a picker when a player joins and applies the kit that player chooses. Each
 * player's progress is kept in two entity tags: an offer adds PENDING, an accepted Choose swaps
 * PENDING for CHOSEN, and reset swaps them back and strips the kit's attribute modifiers.
 * Operators change kits through the svrkit command or the Edit payload, and every successful
 * change ends in reoffer so waiting players see the current choices. A loadout is a compound
 * holding an Inventory list and an optional Extra compound; loadout builds it and apply consumes
 * it.
 */
package com.garnovel.starterkit;

import com.google.gson.JsonParseException;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_5134;
import net.minecraft.class_6903;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** A starter-kit picker offered to players who have not chosen a kit yet. */
public final class StarterKits implements ModInitializer {
    public static final String MOD_ID = "garnovel_starterkit";
    static final Logger LOG = LoggerFactory.getLogger("Starter Kits");

    /**
     * HEALTH and BONUS are fixed modifier ids: apply adds modifiers under them and reset removes
     * them by the same ids, so kit changes can be undone without touching other modifiers on the
     * attribute.
     */
    private static final class_2960 HEALTH = class_2960.method_60655(MOD_ID, "health");
    private static final class_2960 BONUS = class_2960.method_60655(MOD_ID, "kit");

    /** Extra keys that are merged into the player's existing compound instead of replacing it. */
    private static final Set<String> SHARED = Set.of("fabric:attachments", "cardinal_components");

    /** A player who has been offered the picker but not yet chosen a kit. */
    static final String PENDING = MOD_ID + ".pending";

    /** A player who has taken a kit and is not offered the picker again. */
    static final String CHOSEN = MOD_ID + ".chosen";

    @Override
    public void onInitialize() {
        // The types must be registered before the receivers below and before any send; Offer and
        // Editor travel from server to client, Choose and Edit from client to server.
        PayloadTypeRegistry.playS2C().register(Offer.ID, Offer.CODEC);
        PayloadTypeRegistry.playC2S().register(Choose.ID, Choose.CODEC);
        PayloadTypeRegistry.playC2S().register(Edit.ID, Edit.CODEC);
        PayloadTypeRegistry.playS2C().register(Editor.ID, Editor.CODEC);

        // Loading on server start fills the kit list before any player can join; the problem list
        // returned by load is not shown anywhere on this path.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> KitStore.load());

        // Every join goes through offerIfDue, which decides from the player's tags whether the
        // picker is owed.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> offerIfDue(handler.field_14140));
        // The player passed on is the sender of the packet, so a client can only choose or edit
        // for itself.
        ServerPlayNetworking.registerGlobalReceiver(Choose.ID, (payload, context) -> choose(context.player(), payload.id()));
        ServerPlayNetworking.registerGlobalReceiver(Edit.ID, (payload, context) -> edit(context.player(), payload.data()));
        CommandRegistrationCallback.EVENT.register((dispatcher, registries, environment) -> commands(dispatcher));

        // The reselect ticket item, also listed in a creative tab.
        class_1792 ticket = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "reselect_ticket"),
                new ReselectTicket(new class_1792.class_1793().method_7889(16).method_7894(class_1814.field_8907)));
        // Adds the registered ticket to the entries of one creative tab.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> entries.method_45421(ticket));
    }

    /** Editor request from a player with op level 2: save the config or capture a loadout, then send back the current config. */
    private static void edit(class_3222 player, class_2487 data) {
        // The permission check comes before any field is read, and a refused player gets only the
        // chat message, never an Editor reply.
        if (!player.method_5687(2)) {
            player.method_7353(class_2561.method_43471("chat.garnovel_starterkit.not_allowed"), false);
            return;
        }
        // Any action other than save or capture skips writing and just sends the current config
        // back with saved set to false.
        String action = data.method_10558("action");
        boolean saved = false;
        if (action.equals("save") || action.equals("capture")) {
            try {
                // The config is saved before the capture, so the captured loadout lands in the
                // list that was just written; the returned problems are shown in red but do not
                // undo the save.
                List<String> problems = KitStore.save(data.method_10562("config"));
                // Also stores the player's current inventory under the given kit id.
                if (action.equals("capture")) KitStore.capture(data.method_10558("id"), null, loadout(player));
                // saved becomes true only when both steps finish without an exception; on an
                // exception the message is shown and the reply carries saved false.
                saved = true;
                player.method_7353(class_2561.method_43469(action.equals("capture") ? "chat.garnovel_starterkit.captured" : "chat.garnovel_starterkit.saved", KitStore.kits().size()), false);
                problems.forEach(problem -> player.method_7353(class_2561.method_43470(problem).method_54663(0xE07A6A), false));
                LOG.info("{} edited the starter kits ({})", player.method_7334().getName(), action);
            } catch (IOException | JsonParseException e) {
                player.method_7353(class_2561.method_43469("commands.garnovel_starterkit.capture_failed", e.getMessage()).method_54663(0xE07A6A), false);
            }
            // Everyone standing on the picker sees the new choices at once.
            reoffer(player.field_13995);
        }
        // The reply is KitStore.offer plus the saved flag, sent on every path that passed the
        // permission check.
        class_2487 out = KitStore.offer();
        out.method_10556("saved", saved);
        ServerPlayNetworking.send(player, new Editor(out));
    }

    /** Offers the picker to a player who has not chosen and either has an open offer or no play time yet. */
    private static void offerIfDue(class_3222 player) {
        // Tags stay with the player, so the offer state carries over from one join to the next.
        Set<String> tags = player.method_5752();
        // A player with CHOSEN is never due; one with PENDING is due whatever their play time (for
        // example after reset); a player with neither is due only while the statistic still reads
        // zero.
        boolean due = !tags.contains(CHOSEN) && (tags.contains(PENDING)
                || player.method_14248().method_15025(class_3468.field_15419.method_14956(class_3468.field_15389)) == 0);
        if (!due) return;
        // When there are no kits or the client cannot receive Offer, PENDING is not added, so
        // nothing is recorded for this player.
        if (KitStore.kits().isEmpty() || !ServerPlayNetworking.canSend(player, Offer.ID)) return;
        // Remember that the picker is owed, so it is offered again on the next join until a kit is chosen.
        player.method_5780(PENDING);
        ServerPlayNetworking.send(player, new Offer(KitStore.offer()));
    }

    private static void choose(class_3222 player, String id) {
        // Only a player with an open offer may take a kit.
        if (!player.method_5752().contains(PENDING) || player.method_5752().contains(CHOSEN)) return;
        KitStore.Kit kit = KitStore.get(id);
        if (kit == null) { offerIfDue(player); return; } // unknown kit: send the current choices again
        // The kit is applied before the tags change, so if apply throws, PENDING stays and the
        // player can choose again.
        apply(player, kit);
        player.method_5738(PENDING);
        player.method_5780(CHOSEN);
        // An empty Offer compound is what clears the client's picker, the same signal reoffer
        // sends when no kits are left.
        ServerPlayNetworking.send(player, new Offer(new class_2487()));
        player.method_7353(class_2561.method_43469("chat.garnovel_starterkit.chosen", name(kit.name())), false);
        LOG.info("{} took starter kit {}", player.method_7334().getName(), kit.id());
    }

    /** The stored name as a translation key that falls back to the text itself. */
    static class_2561 name(String text) {
        // For example, a stored name "Miner" with no translation entry shows up as the text
        // "Miner".
        return class_2561.method_48321(text, text);
    }

    private static void apply(class_3222 player, KitStore.Kit kit) {
        // Shared containers are merged into the player's data; any other extra key replaces the player's own.
        class_2487 extra = kit.loadout().method_10562("Extra");
        if (!extra.method_33133()) {
            // The player's full data is written out, edited and read back in, so extra keys take
            // effect through the player's own loading code.
            class_2487 raw = player.method_5647(new class_2487());
            for (String key : extra.method_10541()) {
                // Type 10 is the NBT compound type: a shared key merges only when the player
                // already has a compound there, keeping the player's other entries; otherwise the
                // kit's copy replaces it.
                if (SHARED.contains(key) && raw.method_10573(key, 10)) raw.method_10562(key).method_10543(extra.method_10562(key));
                else raw.method_10566(key, extra.method_10580(key).method_10707());
            }
            player.method_5651(raw);
        }

        class_1661 inventory = player.method_31548();
        class_2499 items = kit.loadout().method_10554("Inventory", 10);
        // Registry-aware ops let item data that refers to registries parse against this server's
        // registries.
        class_6903<class_2520> ops = player.method_56673().method_57093(class_2509.field_11560);
        for (int i = 0; i < items.size(); i++) {
            class_2487 nbt = items.method_10602(i);
            // A partial parse keeps what could be read and logs the error; a stack that fails
            // completely becomes the empty stack and is skipped.
            class_1799 stack = class_1799.field_24671.parse(ops, nbt).resultOrPartial(error -> LOG.warn("Kit {}: {}", kit.id(), error)).orElse(class_1799.field_8037);
            if (stack.method_7960()) continue;

            // The slot is stored as a signed byte; armour uses 100-103 and the offhand 150.
            int index = inventoryIndex(nbt.method_10571("Slot") & 0xFF);
            // Items the player already holds are never overwritten: an unknown slot or an occupied
            // one sends the kit stack through the general insert instead.
            if (index < 0 || !inventory.method_5438(index).method_7960()) {
                inventory.method_7398(stack);
            } else inventory.method_5447(index, stack);
        }

        // The modifier amount is the kit health minus the base value, for example 30 - 20 = +10; a
        // health of zero or below leaves max health unchanged.
        if (kit.health() > 0) {
            class_1324 max = player.method_5996(class_5134.field_23716);
            max.method_61163(new class_1322(HEALTH, kit.health() - max.method_6201(), class_1322.class_1323.field_6328));
        }
        for (KitStore.Bonus bonus : kit.bonuses()) {
            class_1324 instance = player.method_5996(bonus.attribute());
            // The player may not have this attribute at all.
            if (instance != null) instance.method_61163(new class_1322(BONUS, bonus.amount(), bonus.operation()));
        }
        // Healing happens after all modifiers are in place, so the player starts at the new
        // maximum.
        player.method_6033(player.method_6063());
        // Marking the inventory changed and syncing both screen handlers pushes the new items to
        // the client.
        inventory.method_5431();
        player.field_7498.method_7623();
        player.field_7512.method_7623();
    }

    /**
     * Maps a stored slot to an inventory index: 0-35 stay the same, 100-103 become 36-39 and 150
     * becomes 40; anything else, such as 36 or 104, gives -1, which apply treats as insert
     * anywhere.
     */
    static int inventoryIndex(int slot) {
        if (slot < 36) return slot;
        if (slot >= 100 && slot < 104) return 36 + (slot - 100);
        if (slot == 150) return 40;
        return -1;
    }

    /** Clears the player's choice and kit modifiers, then offers the picker again. */
    static void reset(class_3222 player) {
        // Adding PENDING before offerIfDue makes the offer due whatever the play time; the items
        // the kit gave stay in the inventory.
        player.method_5738(CHOSEN);
        player.method_5780(PENDING);
        // Remove both kit modifiers from every registered attribute the player has.
        class_7923.field_41190.method_40270().forEach(attribute -> {
            class_1324 instance = player.method_5996(attribute);
            if (instance != null) {
                instance.method_6200(HEALTH);
                instance.method_6200(BONUS);
            }
        });
        // If there are no kits or the client cannot receive the offer, PENDING still stays, so a
        // later join or reoffer picks the player up.
        offerIfDue(player);
    }

    private static void commands(CommandDispatcher<class_2168> dispatcher) {
        // Suggestions read the kit list on every request, so they follow captures, deletes and
        // reloads without registering the command again.
        SuggestionProvider<class_2168> ids = (context, builder) ->
                class_2172.method_9264(KitStore.kits().stream().map(KitStore.Kit::id), builder);

        // The level-2 requirement sits on the root literal, so every subcommand inherits it.
        dispatcher.register(class_2170.method_9247("svrkit")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("capture")
                        .then(class_2170.method_9244("id", StringArgumentType.word())
                                .suggests(ids)
                                .executes(context -> capture(context, null))
                                .then(class_2170.method_9244("name", StringArgumentType.greedyString())
                                        .executes(context -> capture(context, StringArgumentType.getString(context, "name"))))))
                .then(class_2170.method_9247("delete")
                        .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(ids).executes(context -> {
                            String id = StringArgumentType.getString(context, "id");
                            try {
                                // false means no kit with that id exists; failures return 0 and
                                // skip the reoffer.
                                if (!KitStore.delete(id)) {
                                    context.getSource().method_9213(class_2561.method_43469("commands.garnovel_starterkit.no_kit", id));
                                    return 0;
                                }
                            } catch (IOException | JsonParseException e) {
                                context.getSource().method_9213(class_2561.method_43469("commands.garnovel_starterkit.capture_failed", e.getMessage()));
                                return 0;
                            }
                            reoffer(context.getSource().method_9211());
                            context.getSource().method_9226(() -> class_2561.method_43469("commands.garnovel_starterkit.deleted", id), true);
                            return 1;
                        })))
                .then(class_2170.method_9247("reset")
                        .then(class_2170.method_9244("players", class_2186.method_9308()).executes(context -> {
                            // All matched players are reset one by one, and the command result is
                            // how many there were.
                            Collection<class_3222> players = class_2186.method_9312(context, "players");
                            players.forEach(StarterKits::reset);
                            context.getSource().method_9226(() -> class_2561.method_43469("commands.garnovel_starterkit.reset", players.size()), true);
                            return players.size();
                        })))
                .then(class_2170.method_9247("reload").executes(context -> {
                    // Reload replaces the list before reoffer, so an empty result clears the
                    // picker of every waiting player; problems are listed after the count.
                    List<String> problems = KitStore.load();
                    reoffer(context.getSource().method_9211());
                    context.getSource().method_9226(() -> class_2561.method_43469("commands.garnovel_starterkit.reloaded", KitStore.kits().size()), true);
                    problems.forEach(problem -> context.getSource().method_9213(class_2561.method_43470(problem)));
                    return KitStore.kits().size();
                }))
                .then(class_2170.method_9247("list").executes(context -> {
                    // false keeps the list from being broadcast to other operators.
                    context.getSource().method_9226(() -> KitStore.kits().isEmpty()
                            ? class_2561.method_43471("commands.garnovel_starterkit.none")
                            : class_2561.method_43469("commands.garnovel_starterkit.list",
                            String.join(", ", KitStore.kits().stream().map(KitStore.Kit::id).toList())), false);
                    return KitStore.kits().size();
                })));
    }

    /**
     * name is null in the short form of the command; KitStore decides what a missing name becomes.
     */
    private static int capture(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        // The loadout is taken from the player who runs the command.
        class_3222 player = context.getSource().method_9207();
        String id = StringArgumentType.getString(context, "id");

        class_2487 loadout = loadout(player);
        // Written through first so a failed write does not announce a kit that was never saved.
        try {
            KitStore.capture(id, name, loadout);
        } catch (IOException | JsonParseException e) {
            context.getSource().method_9213(class_2561.method_43469("commands.garnovel_starterkit.capture_failed", e.getMessage()));
            return 0;
        }
        // Update anyone already waiting in front of the picker.
        reoffer(context.getSource().method_9211());
        // The count is the number of entries in the captured Inventory list, for example 5 for
        // five stored stacks.
        context.getSource().method_9226(
                () -> class_2561.method_43469("commands.garnovel_starterkit.captured", id, loadout.method_10554("Inventory", 10).size()),
                true);
        return 1;
    }

    /** The player's inventory plus the extra keys listed in {@link KitStore#EXTRA}, for {@code /svrkit capture} and the editor's capture button. */
    private static class_2487 loadout(class_3222 player) {
        // The full player data is read once, and only Inventory plus the configured extra paths
        // are copied out of it.
        class_2487 raw = player.method_5647(new class_2487());
        class_2487 loadout = new class_2487();
        loadout.method_10566("Inventory", raw.method_10554("Inventory", 10));
        class_2487 extra = new class_2487();
        // A one-part path copies a top-level key; a two-part path copies one child of a compound,
        // such as a single component; paths of any other length are ignored.
        for (String[] path : KitStore.EXTRA) {
            if (path.length == 1 && raw.method_10545(path[0])) {
                extra.method_10566(path[0], raw.method_10580(path[0]).method_10707());
            } else if (path.length == 2 && raw.method_10562(path[0]).method_10545(path[1])) {
                class_2487 shared = extra.method_10562(path[0]);
                shared.method_10566(path[1], raw.method_10562(path[0]).method_10580(path[1]).method_10707());
                // The compound is put back because a missing key yields a new compound that is not
                // yet attached to extra.
                extra.method_10566(path[0], shared);
            }
        }
        // Extra is left out when nothing matched, which lets apply skip its read-modify-write of
        // the player data.
        if (!extra.method_33133()) loadout.method_10566("Extra", extra);
        return loadout;
    }

    /** Sends the current choices to every player with an open offer; an empty kit list clears their picker. */
    private static void reoffer(MinecraftServer server) {
        // Only online players with an open offer and no choice are touched; everyone else is left
        // alone.
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_5752().contains(PENDING) && !player.method_5752().contains(CHOSEN)) {
                // With no kits left, PENDING is kept and the picker is cleared, so these players
                // are offered again once kits exist.
                if (KitStore.kits().isEmpty()) {
                    if (ServerPlayNetworking.canSend(player, Offer.ID)) ServerPlayNetworking.send(player, new Offer(new class_2487()));
                } else offerIfDue(player);
            }
        }
    }

    /**
     * Carries the kit choices from server to client; an empty compound clears the picker. ID and
     * CODEC are what onInitialize registers, and method_56479 returns ID so the packet can be
     * matched to its type.
     */
    public record Offer(class_2487 offer) implements class_8710 {
        public static final class_8710.class_9154<Offer> ID = new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "offer"));
        public static final class_9139<ByteBuf, Offer> CODEC = class_9139.method_56434(class_9135.field_49677, Offer::offer, Offer::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Carries the chosen kit id from client to server, where choose checks it against the player's
     * tags and the stored kits.
     */
    public record Choose(String id) implements class_8710 {
        public static final class_8710.class_9154<Choose> ID = new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "choose"));
        public static final class_9139<ByteBuf, Choose> CODEC = class_9139.method_56434(class_9135.field_48554, Choose::id, Choose::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Carries the editor request: an action string, a config compound for save or capture, and an
     * id for capture.
     */
    public record Edit(class_2487 data) implements class_8710 {
        public static final class_8710.class_9154<Edit> ID = new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "edit"));
        public static final class_9139<ByteBuf, Edit> CODEC = class_9139.method_56434(class_9135.field_49677, Edit::data, Edit::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * The server's reply to Edit: the current config with a saved flag added.
     */
    public record Editor(class_2487 data) implements class_8710 {
        public static final class_8710.class_9154<Editor> ID = new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "editor"));
        public static final class_9139<ByteBuf, Editor> CODEC = class_9139.method_56434(class_9135.field_49677, Editor::data, Editor::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
