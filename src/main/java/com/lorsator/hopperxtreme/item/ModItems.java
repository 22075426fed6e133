/*
 * Declares the mod's items in a deferred register: two filter tiers, the wrench, and a block item
 * for each hopper block. The fields hold suppliers, and init builds each item and registers it
 * under the hopperxtreme namespace. The block item factories call get() on ModBlocks' suppliers
 * when they run, so blocks must be registered first.
 */
package com.lorsator.hopperxtreme.item;

import com.lorsator.hopperxtreme.block.ModBlocks;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public final class ModItems {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create("hopperxtreme", Registries.ITEM);

    public static final RegistrySupplier<HopperItemFilterItem> HOPPER_ITEM_FILTER_ITEM = register("hopper_item_filter", HopperItemFilterItem::new);
    public static final RegistrySupplier<HopperItemFilterItem> DIAMOND_HOPPER_ITEM_FILTER_ITEM = register("diamond_hopper_item_filter", HopperItemFilterItem::new);
    /**
     * The id path contains a slash, giving hopperxtreme:tools/wrench; WrenchItem builds its
     * overlay keys on that path, e.g. item.hopperxtreme.tools.wrench.mode.rotate.
     */
    public static final RegistrySupplier<WrenchItem> WRENCH = register("tools/wrench", WrenchItem::new);
    /**
     * useBlockDescriptionPrefix makes the item use the block's translation key, so it shares the
     * block's name.
     */
    public static final RegistrySupplier<BlockItem> HONEY_GLAZED_HOPPER = register(
        "honey_glazed_hopper", properties -> new BlockItem(ModBlocks.HONEY_GLAZED_HOPPER.get(), properties.useBlockDescriptionPrefix()));
    public static final RegistrySupplier<BlockItem> FILTERED_GOLDEN_HOPPER = register(
        "filtered_golden_hopper", properties -> new BlockItem(ModBlocks.FILTERED_GOLDEN_HOPPER.get(), properties.useBlockDescriptionPrefix()));

    private ModItems() {
    }

    public static void init() {
        ModItems.ITEMS.register();
    }

    /**
     * The factory receives properties already carrying the item's resource key, so callers such as
     * the block item lambdas only add their own settings.
     */
    private static <T extends Item> RegistrySupplier<T> register(String name, Function<Item.Properties, T> factory) {
        Identifier id = Identifier.fromNamespaceAndPath("hopperxtreme", name);
        return ModItems.ITEMS.register(id, () -> factory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
