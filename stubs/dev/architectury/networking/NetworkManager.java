// Stand-in for Architectury's NetworkManager: a payload sent to the server goes through its codec to the receiver of its type.
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class NetworkManager {
    /** The server player that the stand-in client is connected as. */
    public static ServerPlayer connectedPlayer;
    private static final Map<CustomPacketPayload.Type<?>, Consumer<CustomPacketPayload>> RECEIVERS = new HashMap<>();

    public static Side c2s() {
        return Side.C2S;
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void registerReceiver(Side side, CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
        RECEIVERS.put(type, payload -> {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
            codec.encode(buf, (T) payload);
            receiver.receive(codec.decode(buf), new PacketContext() {
                public Player getPlayer() {
                    return connectedPlayer;
                }

                // Runs at once on the caller's thread; Architectury queues it for the game thread.
                public void queue(Runnable task) {
                    task.run();
                }
            });
        });
    }

    public static void sendToServer(CustomPacketPayload payload) {
        // Calls the receiver in-process, with no real connection.
        RECEIVERS.get(payload.type()).accept(payload);
    }

    public enum Side { S2C, C2S }

    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public interface PacketContext {
        Player getPlayer();

        void queue(Runnable task);
    }
}
