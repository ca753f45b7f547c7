/*
 * A bush block that accepts only ground in tag f_13029_, the same tag PalmPlanting accepts, and
 * slows entities through PlantSlowness. On bonemeal it scatters copies of its default state around
 * itself. Each use makes up to SPREAD_ATTEMPTS random tries and stops after MAX_NEW_PLANTS
 * placements.
 */
package com.privalix.wildflora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class WelwitschiaBlock extends BushBlock implements BonemealableBlock {
    private static final int SPREAD_ATTEMPTS = 20;
    private static final int MAX_NEW_PLANTS = 6;

    public WelwitschiaBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // Looks only at the tags of the given state.
        return state.m_204336_(BlockTags.f_13029_);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        PlantSlowness.apply(state, entity);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return true;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        int placed = 0;
        BlockState welwitschia = this.m_49966_();
        for (int attempt = 0; attempt < SPREAD_ATTEMPTS && placed < MAX_NEW_PLANTS; attempt++) {
            // A tighter spread than sedge: m_188503_(7) - 3 on x and z and m_188503_(3) - 1 on y.
            BlockPos target = pos.m_7918_(
                    random.m_188503_(7) - 3,
                    random.m_188503_(3) - 1,
                    random.m_188503_(7) - 3
            );
            if (target.equals(pos)) {
                continue;
            }

            BlockState existing = level.m_8055_(target);
            // The target must pass m_247087_ and the new state's m_60710_ check, and only actual
            // placements count toward MAX_NEW_PLANTS.
            if (!existing.m_247087_() || !welwitschia.m_60710_(level, target)) {
                continue;
            }

            level.m_7731_(target, welwitschia, 3);
            placed++;
        }
    }
}
