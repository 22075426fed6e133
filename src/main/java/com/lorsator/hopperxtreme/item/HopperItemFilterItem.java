package com.lorsator.hopperxtreme.item;

import java.util.Map;

import net.minecraft.world.item.Item;

/**
 * A filter for a hopper's filter slot; its ghost items are the container component.
 */
public class HopperItemFilterItem extends Item {
    /**
     * A filter with no mode component gets the include key, since fromString reads null as
     * INCLUDE.
     */
    public static final Map<FilterMode, String> TOOLTIP_KEYS = Map.of(
        FilterMode.INCLUDE, "item.hopperxtreme.hopper_item_filter.mode.include",
        FilterMode.EXCLUDE, "item.hopperxtreme.hopper_item_filter.mode.exclude"
    );

    public HopperItemFilterItem(Properties properties) {
        super(properties);
    }

    public enum FilterMode {
        INCLUDE,
        EXCLUDE;

        /** "exclude" gives EXCLUDE; "include" and any other string give INCLUDE. */
        public static FilterMode fromString(String mode) {
            // Also gives INCLUDE for null, as equals is called on the literal.
            return "exclude".equals(mode) ? EXCLUDE : INCLUDE;
        }
    }
}
