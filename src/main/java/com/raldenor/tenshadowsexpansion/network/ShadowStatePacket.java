/*
 * Tells clients that a given player has become hidden or visible in a shadow. It carries the
 * player's UUID and a hidden flag. On receipt, the update is queued on the main thread and stored
 * in ClientShadowState for that UUID, but only on the client.
 */
package com.raldenor.tenshadowsexpansion.network;

import com.raldenor.tenshadowsexpansion.client.ClientShadowState;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class ShadowStatePacket {

    private final UUID playerId;
    private final boolean hidden;

    public ShadowStatePacket(UUID playerId, boolean hidden) {
        this.playerId = playerId;
        this.hidden = hidden;
    }

    /**
     * Writes the UUID and then the boolean, and decode must read them in the same order.
     */
    public static void encode(ShadowStatePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130077_(packet.playerId);
        buffer.writeBoolean(packet.hidden);
    }

    public static ShadowStatePacket decode(FriendlyByteBuf buffer) {
        UUID playerId = buffer.m_130259_();
        boolean hidden = buffer.readBoolean();

        return new ShadowStatePacket(playerId, hidden);
    }

    public static void handle(ShadowStatePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        // The nested supplier keeps ClientShadowState out of server-side class loading, and on a
        // dedicated server the lambda is not run.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientShadowState.setHidden(packet.playerId, packet.hidden)
        ));

        context.setPacketHandled(true);
    }
}
