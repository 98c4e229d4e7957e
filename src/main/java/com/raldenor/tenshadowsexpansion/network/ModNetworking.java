/*
 * Sets up the mod's single network channel and binds each packet class to an id and to its encode,
 * decode and handle functions. register() takes ids from the static packetId counter in call
 * order, starting at 0, so its seven registrations use ids 0 through 6. Both sides must therefore
 * register the same classes in the same order.
 */
package com.raldenor.tenshadowsexpansion.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetworking {

    /**
     * Both acceptance checks compare against this exact string, so a peer reporting any other
     * version, such as "2", is rejected on this channel.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The channel id is tenshadowsexpansion:main; the supplier provides the local version, and the
     * two predicates check the versions reported by the client and the server.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("tenshadowsexpansion", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    /**
     * Counter for the next id: each registerMessage call reads it and then increments it, so the
     * order of the calls below fixes each packet's id.
     */
    private static int packetId = 0;

    private ModNetworking() {
    }

    public static void register() {
        // On the first call to register, ToggleShadowPacket takes id 0 and ShadowStatePacket takes
        // id 1.
        CHANNEL.registerMessage(
                packetId++,
                ToggleShadowPacket.class,
                ToggleShadowPacket::encode,
                ToggleShadowPacket::decode,
                ToggleShadowPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                ShadowStatePacket.class,
                ShadowStatePacket::encode,
                ShadowStatePacket::decode,
                ShadowStatePacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                OpenShadowStoragePacket.class,
                OpenShadowStoragePacket::encode,
                OpenShadowStoragePacket::decode,
                OpenShadowStoragePacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                StartShadowStorageAnimationPacket.class,
                StartShadowStorageAnimationPacket::encode,
                StartShadowStorageAnimationPacket::decode,
                StartShadowStorageAnimationPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                FinishShadowStorageOpenPacket.class,
                FinishShadowStorageOpenPacket::encode,
                FinishShadowStorageOpenPacket::decode,
                FinishShadowStorageOpenPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                StartShadowStorageAnimationPacket.class,
                StartShadowStorageAnimationPacket::encode,
                StartShadowStorageAnimationPacket::decode,
                StartShadowStorageAnimationPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                FinishShadowStorageOpenPacket.class,
                FinishShadowStorageOpenPacket::encode,
                FinishShadowStorageOpenPacket::decode,
                FinishShadowStorageOpenPacket::handle
        );
    }
}
