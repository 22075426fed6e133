/*
 * Registers the single block entity type shared by both hopper blocks and constructs its entities.
 * The constructor reads withFilter from the block of the given state, so one type yields a
 * five-slot entity for the honey-glazed hopper and a six-slot one for the filtered golden hopper.
 */
package com.lorsator.hopperxtreme.entity;

import com.lorsator.hopperxtreme.block.HopperVariantBlock;
import com.lorsator.hopperxtreme.block.ModBlocks;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of every hopper variant; it has a filter slot when its block does.
 */
public class XtremeHopperBlockEntity extends AbstractXtremeHopperBlockEntity {
    private static final DeferredRegister<BlockEntityType<?>> TYPES =
        DeferredRegister.create("hopperxtreme", Registries.BLOCK_ENTITY_TYPE);
    public static final RegistrySupplier<BlockEntityType<XtremeHopperBlockEntity>> TYPE =
        XtremeHopperBlockEntity.TYPES.register(
            Identifier.fromNamespaceAndPath("hopperxtreme", "hopper"),
            () -> new BlockEntityType<>(
                XtremeHopperBlockEntity::new,
                Set.of(ModBlocks.HONEY_GLAZED_HOPPER.get(), ModBlocks.FILTERED_GOLDEN_HOPPER.get())
            )
        );

    public XtremeHopperBlockEntity(BlockPos pos, BlockState state) {
        // The cast requires the state's block to be a HopperVariantBlock; a state of any other
        // block throws ClassCastException here.
        super(XtremeHopperBlockEntity.TYPE.get(), pos, state, ((HopperVariantBlock) state.getBlock()).withFilter);
    }

    public static void init() {
        XtremeHopperBlockEntity.TYPES.register();
    }
}
