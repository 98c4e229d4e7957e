/*
 * Handles a client request to enter or leave a shadow; the packet has no payload. A player already
 * inside is taken out: the effects and the speed modifier are removed, a 10-second wall-clock
 * cooldown is stored in persistent data, the enter-time tag is removed, and clients are told the
 * player is visible. A player outside needs the JujutsuCraft technique value, an expired cooldown
 * and solid ground below before entering. On entry, enterShadow applies the effects, the
 * capability flag is set, the level's time is recorded under SHADOW_ENTER_TIME_TAG and clients are
 * told the player is hidden. forceExit gives the server the same exit path without a client
 * request.
 */
package com.raldenor.tenshadowsexpansion.network;

import com.raldenor.tenshadowsexpansion.capability.ModCapabilities;
import com.raldenor.tenshadowsexpansion.util.ShadowEffects;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public final class ToggleShadowPacket {

    /**
     * Holds System.currentTimeMillis plus the cooldown length, so the cooldown is measured in real
     * time and kept in persistent data.
     */
    private static final String COOLDOWN_TAG = "TenShadowsShadowCooldownEnd";

    /**
     * This public key is written on entry with the level's time value and removed on both exit
     * paths in this class, the toggle and forceExit.
     */
    public static final String SHADOW_ENTER_TIME_TAG = "TenShadowsShadowEnterTime";

    private static final long COOLDOWN_MILLISECONDS = 10_000L;
    /**
     * Matched exactly against PlayerCurseTechnique and PlayerCurseTechnique2.
     */
    private static final double MEGUMI_TECHNIQUE_ID = 6.0D;

    /**
     * A fixed id lets exitShadow remove the modifier by id and lets enterShadow see that it is
     * already present.
     */
    private static final UUID SHADOW_SPEED_MODIFIER_ID =
            UUID.fromString("bd373901-61fc-47d5-bd59-644d9061e98a");

    /**
     * MULTIPLY_TOTAL multiplies the final speed by 1 plus the amount, so -0.75 leaves a quarter;
     * for example, 0.1 becomes 0.025.
     */
    private static final AttributeModifier SHADOW_SPEED_MODIFIER =
            new AttributeModifier(
                    SHADOW_SPEED_MODIFIER_ID,
                    "Ten Shadows shadow movement slowdown",
                    -0.75D,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            );

    /**
     * Nothing is encoded, because the packet's id alone is the request to toggle.
     */
    public static void encode(ToggleShadowPacket packet, FriendlyByteBuf buffer) {
    }

    public static ToggleShadowPacket decode(FriendlyByteBuf buffer) {
        return new ToggleShadowPacket();
    }

    public static void handle(ToggleShadowPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            player.getCapability(ModCapabilities.TEN_SHADOWS).ifPresent(data -> {
                // Leaving skips the technique, cooldown and ground checks that entry requires.
                if (data.isInsideShadow()) {
                    data.setInsideShadow(false);
                    exitShadow(player);
                    // The cooldown starts when the player leaves, so it limits how soon the next
                    // entry can happen.
                    startCooldown(player);

                    player.getPersistentData().m_128473_(SHADOW_ENTER_TIME_TAG);

                    syncShadowState(player, false);
                    return;
                }

                // Entry checks run in this order: technique, then cooldown, then ground; the first
                // one that fails shows its action bar message and stops the handler.
                if (!hasMegumiTechnique(player)) {
                    player.m_5661_(
                            Component.m_237113_("§c[Ten Shadows] Only Ten Shadows users can enter shadows."),
                            true
                    );
                    return;
                }

                long cooldownEnd = player.getPersistentData().m_128454_(COOLDOWN_TAG);
                long remaining = cooldownEnd - System.currentTimeMillis();

                // For example, 9001 ms remaining gives (9001 + 999) / 1000 = 10 s and 1 ms gives 1
                // s, so 0 s is never shown.
                if (remaining > 0L) {
                    // Round up to whole seconds
                    long secondsRemaining = (remaining + 999L) / 1_000L;

                    player.m_5661_(
                            Component.m_237113_("§c[Ten Shadows] Shadow cooldown: " + secondsRemaining + "s"),
                            true
                    );
                    return;
                }

                if (!canEnterShadow(player)) {
                    player.m_5661_(
                            Component.m_237113_("§c[Ten Shadows] You must stand on a solid block."),
                            true
                    );
                    return;
                }

                // Effects are applied before the flag is set and before clients are told, so the
                // state clients receive already matches the server.
                enterShadow(player);

                data.setInsideShadow(true);

                player.getPersistentData().m_128356_(
                        SHADOW_ENTER_TIME_TAG,
                        player.m_9236_().m_46467_()
                );

                syncShadowState(player, true);
            });
        });

        context.setPacketHandled(true);
    }

    private static boolean hasMegumiTechnique(ServerPlayer player) {
        // Uses the same lookup as OpenShadowStoragePacket: the nested data compound is tried
        // first, then the capability compound, both read from the player's full serialized NBT.
        CompoundTag playerData = player.serializeNBT();

        if (!playerData.m_128425_("ForgeCaps", 10)) {
            return false;
        }

        CompoundTag forgeCaps = playerData.m_128469_("ForgeCaps");

        if (!forgeCaps.m_128425_("jujutsucraft:player_variables", 10)) {
            return false;
        }

        CompoundTag jujutsuData = forgeCaps.m_128469_("jujutsucraft:player_variables");

        if (jujutsuData.m_128425_("data", 10)) {
            CompoundTag nestedData = jujutsuData.m_128469_("data");

            if (containsMegumiTechnique(nestedData)) {
                return true;
            }
        }

        return containsMegumiTechnique(jujutsuData);
    }

    private static boolean containsMegumiTechnique(CompoundTag data) {
        // NaN makes a missing field fail the comparison, because NaN equals nothing.
        double primaryTechnique = Double.NaN;
        double secondaryTechnique = Double.NaN;

        if (data.m_128425_("PlayerCurseTechnique", 99)) {
            primaryTechnique = data.m_128459_("PlayerCurseTechnique");
        }

        if (data.m_128425_("PlayerCurseTechnique2", 99)) {
            secondaryTechnique = data.m_128459_("PlayerCurseTechnique2");
        }

        return primaryTechnique == MEGUMI_TECHNIQUE_ID
                || secondaryTechnique == MEGUMI_TECHNIQUE_ID;
    }

    private static boolean canEnterShadow(ServerPlayer player) {
        // Inspects the block at groundPosition, which is derived from the player's block position,
        // and both tests on its state must pass.
        BlockPos groundPosition = player.m_20183_().m_7495_();
        BlockState groundState = player.m_9236_().m_8055_(groundPosition);

        return !groundState.m_60795_()
                && groundState.m_60838_(player.m_9236_(), groundPosition);
    }

    private static void enterShadow(ServerPlayer player) {
        ShadowEffects.spawnShadowBurst(player);

        player.m_20331_(true);
        player.f_19794_ = true;
        player.f_19789_ = 0.0F;

        AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);

        if (movementSpeed != null) {
            // The id check stops a repeated entry from adding the modifier a second time.
            if (movementSpeed.m_22111_(SHADOW_SPEED_MODIFIER_ID) == null) {
                movementSpeed.m_22118_(SHADOW_SPEED_MODIFIER);
            }
        }

        // A duration of Integer.MAX_VALUE keeps both effects in place until exitShadow removes
        // them.
        player.m_7292_(new MobEffectInstance(
                MobEffects.f_19603_,
                Integer.MAX_VALUE,
                128,
                false,
                false,
                false
        ));

        player.m_7292_(new MobEffectInstance(
                MobEffects.f_19599_,
                Integer.MAX_VALUE,
                1,
                false,
                false,
                false
        ));

        player.m_213846_(Component.m_237113_("§8[Ten Shadows] You entered the shadows. Maximum time: 10 seconds."));
    }

    /**
     * Reverses enterShadow by removing the same two effect types and removing the modifier by its
     * id; unlike the toggle branch, it does not touch the capability flag.
     */
    private static void exitShadow(ServerPlayer player) {
        ShadowEffects.spawnShadowBurst(player);

        player.m_20331_(false);
        player.f_19794_ = false;

        AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);

        if (movementSpeed != null) {
            movementSpeed.m_22120_(SHADOW_SPEED_MODIFIER_ID);
        }

        player.m_21195_(MobEffects.f_19603_);
        player.m_21195_(MobEffects.f_19599_);

        player.m_213846_(Component.m_237113_("§7[Ten Shadows] You left the shadows. Cooldown: 10 seconds."));
    }

    private static void startCooldown(ServerPlayer player) {
        // For example, leaving at 1,000,000 ms stores 1,010,000, and entry is refused until the
        // clock reaches that value.
        long cooldownEnd = System.currentTimeMillis() + COOLDOWN_MILLISECONDS;
        player.getPersistentData().m_128356_(COOLDOWN_TAG, cooldownEnd);
    }

    private static void syncShadowState(ServerPlayer changedPlayer, boolean hidden) {
        // TRACKING_ENTITY_AND_SELF sends the packet to the changed player and to each client
        // tracking it, keyed by the changed player's UUID.
        ModNetworking.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> changedPlayer),
                new ShadowStatePacket(changedPlayer.m_20148_(), hidden)
        );
    }

    /**
     * Called by ShadowServerEvents when energy runs out; it leaves the capability flag unchanged,
     * so callers must clear it themselves.
     */
    public static void forceExit(ServerPlayer player) {
        exitShadow(player);
        startCooldown(player);

        player.getPersistentData().m_128473_(SHADOW_ENTER_TIME_TAG);

        syncShadowState(player, false);
    }
}
