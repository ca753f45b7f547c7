/*
 * Keeps an areca stem standing only on another stem or on a block whose upward face is solid, and
 * removes it one tick after the block below stops holding it. A change below only schedules a
 * tick; the tick checks again and breaks the stem with drops. The next stem up then sees its own
 * support gone and follows, one block per tick. Both shapes returned for the stem are the thin
 * centred column, while m_7947_ returns a separate shape of four edge walls.
 */
package com.privalix.wildflora.block;

import com.privalix.wildflora.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Thin stem block. Survives as long as the block directly below is itself a
 * stem or is any block that provides an {@code UP}-facing solid face.
 */
public final class ArecaStemBlock extends Block {

    /**
     * Spans 6 to 10 on x and z over the full 0 to 16 height: a centred column four sixteenths
     * wide.
     */
    private static final VoxelShape STEM_SHAPE = Block.m_49796_(6, 0, 6, 10, 16, 10);

    /**
     * Support shape made of four thin walls along the block's outer edges.
     */
    private static final VoxelShape CLIMB_SUPPORT_SHAPE = Shapes.m_83124_(
            Block.m_49796_(0, 0, 0, 1, 16, 16),
            Block.m_49796_(15, 0, 0, 16, 16, 16),
            Block.m_49796_(0, 0, 0, 16, 16, 1),
            Block.m_49796_(0, 0, 15, 16, 16, 16)
    );

    public ArecaStemBlock(final BlockBehaviour.Properties properties) {
        super(properties);
    }


    @Override
    public boolean m_7898_(final BlockState state, final LevelReader level, final BlockPos pos) {
        final BlockPos belowPos = pos.m_7495_();
        final BlockState below = level.m_8055_(belowPos);
        // The stem test comes first because a thin stem has no solid top face. A stack of stems
        // can therefore rise from one solid block, with each stem above the first passing by the
        // stem test.
        return below.m_60713_(ModBlocks.ARECA_STEM.get()) || below.m_60783_(level, belowPos, Direction.UP);
    }

    @Override
    public BlockState m_7417_(
            final BlockState state,
            final Direction direction,
            final BlockState neighborState,
            final LevelAccessor level,
            final BlockPos pos,
            final BlockPos neighborPos
    ) {
        if (direction == Direction.DOWN && !state.m_60710_(level, pos)) {
            // The delay of 1 moves the removal into the tick handler below instead of doing it
            // during the neighbour update.
            level.m_186460_(pos, this, 1);
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public void m_213897_(final BlockState state, final ServerLevel level, final BlockPos pos, final RandomSource random) {
        // Checked again because support may have been put back below before the tick ran.
        if (!state.m_60710_(level, pos)) {
            level.m_46961_(pos, true);
        }
    }

    @Override
    public VoxelShape m_5940_(
            final BlockState state,
            final BlockGetter level,
            final BlockPos pos,
            final CollisionContext context
    ) {
        return STEM_SHAPE;
    }

    @Override
    public VoxelShape m_5939_(
            final BlockState state,
            final BlockGetter level,
            final BlockPos pos,
            final CollisionContext context
    ) {
        return STEM_SHAPE;
    }

    @Override
    public VoxelShape m_7947_(final BlockState state, final BlockGetter level, final BlockPos pos) {
        return CLIMB_SUPPORT_SHAPE;
    }
}
