// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: biome tints.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

/** The stand-in world has one biome, so every position has its colours. */
public final class BiomeColors {
    private static final int GRASS = 0x91BD59;
    private static final int FOLIAGE = 0x77AB2F;

    private BiomeColors() {
    }

    public static int m_108793_(BlockAndTintGetter level, BlockPos pos) {
        return GRASS;
    }

    public static int m_108804_(BlockAndTintGetter level, BlockPos pos) {
        return FOLIAGE;
    }
}
