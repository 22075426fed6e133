/*
 * Runs on Fabric mod start-up and calls each registration init in a fixed order: component types,
 * then blocks before the block entity type and the block items, whose factories read the block
 * suppliers, then the two recipes, the wrench events and the wrench networking.
 */
package com.lorsator.hopperxtreme.fabric;

import com.lorsator.hopperxtreme.block.ModBlocks;
import com.lorsator.hopperxtreme.component.HopperXtremeComponentTypes;
import com.lorsator.hopperxtreme.entity.XtremeHopperBlockEntity;
import com.lorsator.hopperxtreme.item.ModItems;
import com.lorsator.hopperxtreme.item.WrenchEvents;
import com.lorsator.hopperxtreme.network.WrenchNetworking;
import com.lorsator.hopperxtreme.recipe.FilterCopyRecipe;
import com.lorsator.hopperxtreme.recipe.FilterUpgradeRecipe;

import net.fabricmc.api.ModInitializer;

public final class HopperXtremeFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        HopperXtremeComponentTypes.init();
        ModBlocks.init();
        XtremeHopperBlockEntity.init();
        ModItems.init();
        FilterCopyRecipe.init();
        FilterUpgradeRecipe.init();
        WrenchEvents.init();
        WrenchNetworking.init();
    }
}
