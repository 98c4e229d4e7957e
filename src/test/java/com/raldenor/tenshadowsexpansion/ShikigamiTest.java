/*
 * Tests shikigami death tracking: an owned death starts a 30-minute return timer and tells the
 * owner, the class name picks the type, an ownerless death only logs, passed timers revive the
 * type and set technique flags, and the public helpers of ShikigamiDeathManager,
 * ShadowStorageContainer and ShadowEffects behave as callers expect.
 */
package com.raldenor.tenshadowsexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldenor.tenshadowsexpansion.shadow.ShikigamiDeathManager;
import com.raldenor.tenshadowsexpansion.shadow.ShikigamiType;
import com.raldenor.tenshadowsexpansion.storage.ShadowStorageContainer;
import com.raldenor.tenshadowsexpansion.util.ShadowEffects;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import org.junit.jupiter.api.Test;

class ShikigamiTest {

    /**
     * These classes exist only so their class names reach the death handler.
     */
    static class OrochiEntity extends LivingEntity { OrochiEntity(Level level) { super(level); } }
    static class Rabbit_OxEntity extends LivingEntity { Rabbit_OxEntity(Level level) { super(level); } }
    static class FoxEntity extends LivingEntity { FoxEntity(Level level) { super(level); } }
    static class MergedBeastAgitoEntity extends LivingEntity { MergedBeastAgitoEntity(Level level) { super(level); } }
    static class ZombieEntity extends LivingEntity { ZombieEntity(Level level) { super(level); } }

    /**
     * Marks the entity as owned by the test player through OWNER_UUID, then posts a death event on
     * the Forge bus.
     */
    private static void dies(LivingEntity entity) {
        entity.getPersistentData().m_128359_("OWNER_UUID", Play.player().m_20148_().toString());
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity));
    }

    @Test
    void ownedShikigamiDeathStartsItsTimerAndTellsTheOwner() throws Exception {
        Play.fresh();
        String printed = Play.run("kill NueEntity");
        assertTrue(printed.contains("[chat] §c[Ten Shadows] Nue died. It will return in 30m 0s."), printed);
        // Nue's timer is 30 minutes, so right after the kill more than 29 minutes remain.
        assertTrue(ShikigamiDeathManager.getRemaining(Play.player(), ShikigamiType.NUE) > 29 * 60_000L);
    }

    @Test
    void typesFollowTheClassNameRulesInTheirOrder() throws Exception {
        Play.fresh();
        Level level = Play.game.serverLevel;
        dies(new OrochiEntity(level));
        dies(new Rabbit_OxEntity(level));
        dies(new FoxEntity(level));
        dies(new MergedBeastAgitoEntity(level));
        dies(new ZombieEntity(level));
        Play.run("kill DivineDogEntity", "kill MahoragaEntity");

        // Seven deaths, the two kills included, must yield exactly these six types, listed in enum
        // order, so at least one class name matches no type.
        assertEquals("[DIVINE_DOG, GREAT_SERPENT, RABBIT_ESCAPE, PIERCING_OX, AGITO, MAHORAGA]", Arrays.toString(
                Arrays.stream(ShikigamiType.values()).filter(type -> !Play.data().isShikigamiAvailable(type)).toArray()));
    }

    @Test
    void aShikigamiWithNoOwnerOnlyLogs() throws Exception {
        Play.fresh();
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Output is redirected to a buffer and restored in finally, so a failure cannot leave it
        // redirected.
        System.setOut(new PrintStream(log, true));
        try {
            Play.run("kill ToadEntity none");
        } finally {
            System.setOut(console);
        }
        // The echoed command is stripped so only the two log lines remain, and Toad stays
        // available.
        assertEquals("[Ten Shadows] Could not find owner for: ToadEntity\n[Ten Shadows] OWNER_UUID: \n",
                log.toString().replace("> kill ToadEntity none\n", ""));
        assertTrue(Play.data().isShikigamiAvailable(ShikigamiType.TOAD));
    }

    @Test
    void aPassedTimerRevivesTheTypeAndSetsItsTechniqueFlags() throws Exception {
        Play.fresh();
        // A zero duration has already run out, while Nue's 60000 ms does not pass within 20 ticks.
        Play.data().markShikigamiDead(ShikigamiType.DIVINE_DOG, 0L);
        Play.data().markShikigamiDead(ShikigamiType.NUE, 60_000L);

        String printed = Play.run("tick 20");

        assertEquals("[chat] §a[Ten Shadows] Divine Dog has returned.\n", printed);
        CompoundTag persistent = Play.player().getPersistentData();
        // Divine Dog's return sets technique flags 1 to 3 to 1.0, leaves flag 4 unset and clears
        // its end time to 0.
        for (int technique = 1; technique <= 3; technique++) {
            assertEquals(1.0D, persistent.m_128459_("TenShadowsTechnique" + technique));
        }
        assertFalse(persistent.m_128441_("TenShadowsTechnique4"));
        assertEquals(0L, Play.data().getDeathEndTime(ShikigamiType.DIVINE_DOG));
    }

    @Test
    void callsForOtherCode() throws Exception {
        Play.fresh();
        ShikigamiDeathManager.killShikigami(Play.player(), ShikigamiType.AGITO);
        assertFalse(ShikigamiDeathManager.canSummon(Play.player(), ShikigamiType.AGITO));
        assertTrue(ShikigamiDeathManager.canSummon(Play.player(), ShikigamiType.TOAD));

        // With capabilities invalidated, canSummon falls back to true and getRemaining to 0.
        Play.player().invalidateCaps();
        assertTrue(ShikigamiDeathManager.canSummon(Play.player(), ShikigamiType.AGITO));
        assertEquals(0L, ShikigamiDeathManager.getRemaining(Play.player(), ShikigamiType.AGITO));
        Play.player().reviveCaps();

        Play.run("give minecraft:diamond 16", "give minecraft:stick 5");
        // Storing 16 diamonds in slot 0 and 5 sticks in slot 3 through two separate containers
        // gives 21, so writes outlive the container and the count sums item counts.
        new ShadowStorageContainer(Play.player()).m_6836_(0, Play.player().f_36093_.m_8020_(0));
        new ShadowStorageContainer(Play.player()).m_6836_(3, Play.player().f_36093_.m_8020_(1));
        assertEquals(21, ShadowStorageContainer.getStoredItemCount(Play.player()));

        // Running no commands clears the print buffer; the burst then prints six squid-ink
        // particles once, for the server player only.
        Play.run();
        ShadowEffects.spawnShadowBurst(Play.player());
        ShadowEffects.spawnShadowBurst(Play.game.localPlayer());
        assertEquals("[particles] 6 minecraft:squid_ink\n", standin.Game.printed());
    }
}
