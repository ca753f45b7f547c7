/*
 * Spreads a ground plant under bonemeal. Bonemeal is always accepted and always succeeds. Each use
 * makes up to SPREAD_ATTEMPTS random tries in a 7×3×7 box around the fern, stopping once
 * MAX_NEW_FERNS are placed. Entities touching it are slowed through PlantSlowness.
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

/**
 * Low ground plant; bonemeal spreads it to nearby free spots where it can survive.
 */
public final class BrackenFernBlock extends BushBlock implements BonemealableBlock {

    /**
     * Either limit ends the loop. A use never exceeds 20 tries, and it places fewer than 6 ferns
     * when tries miss.
     */
    private static final int SPREAD_ATTEMPTS = 20;
    private static final int MAX_NEW_FERNS = 6;

    public BrackenFernBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // Ground is accepted only when it carries the vanilla block tag checked here.
        return state.m_204336_(BlockTags.f_144274_);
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
        BlockState fern = this.m_49966_();
        for (int attempt = 0; attempt < SPREAD_ATTEMPTS && placed < MAX_NEW_FERNS; attempt++) {
            // Bounded draws of 7, 3 and 7 values, shifted by 3, 1 and 3, give offsets of -3..3,
            // -1..1 and -3..3. For example, draws 0, 2 and 6 give the offset (-3, +1, +3).
            BlockPos target = pos.m_7918_(random.m_188503_(7) - 3, random.m_188503_(3) - 1, random.m_188503_(7) - 3);
            // Drawing the fern's own position is skipped but still uses up an attempt.
            if (target.equals(pos)) {
                continue;
            }
            BlockState existing = level.m_8055_(target);
            // The spot must be replaceable and the fern must be able to survive there, so a spot
            // without suitable ground below is skipped.
            if (existing.m_247087_() && fern.m_60710_(level, target)) {
                level.m_7731_(target, fern, 3);
                // Only successful placements count toward MAX_NEW_FERNS.
                placed++;
            }
        }
    }
}
