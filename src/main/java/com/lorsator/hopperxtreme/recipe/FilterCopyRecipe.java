/*
 * Defines a shapeless crafting recipe that duplicates a configured item filter onto a blank filter
 * of the same item. The private findSource scan backs every grid-dependent method: matches checks
 * that it finds a source, assemble builds the output from that source, and getRemainingItems puts
 * a copy of it back in its slot so the original is not used up. The serializer carries no data, so
 * both codecs always yield a plain instance, and init must run before SERIALIZER.get() can
 * resolve.
 */
package com.lorsator.hopperxtreme.recipe;

import com.lorsator.hopperxtreme.item.FilterCopying;
import com.mojang.serialization.MapCodec;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class FilterCopyRecipe extends CustomRecipe {
    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
        DeferredRegister.create("hopperxtreme", Registries.RECIPE_SERIALIZER);
    public static final RegistrySupplier<RecipeSerializer<FilterCopyRecipe>> SERIALIZER =
        FilterCopyRecipe.SERIALIZERS.register(
            Identifier.fromNamespaceAndPath("hopperxtreme", "filter_copy"),
            () -> new RecipeSerializer<>(
                MapCodec.unit(FilterCopyRecipe::new),
                StreamCodec.unit(new FilterCopyRecipe())
            )
        );

    public static void init() {
        FilterCopyRecipe.SERIALIZERS.register();
    }

    /**
     * Returns the configured stack, or EMPTY when the grid is not exactly one configured filter
     * and one blank filter of the same item. For example, configured plus blank matches, but
     * adding a third stack of anything returns EMPTY. The returned object is the very stack from
     * input.items(), which getRemainingItems relies on.
     */
    private static ItemStack findSource(CraftingInput input) {
        ItemStack source = ItemStack.EMPTY;
        ItemStack blank = ItemStack.EMPTY;

        for (ItemStack stack : input.items()) {
            if (stack.isEmpty()) {
                continue;
            }
            // A second configured stack skips this branch and is then tested as a blank, so it
            // only passes if isBlank also accepts it.
            if (FilterCopying.isConfigured(stack) && source.isEmpty()) {
                source = stack;
                continue;
            }
            if (FilterCopying.isBlank(stack) && blank.isEmpty()) {
                blank = stack;
                continue;
            }

            // Any extra or unrelated stack means this is not our recipe.
            return ItemStack.EMPTY;
        }

        // Both roles must be filled and share the same item type, so a configured filter cannot be
        // copied onto a different kind of filter.
        if (source.isEmpty() || blank.isEmpty() || !ItemStack.isSameItem(source, blank)) {
            return ItemStack.EMPTY;
        }
        return source;
    }

    @Override
    public boolean matches(@NotNull CraftingInput input, @NotNull Level level) {
        return !findSource(input).isEmpty();
    }

    @Override
    public @NotNull ItemStack assemble(@NotNull CraftingInput input) {
        return FilterCopying.copyOf(findSource(input));
    }

    @Override
    public @NotNull NonNullList<ItemStack> getRemainingItems(@NotNull CraftingInput input) {
        // This is only meaningful after matches succeeded; otherwise findSource returns EMPTY.
        NonNullList<ItemStack> remaining = CraftingRecipe.defaultCraftingReminder(input);
        ItemStack source = findSource(input);
        for (int i = 0; i < input.size(); i++) {
            // This compares references rather than contents, so only the slot whose stack
            // findSource picked gets the returned copy, even if another slot holds an equal stack.
            if (input.getItem(i) == source) {
                remaining.set(i, FilterCopying.copyOf(source));
            }
        }
        return remaining;
    }

    @Override
    public @NotNull RecipeSerializer<? extends CustomRecipe> getSerializer() {
        return FilterCopyRecipe.SERIALIZER.get();
    }
}
