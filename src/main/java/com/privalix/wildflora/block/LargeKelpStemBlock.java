/*
 * Defines a pillar block with an axis that can also hold water. Placement keeps the parent's axis
 * choice and adds WATERLOGGED from the fluid at the spot. Neighbour updates, the reported fluid
 * state and property registration follow the same pattern as LargeKelpLeavesBlock, except that the
 * parent's properties are kept.
 */
package com.privalix.wildflora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public final class LargeKelpStemBlock extends RotatedPillarBlock implements SimpleWaterloggedBlock {

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public LargeKelpStemBlock(final BlockBehaviour.Properties properties) {
        super(properties);
        // The default axis is Y and waterlogged is true, so a state made without a placement
        // context stands upright in fluid.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_55923_, Direction.Axis.Y).m_61124_(WATERLOGGED, true));
    }

    @Override
    public BlockState m_5573_(final BlockPlaceContext context) {
        final BlockState placed = super.m_5573_(context);
        // A null from the parent refuses the placement and is returned untouched.
        if (placed == null) {
            return null;
        }

        final FluidState fluid = context.m_43725_().m_6425_(context.m_8083_());
        // Only the WATERLOGGED value is added, and the axis chosen by the parent is kept. Placing
        // into air gives false.
        return placed.m_61124_(WATERLOGGED, fluid.m_76152_() == Fluids.f_76193_);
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
        // Schedules the fluid's own tick delay so the fluid reacts to the neighbour change. This
        // is skipped when the block is dry.
        if (state.m_61143_(WATERLOGGED)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public FluidState m_5888_(final BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    protected void m_7926_(final StateDefinition.Builder<Block, BlockState> builder) {
        // The parent call registers f_55923_. Leaving it out would break the axis value set in the
        // constructor.
        super.m_7926_(builder);
        builder.m_61104_(WATERLOGGED);
    }
}
