// Stand-in for Minecraft's item components; the stand-in neither saves nor sends these two.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemContainerContents;

public final class DataComponents {
    public static final DataComponentType<ItemContainerContents> CONTAINER = DataComponentType.<ItemContainerContents>builder().build();
    public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = DataComponentType.<CustomModelData>builder().build();
}
