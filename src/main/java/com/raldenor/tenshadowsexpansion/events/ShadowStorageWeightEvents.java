/*
 * Applies a slowdown that scales with how many Shadow Storage slots hold items. Every tenth server
 * player tick it builds a ShadowStorageContainer for the player and counts the non-empty slots.
 * With two or more, it gives a 20-tick f_19597_ effect, which the next pass 10 ticks later renews
 * while the count holds.
 */
package com.raldenor.tenshadowsexpansion.events;

import com.raldenor.tenshadowsexpansion.storage.ShadowStorageContainer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "tenshadowsexpansion",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public final class ShadowStorageWeightEvents {

    private ShadowStorageWeightEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(
            TickEvent.PlayerTickEvent event
    ) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (
                !(
                        event.player
                                instanceof
                                ServerPlayer player
                )
        ) {
            return;
        }

        // Ten ticks between passes is less than the 20-tick effect length, so the effect does not
        // run out between passes.
        if (player.f_19797_ % 10 != 0) {
            return;
        }

        ShadowStorageContainer storage =
                new ShadowStorageContainer(player);

        int filledSlots = 0;

        // A slot counts as filled when m_41619_ is false for its stack.
        for (int slot = 0; slot < ShadowStorageContainer.SLOT_COUNT; slot++) {
            if (!storage.m_8020_(slot).m_41619_()) {
                filledSlots++;
            }
        }

        // With zero or one filled slot, the f_19597_ effect given below is removed. It never has
        // more than 20 ticks left, so a longer one from a potion or an attack stays.
        if (filledSlots <= 1) {
            MobEffectInstance slowness = player.m_21124_(MobEffects.f_19597_);

            if (slowness != null && slowness.m_19557_() <= 20) {
                player.m_21195_(
                        MobEffects.f_19597_
                );
            }

            return;
        }

        // Example: 2 filled slots give amplifier 0 and 4 give amplifier 2. Only the last of the
        // three flags is true.
        int slownessAmplifier =
                filledSlots - 2;

        player.m_7292_(
                new MobEffectInstance(
                        MobEffects.f_19597_,
                        20,
                        slownessAmplifier,
                        false,
                        false,
                        true
                )
        );
    }
}
