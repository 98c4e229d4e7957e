/*
 * Tests for entering and leaving a shadow with V: the server-side changes on entry and exit,
 * refusals, the time limit, cursed energy drain, per-tick upkeep, and the client's sink, hide and
 * rise phases, trail and rendering.
 */
package com.raldenor.tenshadowsexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldenor.tenshadowsexpansion.client.ClientShadowState;
import com.raldenor.tenshadowsexpansion.network.ToggleShadowPacket;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

class ShadowToggleTest {

    /**
     * Persistent-data key holding the wall-clock time in milliseconds when the shadow cooldown
     * ends.
     */
    private static final String COOLDOWN_TAG = "TenShadowsShadowCooldownEnd";

    /**
     * Starts fresh after "technique 6" and "energy 10000" on stone, presses V once, and returns
     * what that printed.
     */
    private static String enter() throws Exception {
        Play.fresh();
        return Play.run("technique 6", "energy 10000", "press V", "tick");
    }

    /**
     * Speed value checked against 0.1 outside a shadow and 0.025 inside.
     */
    private static double speed() {
        return Play.player().m_21051_(Attributes.f_22279_).m_22135_();
    }

    @Test
    void aUserOnStoneEntersAndLeaves() throws Exception {
        String printed = enter();
        ServerPlayer player = Play.player();

        assertTrue(printed.contains("[particles] 6 minecraft:squid_ink"), printed);
        assertTrue(printed.contains("[chat] §8[Ten Shadows] You entered the shadows. Maximum time: 10 seconds."), printed);
        assertTrue(Play.data().isInsideShadow() && player.m_20145_() && player.f_19794_);
        assertEquals(0.0F, player.f_19789_);
        // 0.025 is the 0.1 base with one -0.75 multiply-total modifier: 0.1 × 0.25.
        assertEquals(0.025D, speed(), 1e-9);
        assertEquals(128, player.m_21124_(MobEffects.f_19603_).m_19564_());
        assertEquals(1, player.m_21124_(MobEffects.f_19599_).m_19564_());
        // This effect lasts Integer.MAX_VALUE ticks on entry and is removed on exit.
        assertEquals(Integer.MAX_VALUE, player.m_21124_(MobEffects.f_19599_).m_19557_());
        // The entry tag holds the server game time at entry and is gone after leaving.
        assertEquals(Play.game.serverLevel.m_46467_(), player.getPersistentData().m_128454_(ToggleShadowPacket.SHADOW_ENTER_TIME_TAG));
        assertTrue(ClientShadowState.isHidden(player.m_20148_()));

        printed = Play.run("press V", "tick");

        assertTrue(printed.contains("[chat] §7[Ten Shadows] You left the shadows. Cooldown: 10 seconds."), printed);
        assertFalse(Play.data().isInsideShadow() || player.m_20145_() || player.f_19794_);
        assertEquals(0.1D, speed(), 1e-9);
        assertNull(player.m_21124_(MobEffects.f_19603_));
        assertNull(player.m_21124_(MobEffects.f_19599_));
        assertFalse(player.getPersistentData().m_128441_(ToggleShadowPacket.SHADOW_ENTER_TIME_TAG));
        assertEquals(ClientShadowState.ShadowPhase.EXITING, ClientShadowState.getPhase(player.m_20148_()));
        // Pressing again right after leaving is refused with the 10-second cooldown.
        assertTrue(Play.run("press V", "tick").contains("[action bar] §c[Ten Shadows] Shadow cooldown: 10s"));
    }

    @Test
    void refusalsTellWhy() throws Exception {
        Play.fresh();
        assertEquals("[action bar] §c[Ten Shadows] Only Ten Shadows users can enter shadows.\n", Play.run("press V", "tick"));
        Play.run("technique 0 6");
        Play.player().getPersistentData().m_128356_(COOLDOWN_TAG, System.currentTimeMillis() + 1_500L);
        // 1500 ms left is shown as 2s, so remaining time is rounded up.
        assertEquals("[action bar] §c[Ten Shadows] Shadow cooldown: 2s\n", Play.run("press V", "tick"));
        Play.player().getPersistentData().m_128473_(COOLDOWN_TAG);
        // Glass and air are both refused as not solid, and no refusal puts the player inside.
        for (String block : new String[] {"glass", "air"}) {
            assertEquals("[action bar] §c[Ten Shadows] You must stand on a solid block.\n",
                    Play.run("block " + block, "press V", "tick"));
        }
        assertFalse(Play.data().isInsideShadow());
    }

