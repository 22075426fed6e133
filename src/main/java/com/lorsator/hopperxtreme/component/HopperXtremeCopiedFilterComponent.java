package com.lorsator.hopperxtreme.component;

import net.minecraft.world.item.ItemStack;

/**
 * The filter a wrench has copied and pastes on its next click.
 */
public record HopperXtremeCopiedFilterComponent(ItemStack filter) {
}
