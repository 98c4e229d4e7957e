package com.raldenor.tenshadowsexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldenor.tenshadowsexpansion.capability.ModCapabilities;
import com.raldenor.tenshadowsexpansion.shadow.ShikigamiType;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class ShadowDataTest {

    private static long nueEnd() {
        return Play.player().serializeNBT().m_128469_("ForgeCaps").m_128469_("tenshadowsexpansion:ten_shadows_data")
                .m_128469_("ShikigamiDeathTimers").m_128454_("NUE");
    }

    @Test
    void dataIsSavedWithThePlayerAndSurvivesRelogAndDeath() throws Exception {
        Play.fresh();
        Play.run("technique 6", "kill NueEntity");
        long end = nueEnd();
        assertTrue(end > System.currentTimeMillis());

        Play.run("relog");
        assertEquals(end, nueEnd());
        Play.run("die");
        assertEquals(end, nueEnd());
        assertFalse(Play.data().isShikigamiAvailable(ShikigamiType.NUE));
    }

    @Test
    void deathCarriesFlagStorageAndTechniqueFlags() throws Exception {
        Play.fresh();
        Play.data().setInsideShadow(true);
        CompoundTag persistent = Play.player().getPersistentData();
        persistent.m_128365_("TenShadowsShadowStorage", new ListTag());
        persistent.m_128347_("TenShadowsTechnique4", 1.0D);

        Play.run("die");

        assertTrue(Play.data().isInsideShadow());
        CompoundTag copied = Play.player().getPersistentData();
        assertTrue(copied.m_128441_("TenShadowsShadowStorage"));
        assertEquals(1.0D, copied.m_128459_("TenShadowsTechnique4"));
        assertFalse(copied.m_128441_("TenShadowsTechnique5"));
    }

    @Test
    void aCloneThatIsNoDeathCopiesNothing() throws Exception {
        Play.fresh();
        Play.data().markShikigamiDead(ShikigamiType.TOAD, 60_000L);
        Play.player().getPersistentData().m_128347_("TenShadowsTechnique6", 1.0D);
        ServerPlayer other = new ServerPlayer(Play.game.serverLevel, new GameProfile(UUID.randomUUID(), "Other"));

        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(other, Play.player(), false));

        assertTrue(other.getCapability(ModCapabilities.TEN_SHADOWS)
                .map(data -> data.isShikigamiAvailable(ShikigamiType.TOAD)).orElse(false));
        assertFalse(other.getPersistentData().m_128441_("TenShadowsTechnique6"));
    }
}
