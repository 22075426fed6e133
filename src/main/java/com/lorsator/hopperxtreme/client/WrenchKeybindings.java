/*
 * Defines the client key, M by default, that switches the held wrench's mode, and registers it
 * with a client tick listener. After each client tick the listener drains every buffered press and
 * sends one CycleWrenchModePayload to the server per press, so the mode change happens where the
 * server handles that payload.
 */
package com.lorsator.hopperxtreme.client;

import com.lorsator.hopperxtreme.network.CycleWrenchModePayload;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public final class WrenchKeybindings {
    public static final KeyMapping CYCLE_WRENCH_MODE = new KeyMapping(
        "key.hopperxtreme.cycle_wrench_mode",
        GLFW.GLFW_KEY_M,
        KeyMapping.Category.register(Identifier.fromNamespaceAndPath("hopperxtreme", "hopperxtreme"))
    );

    private WrenchKeybindings() {
    }

    /** Registers the mode key; each click asks the server to switch the held wrench. */
    public static void init() {
        KeyMappingRegistry.register(WrenchKeybindings.CYCLE_WRENCH_MODE);
        ClientTickEvent.CLIENT_POST.register(minecraft -> {
            // consumeClick returns true once per buffered press, so the while loop sends one
            // payload for each press since the last tick, where an if would drop the extra ones.
            while (WrenchKeybindings.CYCLE_WRENCH_MODE.consumeClick()) {
                NetworkManager.sendToServer(CycleWrenchModePayload.INSTANCE);
            }
        });
    }
}
