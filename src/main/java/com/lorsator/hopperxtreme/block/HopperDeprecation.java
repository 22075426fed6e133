/*
 * Checks whether a stack's item is in the hopperxtreme:deprecated item tag, so which items count
 * as deprecated is set by the loaded tag files and not by any code here.
 */
package com.lorsator.hopperxtreme.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class HopperDeprecation {
    /** Items in this tag are deprecated. */
    public static final TagKey<Item> DEPRECATED = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("hopperxtreme", "deprecated"));

    private HopperDeprecation() {
    }

    public static boolean isDeprecatedItem(ItemStack stack) {
        return stack.is(HopperDeprecation.DEPRECATED);
    }
}
