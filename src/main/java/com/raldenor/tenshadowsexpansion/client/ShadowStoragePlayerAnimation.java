/*
 * Adds a client-side player animation layer that tilts the local player's head and right arm while
 * the Shadow Storage animation runs. At client setup it hooks PlayerAnimationAccess, so each
 * client player gets one instance at priority 1000. Each instance reports itself active only for
 * the local player while ShadowStorageAnimationState is active. It then rotates the two parts by
 * the state's eased progress.
 */
package com.raldenor.tenshadowsexpansion.client;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(
        modid = "tenshadowsexpansion",
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT
)
public final class ShadowStoragePlayerAnimation implements IAnimation {

    private static final int LAYER_PRIORITY = 1000;

    /**
     * Each layer is tied to the player it was made for, and isActive compares it by reference with
     * f_91074_.
     */
    private final AbstractClientPlayer player;

    private ShadowStoragePlayerAnimation(
            AbstractClientPlayer player
    ) {
        this.player = player;
    }

    @SubscribeEvent
    public static void onClientSetup(
            FMLClientSetupEvent event
    ) {
        event.enqueueWork(
                () -> PlayerAnimationAccess
                        .REGISTER_ANIMATION_EVENT
                        .register(
                                ShadowStoragePlayerAnimation::registerLayer
                        )
        );
    }

    private static void registerLayer(
            AbstractClientPlayer player,
            AnimationStack animationStack
    ) {
        animationStack.addAnimLayer(
                LAYER_PRIORITY,
                new ShadowStoragePlayerAnimation(player)
        );
    }

    @Override
    public boolean isActive() {
        Minecraft minecraft =
                Minecraft.m_91087_();

        // Other players drawn on this client get a layer too, but the reference check means it
        // never turns on for them.
        return minecraft.f_91074_ == player
                && ShadowStorageAnimationState
                .isActive();
    }

    @Override
    public void setupAnim(
            float tickDelta
    ) {
    }

    @NotNull
    @Override
    public Vec3f get3DTransform(
            @NotNull String modelName,
            @NotNull TransformType type,
            float tickDelta,
            @NotNull Vec3f value0
    ) {
        // Only rotations are changed; every other transform type returns value0 untouched.
        if (type != TransformType.ROTATION) {
            return value0;
        }

        // Bounded by 0 and 1 before easing, so the angles never pass their values at progress 1.
        float progress =
                ShadowStorageAnimationState
                        .getProgress();

        progress =
                Mth.m_14036_(
                        progress,
                        0.0F,
                        1.0F
                );

        progress =
                smoothStep(progress);

        // At progress 1 the head gets 0.52 and the right arm -0.85 on the first axis. At raw
        // progress 0.5 the eased value is 0.5, giving 0.26 and -0.425.
        return switch (
                normalizeName(
                        modelName
                )
        ) {

            case "head" ->
                    new Vec3f(
                            0.52F * progress,
                            0.0F,
                            0.0F
                    );

            case "rightarm" ->
                    new Vec3f(
                            -0.85F * progress,
                            0.0F,
                            0.0F
                    );

            default ->
                    value0;
        };
    }

    /**
     * Cubic ease 3v² − 2v³. It maps 0 to 0 and 1 to 1, and 0.25 becomes 0.0625 × 2.5 = 0.15625, so
     * the motion starts and ends slowly.
     */
    private static float smoothStep(
            float value
    ) {
        return value
                * value
                * (
                3.0F
                        - 2.0F * value
        );
    }

    /**
     * Drops underscores and lowercases, so both "right_arm" and "rightArm" become "rightarm".
     */
    private static String normalizeName(
            String modelName
    ) {
        return modelName
                .replace("_", "")
                .toLowerCase();
    }
}
