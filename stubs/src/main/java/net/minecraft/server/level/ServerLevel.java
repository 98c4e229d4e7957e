// Stand-in for Minecraft 1.20.1's ServerLevel: the server's level, its players and entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import standin.Game;

public class ServerLevel extends Level {

    public final List<Entity> entities = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public Entity m_8791_(UUID id) {
        return entities.stream().filter(entity -> entity.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double xDist,
                       double yDist, double zDist, double speed) {
        Game.say("[particles] " + count + " " + particle);
        // Gives the particle count, unlike Minecraft, which gives how many players the particles
        // were sent to.
        return count;
    }
}
