/*
 * Carries a client request to open Shadow Storage and has no payload. On the server thread, the
 * handler drops the request unless a sender exists and passes two checks on the player. It then
 * requires a JujutsuCraft technique value equal to MEGUMI_TECHNIQUE_ID, and otherwise shows a
 * refusal on the action bar. Only a request that passes all of these reaches
 * ShadowStorageManager.requestOpening.
 */
package com.raldenor.tenshadowsexpansion.network;

import com.raldenor.tenshadowsexpansion.storage.ShadowStorageManager;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class OpenShadowStoragePacket {

    /**
     * Compared with PlayerCurseTechnique and PlayerCurseTechnique2 using exact double equality.
     */
    private static final double MEGUMI_TECHNIQUE_ID = 6.0D;

    /**
     * Nothing is written and decode builds a fresh instance, so the packet consists of its id
     * alone.
     */
    public static void encode(OpenShadowStoragePacket packet, FriendlyByteBuf buffer) {
    }

    public static OpenShadowStoragePacket decode(FriendlyByteBuf buffer) {
        return new OpenShadowStoragePacket();
    }

    public static void handle(OpenShadowStoragePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        // The checks and the storage call run on the main server thread through enqueueWork, not
        // on the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null || !player.m_6084_()) {
                return;
            }

            if (!player.m_20096_()) {
                return;
            }

            if (!hasMegumiTechnique(player)) {
                player.m_5661_(
                        Component.m_237113_("§c[Ten Shadows] Only Ten Shadows users can use Shadow Storage."),
                        true
                );
                return;
            }

            ShadowStorageManager.requestOpening(player);
        });

        // The packet is marked handled immediately, before the queued work runs.
        context.setPacketHandled(true);
    }

    private static boolean hasMegumiTechnique(ServerPlayer player) {
        // Reads the JujutsuCraft data from the player's full serialized NBT under ForgeCaps, so
        // the whole tag is built again for each request.
        CompoundTag playerData = player.serializeNBT();

        if (!playerData.m_128425_("ForgeCaps", 10)) {
            return false;
        }

        CompoundTag forgeCaps = playerData.m_128469_("ForgeCaps");

        if (!forgeCaps.m_128425_("jujutsucraft:player_variables", 10)) {
            return false;
        }

        CompoundTag jujutsuData = forgeCaps.m_128469_("jujutsucraft:player_variables");

        // The nested data compound is tried first; if it is absent or does not match, the same
        // fields are read from the capability compound itself.
        if (jujutsuData.m_128425_("data", 10)) {
            CompoundTag nestedData = jujutsuData.m_128469_("data");

            if (containsMegumiTechnique(nestedData)) {
                return true;
            }
        }

        return containsMegumiTechnique(jujutsuData);
    }

    private static boolean containsMegumiTechnique(CompoundTag data) {
        // With NaN as the default, an absent field never matches, because NaN equals no value,
        // including MEGUMI_TECHNIQUE_ID.
        double primaryTechnique = Double.NaN;
        double secondaryTechnique = Double.NaN;

        if (data.m_128425_("PlayerCurseTechnique", 99)) {
            primaryTechnique = data.m_128459_("PlayerCurseTechnique");
        }

        if (data.m_128425_("PlayerCurseTechnique2", 99)) {
            secondaryTechnique = data.m_128459_("PlayerCurseTechnique2");
        }

        return primaryTechnique == MEGUMI_TECHNIQUE_ID
                || secondaryTechnique == MEGUMI_TECHNIQUE_ID;
    }
}
