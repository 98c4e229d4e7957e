/*
 * End-to-end tests of Shadow Storage driven through the command script: opening with G, moving
 * items in and out, reopening later, refusal order, the server cooldown, closing mid-animation,
 * capacity, slowness from filled slots and the arm animation.
 */
package com.raldenor.tenshadowsexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldenor.tenshadowsexpansion.client.ShadowStorageAnimationState;
import com.raldenor.tenshadowsexpansion.network.FinishShadowStorageOpenPacket;
import com.raldenor.tenshadowsexpansion.network.ModNetworking;

import com.mojang.authlib.GameProfile;
import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.Test;

class ShadowStorageTest {

    /**
     * Presses G and runs 21 ticks, which is when the first test sees the screen appear.
     */
    private static String open() throws Exception {
        return Play.run("press G", "tick 21");
    }

    /**
     * Cuts the single "menu slots" line out of the status output, from its label up to the next
     * newline.
     */
    private static String menuSlots() throws Exception {
        String status = Play.run("status");
        return status.substring(status.indexOf("menu slots"), status.indexOf('\n', status.indexOf("menu slots")));
    }

    @Test
    void aUserOpensStorageMovesItemsAndFindsThemAgain() throws Exception {
        Play.fresh();
        Play.run("technique 6", "give minecraft:diamond 16", "give minecraft:stick 5");
        // Twenty ticks print nothing and the screen appears on the next one, so the menu opens 21
        // ticks after the press.
        assertTrue(Play.run("press G", "tick 20").isEmpty());
        assertEquals("[screen] Shadow Storage\n", Play.run("tick"));

        // Clicks on 32 and 33 move both stacks into storage slots 0 and 1; clicking 0 then sends
        // the diamonds back out, where they land in menu slot 40.
        Play.run("click 32", "click 33");
        assertEquals("menu slots [0: 16 minecraft:diamond, 1: 5 minecraft:stick]", menuSlots());
        Play.run("click 0");
        assertEquals("menu slots [1: 5 minecraft:stick, 40: 16 minecraft:diamond]", menuSlots());

        File file = File.createTempFile("storage", ".png");
        Play.run("screenshot " + file);
        BufferedImage image = ImageIO.read(file);
        // Two fixed pixels of the screenshot are checked, each coordinate doubled, to confirm the
        // screen was drawn.
        assertEquals(0xFF09070D, image.getRGB((72 + 44 + 8) * 2, (45 + 28 + 8) * 2));
        assertEquals(0xFF5A466B, image.getRGB((72 + 7) * 2, (45 + 124) * 2));

        Play.run("close");
        assertTrue(ShadowStorageAnimationState.isClosing());
        assertNull(Minecraft.m_91087_().f_91080_);
        Play.run("tick 12", "press G", "tick");
        // After 600 further ticks a press reopens the screen and the items are where they were
        // left, so storage outlives the menu.
        assertTrue(Play.run("tick 600", "press G", "tick 21").contains("[screen] Shadow Storage"));
        assertEquals("menu slots [1: 5 minecraft:stick, 40: 16 minecraft:diamond]", menuSlots());
    }

    @Test
    void theClientRefusesInOrder() throws Exception {
        Play.fresh();
        // Air stays under the player in all three cases, so the ground check only wins once the
        // user check and the inside-shadow check pass.
        Play.run("block air");
        assertEquals("[action bar] §c[Ten Shadows] Only Ten Shadows users can use Shadow Storage.\n", Play.run("press G", "tick"));
        Play.run("technique 6", "energy 10000", "block stone", "press V", "tick", "block air");
        assertEquals("[action bar] §c[Ten Shadows] You cannot use Shadow Storage while inside a shadow.\n",
                Play.run("press G", "tick"));
        Play.run("block stone", "press V", "tick 11", "block air");
        assertEquals("[action bar] §c[Ten Shadows] You must be standing on the ground.\n", Play.run("press G", "tick"));
    }

    @Test
    void theServerCooldownAndPendingWindowHold() throws Exception {
        Play.fresh();
        // The client animation is reset so it sends no finish packet itself; a finish packet sent
        // by hand after 61 ticks must not open the screen.
        Play.run("technique 6", "press G", "tick");
        ShadowStorageAnimationState.reset();
        Play.run("tick 61");
        ModNetworking.CHANNEL.sendToServer(new FinishShadowStorageOpenPacket());
        assertNull(Minecraft.m_91087_().f_91080_);

        // The next press is refused with the remaining cooldown given in whole seconds.
        assertEquals("[action bar] §c[Ten Shadows] Shadow Storage is on cooldown for 27 more seconds.\n",
                Play.run("press G", "tick"));
    }

