// Stand-in for Minecraft 1.20.1's BlockState: air, or a block that is or is not solid to render.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public record BlockState(String name, boolean air, boolean solidRender) {

    public boolean m_60795_() {
        return air;
    }

    public boolean m_60838_(BlockGetter level, BlockPos pos) {
        return solidRender;
    }
}
