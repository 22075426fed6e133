/*
 * Registers the client-to-server handler that cycles the sender's wrench mode when a
 * CycleWrenchModePayload arrives.
 */
package com.lorsator.hopperxtreme.network;

import com.lorsator.hopperxtreme.item.WrenchItem;

import dev.architectury.networking.NetworkManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class WrenchNetworking {
    private WrenchNetworking() {
    }

    /** Registers server-bound packet handlers. */
    public static void init() {
        NetworkManager.registerReceiver(NetworkManager.c2s(), CycleWrenchModePayload.ID, CycleWrenchModePayload.CODEC,
                (payload, context) -> {
                    Player player = context.getPlayer();
                    if (player instanceof ServerPlayer serverPlayer) {
                        // The mode change is queued onto the server thread rather than run where
                        // the packet is received, because it edits the player's held item; senders
                        // that are not server players are ignored.
                        context.queue(() -> WrenchItem.cycleMode(serverPlayer));
                    }
                });
    }
}
