/*
 * Provides a wall-type block that joins sideways to adjacent LargeKelpLeavesBlock blocks, on top
 * of its normal wall connections. Placement and neighbour updates each let the wall parent compute
 * the state first. Each horizontal neighbour is then passed through a helper that forces a LOW
 * connection on that side when the neighbour is a leaves block, and sets f_57949_ to true. The
 * block is waterlogged by default and returns an empty shape from m_5939_.
 */
package com.privalix.wildflora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class LargeKelpLeafClusterBlock extends WallBlock {

    public LargeKelpLeafClusterBlock(final BlockBehaviour.Properties properties) {
        super(properties);
        // The default state is waterlogged, using the same property that LargeKelpLeavesBlock
        // exposes as WATERLOGGED.
        this.m_49959_(this.m_49966_().m_61124_(BlockStateProperties.f_61362_, true));
    }

    @Override
    public BlockState m_5573_(final BlockPlaceContext context) {
        BlockState state = super.m_5573_(context);

        // A null from the parent means the placement is refused, and it is passed on without any
        // change.
        if (state == null) {
            return null;
        }

        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();

        // The four horizontal neighbours are read from the level and applied in turn. Vertical
        // neighbours are never checked, so a leaves block above or below adds no connection.
        state = connectToLargeKelpLeaves(
                state,
                Direction.NORTH,
                level.m_8055_(pos.m_121945_(Direction.NORTH))
        );

        state = connectToLargeKelpLeaves(
                state,
                Direction.EAST,
                level.m_8055_(pos.m_121945_(Direction.EAST))
        );

        state = connectToLargeKelpLeaves(
                state,
                Direction.SOUTH,
                level.m_8055_(pos.m_121945_(Direction.SOUTH))
        );

        state = connectToLargeKelpLeaves(
                state,
                Direction.WEST,
                level.m_8055_(pos.m_121945_(Direction.WEST))
        );

        return state;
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
        // The parent update runs first, and its result for this side is then overridden only when
        // the neighbour is leaves; otherwise the parent's choice stands. Example: a leaves block
        // placed to the east makes the east side LOW even if the wall logic chose NONE.
        BlockState updated = super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
        return connectToLargeKelpLeaves(updated, direction, neighborState);
    }

    private static BlockState connectToLargeKelpLeaves(
            final BlockState state,
            final Direction direction,
            final BlockState neighborState
    ) {
        // The test is on the block's class, so any block that is an instance of
        // LargeKelpLeavesBlock counts.
        if (!(neighborState.m_60734_() instanceof LargeKelpLeavesBlock)) {
            return state;
        }

        // UP and DOWN leave property null, so the helper returns the state unchanged for vertical
        // directions.
        EnumProperty<WallSide> property = null;
        if (direction == Direction.NORTH) {
            property = f_57951_;
        } else if (direction == Direction.EAST) {
            property = f_57950_;
        } else if (direction == Direction.SOUTH) {
            property = f_57952_;
        } else if (direction == Direction.WEST) {
            property = f_57953_;
        }

        // A side that touches leaves always becomes LOW, never TALL, and f_57949_ is forced true
        // whenever this happens.
        return property == null
                ? state
                : state.m_61124_(property, WallSide.LOW).m_61124_(f_57949_, true);
    }

    @Override
    public VoxelShape m_5939_(
            final BlockState state,
            final BlockGetter level,
            final BlockPos pos,
            final CollisionContext context
    ) {
        // Returns an empty shape here, while the shape methods that are not overridden keep the
        // wall parent's behaviour.
        return Shapes.m_83040_();
    }
}
