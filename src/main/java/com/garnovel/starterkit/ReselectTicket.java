package com.garnovel.starterkit;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * The ticket that lets a player pick their starter kit again.
 *
 * <p>Using it resets the player's kit. The ticket is only spent when a chosen
 * kit was reset; a kit that is still pending is reset without spending it.
 */
final class ReselectTicket extends class_1792 {

    ReselectTicket(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Only the server player's use acts. The client and other users get a success result with
     * nothing changed.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (world.method_8608() || !(user instanceof class_3222 player)) {
            return class_1271.method_29237(stack, true);
        }
        // With no kits to pick, the ticket is kept and no cooldown is started.
        if (KitStore.kits().isEmpty()) {
            player.method_7353(class_2561.method_43471("chat.garnovel_starterkit.no_kits")
                    .method_27692(class_124.field_1061), true);
            return class_1271.method_22431(stack);
        }
        // One-second cooldown between uses.
        user.method_7357().method_7906(this, 20);
        // A kit that was offered but not yet chosen is reset without spending the ticket.
        if (player.method_5752().contains(StarterKits.PENDING)
                && !player.method_5752().contains(StarterKits.CHOSEN)) {
            // A reset is all a pending player needs, so the ticket is neither spent nor logged.
            StarterKits.reset(player);
            return class_1271.method_29237(stack, false);
        }
        // The kit is reset before one ticket is removed from the stack, and the sound plays after.
        StarterKits.reset(player);
        stack.method_57008(1, user);
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_17481, class_3419.field_15248, 1.0F, 1.0F);
        StarterKits.LOG.info("{} used a kit reselect ticket", player.method_7334().getName());
        return class_1271.method_29237(stack, false);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context,
                            List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.garnovel_starterkit.reselect_ticket.tooltip")
                .method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43471("item.garnovel_starterkit.reselect_ticket.tooltip2")
                .method_27692(class_124.field_1080));
    }
}
