/*
 * Returns true for a state in tag f_144274_, a state of block Blocks.f_50093_, or a state in tag
 * f_13029_, as the single planting-ground test.
 */
package com.privalix.wildflora.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

final class PalmPlanting {
    private PalmPlanting() {
    }

    static boolean canPlantOn(BlockState state) {
        return state.m_204336_(BlockTags.f_144274_)
                || state.m_60713_(Blocks.f_50093_)
                || state.m_204336_(BlockTags.f_13029_);
    }
}
