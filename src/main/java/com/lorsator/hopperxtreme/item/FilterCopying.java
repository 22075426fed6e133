package com.lorsator.hopperxtreme.item;

import com.lorsator.hopperxtreme.component.HopperXtremeComponentTypes;
import com.lorsator.hopperxtreme.component.HopperXtremeCopiedFilterComponent;
import com.lorsator.hopperxtreme.entity.AbstractXtremeHopperBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Logic for copying a configured {@link HopperItemFilterItem} out of a hopper with the
 * wrench and pasting it into another hopper. The clipboard is the
 * wrench's {@link HopperXtremeCopiedFilterComponent}.
 */
public final class FilterCopying {
    private FilterCopying() {
    }

    public enum Result {
        COPIED(true, "copy.success"),
        PASTED(true, "paste.success"),
        OVERWROTE(true, "paste.overwrote"),
        NO_FILTER(false, "copy.no_filter"),
        HAS_FILTER(false, "paste.has_filter"),
        WRONG_TIER(false, "paste.wrong_tier"),
        NO_BLANK(false, "paste.no_blank"),
        /** Not a hopper block or the hopper has no filter slot; the wrench should fall through to its normal behavior. */
        NOT_APPLICABLE(false, "");

        private final boolean success;
        private final String messageKey;

        Result(boolean success, String messageKey) {
            this.success = success;
            this.messageKey = messageKey;
        }

        public boolean isSuccess() {
            return this.success;
        }

        /** Translation key for the result message, or empty when no message should be shown. */
        public String messageKey() {
            // Results without a message key return empty rather than a bare prefix.
            return this.messageKey.isEmpty() ? "" : "item.hopperxtreme.tools.wrench.message." + this.messageKey;
        }
    }

    public static boolean isFilter(ItemStack stack) {
        return stack.getItem() instanceof HopperItemFilterItem;
    }

    /** True when the filter has no ghost items recorded. */
    public static boolean isBlank(ItemStack stack) {
        if (!isFilter(stack)) {
            return false;
        }

        ItemContainerContents contents = stack.get(DataComponents.CONTAINER);
        // A missing container component counts as blank, same as one holding only empty stacks.
        return contents == null || contents.nonEmptyItemCopyStream().findAny().isEmpty();
    }

    /** True for a filter that records at least one ghost item. */
    public static boolean isConfigured(ItemStack stack) {
        return isFilter(stack) && !isBlank(stack);
    }

    /** A fresh single-stack copy of a filter, safe to install in a hopper. */
    public static ItemStack copyOf(ItemStack filter) {
        return filter.copyWithCount(1);
    }

    /**
     * Copies the hopper's filter into the wrench, or — if the wrench already has a
     * clipboard filter — pastes it into the hopper. An installed filter is only
     * overwritten while the player is sneaking.
     */
    public static Result copyOrPaste(ItemStack wrench, Level level, BlockPos pos, Player player) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (!(blockEntity instanceof AbstractXtremeHopperBlockEntity hopper) || !hopper.withFilter) {
            return Result.NOT_APPLICABLE;
        }

        // The filter lives one slot past the regular inventory, so its index equals the container
        // size.
        int filterSlot = hopper.getContainerSize();
        ItemStack installed = hopper.getItem(filterSlot);

        HopperXtremeCopiedFilterComponent clipboard = wrench.get(HopperXtremeComponentTypes.HOPPER_XTREME_COPIED_FILTER_COMPONENT.get());
        // No clipboard yet means copy mode; once the wrench holds a filter, every later click
        // pastes.
        if (clipboard == null) {
            if (!isConfigured(installed)) {
                return Result.NO_FILTER;
            }

            // A one-count copy is stored so the clipboard never aliases or drains the installed
            // stack.
            wrench.set(HopperXtremeComponentTypes.HOPPER_XTREME_COPIED_FILTER_COMPONENT.get(), new HopperXtremeCopiedFilterComponent(copyOf(installed)));
            return Result.COPIED;
        }

        ItemStack source = clipboard.filter();

        if (isFilter(installed)) {
            // Overwriting needs sneaking so a plain click cannot silently discard an existing
            // filter.
            if (!player.isShiftKeyDown()) {
                return Result.HAS_FILTER;
            }

            // Only the same filter item type may replace the installed one; a different tier is
            // refused.
            if (!ItemStack.isSameItem(installed, source)) {
                return Result.WRONG_TIER;
            }

            // Replace the old filter (and any ghost items it holds) with the copied one.
            install(hopper, filterSlot, source);
            return Result.OVERWROTE;
        }

        // Creative players skip the cost; otherwise pasting into an empty slot consumes one blank
        // filter, and nothing is installed if none is found.
        if (!player.hasInfiniteMaterials() && !takeBlankFilter(player, source)) {
            return Result.NO_BLANK;
        }

        install(hopper, filterSlot, source);
        return Result.PASTED;
    }

    private static void install(AbstractXtremeHopperBlockEntity hopper, int filterSlot, ItemStack source) {
        // Always installs a fresh single copy, so the clipboard stack itself stays on the wrench.
        hopper.setItem(filterSlot, copyOf(source));
        // Marks the hopper dirty so the new filter is saved.
        hopper.setChanged();
    }

    /**
     * Consumes one blank filter of the same type from the player's inventory.
     *
     * @return true if a blank filter was found and removed
     */
    private static boolean takeBlankFilter(Player player, ItemStack source) {
        NonNullList<ItemStack> items = player.getInventory().getNonEquipmentItems();
        for (ItemStack candidate : items) {
            // Only blank filters of the clipboard's type qualify; configured ones are never
            // consumed. The first match in inventory order is used.
            if (ItemStack.isSameItem(candidate, source) && isBlank(candidate)) {
                candidate.shrink(1);
                return true;
            }
        }

        return false;
    }
}
