/*
 * Defines the shadow toggle key binding, with V as the default, and registers it on the mod event
 * bus. On the Forge bus, a client-only handler checks the binding at the end of each client tick.
 * Every pending press becomes one ToggleShadowPacket sent through ModNetworking.CHANNEL. Nothing
 * is toggled locally.
 */
package com.raldenor.tenshadowsexpansion.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.raldenor.tenshadowsexpansion.network.ModNetworking;
import com.raldenor.tenshadowsexpansion.network.ToggleShadowPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "tenshadowsexpansion", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ModKeyMappings {

    public static final String CATEGORY = "key.categories.tenshadowsexpansion";

    /**
     * The translation key and category name the binding in the controls screen. V is only the
     * default and can be rebound.
     */
    public static final KeyMapping TOGGLE_SHADOW = new KeyMapping(
            "key.tenshadowsexpansion.toggle_shadow",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V,
            CATEGORY
    );

    private ModKeyMappings() {
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // Without this registration the binding is not known to the game and gets no presses.
        event.register(TOGGLE_SHADOW);
    }

    /**
     * Each click sends one request; the server makes every check.
     */
    @Mod.EventBusSubscriber(modid = "tenshadowsexpansion", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class ClientEvents {

        private ClientEvents() {
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Acts once per tick in the END phase, and skips while the client field checked here
            // is null.
            if (event.phase != TickEvent.Phase.END || Minecraft.m_91087_().f_91074_ == null) {
                return;
            }

            // The loop runs once for each pending press, so presses made between two ticks are not
            // merged into one packet.
            while (TOGGLE_SHADOW.m_90859_()) {
                ModNetworking.CHANNEL.sendToServer(new ToggleShadowPacket());
            }
        }
    }
}
