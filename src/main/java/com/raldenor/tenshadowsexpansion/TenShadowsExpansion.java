/*
 * Mod entry point whose constructor wires the mod in at load time: it attaches the menu register
 * to the mod event bus, sets up networking, and subscribes capability registration to that same
 * bus.
 */
package com.raldenor.tenshadowsexpansion;

import com.raldenor.tenshadowsexpansion.events.CapabilityEvents;
import com.raldenor.tenshadowsexpansion.network.ModNetworking;
import com.raldenor.tenshadowsexpansion.registry.ModMenus;

import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("tenshadowsexpansion")
public final class TenShadowsExpansion {

    public TenShadowsExpansion() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModMenus.MENUS.register(modEventBus);
        ModNetworking.register();
        // Normal priority, and cancelled events are not received.
        modEventBus.addListener(EventPriority.NORMAL, false, RegisterCapabilitiesEvent.class,
                CapabilityEvents::registerCapabilities);
    }
}
