// Stand-in for Minecraft 1.20.1's ParticleTypes: the two simple particle types the mod names.
package net.minecraft.core.particles;

public final class ParticleTypes {

    public static final SimpleParticleType f_123762_ = new SimpleParticleType("minecraft:smoke");
    public static final SimpleParticleType f_123765_ = new SimpleParticleType("minecraft:squid_ink");

    private ParticleTypes() {
    }
}