    @Test
    void aPressDuringTheAnimationClosesIt() throws Exception {
        Play.fresh();
        // A second G five ticks into the opening switches to closing; 30 ticks later there is no
        // screen and no active animation.
        Play.run("technique 6", "press G", "tick 5", "press G", "tick");
        assertTrue(ShadowStorageAnimationState.isClosing());
        Play.run("tick 30");
        assertNull(Minecraft.m_91087_().f_91080_);
        assertTrue(!ShadowStorageAnimationState.isActive());
    }

    @Test
    void aFullStorageTakesNoMoreAndAnOutOfRangeEntryIsSkipped() throws Exception {
        Play.fresh();
        // Six full stone stacks are seeded straight into persistent data, one at slot 7. Only
        // slots 0 to 4 show in the menu, so the entry at 7 is skipped, and with those five full
        // the ten stone clicked from slot 32 stay put.
        ListTag stored = new ListTag();
        for (int slot : new int[] {0, 1, 2, 3, 4, 7}) {
            CompoundTag entry = new CompoundTag();
            entry.m_128405_("Slot", slot);
            entry.m_128359_("id", "minecraft:stone");
            entry.m_128344_("Count", (byte) 64);
            stored.add(entry);
        }
        Play.player().getPersistentData().m_128365_("TenShadowsShadowStorage", stored);
        Play.run("technique 6", "give minecraft:stone 10");
        open();
        Play.run("click 32");
        assertEquals("menu slots [0: 64 minecraft:stone, 1: 64 minecraft:stone, 2: 64 minecraft:stone, "
                + "3: 64 minecraft:stone, 4: 64 minecraft:stone, 32: 10 minecraft:stone]", menuSlots());
    }

    @Test
    void slownessFollowsTheFilledSlots() throws Exception {
        Play.fresh();
        Play.run("technique 6", "give minecraft:diamond 64", "give minecraft:stick 64", "give minecraft:dirt 64");
        open();
        // One filled slot gives no slowness, three give amplifier 1, and going back to one removes
        // it, each checked after 10 ticks.
        Play.run("click 32", "tick 10");
        assertNull(Play.player().m_21124_(MobEffects.f_19597_));
        Play.run("click 33", "click 34", "tick 10");
        assertEquals(1, Play.player().m_21124_(MobEffects.f_19597_).m_19564_());
        Play.run("click 0", "click 1", "tick 10");
        assertNull(Play.player().m_21124_(MobEffects.f_19597_));
        // An outside slowness is left alone: 10 ticks later it has 590 of its 600 ticks, so upkeep
        // neither replaces nor removes it.
        Play.run("effect slowness 600 0", "tick 10");
        assertEquals(590, Play.player().m_21124_(MobEffects.f_19597_).m_19557_());
    }

    @Test
    void theArmAnimationTurnsOnlyTheLocalHeadAndRightArm() throws Exception {
        Play.fresh();
        // Eleven ticks into the opening the local head is turned 0.26 and the right arm -0.425
        // about X, while the left arm stays still.
        Play.run("technique 6", "press G", "tick 11");
        assertEquals(0.26F, Play.game.rotation("head").getX(), 1e-6);
        assertEquals(-0.425F, Play.game.rotation("right_arm").getX(), 1e-6);
        assertEquals(Vec3f.ZERO, Play.game.rotation("leftArm"));

        // Another player's stack gets no head rotation, so the animation applies only to the local
        // player.
        AnimationStack stack = new AnimationStack();
        LocalPlayer other = new LocalPlayer(Play.game.clientLevel, new GameProfile(UUID.randomUUID(), "Other"));
        PlayerAnimationAccess.REGISTER_ANIMATION_EVENT.invoker().registerAnimation(other, stack);
        assertEquals(Vec3f.ZERO, stack.get3DTransform("head", TransformType.ROTATION, 1.0F, Vec3f.ZERO));
        assertNotEquals(Vec3f.ZERO, Play.game.rotation("head"));
    }
}
