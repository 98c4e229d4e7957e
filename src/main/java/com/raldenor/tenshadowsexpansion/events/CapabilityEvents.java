package com.raldenor.tenshadowsexpansion.events;

import com.raldenor.tenshadowsexpansion.capability.ITenShadowsData;
import com.raldenor.tenshadowsexpansion.capability.ModCapabilities;
import com.raldenor.tenshadowsexpansion.capability.TenShadowsProvider;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No bus is named, so these handlers sit on the default Forge bus. RegisterCapabilitiesEvent is
 * posted on the mod bus, so the mod class also adds registerCapabilities there.
 */
@Mod.EventBusSubscriber(
        modid = "tenshadowsexpansion"
)
public final class CapabilityEvents {

    private static final ResourceLocation TEN_SHADOWS_ID =
            new ResourceLocation(
                    "tenshadowsexpansion",
                    "ten_shadows_data"
            );

    private CapabilityEvents() {
    }

    @SubscribeEvent
    public static void registerCapabilities(
            RegisterCapabilitiesEvent event
    ) {
        event.register(
                ITenShadowsData.class
        );
    }

    @SubscribeEvent
    public static void attachCapabilities(
            AttachCapabilitiesEvent<Entity> event
    ) {
        // Only players get the capability; every other entity is skipped.
        if (
                !(event.getObject()
                        instanceof Player)
        ) {
            return;
        }

        event.addCapability(
                TEN_SHADOWS_ID,
                new TenShadowsProvider()
        );
    }

    @SubscribeEvent
    public static void copyPlayerData(
            PlayerEvent.Clone event
    ) {
        // Both a death and a return from the End clone the player, so the data is copied for both.
        // The old player's capabilities are revived so getCapability can return the old data.
        // They are invalidated again once the copy is done.
        event.getOriginal().reviveCaps();

        // If either the old or the new player lacks the capability, nothing is copied.
        event.getOriginal()
                .getCapability(
                        ModCapabilities.TEN_SHADOWS
                )
                .ifPresent(
                        oldData ->
                                event.getEntity()
                                        .getCapability(
                                                ModCapabilities
                                                        .TEN_SHADOWS
                                        )
                                        .ifPresent(
                                                newData ->
                                                        newData.copyFrom(
                                                                oldData
                                                        )
                                        )
                );

        event.getOriginal()
                .invalidateCaps();
    }
}
