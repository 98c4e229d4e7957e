/*
 * On receipt, starts the client's storage opening animation through ShadowStorageAnimationState,
 * on the main thread and only when running on the physical client.
 */
package com.raldenor.tenshadowsexpansion.network;

import com.raldenor.tenshadowsexpansion.client.ShadowStorageAnimationState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client notice with no payload that the storage opening animation should start.
 */
public final class StartShadowStorageAnimationPacket {

    /**
     * Empty encoding, matched by a decode that reads nothing.
     */
    public static void encode(StartShadowStorageAnimationPacket packet, FriendlyByteBuf buffer) {
    }

    public static StartShadowStorageAnimationPacket decode(FriendlyByteBuf buffer) {
        return new StartShadowStorageAnimationPacket();
    }

    public static void handle(StartShadowStorageAnimationPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        // DistExecutor keeps the client-only class from being touched on a dedicated server,
        // because the outer supplier is only called on the client.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> ShadowStorageAnimationState::startOpening
        ));

        context.setPacketHandled(true);
    }
}
