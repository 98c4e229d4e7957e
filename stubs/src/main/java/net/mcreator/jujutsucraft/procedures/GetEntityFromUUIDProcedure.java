// Stand-in for the JujutsuCraft mod's GetEntityFromUUIDProcedure: finds a server entity by its UUID text.
package net.mcreator.jujutsucraft.procedures;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class GetEntityFromUUIDProcedure {

    private GetEntityFromUUIDProcedure() {
    }

    public static Entity execute(Level world, String uuid) {
        if (!(world instanceof ServerLevel level)) {
            return null;
        }
        try {
            return level.m_8791_(UUID.fromString(uuid));
        } catch (IllegalArgumentException notAUuid) {
            return null;
        }
    }
}
