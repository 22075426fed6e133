/*
 * Defines a shapeless crafting recipe that turns one hopper item filter plus one diamond into a
 * diamond hopper item filter that keeps the old filter's settings. findSource checks the grid
 * layout for both matches and assemble, and assemble copies selected data components from the
 * found filter onto a fresh result. The serializer carries no data, so both codecs always produce
 * a plain instance, and init must run to register it before SERIALIZER.get() is used.
 */
package com.lorsator.hopperxtreme.recipe;

import com.lorsator.hopperxtreme.component.HopperXtremeComponentTypes;
import com.lorsator.hopperxtreme.component.HopperXtremeFilterModeComponent;
import com.lorsator.hopperxtreme.item.ModItems;
import com.mojang.serialization.MapCodec;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class FilterUpgradeRecipe extends CustomRecipe {
    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
        DeferredRegister.create("hopperxtreme", Registries.RECIPE_SERIALIZER);
    public static final RegistrySupplier<RecipeSerializer<FilterUpgradeRecipe>> SERIALIZER =
        FilterUpgradeRecipe.SERIALIZERS.register(
            Identifier.fromNamespaceAndPath("hopperxtreme", "filter_upgrade"),
            () -> new RecipeSerializer<>(
                MapCodec.unit(FilterUpgradeRecipe::new),
                StreamCodec.unit(new FilterUpgradeRecipe())
            )
        );

    public static void init() {
        FilterUpgradeRecipe.SERIALIZERS.register();
    }

    /**
     * The grid must hold exactly one hopper item filter and one diamond, in any slots. For
     * example, filter plus diamond returns the filter, while filter plus two diamonds hits the
     * early return. A diamond with no filter returns the still-empty filter, so matches fails
     * there too.
     */
    private static ItemStack findSource(CraftingInput input) {
        ItemStack filter = ItemStack.EMPTY;
        boolean diamond = false;

        for (ItemStack stack : input.items()) {
            if (stack.isEmpty()) {
                continue;
            }
            if (stack.is(ModItems.HOPPER_ITEM_FILTER_ITEM.get()) && filter.isEmpty()) {
                filter = stack;
                continue;
            }
            if (stack.is(Items.DIAMOND) && !diamond) {
                diamond = true;
                continue;
            }

            // A second filter, a second diamond, or any other item: not our recipe.
            return ItemStack.EMPTY;
        }

        // Without a diamond the filter is discarded. With a diamond but no filter, filter is still
        // EMPTY, so both incomplete cases report no match.
        return diamond ? filter : ItemStack.EMPTY;
    }

    @Override
    public boolean matches(@NotNull CraftingInput input, @NotNull Level level) {
        return !findSource(input).isEmpty();
    }

    @Override
    public @NotNull ItemStack assemble(@NotNull CraftingInput input) {
        ItemStack source = findSource(input);
        // The result starts as a default diamond filter, and only the container contents, custom
        // model data and filter mode are carried over. Any other component on the source, such as
        // a custom name, is dropped.
        ItemStack result = ModItems.DIAMOND_HOPPER_ITEM_FILTER_ITEM.get().getDefaultInstance();

        ItemContainerContents contents = source.get(DataComponents.CONTAINER);
        // Each component is copied only when present, so a fresh filter yields a default diamond
        // filter rather than one with explicitly null data.
        if (contents != null) {
            result.set(DataComponents.CONTAINER, contents);
        }

        CustomModelData modelData = source.get(DataComponents.CUSTOM_MODEL_DATA);
        if (modelData != null) {
            result.set(DataComponents.CUSTOM_MODEL_DATA, modelData);
        }

        HopperXtremeFilterModeComponent mode = source.get(HopperXtremeComponentTypes.HOPPER_XTREME_FILTER_MODE_COMPONENT.get());
        if (mode != null) {
            result.set(HopperXtremeComponentTypes.HOPPER_XTREME_FILTER_MODE_COMPONENT.get(), mode);
        }

        return result;
    }

    @Override
    public @NotNull RecipeSerializer<? extends CustomRecipe> getSerializer() {
        return FilterUpgradeRecipe.SERIALIZER.get();
    }
}
