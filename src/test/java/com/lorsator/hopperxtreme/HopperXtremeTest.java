/*
 * Boots the game once, then drives the mod end to end: recipe lookups that copy and upgrade
 * filters, wrench copy and paste through the right-click event together with the clicks it must
 * pass on, the mode key through the client tick and network path, and item tooltips. Helpers build
 * configured filters, place hopper blocks and hand a player a wrench in a chosen mode. Assertions
 * read lists the test's player and level keep, such as overlayMessages and sounds.
 */
package com.lorsator.hopperxtreme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorsator.hopperxtreme.block.ModBlocks;
import com.lorsator.hopperxtreme.component.HopperXtremeComponentTypes;
import com.lorsator.hopperxtreme.component.HopperXtremeCopiedFilterComponent;
import com.lorsator.hopperxtreme.component.HopperXtremeFilterModeComponent;
import com.lorsator.hopperxtreme.entity.AbstractXtremeHopperBlockEntity;
import com.lorsator.hopperxtreme.item.ModItems;
import com.lorsator.hopperxtreme.item.WrenchItem;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.loader.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HopperXtremeTest {
    private static final BlockPos SOURCE = new BlockPos(0, 0, 0);
    private static final BlockPos TARGET = new BlockPos(1, 0, 0);

    @BeforeAll
    static void boot() throws ReflectiveOperationException {
        // Runs before any test so that registry suppliers such as ModItems.WRENCH can be read and
        // the mod's event listeners exist when events are fired.
        Launcher.boot();
    }

    /**
     * Gives a filter of the given tier whose container holds one diamond and whose mode component
     * is the given string, e.g. "exclude".
     */
    private static ItemStack configured(Item tier, String mode) {
        ItemStack filter = new ItemStack(tier);
        filter.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.DIAMOND))));
        filter.set(HopperXtremeComponentTypes.HOPPER_XTREME_FILTER_MODE_COMPONENT.get(), new HopperXtremeFilterModeComponent(mode));
        return filter;
    }

    private static List<String> strings(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    /**
     * Fires the right-click-block event with the main hand on the top face and returns whether a
     * listener interrupted it, i.e. whether the mod took the click.
     */
    private static boolean click(Player player, BlockPos pos) {
        return InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player, InteractionHand.MAIN_HAND, pos, Direction.UP).interruptsFurtherEvaluation();
    }

    /**
     * Returns the block entity that placing the state created; the cast means the state must
     * belong to one of the mod's hopper blocks.
     */
    private static AbstractXtremeHopperBlockEntity hopper(Level level, BlockPos pos, BlockState state) {
        level.setBlock(pos, state, 3);
        return (AbstractXtremeHopperBlockEntity) level.getBlockEntity(pos);
    }

    /**
     * setMode also removes any copied filter, so each wrench made here starts with nothing copied.
     */
    private static ServerPlayer holdingWrench(Level level, WrenchItem.Mode mode) {
        ServerPlayer player = new ServerPlayer(level);
        ItemStack wrench = new ItemStack(ModItems.WRENCH.get());
        WrenchItem.setMode(wrench, mode);
        player.setItemInHand(InteractionHand.MAIN_HAND, wrench);
        return player;
    }

    @Test
    void theModsGameTestsPass() throws ReflectiveOperationException {
        // The run reports a summary string; exactly 14 must pass and none fail, so adding or
        // removing a game test means changing this count.
        assertEquals("14 passed, 0 failed", Launcher.runGameTests());
    }

    @Test
    void theRecipeFilesCopyAndUpgradeFilters() {
        RecipeManager recipes = new RecipeManager();
        Level level = new Level(false);
        ItemStack source = configured(ModItems.HOPPER_ITEM_FILTER_ITEM.get(), "exclude");
        ItemStack blank = new ItemStack(ModItems.HOPPER_ITEM_FILTER_ITEM.get());

        // A blank filter beside a configured one must match the copy recipe, and the result must
        // equal the source, components included.
        CraftingInput copy = CraftingInput.of(2, 1, List.of(blank, source));
        assertTrue(ItemStack.isSameItemSameComponents(source, recipes.getRecipeFor(copy, level).orElseThrow().assemble(copy)));

        // A configured filter beside a diamond upgrades to the diamond tier while keeping its
        // container contents.
        CraftingInput upgrade = CraftingInput.of(2, 1, List.of(source, new ItemStack(Items.DIAMOND)));
        ItemStack upgraded = recipes.getRecipeFor(upgrade, level).orElseThrow().assemble(upgrade);
        assertTrue(upgraded.is(ModItems.DIAMOND_HOPPER_ITEM_FILTER_ITEM.get()));
        assertEquals(source.get(DataComponents.CONTAINER), upgraded.get(DataComponents.CONTAINER));

        // Two blank filters match no recipe, so a copy needs a configured filter on one side.
        assertTrue(recipes.getRecipeFor(CraftingInput.of(2, 1, List.of(blank, blank)), level).isEmpty());
    }

    @Test
    void theWrenchCopiesAndPastesThroughClicks() {
        Level level = new Level(false);
        ServerPlayer player = holdingWrench(level, WrenchItem.Mode.COPY_PASTE);
        // This blank filter is what the paste uses up; the last assertion expects slot 1 empty
        // afterwards.
        player.getInventory().setItem(1, new ItemStack(ModItems.HOPPER_ITEM_FILTER_ITEM.get()));
        ItemStack filter = configured(ModItems.HOPPER_ITEM_FILTER_ITEM.get(), "include");
        // Index 5 is the filter slot: getContainerSize is 5, so it is the sixth entry, which only
        // a filtered hopper has.
        hopper(level, SOURCE, ModBlocks.FILTERED_GOLDEN_HOPPER.get().defaultBlockState()).setItem(5, filter);
        AbstractXtremeHopperBlockEntity target = hopper(level, TARGET, ModBlocks.FILTERED_GOLDEN_HOPPER.get().defaultBlockState());

        // Copy from SOURCE, paste onto the empty TARGET, then paste again without sneaking, which
        // TARGET refuses because it now holds a filter.
        assertTrue(click(player, SOURCE));
        assertTrue(click(player, TARGET));
        assertTrue(click(player, TARGET));

        assertEquals(List.of("Filter copied", "Filter pasted", "This hopper already has a filter; sneak to overwrite it"), strings(player.overlayMessages));
        // Only the copy and the first paste play the spyglass sound; the refused paste plays none,
        // hence two entries.
        assertEquals(List.of(SoundEvents.SPYGLASS_USE, SoundEvents.SPYGLASS_USE), level.sounds);
        assertTrue(ItemStack.isSameItemSameComponents(filter, target.getItem(5)));
        assertTrue(player.getInventory().getItem(1).isEmpty());
    }

    @Test
    void wrenchClicksThatAreNotACopyOrPastePassOn() {
        Level level = new Level(false);
        hopper(level, SOURCE, ModBlocks.HONEY_GLAZED_HOPPER.get().defaultBlockState());
        level.setBlock(TARGET, Blocks.HOPPER.defaultBlockState(), 3);
        ServerPlayer adventurer = holdingWrench(level, WrenchItem.Mode.COPY_PASTE);
        adventurer.setGameMode(GameType.ADVENTURE);
        hopper(level, new BlockPos(2, 0, 0), ModBlocks.FILTERED_GOLDEN_HOPPER.get().defaultBlockState())
                .setItem(5, configured(ModItems.HOPPER_ITEM_FILTER_ITEM.get(), "include"));

        // Each of these clicks uses a new wrench, so no copied filter carries over from one case
        // to the next.
        assertFalse(click(holdingWrench(level, WrenchItem.Mode.COPY_PASTE), SOURCE), "a hopper without a filter slot");
        assertFalse(click(holdingWrench(level, WrenchItem.Mode.COPY_PASTE), TARGET), "a block that is no hopper variant");
        assertFalse(click(holdingWrench(level, WrenchItem.Mode.ROTATE), new BlockPos(2, 0, 0)), "Rotate mode");
        assertFalse(click(adventurer, new BlockPos(2, 0, 0)), "a player who may not build");

        // A client-side level: the click is still consumed, but nothing is copied, no message is
        // shown and no sound plays on either level.
        Level client = new Level(true);
        hopper(client, SOURCE, ModBlocks.FILTERED_GOLDEN_HOPPER.get().defaultBlockState())
                .setItem(5, configured(ModItems.HOPPER_ITEM_FILTER_ITEM.get(), "include"));
        ServerPlayer player = holdingWrench(client, WrenchItem.Mode.COPY_PASTE);
        assertTrue(click(player, SOURCE), "the client consumes the click");
        assertNull(player.getItemInHand(InteractionHand.MAIN_HAND).get(HopperXtremeComponentTypes.HOPPER_XTREME_COPIED_FILTER_COMPONENT.get()));
        assertTrue(player.overlayMessages.isEmpty() && level.sounds.isEmpty() && client.sounds.isEmpty());
    }

    @Test
    void theModeKeySwitchesTheConnectedPlayersWrench() {
        ServerPlayer player = holdingWrench(new Level(false), WrenchItem.Mode.COPY_PASTE);
        ItemStack wrench = player.getItemInHand(InteractionHand.MAIN_HAND);
        wrench.set(HopperXtremeComponentTypes.HOPPER_XTREME_COPIED_FILTER_COMPONENT.get(),
                new HopperXtremeCopiedFilterComponent(configured(ModItems.HOPPER_ITEM_FILTER_ITEM.get(), "include")));
        // The network stub hands the payload to this player as its sender.
        NetworkManager.connectedPlayer = player;

        // Index 0 assumes the wrench key is the first mapping registered.
        KeyMappingRegistry.MAPPINGS.get(0).click();
        // Firing the post-tick event runs the WrenchKeybindings listener, which consumes the press
        // and sends the payload that switches the wrench.
        ClientTickEvent.CLIENT_POST.invoker().tick(new Minecraft());

        // COPY_PASTE has ordinal 1, and (1 + 1) % 2 = 0 wraps next() to ROTATE; setMode also drops
        // the copied filter.
        assertEquals(WrenchItem.Mode.ROTATE, WrenchItem.getMode(wrench));
        assertNull(wrench.get(HopperXtremeComponentTypes.HOPPER_XTREME_COPIED_FILTER_COMPONENT.get()));
        assertEquals(List.of("Wrench mode: Rotate"), strings(player.overlayMessages));
    }

    @Test
    void tooltipsShowOneLineForTheItem() {
        // A filter with no mode component shows Include, the same result fromString gives for a
        // missing mode.
        assertEquals(List.of("Mode: Include"), tooltip(new ItemStack(ModItems.HOPPER_ITEM_FILTER_ITEM.get())));
        assertEquals(List.of("Mode: Exclude"), tooltip(configured(ModItems.HOPPER_ITEM_FILTER_ITEM.get(), "exclude")));
        // A block item shows its one descriptive line.
        assertEquals(List.of("A hopper glazed with honey"), tooltip(new ItemStack(ModItems.HONEY_GLAZED_HOPPER.get())));
        // The test tag file lists the diamond filter as deprecated.
        assertEquals(List.of("Deprecated"), tooltip(new ItemStack(ModItems.DIAMOND_HOPPER_ITEM_FILTER_ITEM.get())));
    }

    /**
     * Invokes the Fabric tooltip event on an empty list, so the result holds only the lines that
     * listeners add, not the item's name.
     */
    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, Item.TooltipContext.EMPTY, TooltipFlag.NORMAL, lines);
        return strings(lines);
    }
}
