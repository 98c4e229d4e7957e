package com.raldenor.tenshadowsexpansion;

import com.raldenor.tenshadowsexpansion.network.ModNetworking;
import com.raldenor.tenshadowsexpansion.registry.ModMenus;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("tenshadowsexpansion")
public final class TenShadowsExpansion {

    public TenShadowsExpansion() {
        ModMenus.MENUS.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModNetworking.register();
    }
}
