/*
 * Binds a client key, G by default, that asks the server to open Shadow Storage after some local
 * checks. The outer class registers the mapping on the mod bus. The nested ClientEvents class
 * listens on the Forge bus and, at the end of each client tick, passes every pending press of that
 * mapping to handleKeyPress. A press while ShadowStorageAnimationState is active starts its
 * closing instead. Otherwise the technique, hidden-state and m_20096_ checks run in turn, and only
 * a press that passes all three sends an OpenShadowStoragePacket.
 */
package com.raldenor.tenshadowsexpansion.client;

import com.raldenor.tenshadowsexpansion.network.ModNetworking;
import com.raldenor.tenshadowsexpansion.network.OpenShadowStoragePacket;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(
        modid = "tenshadowsexpansion",
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT
)
public final class ShadowStorageKeybind {

    private static final String CATEGORY =
            "key.categories.tenshadowsexpansion";

    /**
     * Compared with exact double equality against the stored technique values, so only a stored
     * value of exactly 6.0 matches.
     */
    private static final double MEGUMI_TECHNIQUE_ID = 6.0D;

    /**
     * One shared instance: registerKeyMappings hands it to Forge and onClientTick polls the same
     * object, so both must refer to this field.
     */
    public static final KeyMapping OPEN_SHADOW_STORAGE =
            new KeyMapping(
                    "key.tenshadowsexpansion.shadow_storage",
                    InputConstants.Type.KEYSYM,
                    GLFW.GLFW_KEY_G,
                    CATEGORY
            );

    private ShadowStorageKeybind() {
    }

    @SubscribeEvent
    public static void registerKeyMappings(
            RegisterKeyMappingsEvent event
    ) {
        event.register(OPEN_SHADOW_STORAGE);
    }

    /**
     * Kept as a separate class because tick events arrive on the Forge bus while key registration
     * arrives on the mod bus, and one subscriber annotation names a single bus.
     */
    @Mod.EventBusSubscriber(
            modid = "tenshadowsexpansion",
            bus = Mod.EventBusSubscriber.Bus.FORGE,
            value = Dist.CLIENT
    )
    public static final class ClientEvents {

        private ClientEvents() {
        }

        @SubscribeEvent
        public static void onClientTick(
                TickEvent.ClientTickEvent event
        ) {
            // Each client tick posts both a start and an end phase, so filtering to END handles
            // presses once per tick.
            if (event.phase != TickEvent.Phase.END) {
                return;
            }

            Minecraft minecraft = Minecraft.m_91087_();

            LocalPlayer player = minecraft.f_91074_;

            // Returning here skips the loop below, so handleKeyPress is never handed a null
            // player.
            if (
                    player == null
                            || minecraft.f_91073_ == null
            ) {
                return;
            }

            // Each true result from m_90859_ leads to one handleKeyPress call, and the loop only
            // ends once it returns false.
            while (
                    OPEN_SHADOW_STORAGE
                            .m_90859_()
            ) {
                handleKeyPress(player);
            }
        }

        private static void handleKeyPress(
                LocalPlayer player
        ) {
            // This check comes first, so a press always closes a running animation, even for a
            // player who would now fail the checks below.
            if (ShadowStorageAnimationState.isActive()) {
                ShadowStorageAnimationState.startClosing();
                return;
            }

            // The checks are client-side only and stop at the first failure, showing that
            // failure's message through m_5661_ with true as its second argument.
            if (
                    !hasMegumiTechnique(player)
            ) {
                player.m_5661_(
                        Component.m_237113_(
                                "§c[Ten Shadows] Only Ten Shadows users can use Shadow Storage."
                        ),
                        true
                );
                return;
            }

            if (
                    ClientShadowState.isHidden(
                            player.m_20148_()
                    )
            ) {
                player.m_5661_(
                        Component.m_237113_(
                                "§c[Ten Shadows] You cannot use Shadow Storage while inside a shadow."
                        ),
                        true
                );
                return;
            }

            if (!player.m_20096_()) {
                player.m_5661_(
                        Component.m_237113_(
                                "§c[Ten Shadows] You must be standing on the ground."
                        ),
                        true
                );
                return;
            }

            // Reached only after all three checks pass, and the packet is built with no arguments.
            ModNetworking.CHANNEL.sendToServer(
                    new OpenShadowStoragePacket()
            );
        }

        private static boolean hasMegumiTechnique(
                LocalPlayer player
        ) {
            // Serializes the whole player to NBT on every call, then walks ForgeCaps and then
            // jujutsucraft:player_variables; if either level is missing, the method returns false.
            CompoundTag playerData =
                    player.serializeNBT();

            if (
                    !playerData.m_128425_(
                            "ForgeCaps",
                            10
                    )
            ) {
                return false;
            }

            CompoundTag forgeCaps =
                    playerData.m_128469_(
                            "ForgeCaps"
                    );

            if (
                    !forgeCaps.m_128425_(
                            "jujutsucraft:player_variables",
                            10
                    )
            ) {
                return false;
            }

            CompoundTag jujutsuData =
                    forgeCaps.m_128469_(
                            "jujutsucraft:player_variables"
                    );

            // The nested data compound is tried first. If it is absent or holds no match, the same
            // keys are read straight from player_variables, so either layout can pass.
            if (
                    jujutsuData.m_128425_(
                            "data",
                            10
                    )
            ) {
                CompoundTag nestedData =
                        jujutsuData.m_128469_(
                                "data"
                        );

                if (
                        containsMegumiTechnique(
                                nestedData
                        )
                ) {
                    return true;
                }
            }

            return containsMegumiTechnique(
                    jujutsuData
            );
        }

        private static boolean containsMegumiTechnique(
                CompoundTag data
        ) {
            // NaN start values stand for an absent key, because NaN == 6.0 is false. Example: with
            // only PlayerCurseTechnique2 = 6.0 stored, NaN == 6.0 is false and 6.0 == 6.0 is true,
            // so the result is true.
            double primaryTechnique = Double.NaN;
            double secondaryTechnique = Double.NaN;

            if (
                    data.m_128425_(
                            "PlayerCurseTechnique",
                            99
                    )
            ) {
                primaryTechnique =
                        data.m_128459_(
                                "PlayerCurseTechnique"
                        );
            }

            if (
                    data.m_128425_(
                            "PlayerCurseTechnique2",
                            99
                    )
            ) {
                secondaryTechnique =
                        data.m_128459_(
                                "PlayerCurseTechnique2"
                        );
            }

            return
                    primaryTechnique
                            == MEGUMI_TECHNIQUE_ID
                            || secondaryTechnique
                            == MEGUMI_TECHNIQUE_ID;
        }
    }
}
