/*
 * Game tests for filter copying. They cover the crafting recipe that copies a configured filter
 * onto a blank of the same tier, and the upgrade recipe that turns a standard filter plus a
 * diamond into a diamond filter. They also cover the wrench's copy/paste click on a placed
 * filtered hopper and the key that cycles the wrench's mode. Helpers build filters that carry item
 * contents and a mode component, one-row crafting grids, and a golden filtered hopper at one fixed
 * spot. Each test passes the same wrench stack to every click, so a copy taken by one click is
 * stored on the wrench and read by the next.
 */
package com.lorsator.hopperxtreme.fabric.test;

import com.lorsator.hopperxtreme.block.ModBlocks;
import com.lorsator.hopperxtreme.component.HopperXtremeComponentTypes;
import com.lorsator.hopperxtreme.component.HopperXtremeFilterModeComponent;
import com.lorsator.hopperxtreme.entity.AbstractXtremeHopperBlockEntity;
import com.lorsator.hopperxtreme.item.FilterCopying;
import com.lorsator.hopperxtreme.item.ModItems;
import com.lorsator.hopperxtreme.item.WrenchItem;
import com.lorsator.hopperxtreme.recipe.FilterCopyRecipe;
import com.lorsator.hopperxtreme.recipe.FilterUpgradeRecipe;

import java.util.List;
import java.util.Objects;

import net.fabricmc.fabric.api.gametest.v1.GameTest;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.level.GameType;

/**
 * Exercises the filter copying recipe, the wrench's copy / paste mode and mode
 * key, and the pasting rules.
 */
public class FilterCopyTest {
    /**
     * Index of the hopper inventory slot that holds the installed filter. placeHopper writes to it
     * and the paste checks read it back.
     */
    private static final int FILTER_SLOT = 5;

    // Where each test places its hopper, relative to the test structure.
    private static final BlockPos HOPPER_POS = new BlockPos(1, 1, 1);

    /**
     * Standard tier of hopper item filter, the tier that the upgrade recipe accepts as input.
     */
    private static Item standard() {
        return ModItems.HOPPER_ITEM_FILTER_ITEM.get();
    }

    /**
     * Diamond tier of filter, the output of the upgrade recipe and a second tier for the copy and
     * mismatch checks.
     */
    private static Item diamond() {
        return ModItems.DIAMOND_HOPPER_ITEM_FILTER_ITEM.get();
    }

    /**
     * A filter of the given tier with no contents or mode set here. The tests use it as the blank
     * that copying and pasting consume.
     */
    private static ItemStack blank(Item tier) {
        return new ItemStack(tier);
    }

