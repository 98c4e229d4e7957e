/*
 * Tests that Ten Shadows data persists: a shikigami death timer survives relogging and dying, and
 * on death or return from the End the inside-shadow flag, stored-items list and technique flags
 * carry over to the new player.
 */
package com.raldenor.tenshadowsexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldenor.tenshadowsexpansion.shadow.ShikigamiType;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import org.junit.jupiter.api.Test;

class ShadowDataTest {

    /**
     * Reads the NUE end time from the player's saved tag under
     * tenshadowsexpansion:ten_shadows_data and ShikigamiDeathTimers, so the check goes through the
     * real save path.
     */
    private static long nueEnd() {
        return Play.player().serializeNBT().m_128469_("ForgeCaps").m_128469_("tenshadowsexpansion:ten_shadows_data")
                .m_128469_("ShikigamiDeathTimers").m_128454_("NUE");
    }

    @Test
    void dataIsSavedWithThePlayerAndSurvivesRelogAndDeath() throws Exception {
        Play.fresh();
        Play.run("technique 6", "kill NueEntity");
        long end = nueEnd();
        // The timer is an absolute wall-clock end time, so right after the kill it lies in the
        // future.
        assertTrue(end > System.currentTimeMillis());

        Play.run("relog");
        assertEquals(end, nueEnd());
        Play.run("die");
        assertEquals(end, nueEnd());
        assertFalse(Play.data().isShikigamiAvailable(ShikigamiType.NUE));
    }

    @Test
    void deathAndReturnFromTheEndCarryFlagStorageAndTechniqueFlags() throws Exception {
        for (String clone : new String[] {"die", "return"}) {
            Play.fresh();
            Play.data().setInsideShadow(true);
            CompoundTag persistent = Play.player().getPersistentData();
            persistent.m_128365_("TenShadowsShadowStorage", new ListTag());
            persistent.m_128347_("TenShadowsTechnique4", 1.0D);

            Play.run(clone);

            assertTrue(Play.data().isInsideShadow(), clone);
            CompoundTag copied = Play.player().getPersistentData();
            assertTrue(copied.m_128441_("TenShadowsShadowStorage"), clone);
            assertEquals(1.0D, copied.m_128459_("TenShadowsTechnique4"), clone);
            // A flag that was never set is not created by the copy.
            assertFalse(copied.m_128441_("TenShadowsTechnique5"), clone);
        }
    }
}
