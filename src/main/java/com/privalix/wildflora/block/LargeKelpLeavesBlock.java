/*
 * Defines a waterloggable block whose m_5940_ shape fills the whole cube while its m_5939_ shape
 * is empty. Placement sets WATERLOGGED from the fluid already at the spot. While WATERLOGGED is
 * true, every neighbour update schedules a tick for Fluids.f_76193_, and the reported fluid state
 * is that fluid's source. The constructor makes waterlogged the default.
 */
package com.privalix.wildflora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class LargeKelpLeavesBlock extends Block implements SimpleWaterloggedBlock {

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * A full 0 to 16 cube on every axis.
     */
    private static final VoxelShape OUTLINE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    public LargeKelpLeavesBlock(final BlockBehaviour.Properties properties) {
        super(properties);
        // Waterlogged is on by default, so a state obtained without a placement context counts as
        // holding fluid.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, true));
    }

    @Override
    public BlockState m_5573_(final BlockPlaceContext context) {
        FluidState fluid = context.m_43725_().m_6425_(context.m_8083_());
        // Starts from the default state, so only WATERLOGGED differs. It is true only when the
        // fluid's type is exactly Fluids.f_76193_; air or any other fluid gives false.
        return this.m_49966_().m_61124_(WATERLOGGED, fluid.m_76152_() == Fluids.f_76193_);
    }

    @Override
    public VoxelShape m_5940_(
            final BlockState state,
            final BlockGetter level,
            final BlockPos pos,
            final CollisionContext context
    ) {
        return OUTLINE;
    }

    @Override
    public VoxelShape m_5939_(
            final BlockState state,
            final BlockGetter level,
            final BlockPos pos,
            final CollisionContext context
    ) {
        return Shapes.m_83040_();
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
        // While waterlogged, the fluid is ticked after its own delay so it can react to the
        // neighbour that just changed. A dry block skips this.
        if (state.m_61143_(WATERLOGGED)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public FluidState m_5888_(final BlockState state) {
        // The false argument selects the non-falling source.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    protected void m_7926_(final StateDefinition.Builder<Block, BlockState> builder) {
        // WATERLOGGED must be registered here. Without it, the m_61124_ calls in the constructor
        // and in placement would refer to a property the state does not have.
        builder.m_61104_(WATERLOGGED);
    }
}
