// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: reads a world.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    int m_6924_(Heightmap.Types type, int x, int z);

    int m_5736_();

    int m_141937_();

    int m_151558_();

    /** Full sky light at or above the column's top, none below it; no block light. */
    default int m_46803_(BlockPos pos) {
        return pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_(), pos.m_123343_()) ? 15 : 0;
    }
}
