/*
 * Drains cursed energy from players who are inside a shadow, on the server at the end of each
 * player tick. While the Ten Shadows capability reports insideShadow, two flags on the player are
 * set to false every tick. Every DRAIN_INTERVAL_TICKS ticks, the JujutsuCraft capability's
 * PlayerCursePowerChange is lowered by DRAIN_AMOUNT. When PlayerCursePower is already at or below
 * DRAIN_AMOUNT, energy is zeroed and synced, and the player is forced out through
 * ToggleShadowPacket.forceExit.
 */
package com.raldenor.tenshadowsexpansion.network;

import com.raldenor.tenshadowsexpansion.capability.ModCapabilities;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tenshadowsexpansion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ShadowServerEvents {

    /**
     * At 20 energy per 5 ticks, 80 is drained every 20 ticks.
     */
    private static final int DRAIN_INTERVAL_TICKS = 5;
    private static final double DRAIN_AMOUNT = 20.0D;

    private ShadowServerEvents() {
    }

    /**
     * LOWEST priority makes this run after the other listeners for the same tick event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        player.getCapability(ModCapabilities.TEN_SHADOWS).ifPresent(shadowData -> {
            if (!shadowData.isInsideShadow()) {
                return;
            }

            // These are set again on every tick inside the shadow, not just on drain ticks, so the
            // values stay false for the whole stay.
            player.m_20260_(false);
            player.m_6858_(false);

            // For example, nothing is drained when the tick counter is 12, and a drain happens at
            // 15.
            if (player.f_19797_ % DRAIN_INTERVAL_TICKS != 0) {
                return;
            }

            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(jujutsuData -> {
                double currentEnergy = jujutsuData.PlayerCursePower;

                // At exactly DRAIN_AMOUNT the player is forced out too, since the test is <=.
                // insideShadow is cleared here because forceExit leaves the flag
                // alone.
                if (currentEnergy <= DRAIN_AMOUNT) {
                    jujutsuData.PlayerCursePower = 0.0D;
                    jujutsuData.PlayerCursePowerChange = 0.0D;
                    jujutsuData.syncPlayerVariables(player);

                    shadowData.setInsideShadow(false);
                    ToggleShadowPacket.forceExit(player);

                    player.m_5661_(
                            Component.m_237113_("§c[Ten Shadows] You ran out of cursed energy."),
                            true
                    );
                    return;
                }

                // Only the change field is adjusted here; PlayerCursePower itself is read but not
                // written on this path.
                jujutsuData.PlayerCursePowerChange -= DRAIN_AMOUNT;
            });
        });
    }
}
