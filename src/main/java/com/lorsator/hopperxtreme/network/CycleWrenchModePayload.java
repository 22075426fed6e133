package com.lorsator.hopperxtreme.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

/**
 * Sent from the client to cycle the mode of the held wrench. The payload carries no data.
 */
public record CycleWrenchModePayload() implements CustomPacketPayload {
    /**
     * A single shared instance, since the payload has no fields to encode.
     */
    public static final CycleWrenchModePayload INSTANCE = new CycleWrenchModePayload();

    public static final Type<CycleWrenchModePayload> ID = new Type<>(Identifier.fromNamespaceAndPath("hopperxtreme", "cycle_wrench_mode"));

    /**
     * The unit codec writes no bytes and always decodes to the shared instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CycleWrenchModePayload> CODEC = StreamCodec.unit(INSTANCE);

    @Override
    public @NotNull Type<CycleWrenchModePayload> type() {
        return ID;
    }
}
