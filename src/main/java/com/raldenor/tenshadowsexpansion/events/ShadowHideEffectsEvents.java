/*
 * Runs at the end of every server player tick. For a living player whose TEN_SHADOWS capability
 * marks them as inside a shadow, it scales their horizontal motion and keeps two effects in place
 * through applyIfMissing. Players outside a shadow are left alone, and no effect is removed here.
 */
package com.raldenor.tenshadowsexpansion.events;

import com.raldenor.tenshadowsexpansion.capability.ModCapabilities;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Server-side hidden-state handling for Ten Shadows users.
 *
 * While a player is hidden inside a shadow, their horizontal movement is reduced
 * and hidden, endless effects are kept on them.
 */
@Mod.EventBusSubscriber(
        modid = "tenshadowsexpansion",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public final class ShadowHideEffectsEvents {

    private ShadowHideEffectsEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(
            TickEvent.PlayerTickEvent event
    ) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        // Skips the whole pass when m_6084_ is false, so no motion change or effect is applied on
        // that tick.
        if (!player.m_6084_()) {
            return;
        }

        player.getCapability(ModCapabilities.TEN_SHADOWS)
                .ifPresent(data -> {
                    if (!data.isInsideShadow()) {
                        return;
                    }

                    // This runs every tick, so the 0.35 factor compounds: a horizontal speed of
                    // 0.2 left otherwise alone becomes 0.07, then 0.0245 on the next tick.
                    // Vertical motion is passed through as is.
                    Vec3 motion =
                            player.m_20184_();

                    /*
                     * Direct movement reduction.
                     */
                    player.m_20334_(
                            motion.f_82479_ * 0.35D,
                            motion.f_82480_,
                            motion.f_82481_ * 0.35D
                    );

                    // The amplifiers 128 and 1 are the values applyIfMissing compares against, so
                    // a copy of either effect at another amplifier is replaced on the next tick.
                    applyIfMissing(
                            player,
                            MobEffects.f_19603_,
                            128
                    );

                    applyIfMissing(
                            player,
                            MobEffects.f_19599_,
                            1
                    );
                });
    }

    /**
     * Skips only when the effect is present at exactly this amplifier. A missing effect, or one at
     * any other amplifier, leads to a new instance with Integer.MAX_VALUE duration and all three
     * boolean flags false. Checking first avoids adding a fresh instance every tick.
     */
    private static void applyIfMissing(
            ServerPlayer player,
            MobEffect effect,
            int amplifier
    ) {
        MobEffectInstance currentEffect =
                player.m_21124_(effect);

        if (
                currentEffect != null
                        && currentEffect.m_19564_() == amplifier
        ) {
            return;
        }

        player.m_7292_(
                new MobEffectInstance(
                        effect,
                        Integer.MAX_VALUE,
                        amplifier,
                        false,
                        false,
                        false
                )
        );
    }
}
