/*
 * During client setup, links the shadow storage menu type to ShadowStorageScreen through
 * MenuScreens. From then on the client can build that screen for the menu. The class runs only on
 * the client side and is never instantiated.
 */
package com.raldenor.tenshadowsexpansion.client;

import com.raldenor.tenshadowsexpansion.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "tenshadowsexpansion", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientMenuRegistration {

    private ClientMenuRegistration() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the call to the main thread instead of running it during parallel mod
        // setup. The factory creates a new screen from each menu, inventory and title it is given.
        event.enqueueWork(() -> MenuScreens.m_96206_(
                ModMenus.SHADOW_STORAGE_MENU.get(),
                (menu, inventory, title) -> new ShadowStorageScreen(menu, inventory, title)
        ));
    }
}
