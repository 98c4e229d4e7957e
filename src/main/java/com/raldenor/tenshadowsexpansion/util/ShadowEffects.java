package com.raldenor.tenshadowsexpansion.util;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Simple server-side particle calls for shadow-themed moments. Everything here sends the effect
 * only to clients near the entity, so calling from anywhere on the server is safe (and a no-op for
 * client entities).
 */
public final class ShadowEffects {

    private ShadowEffects() {}

    /** A particle puff around the entity's centre, scaled to its bounding box. */
    public static void spawnShadowBurst(Entity entity) {
        // Only a ServerLevel sends the particles; any other level returns without an effect.
        if (!(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        double width = entity.m_20205_();
        double height = entity.m_20206_();
        // Count scales with height times width squared and truncates: width 0.6, height 1.8 gives
        // 6.48, so 6 particles.
        level.m_8767_(ParticleTypes.f_123765_,
                entity.m_20185_(),
                entity.m_20186_() + height * 0.5D,
                entity.m_20189_(),
                (int) (10.0D * height * width * width),
                0.2D * width,
                0.2D * height,
                0.2D * width,
                0.0D);
    }
}
