package com.lorsator.hopperxtreme.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A hopper with five regular slots and, when it has a filter slot, the filter at index
 * getContainerSize().
 */
public abstract class AbstractXtremeHopperBlockEntity extends BlockEntity {
    public final boolean withFilter;
    private final NonNullList<ItemStack> items;

    protected AbstractXtremeHopperBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, boolean withFilter) {
        super(type, pos, state);
        this.withFilter = withFilter;
        // Index 5 exists only when withFilter; setItem(5, ...) on a hopper without a filter slot
        // throws, as the list has just five entries.
        this.items = NonNullList.withSize(withFilter ? 6 : 5, ItemStack.EMPTY);
    }

    /** The regular slots only; the filter slot is not counted. */
    public int getContainerSize() {
        return 5;
    }

    public ItemStack getItem(int slot) {
        return this.items.get(slot);
    }

    /**
     * The list rejects null; use ItemStack.EMPTY for an empty slot.
     */
    public void setItem(int slot, ItemStack stack) {
        this.items.set(slot, stack);
    }
}
