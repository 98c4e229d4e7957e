/*
 * Opens the shadow storage in two server-side steps. requestOpening enforces a cooldown kept as an
 * absolute time value in the player's persistent data. It then stamps a pending-open deadline and
 * sends the client a StartShadowStorageAnimationPacket. finishOpening opens the menu only if that
 * deadline has not passed, and it clears the deadline either way. The cooldown is set at request
 * time, so it runs even if the open never completes.
 */
package com.raldenor.tenshadowsexpansion.storage;

import com.raldenor.tenshadowsexpansion.network.ModNetworking;
import com.raldenor.tenshadowsexpansion.network.StartShadowStorageAnimationPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.PacketDistributor;

public final class ShadowStorageManager {

    private static final Component TITLE = Component.m_237113_("Shadow Storage");
    private static final String COOLDOWN_TAG = "ShadowStorageCooldown";
    private static final String PENDING_OPEN_TAG = "ShadowStoragePendingOpen";
    /**
     * 20 * 30 = 600, which the divide by 20 below turns back into 30 seconds.
     */
    private static final int COOLDOWN_TICKS = 20 * 30;
    private static final int PENDING_OPEN_DURATION = 60; // 3 seconds in ticks

    private ShadowStorageManager() {
    }

    public static void requestOpening(ServerPlayer player) {
        long time = player.m_9236_().m_46467_();
        long nextUse = player.getPersistentData().m_128454_(COOLDOWN_TAG);
        if (time < nextUse) {
            long remaining = nextUse - time;
            // Rounds up to whole seconds: 21 remaining gives (21 + 19) / 20 = 2, and 1 remaining
            // gives 1.
            long seconds = Math.max(1L, (remaining + 19L) / 20L);
            player.m_5661_(Component.m_237113_("§c[Ten Shadows] Shadow Storage is on cooldown for " + seconds + " more seconds."), true);
            return;
        }
        player.getPersistentData().m_128356_(COOLDOWN_TAG, time + COOLDOWN_TICKS);
        player.getPersistentData().m_128356_(PENDING_OPEN_TAG, time + PENDING_OPEN_DURATION);

        ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new StartShadowStorageAnimationPacket());
    }

    public static void finishOpening(ServerPlayer player) {
        long time = player.m_9236_().m_46467_();
        long pendingUntil = player.getPersistentData().m_128454_(PENDING_OPEN_TAG);
        // A zero deadline counts as no pending open. At exactly the deadline the open still goes
        // ahead.
        if (pendingUntil == 0L || time > pendingUntil) {
            // Pending opening expired or cancelled
            player.getPersistentData().m_128473_(PENDING_OPEN_TAG);
            return;
        }
        // The deadline is cleared before opening, so one request can open the menu at most once.
        player.getPersistentData().m_128473_(PENDING_OPEN_TAG);

        // Each open builds a new container loaded from persistent data, and the menu saves it on
        // close.
        ShadowStorageContainer container = new ShadowStorageContainer(player);
        player.m_5893_(new SimpleMenuProvider((id, inventory, playerEntity) ->
                new ShadowStorageMenu(id, inventory, container), TITLE));
    }
}
