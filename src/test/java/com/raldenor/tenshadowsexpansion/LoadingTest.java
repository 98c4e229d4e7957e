/*
 * Checks that loading the mod into a fresh game leaves its capability, menu type, network channel,
 * key mappings and menu screen registered, and that starting the storage animation moves the local
 * head on the next tick.
 */
package com.raldenor.tenshadowsexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldenor.tenshadowsexpansion.capability.ModCapabilities;
import com.raldenor.tenshadowsexpansion.client.ModKeyMappings;
import com.raldenor.tenshadowsexpansion.client.ShadowStorageAnimationState;
import com.raldenor.tenshadowsexpansion.client.ShadowStorageKeybind;
import com.raldenor.tenshadowsexpansion.registry.ModMenus;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.RegisterEvent;
import org.junit.jupiter.api.Test;

class LoadingTest {

    @Test
    void loadingRegistersMenuChannelKeysScreenAndLayer() throws Exception {
        Play.fresh();

        assertTrue(ModCapabilities.TEN_SHADOWS.isRegistered());
        // The menu must sit in the registry under tenshadowsexpansion:shadow_storage and be the
        // same object the deferred register holds.
        assertEquals(ModMenus.SHADOW_STORAGE_MENU.get(), RegisterEvent.REGISTERED.get(Registries.f_256798_)
                .get(new ResourceLocation("tenshadowsexpansion", "shadow_storage")));
        // The mod's channel is expected to be the first one registered, named
        // tenshadowsexpansion:main and carrying seven message types.
        SimpleChannel channel = NetworkRegistry.CHANNELS.get(0);
        assertEquals("tenshadowsexpansion:main", channel.getName().toString());
        assertEquals(7, channel.messageCount());
        assertTrue(channel.acceptsConnection());
        assertEquals(ModKeyMappings.TOGGLE_SHADOW, KeyMapping.ALL.get("key.tenshadowsexpansion.toggle_shadow"));
        // Default keys: V toggles the shadow and G opens storage.
        assertEquals("V", ModKeyMappings.TOGGLE_SHADOW.keyName());
        assertEquals("G", ShadowStorageKeybind.OPEN_SHADOW_STORAGE.keyName());
        assertTrue(MenuScreens.isRegistered(ModMenus.SHADOW_STORAGE_MENU.get()));

        // One tick after the animation starts, the head's X rotation must already be non-zero,
        // which shows the animation layer is wired in.
        ShadowStorageAnimationState.startOpening();
        Play.run("tick");
        assertNotEquals(0.0F, Play.game.rotation("head").getX());
    }
}
