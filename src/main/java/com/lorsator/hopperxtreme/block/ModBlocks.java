/*
 * Declares the two hopper blocks in a deferred register under the hopperxtreme namespace. The
 * fields hold suppliers only; the blocks are built and entered into the block registry when init
 * runs.
 */
package com.lorsator.hopperxtreme.block;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public final class ModBlocks {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create("hopperxtreme", Registries.BLOCK);

    public static final RegistrySupplier<Block> HONEY_GLAZED_HOPPER = register("honey_glazed_hopper", false);
    /**
     * The only variant declared with a filter slot; the honey-glazed hopper has none.
     */
    public static final RegistrySupplier<Block> FILTERED_GOLDEN_HOPPER = register("filtered_golden_hopper", true);

    private ModBlocks() {
    }

    public static void init() {
        ModBlocks.BLOCKS.register();
    }

    private static RegistrySupplier<Block> register(String name, boolean withFilter) {
        Identifier id = Identifier.fromNamespaceAndPath("hopperxtreme", name);
        // One Identifier serves both as the registry name and, wrapped in a ResourceKey, as the
        // properties' id, so the two always match.
        return ModBlocks.BLOCKS.register(
            id,
            () -> new HopperVariantBlock(Block.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id)), withFilter)
        );
    }
}
