package com.raldenor.tenshadowsexpansion;

import com.raldenor.tenshadowsexpansion.events.CapabilityEvents;
import com.raldenor.tenshadowsexpansion.network.ModNetworking;
import com.raldenor.tenshadowsexpansion.registry.ModMenus;

import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("tenshadowsexpansion")
public final class TenShadowsExpansion {

    public TenShadowsExpansion() {
        ModMenus.MENUS.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModNetworking.register();
        FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.NORMAL, false,
                RegisterCapabilitiesEvent.class, CapabilityEvents::registerCapabilities);
    }
}