    /**
     * Builds a configured filter: the given stacks become its container contents and the string
     * becomes its mode. For example, configured(standard(), "exclude", a diamond stack) is a
     * one-item exclude filter.
     */
    private static ItemStack configured(Item tier, String mode, ItemStack... contents) {
        ItemStack filter = new ItemStack(tier);
        filter.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(contents)));
        filter.set(
                HopperXtremeComponentTypes.HOPPER_XTREME_FILTER_MODE_COMPONENT.get(),
                new HopperXtremeFilterModeComponent(mode)
        );
        return filter;
    }

    /**
     * Throws with the message when a check fails, which stops the test with that message instead
     * of reaching succeed.
     */
    private static void expect(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    private static CraftingInput grid(ItemStack... stacks) {
        // Lays the stacks out as a single row with width equal to their count. So grid(a, b) is a
        // 2x1 input with a in slot 0 and b in slot 1, which is the indexing the getRemainingItems
        // checks rely on.
        return CraftingInput.of(stacks.length, 1, List.of(stacks));
    }

    // Blank filters are free in creative; these tests consume blanks, so they
    // use a survival player.
    private static ServerPlayer survivalPlayer(GameTestHelper context) {
        // A mock server player placed in the test level, so the inventory and game mode checks run
        // against a real player object.
        ServerPlayer player = context.makeMockServerPlayerInLevel();
        player.setGameMode(GameType.SURVIVAL);
        return player;
    }

    /**
     * A fresh wrench stack put into the given mode before it is used.
     */
    private static ItemStack newWrench(WrenchItem.Mode mode) {
        ItemStack wrench = new ItemStack(ModItems.WRENCH.get());
        WrenchItem.setMode(wrench, mode);
        return wrench;
    }

    /** Places a filtered hopper with the given filter installed and returns it. */
    private static AbstractXtremeHopperBlockEntity placeHopper(GameTestHelper context, ItemStack installedFilter) {
        // Setting the block at the fixed position replaces any hopper placed there earlier. This
        // lets a test copy from one hopper and then paste into a new one on the same spot.
        context.setBlock(HOPPER_POS, ModBlocks.FILTERED_GOLDEN_HOPPER.get().defaultBlockState());
        AbstractXtremeHopperBlockEntity hopper = context.getBlockEntity(
                HOPPER_POS,
                AbstractXtremeHopperBlockEntity.class
        );
        // Writes the filter slot directly, so any insertion rules are skipped. Passing
        // ItemStack.EMPTY gives a hopper with no filter.
        hopper.setItem(FILTER_SLOT, installedFilter);
        return hopper;
    }

    private static FilterCopying.Result click(GameTestHelper context, ItemStack wrench, ServerPlayer player) {
        // Converts the relative HOPPER_POS to a position in the level, because copyOrPaste looks
        // the hopper up in the level. The returned Result is what each test checks.
        return FilterCopying.copyOrPaste(wrench, context.getLevel(), context.absolutePos(HOPPER_POS), player);
    }

    @GameTest
    public void recipeCopiesConfiguredFilterAndKeepsTheOriginal(GameTestHelper context) {
        // The source is a standard exclude filter holding two items, and the second ingredient is
        // a blank of the same tier.
        ItemStack source = configured(
                standard(),
                "exclude",
                new ItemStack(Items.DIAMOND),
                new ItemStack(Items.GOLD_INGOT)
        );
        ItemStack blank = blank(standard());
        CraftingInput input = grid(source, blank);

        FilterCopyRecipe recipe = new FilterCopyRecipe();

        expect(recipe.matches(input, context.getLevel()), "Recipe should match a configured filter plus a blank of the same tier");

        ItemStack result = recipe.assemble(input);
        // isSameItemSameComponents ignores count, so the count is checked separately below.
        expect(ItemStack.isSameItemSameComponents(result, source), "The copy should have the same contents and mode as the source");
        expect(result.getCount() == 1, "The recipe should produce a single filter");

        // Slot 0 held the source, so its leftover must be the source again. Slot 1 held the blank,
        // which is consumed and leaves an empty stack.
        NonNullList<ItemStack> remaining = recipe.getRemainingItems(input);
        expect(ItemStack.isSameItemSameComponents(remaining.get(0), source), "The configured filter should be handed back");
        expect(remaining.get(1).isEmpty(), "The blank filter should be used up");

        context.succeed();
    }

    @GameTest
    public void upgradeRecipeKeepsContentsAndMode(GameTestHelper context) {
        ItemStack source = configured(
                standard(),
                "exclude",
                new ItemStack(Items.DIAMOND),
                new ItemStack(Items.GOLD_INGOT)
        );
        // The configured-model flag should be carried over too.
        source.set(
                DataComponents.CUSTOM_MODEL_DATA,
                new CustomModelData(List.of(), List.of(), List.of("2233000"), List.of())
        );
        // A standard filter plus a plain diamond in a 2x1 grid is the upgrade input.
        CraftingInput input = grid(source, new ItemStack(Items.DIAMOND));

        FilterUpgradeRecipe recipe = new FilterUpgradeRecipe();

        expect(recipe.matches(input, context.getLevel()), "Upgrade should match a standard filter plus a diamond");

        ItemStack result = recipe.assemble(input);
        expect(result.is(diamond()), "Upgrade should produce a diamond filter");
        // The item changes from standard to diamond, so whole-stack equality can't be used.
        // Instead the container, model data and mode components are compared one by one.
        expect(result.get(DataComponents.CONTAINER).equals(source.get(DataComponents.CONTAINER)), "Upgrade should keep the filter's items");
        expect(Objects.equals(result.get(DataComponents.CUSTOM_MODEL_DATA), source.get(DataComponents.CUSTOM_MODEL_DATA)), "Upgrade should keep the configured-model flag");
        expect(result.get(HopperXtremeComponentTypes.HOPPER_XTREME_FILTER_MODE_COMPONENT.get()).equals(source.get(HopperXtremeComponentTypes.HOPPER_XTREME_FILTER_MODE_COMPONENT.get())), "Upgrade should keep the filter's mode");

        // The same shape of input, but the filter is already diamond tier, so the recipe must not
        // match.
        CraftingInput alreadyDiamond = grid(
                configured(diamond(), "include", new ItemStack(Items.EMERALD)),
                new ItemStack(Items.DIAMOND)
        );
        expect(!recipe.matches(alreadyDiamond, context.getLevel()), "A diamond filter can't be upgraded again");

        context.succeed();
    }

    @GameTest
    public void recipeWorksInEitherSlotOrderAndForDiamondFilters(GameTestHelper context) {
        ItemStack source = configured(diamond(), "include", new ItemStack(Items.EMERALD));

        FilterCopyRecipe recipe = new FilterCopyRecipe();

        // The blank is in slot 0 here, the reverse of the first recipe test.
        expect(recipe.matches(grid(blank(diamond()), source), context.getLevel()), "Slot order shouldn't matter");

        CraftingInput input = grid(blank(diamond()), source);
        expect(ItemStack.isSameItemSameComponents(recipe.assemble(input), source), "Diamond filters should copy too");
        // In this grid the source sits at index 1, so the source must come back from that slot.
        expect(ItemStack.isSameItemSameComponents(recipe.getRemainingItems(input).get(1), source), "The source is returned from whichever slot it was in");

        context.succeed();
    }

    @GameTest
    public void recipeRejectsEverythingButOneConfiguredAndOneBlankOfTheSameTier(GameTestHelper context) {
        // The same item stack is given as contents to several filters. Only its value matters,
        // because the filters are just compared, never changed.
        ItemStack diamondItems = new ItemStack(Items.DIAMOND);
        FilterCopyRecipe recipe = new FilterCopyRecipe();

        // Neither filter is blank, so there is no blank to copy onto.
        expect(!recipe.matches(grid(
                configured(standard(), "include", diamondItems),
                configured(standard(), "include", diamondItems)
        ), context.getLevel()), "Two configured filters shouldn't match");

        expect(!recipe.matches(grid(blank(standard()), blank(standard())), context.getLevel()), "Two blank filters shouldn't match");

        // A standard source with a diamond blank must fail, because copying requires matching
        // tiers.
        expect(!recipe.matches(grid(
                configured(standard(), "include", diamondItems),
                blank(diamond())
        ), context.getLevel()), "Mixed tiers shouldn't match");

        expect(!recipe.matches(grid(configured(standard(), "include", diamondItems)), context.getLevel()), "A lone filter shouldn't match");

        // A third item beyond the two filters must make the match fail.
        expect(!recipe.matches(grid(
                configured(standard(), "include", diamondItems),
                blank(standard()),
                new ItemStack(Items.STICK)
        ), context.getLevel()), "Extra ingredients shouldn't match");

        // Paper is not a filter, so it can't stand in for the blank.
        expect(!recipe.matches(grid(
                configured(standard(), "include", diamondItems),
                new ItemStack(Items.PAPER)
        ), context.getLevel()), "A non-filter shouldn't count as a blank");

        context.succeed();
    }

    @GameTest
    public void copyThenPasteInstallsAnIdenticalFilterAndUsesUpABlank(GameTestHelper context) {
        ServerPlayer player = survivalPlayer(context);
        ItemStack source = configured(standard(), "exclude", new ItemStack(Items.DIAMOND));
        ItemStack wrench = newWrench(WrenchItem.Mode.COPY_PASTE);

        placeHopper(context, source);
        // The wrench has copied nothing yet, so this click takes the COPIED branch and stores the
        // hopper's filter on the wrench.
        expect(
                click(context, wrench, player) == FilterCopying.Result.COPIED,
                "A click with nothing copied should copy the hopper's filter"
        );
        // Replaces the source hopper with an empty one at the same spot, so the next click is a
        // paste.
        AbstractXtremeHopperBlockEntity target = placeHopper(context, ItemStack.EMPTY);
        // Inventory slot 0 gets a matching blank for the survival paste to consume.
        player.getInventory().setItem(0, blank(standard()));

        expect(
                click(context, wrench, player) == FilterCopying.Result.PASTED,
                "A click with a filter copied should paste it"
        );
        expect(ItemStack.isSameItemSameComponents(target.getItem(FILTER_SLOT), source), "The pasted filter should match the source");
        expect(player.getInventory().getItem(0).isEmpty(), "Pasting should use up the blank filter");

        context.succeed();
    }

    @GameTest
    public void pasteNeedsABlankFilterInSurvival(GameTestHelper context) {
        ServerPlayer player = survivalPlayer(context);
        ItemStack wrench = newWrench(WrenchItem.Mode.COPY_PASTE);
        placeHopper(context, configured(standard(), "include", new ItemStack(Items.DIAMOND)));
        // The result is ignored, because this click only records the copy on the wrench.
        click(context, wrench, player);

        AbstractXtremeHopperBlockEntity target = placeHopper(context, ItemStack.EMPTY);
        expect(click(context, wrench, player) == FilterCopying.Result.NO_BLANK, "Pasting with no blank filter should be refused");
        // The target was placed with an empty filter slot, so a refusal must leave it empty.
        expect(target.getItem(FILTER_SLOT).isEmpty(), "A refused paste should leave the hopper alone");

        // A diamond blank doesn't match the copied standard filter's tier.
        player.getInventory().setItem(0, blank(diamond()));
        expect(click(context, wrench, player) == FilterCopying.Result.NO_BLANK, "A blank of a different tier shouldn't be used");

        // A standard filter that already has contents and a mode doesn't count as blank.
        player.getInventory().setItem(0, configured(standard(), "include", new ItemStack(Items.STONE)));
        expect(click(context, wrench, player) == FilterCopying.Result.NO_BLANK, "A configured filter shouldn't be used up as a blank");

        context.succeed();
    }

    @GameTest
    public void creativePlayersPasteWithoutUsingABlank(GameTestHelper context) {
        // Creative mode and an empty inventory, so the paste must succeed without consuming any
        // blank.
        ServerPlayer player = context.makeMockServerPlayerInLevel();
        player.setGameMode(GameType.CREATIVE);
        ItemStack source = configured(standard(), "include", new ItemStack(Items.DIAMOND));
        ItemStack wrench = newWrench(WrenchItem.Mode.COPY_PASTE);

        placeHopper(context, source);
        click(context, wrench, player);
        AbstractXtremeHopperBlockEntity target = placeHopper(context, ItemStack.EMPTY);

        expect(click(context, wrench, player) == FilterCopying.Result.PASTED, "Creative players should paste for free");
        expect(ItemStack.isSameItemSameComponents(target.getItem(FILTER_SLOT), source), "The pasted filter should match the source");

        context.succeed();
    }

    @GameTest
    public void pasteOntoAFilteredHopperNeedsSneakAndMatchingTier(GameTestHelper context) {
        ServerPlayer player = survivalPlayer(context);
        ItemStack source = configured(standard(), "include", new ItemStack(Items.DIAMOND));
        ItemStack existing = configured(standard(), "exclude", new ItemStack(Items.COBBLESTONE));
        ItemStack wrench = newWrench(WrenchItem.Mode.COPY_PASTE);

        placeHopper(context, source);
        click(context, wrench, player);
        AbstractXtremeHopperBlockEntity target = placeHopper(context, existing);

        // The player isn't sneaking yet, so an occupied filter slot is refused with HAS_FILTER.
        expect(click(context, wrench, player) == FilterCopying.Result.HAS_FILTER, "A plain click shouldn't overwrite an existing filter");
        expect(ItemStack.isSameItemSameComponents(target.getItem(FILTER_SLOT), existing), "A refused paste should leave the existing filter alone");

        // Sneaking turns the same click into an overwrite of the installed filter.
        player.setShiftKeyDown(true);
        expect(click(context, wrench, player) == FilterCopying.Result.OVERWROTE, "A sneak-click should overwrite the existing filter");
        expect(ItemStack.isSameItemSameComponents(target.getItem(FILTER_SLOT), source), "The overwritten filter should match the source");

        ItemStack diamondFilter = configured(diamond(), "include", new ItemStack(Items.EMERALD));
        target = placeHopper(context, diamondFilter);
        // The player is still sneaking and the wrench still holds the standard copy. So this
        // refusal comes from the installed diamond filter's tier, not from the sneak check.
        expect(click(context, wrench, player) == FilterCopying.Result.WRONG_TIER, "Overwriting a different tier should be refused");
        expect(ItemStack.isSameItemSameComponents(target.getItem(FILTER_SLOT), diamondFilter), "A refused overwrite should leave the filter alone");

        context.succeed();
    }

    @GameTest
    public void copyNeedsAFilterInTheHopper(GameTestHelper context) {
        ServerPlayer player = survivalPlayer(context);
        ItemStack wrench = newWrench(WrenchItem.Mode.COPY_PASTE);

        placeHopper(context, ItemStack.EMPTY);
        // With an empty filter slot the click reports NO_FILTER and must not store a copy on the
        // wrench.
        expect(click(context, wrench, player) == FilterCopying.Result.NO_FILTER, "There's nothing to copy from a hopper with no filter");
        expect(wrench.get(HopperXtremeComponentTypes.HOPPER_XTREME_COPIED_FILTER_COMPONENT.get()) == null, "Nothing should be remembered");

        context.succeed();
    }

    @GameTest
    public void switchingModesForgetsTheCopiedFilter(GameTestHelper context) {
        ServerPlayer player = survivalPlayer(context);
        ItemStack wrench = newWrench(WrenchItem.Mode.COPY_PASTE);

        placeHopper(context, configured(standard(), "include", new ItemStack(Items.DIAMOND)));
        click(context, wrench, player);
        expect(wrench.get(HopperXtremeComponentTypes.HOPPER_XTREME_COPIED_FILTER_COMPONENT.get()) != null, "The copy should be remembered");

        // From COPY_PASTE, next() is expected to return ROTATE, and setting the mode is expected
        // to clear the stored copy.
        WrenchItem.setMode(wrench, WrenchItem.getMode(wrench).next());
        expect(WrenchItem.getMode(wrench) == WrenchItem.Mode.ROTATE, "The mode should cycle back to Rotate");
        expect(wrench.get(HopperXtremeComponentTypes.HOPPER_XTREME_COPIED_FILTER_COMPONENT.get()) == null, "Switching modes should forget the copy");

        context.succeed();
    }

    @GameTest
    public void modeKeySwitchesTheHeldWrench(GameTestHelper context) {
        ServerPlayer player = survivalPlayer(context);
        ItemStack wrench = newWrench(WrenchItem.Mode.ROTATE);
        // cycleMode reads the wrench from the player's hands, so the wrench must be held.
        player.setItemInHand(InteractionHand.MAIN_HAND, wrench);

        // Two presses go from ROTATE to COPY_PASTE and back, showing the key alternates between
        // the two modes.
        WrenchItem.cycleMode(player);
        expect(WrenchItem.getMode(wrench) == WrenchItem.Mode.COPY_PASTE, "The key should switch Rotate to Copy / Paste");

        WrenchItem.cycleMode(player);
        expect(WrenchItem.getMode(wrench) == WrenchItem.Mode.ROTATE, "The key should switch Copy / Paste back to Rotate");

        context.succeed();
    }

    @GameTest
    public void modeKeyUsesTheOffHandWrenchAndPrefersTheMainHand(GameTestHelper context) {
        ServerPlayer player = survivalPlayer(context);

        ItemStack offHand = newWrench(WrenchItem.Mode.ROTATE);
        player.setItemInHand(InteractionHand.OFF_HAND, offHand);
        // Only the off hand holds a wrench at this point, so that wrench is the one that switches.
        WrenchItem.cycleMode(player);
        expect(WrenchItem.getMode(offHand) == WrenchItem.Mode.COPY_PASTE, "With only an off-hand wrench, the key should switch that one");

        ItemStack mainHand = newWrench(WrenchItem.Mode.ROTATE);
        player.setItemInHand(InteractionHand.MAIN_HAND, mainHand);
        // Both hands now hold a wrench. The main-hand one must switch and the off-hand one must
        // stay at the COPY_PASTE mode it got earlier.
        WrenchItem.cycleMode(player);
        expect(WrenchItem.getMode(mainHand) == WrenchItem.Mode.COPY_PASTE, "With two wrenches, the main-hand one should switch");
        expect(WrenchItem.getMode(offHand) == WrenchItem.Mode.COPY_PASTE, "The off-hand wrench should be left alone");

        context.succeed();
    }

    @GameTest
    public void modeKeyDoesNothingWithoutAWrench(GameTestHelper context) {
        ServerPlayer player = survivalPlayer(context);
        ItemStack stick = new ItemStack(Items.STICK);
        player.setItemInHand(InteractionHand.MAIN_HAND, stick);

        WrenchItem.cycleMode(player);
        // The held stack is compared with a fresh stick, so any change to the stick's components
        // by cycleMode would fail the check.
        expect(ItemStack.isSameItemSameComponents(player.getItemInHand(InteractionHand.MAIN_HAND), new ItemStack(Items.STICK)), "Other items should be left alone");

        context.succeed();
    }

    @GameTest
    public void aNewWrenchStartsInRotateMode(GameTestHelper context) {
        // A wrench stack that has never had setMode called must report ROTATE as its default mode.
        expect(
                WrenchItem.getMode(new ItemStack(ModItems.WRENCH.get())) == WrenchItem.Mode.ROTATE,
                "A wrench with no mode set should rotate"
        );

        context.succeed();
    }
}
