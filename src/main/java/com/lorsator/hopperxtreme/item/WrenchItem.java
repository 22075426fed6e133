package com.lorsator.hopperxtreme.item;

import com.lorsator.hopperxtreme.component.HopperXtremeComponentTypes;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The wrench; its mode is a component on the stack and is switched with the mode key.
 */
public class WrenchItem extends Item {
    public WrenchItem(Properties properties) {
        super(properties);
    }

    public enum Mode {
        ROTATE,
        COPY_PASTE;

        public Mode next() {
            // Wraps round: with two modes, ROTATE goes to COPY_PASTE and COPY_PASTE back to
            // ROTATE.
            return Mode.values()[(this.ordinal() + 1) % Mode.values().length];
        }
    }

    public static Mode getMode(ItemStack stack) {
        // A stack without the component is in ROTATE mode.
        return stack.getOrDefault(HopperXtremeComponentTypes.HOPPER_XTREME_WRENCH_MODE_COMPONENT.get(), Mode.ROTATE);
    }

    /** Sets the mode and forgets any copied filter. */
    public static void setMode(ItemStack stack, Mode mode) {
        stack.set(HopperXtremeComponentTypes.HOPPER_XTREME_WRENCH_MODE_COMPONENT.get(), mode);
        // So a mode switch never carries an old copy into the next paste.
        stack.remove(HopperXtremeComponentTypes.HOPPER_XTREME_COPIED_FILTER_COMPONENT.get());
    }

    /** Switches the main-hand wrench, else the off-hand one, and tells the player the new mode. */
    public static void cycleMode(Player player) {
        ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
        // When both hands hold a wrench, only the main-hand one switches.
        if (!(stack.getItem() instanceof WrenchItem)) {
            stack = player.getItemInHand(InteractionHand.OFF_HAND);
        }
        if (!(stack.getItem() instanceof WrenchItem)) {
            return;
        }

        Mode mode = getMode(stack).next();
        setMode(stack, mode);
        // For example COPY_PASTE gives the key ending ".mode.copy_paste"; Locale.ROOT keeps the
        // lower-casing the same in every locale.
        player.sendOverlayMessage(Component.translatable("item.hopperxtreme.tools.wrench.mode." + mode.name().toLowerCase(Locale.ROOT)));
    }
}
