/*
 * A bush block whose ground check accepts only a state whose fluid is in tag f_13131_ with
 * m_76186_ equal to 8. It has a full-cube outline, and entities passed to m_7892_ are slowed
 * through PlantSlowness. Bonemeal spreads copies of the default state to random nearby positions
 * that pass m_247087_ and the copy's m_60710_ check, placing at most MAX_NEW_PLANTS per use.
 */
package com.privalix.wildflora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class SedgeBlock extends BushBlock implements BonemealableBlock {
    /**
     * A full 16-unit cube whatever the state.
     */
    private static final VoxelShape OUTLINE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    /**
     * Caps the random tries per bonemeal use, so fewer than MAX_NEW_PLANTS, even none, may be
     * placed when many targets fail.
     */
    private static final int SPREAD_ATTEMPTS = 28;
    private static final int MAX_NEW_PLANTS = 7;

    public SedgeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        FluidState fluid = state.m_60819_();
        return fluid.m_205070_(FluidTags.f_13131_) && fluid.m_76186_() == 8;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return OUTLINE;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        PlantSlowness.apply(state, entity);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Always true, with no check on how much sedge is already nearby.
        return true;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        BlockState sedge = this.m_49966_();
        int placed = 0;
        for (int attempt = 0; attempt < SPREAD_ATTEMPTS && placed < MAX_NEW_PLANTS; attempt++) {
            // Offsets are m_188503_(9) - 4 on x and z and m_188503_(3) - 1 on y, centred on pos.
            BlockPos target = pos.m_7918_(
                    random.m_188503_(9) - 4,
                    random.m_188503_(3) - 1,
                    random.m_188503_(9) - 4
            );
            // The source position is skipped, and a failed try still uses up one of
            // SPREAD_ATTEMPTS.
            if (target.equals(pos) || !level.m_8055_(target).m_247087_() || !sedge.m_60710_(level, target)) {
                continue;
            }
            level.m_7731_(target, sedge, 3);
            placed++;
        }
    }
}
