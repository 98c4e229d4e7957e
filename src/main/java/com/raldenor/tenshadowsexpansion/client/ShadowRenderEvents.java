/*
 * Draws a flat, texture-based liquid shadow under players that the client marks as hidden, sinks
 * their model into it, and freezes the local player's input while sinking or while the storage
 * animation plays. Client ticks advance ClientShadowState and ShadowStorageAnimationState, age
 * ripples and spawn particles, while render events read the same state. Each player render blends
 * a per-player TrailState from that player's motion, and the tick side uses that trail to add
 * ShadowRipple entries that the renderer then draws. Both maps are keyed by player UUID and are
 * emptied for a player who stops being hidden, and entirely on logout.
 */
package com.raldenor.tenshadowsexpansion.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "tenshadowsexpansion", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ShadowRenderEvents {
    /**
     * Texture stretched over every quad drawn here; its UV corners 0..1 map onto each blob's
     * bounding box.
     */
    private static final ResourceLocation SHADOW_TEXTURE = new ResourceLocation(
            "minecraft",
            "textures/misc/shadow.png"
    );

    /**
     * Radius of the main blob at progress 1; at progress 0 the blob is 30% of this, 0.42 blocks.
     */
    private static final float SHADOW_RADIUS = 1.4F;
    private static final int SHADOW_ALPHA = 190;
    /**
     * Blocks the model is moved down at full sink progress, scaled by the smoothed progress.
     */
    private static final double MAX_SINK_DISTANCE = 1.85D;

    /**
     * Fractions of the gap to the target covered per update by the blends in updateTrailState; the
     * speed multiplier maps horizontal blocks per tick to trail strength, so 0.1 gives 0.75 and
     * about 0.134 or faster reaches the 1.0 cap.
     */
    private static final float TRAIL_DIRECTION_SMOOTHING = 0.24F;
    private static final float TRAIL_AMOUNT_SMOOTHING = 0.18F;
    private static final float TRAIL_SPEED_MULTIPLIER = 7.5F;
    private static final float MAX_TRAIL_AMOUNT = 1.0F;

    /**
     * Ripples live 18 ticks and spawn at most every 5 ticks while moving; at most 8 per player are
     * kept, and the oldest is dropped first.
     */
    private static final int RIPPLE_LIFETIME = 18;
    private static final int RIPPLE_SPAWN_DELAY = 5;
    private static final int MAX_RIPPLES_PER_PLAYER = 8;

    /**
     * Per-player state shared between the render and tick handlers; trail entries are created only
     * by rendering, ripple lists only by ticking, and an emptied ripple list is removed rather
     * than kept.
     */
    private static final Map<UUID, TrailState> TRAIL_STATES = new HashMap<>();
    private static final Map<UUID, List<ShadowRipple>> RIPPLES = new HashMap<>();

    private ShadowRenderEvents() {
    }

    /**
     * During the storage animation only the local player gets a puddle, with no trail and at most
     * 55% progress, and its model is left unmoved. Otherwise the puddle is drawn before the sink
     * translation so it stays at ground level while the model is lowered, and a fully hidden
     * player's model is not drawn at all.
     */
    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        UUID playerId = player.m_20148_();

        if (ShadowStorageAnimationState.isActive()
                && Minecraft.m_91087_().f_91074_ == player) {
            // Zero amount keeps trailAmount at 0, so only the round main blob and any ripples are
            // drawn.
            TrailState storageTrail = new TrailState();
            storageTrail.amount = 0.0F;
            storageTrail.directionX = 0.0F;
            storageTrail.directionZ = 1.0F;

            float puddleProgress = smoothStep(ShadowStorageAnimationState.getProgress());

            renderLiquidShadow(
                    event.getPoseStack(),
                    event.getMultiBufferSource(),
                    event.getPackedLight(),
                    puddleProgress * 0.55F,
                    storageTrail,
                    playerId
            );

            return;
        }

        // Dropping state as soon as the player is visible means a later hide starts with a fresh
        // trail pointing along +Z.
        if (!ClientShadowState.isHidden(playerId)) {
            clearPlayerVisuals(playerId);
            return;
        }

        float progress = ClientShadowState.getSinkProgress(playerId);
        float smoothProgress = smoothStep(progress);
        TrailState trailState = updateTrailState(player);

        renderLiquidShadow(
                event.getPoseStack(),
                event.getMultiBufferSource(),
                event.getPackedLight(),
                smoothProgress,
                trailState,
                playerId
        );

        if (ClientShadowState.isFullyHidden(playerId)) {
            event.setCanceled(true);
            return;
        }

        // The translation stays on the event's pose stack, so the model rendered after this event
        // is drawn that much lower; at smoothed progress 0.5 it is 0.925 blocks.
        event.getPoseStack().m_85837_(0.0D, -MAX_SINK_DISTANCE * smoothProgress, 0.0D);
    }

    /**
     * Blends the horizontal motion into a per-player trail strength and a unit direction along the
     * world axes.
     */
    private static TrailState updateTrailState(Player player) {
        UUID playerId = player.m_20148_();
        TrailState state = TRAIL_STATES.computeIfAbsent(playerId, ignored -> new TrailState());

        Vec3 movement = player.m_20184_();
        float worldX = (float) movement.f_82479_;
        float worldZ = (float) movement.f_82481_;

        float speed = Mth.m_14116_(worldX * worldX + worldZ * worldZ);
        float targetAmount = Mth.m_14036_(speed * TRAIL_SPEED_MULTIPLIER, 0.0F, MAX_TRAIL_AMOUNT);
        // Moves amount 18% of the way toward the speed-based target per call; this runs once per
        // rendered frame of the player, so the approach rate follows the frame rate rather than
        // the tick rate.
        state.amount = Mth.m_14179_(TRAIL_AMOUNT_SMOOTHING, state.amount, targetAmount);

        // Below 0.002 blocks per tick the direction is left as it was, which avoids dividing by a
        // near-zero speed and keeps the trail pointing the last way the player moved.
        if (speed > 0.002F) {
            float normalizedWorldX = worldX / speed;
            float normalizedWorldZ = worldZ / speed;

            // The pose stack is not yet turned by the body yaw in the pre-render event, so the
            // trail keeps the world direction of the motion.
            state.directionX = Mth.m_14179_(TRAIL_DIRECTION_SMOOTHING, state.directionX, normalizedWorldX);
            state.directionZ = Mth.m_14179_(TRAIL_DIRECTION_SMOOTHING, state.directionZ, normalizedWorldZ);

            float directionLength = Mth.m_14116_(
                    state.directionX * state.directionX + state.directionZ * state.directionZ
            );

            // Blending two unit vectors gives a shorter vector, so it is rescaled to length 1; if
            // nearly opposite directions cancel to under 0.001, the short vector is kept as is.
            if (directionLength > 0.001F) {
                state.directionX /= directionLength;
                state.directionZ /= directionLength;
            }
        }

        return state;
    }

    /**
     * Clamps to 0..1 and applies 3p² - 2p³, which eases in and out: 0.25 gives 0.156, 0.5 gives
     * 0.5, 0.75 gives 0.844.
     */
    private static float smoothStep(float progress) {
        progress = Mth.m_14036_(progress, 0.0F, 1.0F);
        return progress * progress * (3.0F - 2.0F * progress);
    }

    private static void renderLiquidShadow(
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            float progress,
            TrailState trailState,
            UUID playerId
    ) {
        // Push and pop bracket the 0.015-block lift so it never reaches the sink translation
        // applied to the model after this call.
        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, 0.015D, 0.0D);

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f positionMatrix = pose.m_252922_();
        Matrix3f normalMatrix = pose.m_252943_();

        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110473_(SHADOW_TEXTURE));

        // Progress 0 gives a 0.42-block radius, progress 1 the full 1.4.
        float sizeMultiplier = 0.30F + 0.70F * progress;
        float baseRadius = SHADOW_RADIUS * sizeMultiplier;

        // Trail strength is scaled by progress so the tail shrinks together with the puddle.
        float trailAmount = trailState.amount * progress;
        float backX = -trailState.directionX;
        float backZ = -trailState.directionZ;

        // Main blob widens along X and narrows along Z by up to 8% of trail strength, whatever the
        // movement direction.
        renderShadowBlob(
                consumer,
                positionMatrix,
                normalMatrix,
                0.0F,
                0.0F,
                baseRadius * (1.0F + trailAmount * 0.08F),
                baseRadius * (1.0F - trailAmount * 0.08F),
                SHADOW_ALPHA,
                packedLight
        );

        // Three fading blobs placed against the motion direction form the tail: centres at 0.55,
        // 1.05 and 1.48 times baseRadius·trailAmount, alphas 155, 125 and 90; baseRadius 1.4 with
        // trailAmount 1 puts the last one 2.07 blocks back.
        if (trailAmount > 0.02F) {
            renderShadowBlob(
                    consumer,
                    positionMatrix,
                    normalMatrix,
                    backX * baseRadius * 0.55F * trailAmount,
                    backZ * baseRadius * 0.55F * trailAmount,
                    baseRadius * (0.82F + trailAmount * 0.08F),
                    baseRadius * (0.70F + trailAmount * 0.12F),
                    155,
                    packedLight
            );

            renderShadowBlob(
                    consumer,
                    positionMatrix,
                    normalMatrix,
                    backX * baseRadius * 1.05F * trailAmount,
                    backZ * baseRadius * 1.05F * trailAmount,
                    baseRadius * (0.58F + trailAmount * 0.06F),
                    baseRadius * (0.48F + trailAmount * 0.09F),
                    125,
                    packedLight
            );

            renderShadowBlob(
                    consumer,
                    positionMatrix,
                    normalMatrix,
                    backX * baseRadius * 1.48F * trailAmount,
                    backZ * baseRadius * 1.48F * trailAmount,
                    baseRadius * 0.34F,
                    baseRadius * 0.27F,
                    90,
                    packedLight
            );
        }

        // Ripples use the same matrices, so their offsets are relative to the player's current
        // position and move with the player.
        renderRipples(consumer, positionMatrix, normalMatrix, packedLight, baseRadius, progress, playerId);

        poseStack.m_85849_();
    }

    /**
     * Each ripple grows from 18% to 83% of baseRadius times its scale over its life while alpha
     * falls from 105 toward 0, also scaled by progress; at age 9 with progress 1 the radius is
     * 0.505·baseRadius·scale and alpha is 52.
     */
    private static void renderRipples(
            VertexConsumer consumer,
            Matrix4f positionMatrix,
            Matrix3f normalMatrix,
            int packedLight,
            float baseRadius,
            float progress,
            UUID playerId
    ) {
        List<ShadowRipple> playerRipples = RIPPLES.get(playerId);

        if (playerRipples == null) {
            return;
        }

        for (ShadowRipple ripple : playerRipples) {
            float lifeProgress = (float) ripple.age / RIPPLE_LIFETIME;
            float fade = 1.0F - lifeProgress;

            float radius = baseRadius * (0.18F + lifeProgress * 0.65F) * ripple.scale;
            int alpha = (int) (105.0F * fade * progress);

            // Zero alpha comes from progress 0 or the int cast rounding down; such ripples emit no
            // quad.
            if (alpha <= 0) {
                continue;
            }

            renderShadowBlob(
                    consumer,
                    positionMatrix,
                    normalMatrix,
                    ripple.offsetX,
                    ripple.offsetZ,
                    radius,
                    radius,
                    alpha,
                    packedLight
            );
        }
    }

    /**
     * Emits one axis-aligned quad in the XZ plane at y 0 covering the ellipse's bounding box; the
     * texture fills the box, so unequal radii give an oval.
     */
    private static void renderShadowBlob(
            VertexConsumer consumer,
            Matrix4f positionMatrix,
            Matrix3f normalMatrix,
            float centerX,
            float centerZ,
            float radiusX,
            float radiusZ,
            int alpha,
            int packedLight
    ) {
        float minX = centerX - radiusX;
        float maxX = centerX + radiusX;
        float minZ = centerZ - radiusZ;
        float maxZ = centerZ + radiusZ;

        // Corners run around the rectangle in order so the four vertices form a single quad.
        addVertex(consumer, positionMatrix, normalMatrix, minX, 0.0F, minZ, 0.0F, 0.0F, alpha, packedLight);
        addVertex(consumer, positionMatrix, normalMatrix, minX, 0.0F, maxZ, 0.0F, 1.0F, alpha, packedLight);
        addVertex(consumer, positionMatrix, normalMatrix, maxX, 0.0F, maxZ, 1.0F, 1.0F, alpha, packedLight);
        addVertex(consumer, positionMatrix, normalMatrix, maxX, 0.0F, minZ, 1.0F, 0.0F, alpha, packedLight);
    }

    private static void addVertex(
            VertexConsumer consumer,
            Matrix4f positionMatrix,
            Matrix3f normalMatrix,
            float x,
            float y,
            float z,
            float textureU,
            float textureV,
            int alpha,
            int packedLight
    ) {
        // White vertex colour leaves the texture colour unchanged; only alpha varies, clamped to
        // 0..255, and the normal points straight up.
        consumer.m_252986_(positionMatrix, x, y, z)
                .m_6122_(255, 255, 255, Mth.m_14045_(alpha, 0, 255))
                .m_7421_(textureU, textureV)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(normalMatrix, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    /**
     * Highest priority makes this listener run before lower-priority listeners of the event.
     * During the storage animation all movement input of the local player is zeroed; while hidden
     * only one input flag, a key binding and a player flag are cleared, and walking is blocked
     * only during a sink transition.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMovementInput(MovementInputUpdateEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91074_ == null) {
            return;
        }

        if (event.getEntity() != minecraft.f_91074_) {
            return;
        }

        if (ShadowStorageAnimationState.isActive()) {
            event.getInput().f_108567_ = 0.0F;
            event.getInput().f_108566_ = 0.0F;
            event.getInput().f_108572_ = false;
            event.getInput().f_108573_ = false;

            minecraft.f_91066_.f_92090_.m_7249_(false);
            minecraft.f_91074_.m_20260_(false);
            return;
        }

        UUID playerId = minecraft.f_91074_.m_20148_();

        if (!ClientShadowState.isHidden(playerId)) {
            return;
        }

        event.getInput().f_108573_ = false;
        minecraft.f_91066_.f_92090_.m_7249_(false);
        minecraft.f_91074_.m_20260_(false);

        if (ClientShadowState.isTransitioning(playerId)) {
            event.getInput().f_108567_ = 0.0F;
            event.getInput().f_108566_ = 0.0F;
            event.getInput().f_108572_ = false;
        }
    }

    /**
     * Hides the first-person hand once raw sink progress reaches 0.65, which smoothStep turns into
     * about 0.72 of the full sink.
     */
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91074_ == null) {
            return;
        }

        float progress = ClientShadowState.getSinkProgress(minecraft.f_91074_.m_20148_());

        if (progress >= 0.65F) {
            event.setCanceled(true);
        }
    }

    /**
     * Acts only in the END phase. Both state machines advance before the null-player check, so
     * they keep ticking without a player. The storage branch returns before tickRipples, so
     * ripples stop ageing while that animation plays.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        ClientShadowState.tick();
        ShadowStorageAnimationState.tick();

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91074_ == null) {
            return;
        }

        LocalPlayer player = minecraft.f_91074_;
        UUID playerId = player.m_20148_();

        if (ShadowStorageAnimationState.isActive()) {
            player.m_6858_(false);
            spawnStorageParticles(player);

            minecraft.f_91066_.f_92090_.m_7249_(false);
            player.f_108618_.f_108573_ = false;
            player.m_20260_(false);

            player.f_108618_.f_108567_ = 0.0F;
            player.f_108618_.f_108566_ = 0.0F;
            player.f_108618_.f_108572_ = false;

            // Horizontal velocity is zeroed every tick while vertical velocity is kept, so the
            // player can still fall.
            player.m_20334_(0.0D, player.m_20184_().f_82480_, 0.0D);
            return;
        }

        tickRipples(playerId);

        if (!ClientShadowState.isHidden(playerId)) {
            clearPlayerVisuals(playerId);
            return;
        }

        player.m_6858_(false);

        // Particles appear only once fully hidden, not during the sink transition.
        if (ClientShadowState.isFullyHidden(playerId)) {
            spawnShadowParticles(player);
        }

        minecraft.f_91066_.f_92090_.m_7249_(false);
        player.f_108618_.f_108573_ = false;
        player.m_20260_(false);

        // During a transition the player is held in place; once settled the player may move, and
        // that motion feeds ripples.
        if (ClientShadowState.isTransitioning(playerId)) {
            player.f_108618_.f_108567_ = 0.0F;
            player.f_108618_.f_108566_ = 0.0F;
            player.f_108618_.f_108572_ = false;

            player.m_20334_(0.0D, player.m_20184_().f_82480_, 0.0D);
        } else {
            spawnRippleWhenMoving(player);
        }
    }

    /**
     * About 45% of ticks spawn 2 or 3 particles at random points 0.25 to 1.30 blocks out from the
     * player and up to 0.21 above the feet, drifting upward; each also has a 35% chance of a
     * second particle type with half the rise.
     */
    private static void spawnShadowParticles(Player player) {
        RandomSource random = player.m_217043_();

        if (random.m_188501_() > 0.45F) {
            return;
        }

        int particleCount = 2 + random.m_188503_(2);

        for (int i = 0; i < particleCount; i++) {
            double angle = random.m_188500_() * Math.PI * 2.0D;
            double distance = 0.25D + random.m_188500_() * 1.05D;

            double particleX = player.m_20185_() + Math.cos(angle) * distance;
            double particleZ = player.m_20189_() + Math.sin(angle) * distance;
            double particleY = player.m_20186_() + 0.03D + random.m_188500_() * 0.18D;

            double motionX = (random.m_188500_() - 0.5D) * 0.015D;
            double motionY = 0.015D + random.m_188500_() * 0.025D;
            double motionZ = (random.m_188500_() - 0.5D) * 0.015D;

            player.m_9236_().m_7106_(
                    ParticleTypes.f_123765_,
                    particleX,
                    particleY,
                    particleZ,
                    motionX,
                    motionY,
                    motionZ
            );

            if (random.m_188501_() < 0.35F) {
                player.m_9236_().m_7106_(
                        ParticleTypes.f_123762_,
                        particleX,
                        particleY,
                        particleZ,
                        motionX,
                        motionY * 0.5D,
                        motionZ
                );
            }
        }
    }

    /**
     * About 30% of ticks spawn one slow-rising particle 0.15 to 0.50 blocks from the player.
     */
    private static void spawnStorageParticles(Player player) {
        RandomSource random = player.m_217043_();

        if (random.m_188501_() > 0.30F) {
            return;
        }

        double angle = random.m_188500_() * Math.PI * 2.0D;
        double distance = 0.15D + random.m_188500_() * 0.35D;

        double particleX = player.m_20185_() + Math.cos(angle) * distance;
        double particleY = player.m_20186_() + 0.04D + random.m_188500_() * 0.08D;
        double particleZ = player.m_20189_() + Math.sin(angle) * distance;

        player.m_9236_().m_7106_(
                ParticleTypes.f_123765_,
                particleX,
                particleY,
                particleZ,
                0.0D,
                0.015D,
                0.0D
        );
    }

    /**
     * Needs a TrailState created by rendering and a trail strength of at least 0.10. The cooldown
     * starts at 0, so the first qualifying tick spawns at once and later ones every 5 ticks.
     */
    private static void spawnRippleWhenMoving(Player player) {
        UUID playerId = player.m_20148_();
        TrailState state = TRAIL_STATES.get(playerId);

        if (state == null || state.amount < 0.10F) {
            return;
        }

        state.rippleCooldown--;

        if (state.rippleCooldown > 0) {
            return;
        }

        state.rippleCooldown = RIPPLE_SPAWN_DELAY;

        List<ShadowRipple> playerRipples = RIPPLES.computeIfAbsent(playerId, ignored -> new ArrayList<>());

        // Evicting index 0 keeps the list in spawn order and its size at no more than 8.
        if (playerRipples.size() >= MAX_RIPPLES_PER_PLAYER) {
            playerRipples.remove(0);
        }

        float backX = -state.directionX;
        float backZ = -state.directionZ;

        // Rotating the back vector by 90° gives a sideways axis; a random offset of -0.225..0.225
        // along it scatters ripples across the trail.
        float sideX = -backZ;
        float sideZ = backX;
        float sideOffset = (player.m_217043_().m_188501_() - 0.5F) * 0.45F;

        // At full strength ripples land 1.6 blocks behind the player, at strength 0.10 about 0.745
        // blocks.
        float distance = 0.65F + state.amount * 0.95F;

        playerRipples.add(new ShadowRipple(
                backX * distance + sideX * sideOffset,
                backZ * distance + sideZ * sideOffset,
                0.80F + player.m_217043_().m_188501_() * 0.35F
        ));
    }

    /**
     * Ages each ripple by one tick and drops it at 18; an emptied list is removed from the map so
     * renderRipples returns early.
     */
    private static void tickRipples(UUID playerId) {
        List<ShadowRipple> playerRipples = RIPPLES.get(playerId);

        if (playerRipples == null) {
            return;
        }

        Iterator<ShadowRipple> iterator = playerRipples.iterator();

        while (iterator.hasNext()) {
            ShadowRipple ripple = iterator.next();
            ripple.age++;

            if (ripple.age >= RIPPLE_LIFETIME) {
                iterator.remove();
            }
        }

        if (playerRipples.isEmpty()) {
            RIPPLES.remove(playerId);
        }
    }

    private static void clearPlayerVisuals(UUID playerId) {
        TRAIL_STATES.remove(playerId);
        RIPPLES.remove(playerId);
    }

    /**
     * Clears shared shadow state and both maps so no per-player entries carry over to the next
     * session.
     */
    @SubscribeEvent
    public static void onLogOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientShadowState.clear();
        TRAIL_STATES.clear();
        RIPPLES.clear();
    }

    /**
     * Direction starts as +Z with zero strength and zero cooldown.
     */
    private static final class TrailState {
        private float directionX;
        private float directionZ = 1.0F;
        private float amount;
        private int rippleCooldown;
    }

    /**
     * Offset and scale are fixed at spawn, relative to the player; only age changes afterwards.
     */
    private static final class ShadowRipple {
        private final float offsetX;
        private final float offsetZ;
        private final float scale;
        private int age;

        private ShadowRipple(float offsetX, float offsetZ, float scale) {
            this.offsetX = offsetX;
            this.offsetZ = offsetZ;
            this.scale = scale;
        }
    }
}