    @Test
    void leavingIsAllowedWhateverTheChecks() throws Exception {
        enter();
        // With the technique gone, air below and a minute of cooldown, V still leaves, so leaving
        // skips every entry check.
        Play.run("technique 0", "block air");
        Play.player().getPersistentData().m_128356_(COOLDOWN_TAG, System.currentTimeMillis() + 60_000L);
        assertTrue(Play.run("press V", "tick").contains("You left the shadows."));
        assertFalse(Play.data().isInsideShadow());
    }

    @Test
    void theSpeedModifierDoesNotStack() throws Exception {
        Play.fresh();
        // With this -0.75 modifier already present, entry speed is still 0.025 rather than 0.1 ×
        // 0.25 × 0.25 = 0.00625, so the modifier is not applied twice.
        Play.player().m_21051_(Attributes.f_22279_).m_22118_(new AttributeModifier(
                UUID.fromString("bd373901-61fc-47d5-bd59-644d9061e98a"), "earlier", -0.75D,
                AttributeModifier.Operation.MULTIPLY_TOTAL));
        Play.run("technique 6", "energy 10000", "press V", "tick");
        assertTrue(Play.data().isInsideShadow());
        assertEquals(0.025D, speed(), 1e-9);
    }

    @Test
    void theClientSinksHidesAndRises() throws Exception {
        enter();
        UUID id = Play.player().m_20148_();
        // Sink progress rises 0.1 a tick, reaching 0.5 after five ticks.
        Play.run("tick 5");
        assertEquals(0.5F, ClientShadowState.getSinkProgress(id));
        // Status reports the lowered offset, shadow vertex count, alpha and hand; at 0.5 the hand
        // still shows, and two ticks later it is hidden.
        assertTrue(Play.run("status").contains("model drawn, lowered 0.925, shadow 4 vertices, alpha [190], hand shown"));
        Play.run("tick 2");
        assertTrue(Play.run("status").contains("lowered 1.450, shadow 4 vertices, alpha [190], hand hidden"));
        // After three ticks of moving the player is fully hidden; eight more give a cancelled
        // model, a 24-vertex shadow, and forward input that still passes through.
        Play.run("move 1 0", "tick 3");
        assertTrue(ClientShadowState.isFullyHidden(id));
        Play.run("tick 8");
        String status = Play.run("status");
        assertTrue(status.contains("model cancelled, shadow 24 vertices"), status);
        assertTrue(status.contains("client input forward 1.0"), status);

        // Six ticks after V, progress is back at 0.5 with forward input zeroed; five more clear
        // the hidden state.
        Play.run("press V", "tick 6");
        assertEquals(0.5F, ClientShadowState.getSinkProgress(id));
        assertTrue(Play.run("status").contains("client input forward 0.0"));
        Play.run("tick 5");
        assertFalse(ClientShadowState.isHidden(id));
        assertTrue(Play.run("status").contains("model drawn, lowered 0.000, shadow 0 vertices"));
    }

    @Test
    void theTrailLiesBehindTheMotionInTheWorldAndRipplesStayWithTheirPlayer() throws Exception {
        enter();
        Play.run("tick 10", "turn 90", "move 1 0", "tick 20");
        Matcher span = Pattern.compile("shadow x (\\S+)\\.\\.(\\S+), z (\\S+)\\.\\.").matcher(Play.run("status"));
        assertTrue(span.find());
        // Turned 90 degrees and moving, the trail's x range must end past 1.9 and its z range
        // start above -1.6, placing it in world coordinates.
        assertTrue(Float.parseFloat(span.group(2)) > 1.9F && Float.parseFloat(span.group(3)) > -1.6F, span.group());

        LocalPlayer other = new LocalPlayer(Play.game.clientLevel, new GameProfile(UUID.randomUUID(), "Other"));
        ClientShadowState.setHidden(other.m_20148_(), true);
        Play.run("tick 10");
        // Another hidden player renders with its model cancelled and a 4-vertex shadow.
        assertEquals("model cancelled, shadow 4 vertices, alpha [190]", Play.game.render(other));
    }

