// Stand-in for Fabric API's ItemTooltipCallback.
package net.fabricmc.fabric.api.client.item.v1;

import dev.architectury.event.Event;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public interface ItemTooltipCallback {
    /**
     * This stub builds EVENT on Architectury's Event type, whereas Fabric API's EVENT is a Fabric
     * Event.
     */
    Event<ItemTooltipCallback> EVENT = new Event<>(ItemTooltipCallback.class);

    void getTooltip(ItemStack stack, Item.TooltipContext context, TooltipFlag type, List<Component> lines);
}
