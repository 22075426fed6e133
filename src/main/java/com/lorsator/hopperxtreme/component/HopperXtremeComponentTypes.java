/*
 * Registers the mod's three item data component types: a filter's mode, a wrench's copied filter
 * and a wrench's mode. Each goes through register, which builds a type that is saved with the
 * stack through its Codec and sent to clients through its StreamCodec. The public constants hold
 * suppliers, which resolve only after init has run the deferred register.
 */
package com.lorsator.hopperxtreme.component;

import com.lorsator.hopperxtreme.item.WrenchItem;
import com.mojang.serialization.Codec;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class HopperXtremeComponentTypes {
    private static final DeferredRegister<DataComponentType<?>> COMPONENT_TYPES =
        DeferredRegister.create("hopperxtreme", Registries.DATA_COMPONENT_TYPE);

    /**
     * Stores the raw mode string, so any text round-trips unchanged; it is read elsewhere, e.g.
     * FilterMode.fromString maps "exclude" to EXCLUDE and anything else, null included, to
     * INCLUDE.
     */
    public static final RegistrySupplier<DataComponentType<HopperXtremeFilterModeComponent>> HOPPER_XTREME_FILTER_MODE_COMPONENT = register(
        "filter_mode",
        Codec.STRING.xmap(HopperXtremeFilterModeComponent::new, HopperXtremeFilterModeComponent::mode),
        ByteBufCodecs.STRING_UTF8.map(HopperXtremeFilterModeComponent::new, HopperXtremeFilterModeComponent::mode)
    );

    /**
     * Wraps a whole ItemStack, so the copied filter keeps its item and every component, including
     * its container contents and mode.
     */
    public static final RegistrySupplier<DataComponentType<HopperXtremeCopiedFilterComponent>> HOPPER_XTREME_COPIED_FILTER_COMPONENT = register(
        "copied_filter",
        ItemStack.CODEC.xmap(HopperXtremeCopiedFilterComponent::new, HopperXtremeCopiedFilterComponent::filter),
        ItemStack.STREAM_CODEC.map(HopperXtremeCopiedFilterComponent::new, HopperXtremeCopiedFilterComponent::filter)
    );

    /**
     * Saved by enum constant name, e.g. "COPY_PASTE"; decoding uses valueOf, which throws
     * IllegalArgumentException for a name that matches no constant, so renaming a Mode constant
     * makes stacks saved under the old name fail to decode.
     */
    public static final RegistrySupplier<DataComponentType<WrenchItem.Mode>> HOPPER_XTREME_WRENCH_MODE_COMPONENT = register(
        "wrench_mode",
        Codec.STRING.xmap(WrenchItem.Mode::valueOf, WrenchItem.Mode::name),
        ByteBufCodecs.STRING_UTF8.map(WrenchItem.Mode::valueOf, WrenchItem.Mode::name)
    );

    private HopperXtremeComponentTypes() {
    }

    public static void init() {
        HopperXtremeComponentTypes.COMPONENT_TYPES.register();
    }

    /**
     * The generic T ties the codec, the stream codec and the component type together, so each
     * constant's value type is checked at compile time.
     */
    private static <T> RegistrySupplier<DataComponentType<T>> register(String name, Codec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        return HopperXtremeComponentTypes.COMPONENT_TYPES.register(
            Identifier.fromNamespaceAndPath("hopperxtreme", name),
            () -> DataComponentType.<T>builder().persistent(codec).networkSynchronized(streamCodec).build()
        );
    }
}