    @Test
    void sinkAndRisePhasesKeepTheirProgress() {
        UUID id = UUID.randomUUID();
        // Four ticks give 0.4; unhiding keeps that progress in EXITING, while hiding again
        // restarts ENTERING at 0.0, and ten ticks of exiting remove the entry so the phase is
        // null.
        ClientShadowState.setHidden(id, true);
        for (int i = 0; i < 4; i++) {
            ClientShadowState.tick();
        }
        ClientShadowState.setHidden(id, false);
        assertEquals(ClientShadowState.ShadowPhase.EXITING, ClientShadowState.getPhase(id));
        assertEquals(0.4F, ClientShadowState.getSinkProgress(id), 1e-6);

        ClientShadowState.setHidden(id, true);
        assertEquals(ClientShadowState.ShadowPhase.ENTERING, ClientShadowState.getPhase(id));
        assertEquals(0.0F, ClientShadowState.getSinkProgress(id));
        ClientShadowState.setHidden(id, false);
        for (int i = 0; i < 10; i++) {
            ClientShadowState.tick();
        }
        assertNull(ClientShadowState.getPhase(id));
    }

    @Test
    void sprintAndSneakAreForcedOffAndLogoutClears() throws Exception {
        enter();
        // The held key and the local flag set here are both off after 12 ticks, and quitting
        // clears the hidden state.
        Minecraft.m_91087_().f_91066_.f_92090_.m_7249_(true);
        Play.game.localPlayer().m_6858_(true);
        Play.run("tick 12");
        assertFalse(Minecraft.m_91087_().f_91066_.f_92090_.m_90857_());
        assertFalse(Play.game.localPlayer().m_20142_());

        Play.run("quit");
        assertFalse(ClientShadowState.isHidden(Play.player().m_20148_()));
    }

    @Test
    void tenSecondsInsideEndTheShadow() throws Exception {
        enter();
        // After 198 ticks the shadow still holds; within six more it ends and a future cooldown
        // end is stored.
        assertFalse(Play.run("tick 198").contains("ended"));
        assertTrue(Play.data().isInsideShadow());
        String printed = Play.run("tick 6");
        assertTrue(printed.contains("[action bar] §c[Ten Shadows] Your 10 seconds inside the shadow have ended."), printed);
        assertTrue(printed.contains("You left the shadows."), printed);
        assertFalse(Play.data().isInsideShadow() || Play.player().m_20145_());
        assertTrue(Play.player().getPersistentData().m_128454_(COOLDOWN_TAG) > System.currentTimeMillis());
    }

    @Test
    void energyDrainsThroughTheChangeUntilTwentyIsLeft() throws Exception {
        enter();
        // From 41, five ticks leave 21, an average of 4 a tick; at 20 the shadow ends with "ran
        // out" and energy drops to 0.
        Play.run("energy 41", "tick 5");
        assertEquals(21.0D, standin.Game.variables(Play.player()).PlayerCursePower);
        assertTrue(Play.data().isInsideShadow());
        Play.run("energy 20");
        String printed = Play.run("tick 4");
        assertTrue(printed.contains("[action bar] §c[Ten Shadows] You ran out of cursed energy."), printed);
        assertEquals(0.0D, standin.Game.variables(Play.player()).PlayerCursePower);
        assertFalse(Play.data().isInsideShadow() || Play.player().f_19794_);
    }

    @Test
    void hiddenUpkeepSlowsMotionAndRestoresEffects() throws Exception {
        enter();
        ServerPlayer player = Play.player();
        // One upkeep tick scales x and z velocity by 0.35 (0.2 to 0.07) and keeps y at 0.1, clears
        // sprint and sneak, and restores both effects to amplifiers 128 and 1.
        player.m_20334_(0.2D, 0.1D, -0.2D);
        player.m_6858_(true);
        player.m_20260_(true);
        player.m_21195_(MobEffects.f_19603_);
        player.m_21195_(MobEffects.f_19599_);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 0, false, false, false));

        Play.run("tick");

        assertEquals(0.07D, player.m_20184_().f_82479_, 1e-9);
        assertEquals(0.1D, player.m_20184_().f_82480_, 1e-9);
        assertEquals(-0.07D, player.m_20184_().f_82481_, 1e-9);
        assertFalse(player.m_20142_() || player.m_20164_());
        assertEquals(128, player.m_21124_(MobEffects.f_19603_).m_19564_());
        assertEquals(1, player.m_21124_(MobEffects.f_19599_).m_19564_());
    }
}
