/*
 * Defines the one block class behind every hopper this mod adds. Each instance keeps a fixed
 * withFilter flag, and newBlockEntity gives every placed block an XtremeHopperBlockEntity, whose
 * constructor reads that flag back from the block to size its slot list.
 */
package com.lorsator.hopperxtreme.block;

import com.lorsator.hopperxtreme.entity.XtremeHopperBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block of every hopper this mod adds; only some variants have a filter slot.
 */
public class HopperVariantBlock extends Block implements EntityBlock {
    /**
     * Set once per registered block; true makes its block entity hold six slots (five regular plus
     * the filter) instead of five.
     */
    public final boolean withFilter;

    public HopperVariantBlock(Properties properties, boolean withFilter) {
        super(properties);
        this.withFilter = withFilter;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new XtremeHopperBlockEntity(pos, state);
    }
}
