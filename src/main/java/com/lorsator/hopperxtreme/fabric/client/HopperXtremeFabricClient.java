/*
 * Sets up the mod's client side on Fabric. It runs the shared client setup, registers the wrench
 * key bindings, and adds a listener to the item tooltip event. The listener adds at most one line
 * per stack, checked in order: a deprecation notice, the honey-glazed hopper's description, or the
 * current mode of a hopper item filter.
 */
package com.lorsator.hopperxtreme.fabric.client;

import com.lorsator.hopperxtreme.block.HopperDeprecation;
import com.lorsator.hopperxtreme.block.ModBlocks;
import com.lorsator.hopperxtreme.client.HopperXtremeClient;
import com.lorsator.hopperxtreme.client.WrenchKeybindings;
import com.lorsator.hopperxtreme.component.HopperXtremeComponentTypes;
import com.lorsator.hopperxtreme.component.HopperXtremeFilterModeComponent;
import com.lorsator.hopperxtreme.item.HopperItemFilterItem;
import com.lorsator.lib.text.TextHelpers;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.network.chat.Component;

public final class HopperXtremeFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        HopperXtremeClient.onInitializeClient();
        WrenchKeybindings.init();

        ItemTooltipCallback.EVENT.register((itemStack, tooltipContext, tooltipType, list) -> {
            // This check comes first so a deprecated item gets only the deprecation line, even if
            // it would also match a later branch.
            if (HopperDeprecation.isDeprecatedItem(itemStack)) {
                list.add(TextHelpers.getTooltip("item.hopperxtreme.deprecated.tooltip"));
            } else if (itemStack.is(ModBlocks.HONEY_GLAZED_HOPPER.get().asItem())) {
                list.add(TextHelpers.getTooltip("block.hopperxtreme.honey_glazed_hopper.tooltip"));
            } else if (itemStack.getItem() instanceof HopperItemFilterItem) {
                // A filter stack with no mode component is read as include mode, so a fresh filter
                // still shows a mode tooltip.
                HopperXtremeFilterModeComponent comp = itemStack.getOrDefault(
                        HopperXtremeComponentTypes.HOPPER_XTREME_FILTER_MODE_COMPONENT.get(),
                        new HopperXtremeFilterModeComponent("include")
                );

                HopperItemFilterItem.FilterMode filterMode = HopperItemFilterItem.FilterMode.fromString(comp.mode());
                // The parsed mode picks which translation key from TOOLTIP_KEYS is shown.
                list.add(Component.translatable(HopperItemFilterItem.TOOLTIP_KEYS.get(filterMode)));
            }
        });
    }
}
