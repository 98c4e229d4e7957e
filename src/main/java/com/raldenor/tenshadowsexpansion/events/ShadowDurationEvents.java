/*
 * Enforces a time limit on staying hidden inside a shadow, on the server. Every fifth player tick
 * it reads the entry time stored in the player's persistent data under
 * ToggleShadowPacket.SHADOW_ENTER_TIME_TAG, and stamps it if it is unset. Once 200 units of
 * m_46467_ time have passed, it clears the capability flag, warns the player and calls
 * ToggleShadowPacket.forceExit.
 */
package com.raldenor.tenshadowsexpansion.events;

import com.raldenor.tenshadowsexpansion.capability.ModCapabilities;
import com.raldenor.tenshadowsexpansion.network.ToggleShadowPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public final class ShadowDurationEvents {

    /**
     * Compared with the difference between two m_46467_ readings.
     */
    private static final long MAX_SHADOW_TICKS = 200L;

    private ShadowDurationEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(
            TickEvent.PlayerTickEvent event
    ) {
        if (
                event.phase
                        != TickEvent.Phase.END
        ) {
            return;
        }

        if (!(
                event.player
                        instanceof
                        ServerPlayer player
        )) {
            return;
        }

        // Limits the check to one tick in five, so the exit can come up to four ticks after the
        // limit is reached.
        if (player.f_19797_ % 5 != 0) {
            return;
        }

        player.getCapability(
                ModCapabilities.TEN_SHADOWS
        ).ifPresent(data -> {
            if (!data.isInsideShadow()) {
                return;
            }

            CompoundTag persistentData =
                    player.getPersistentData();

            long enterTime =
                    persistentData.m_128454_(
                            ToggleShadowPacket.SHADOW_ENTER_TIME_TAG
                    );

            // Zero or below counts as unset: the current time is stored, and counting starts on
            // this pass.
            if (enterTime <= 0L) {
                persistentData.m_128356_(
                        ToggleShadowPacket.SHADOW_ENTER_TIME_TAG,
                        player.m_9236_()
                                .m_46467_()
                );

                return;
            }

            long currentTime =
                    player.m_9236_()
                            .m_46467_();

            // Example: entered at 1000 and checked at 1195 gives 195, so the method returns;
            // checked at 1200 it gives 200 and forces the exit.
            long timeInside =
                    currentTime - enterTime;

            if (timeInside < MAX_SHADOW_TICKS) {
                return;
            }

            // The flag is cleared and the player warned before forceExit runs.
            data.setInsideShadow(false);

            player.m_5661_(
                    Component
                            .m_237113_(
                                    "§c[Ten Shadows] Your 10 seconds inside the shadow have ended."
                            ),
                    true
            );

            ToggleShadowPacket
                    .forceExit(
                            player
                    );
        });
    }
}
