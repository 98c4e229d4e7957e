/*
 * On receipt, the server finishes opening Shadow Storage for the sender through
 * ShadowStorageManager, doing the work on the main thread rather than the network thread.
 */
package com.raldenor.tenshadowsexpansion.network;

import com.raldenor.tenshadowsexpansion.storage.ShadowStorageManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request with no payload, sent when the opening animation completes.
 */
public final class FinishShadowStorageOpenPacket {

    /**
     * Nothing is written, so decode reads nothing and just builds a new instance.
     */
    public static void encode(FinishShadowStorageOpenPacket packet, FriendlyByteBuf buffer) {
    }

    public static FinishShadowStorageOpenPacket decode(FriendlyByteBuf buffer) {
        return new FinishShadowStorageOpenPacket();
    }

    public static void handle(FinishShadowStorageOpenPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A null sender means no server player sent it, so the request is dropped.
            if (player != null) {
                ShadowStorageManager.finishOpening(player);
            }
        });

        context.setPacketHandled(true);
    }
}
