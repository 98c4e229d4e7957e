// Stand-in for Minecraft 1.20.1's Level: blocks, game time and the side it runs on.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements BlockGetter {

    public static final BlockState AIR = new BlockState("air", true, false);

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final boolean clientSide;
    public long gameTime;
    public int particles;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public boolean m_46597_(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and the answer is always true, unlike Minecraft, which gives false
        // when nothing changes.
        blocks.put(pos, state);
        return true;
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed,
                        double zSpeed) {
        particles++;
    }
}
