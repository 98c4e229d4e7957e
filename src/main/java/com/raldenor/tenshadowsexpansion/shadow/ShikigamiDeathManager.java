/*
 * Reads and writes shikigami death state through the player's TEN_SHADOWS capability.
 * killShikigami records a death with the default cooldown, and canSummon and getRemaining read
 * that state back.
 */
package com.raldenor.tenshadowsexpansion.shadow;

import com.raldenor.tenshadowsexpansion.capability.ITenShadowsData;
import com.raldenor.tenshadowsexpansion.capability.ModCapabilities;

import net.minecraft.server.level.ServerPlayer;

public final class ShikigamiDeathManager {

    private ShikigamiDeathManager() {
    }

    public static void killShikigami(ServerPlayer player, ShikigamiType type) {
        // Does nothing if the player lacks the capability.
        player.getCapability(ModCapabilities.TEN_SHADOWS).ifPresent((ITenShadowsData data) ->
                data.markShikigamiDead(type, ShikigamiCooldown.DEFAULT_COOLDOWN)
        );
    }

    /**
     * Without the capability the player may summon, and getRemaining reports 0.
     */
    public static boolean canSummon(ServerPlayer player, ShikigamiType type) {
        return player.getCapability(ModCapabilities.TEN_SHADOWS)
                .map(data -> data.isShikigamiAvailable(type))
                .orElse(true);
    }

    public static long getRemaining(ServerPlayer player, ShikigamiType type) {
        return player.getCapability(ModCapabilities.TEN_SHADOWS)
                .map(data -> data.getRemainingDeathTime(type))
                .orElse(0L);
    }
}
