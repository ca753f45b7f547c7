// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a 16 x 16 column of the world.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(BlockPos pos) {
        this.x = pos.m_123341_() >> 4;
        this.z = pos.m_123343_() >> 4;
    }

    public int m_45604_() {
        return x << 4;
    }

    public int m_45605_() {
        return z << 4;
    }

    public int m_45608_() {
        return (x << 4) + 15;
    }

    public int m_45609_() {
        return (z << 4) + 15;
    }
}
