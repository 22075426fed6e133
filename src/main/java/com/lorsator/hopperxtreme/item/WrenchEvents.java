/*
 * Listens for right-clicks on blocks so that a wrench in copy/paste mode, used on a hopper variant
 * block by a player who may build, runs the filter copy or paste on the server and shows the
 * outcome as an overlay message, with a sound on success. Every other click passes through to
 * normal handling.
 */
package com.lorsator.hopperxtreme.item;

import com.lorsator.hopperxtreme.block.HopperVariantBlock;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.InteractionEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class WrenchEvents {
    private WrenchEvents() {
    }

    public static void init() {
        InteractionEvent.RIGHT_CLICK_BLOCK.register(WrenchEvents::onRightClickBlock);
    }

    private static EventResult onRightClickBlock(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        ItemStack stack = player.getItemInHand(hand);
        if (!(stack.getItem() instanceof WrenchItem) || WrenchItem.getMode(stack) != WrenchItem.Mode.COPY_PASTE) {
            return EventResult.pass();
        }

        Level level = player.level();
        // mayBuild is checked before the side split, so a player who may not build gets the
        // wrench's normal behavior on both client and server instead of a swallowed click.
        if (!player.mayBuild() || !(level.getBlockState(pos).getBlock() instanceof HopperVariantBlock)) {
            return EventResult.pass();
        }

        if (level.isClientSide()) {
            // Consume the click client-side; the server does the copying and pasting.
            return EventResult.interruptTrue();
        }

        FilterCopying.Result result = FilterCopying.copyOrPaste(stack, level, pos, player);
        // NOT_APPLICABLE means the hopper has no filter slot, so the click goes on to normal
        // handling with no message.
        if (result == FilterCopying.Result.NOT_APPLICABLE) {
            return EventResult.pass();
        }

        player.sendOverlayMessage(Component.translatable(result.messageKey()));
        if (result.isSuccess()) {
            // A null player plays the sound to everyone nearby, the clicking player included.
            level.playSound(null, pos, SoundEvents.SPYGLASS_USE, SoundSource.AMBIENT, 2.0F, 1.5F);
        }

        return EventResult.interruptTrue();
    }
}
