// Stand-in for Minecraft 1.20.1's SimpleParticleType: a particle with no options but its name.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {

    @Override
    public String toString() {
        return name;
    }
}
