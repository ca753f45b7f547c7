/*
 * Ties a side-mounted frond to a fan palm stem. Placement keeps only a horizontal clicked face and
 * stores it as FACING. The survival check looks one block back, against FACING, and accepts only
 * the fan palm stem. A neighbour update from that side replaces the frond with air when the check
 * fails. Outline boxes follow FACING, collision is empty, and entity contact is routed to
 * PlantSlowness. Rotation and mirroring change only FACING, so the support side moves with it.
 */
package com.privalix.wildflora.block;

import com.privalix.wildflora.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * A palm frond attached to the side of a fan palm stem.
 *
 * <p>Works like {@link ArecaFrondBlock}, but needs a fan palm stem behind it
 * and uses a slightly different outline.
 */
public final class FanPalmFrondBlock extends HorizontalDirectionalBlock {

    /**
     * Horizontal-only facing taken from the parent class, so four values can be stored.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    // Outline boxes sit 2.5-5.5 px into the supporting stem's block space,
    // 5.5-10.5 px wide across the stem face and 4-15 px high
    private static final VoxelShape WEST_SHAPE = Block.m_49796_(10d + 8.5d, 4d, 5.5d, 10d + 11.5d, 15d, 10.5d);
    /**
     * For WEST the stem is to the east: 10 + 8.5 = 18.5 and 10 + 11.5 = 21.5 place the box 2.5 to
     * 5.5 px past x = 16, inside the stem's block. NORTH repeats this along z. No box overlaps the
     * frond's own block.
     */
    private static final VoxelShape NORTH_SHAPE = Block.m_49796_(5.5d, 4d, 10d + 8.5d, 10.5d, 15d, 10d + 11.5d);
    /**
     * EAST and SOUTH reflect it: 6 - 11.5 = -5.5 and 6 - 8.5 = -2.5, which is 2.5 to 5.5 px past
     * the face at 0.
     */
    private static final VoxelShape EAST_SHAPE = Block.m_49796_(6d - 11.5d, 4d, 5.5d, 6d - 8.5d, 15d, 10.5d);
    private static final VoxelShape SOUTH_SHAPE = Block.m_49796_(5.5d, 4d, 6d - 11.5d, 10.5d, 15d, 6d - 8.5d);

    public FanPalmFrondBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // WEST is only the registered default; placement always replaces FACING with the clicked
        // face.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.WEST));
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clickedFace = context.m_43719_();
        // Top and bottom faces return null, which refuses the placement.
        if (!clickedFace.m_122434_().m_122479_()) {
            return null;
        }
        // For example, clicking a stem's north face gives FACING = NORTH, and the survival check
        // then reads the block to the south, which is the stem.
        BlockState state = this.m_49966_().m_61124_(FACING, clickedFace);
        return state.m_60710_(context.m_43725_(), context.m_8083_()) ? state : null;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction outward = state.m_61143_(FACING);
        BlockPos supportPos = pos.m_121945_(outward.m_122424_());
        // Only the fan palm stem counts; an areca stem or any other block fails here.
        return level.m_8055_(supportPos).m_60713_(ModBlocks.FAN_PALM_STEM.get());
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Slowing is handled by PlantSlowness, shared with the other plants.
        PlantSlowness.apply(state, entity);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
                                  LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        Direction supportDirection = state.m_61143_(FACING).m_122424_();
        // Only an update from the support side can break the frond, turning it into air once it
        // can no longer survive.
        if (direction == supportDirection && !state.m_60710_(level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        // Updates from other sides go to the parent handling.
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(FACING)) {
            case NORTH -> NORTH_SHAPE;
            case SOUTH -> SOUTH_SHAPE;
            case EAST -> EAST_SHAPE;
            // Default covers WEST, the remaining horizontal case.
            default -> WEST_SHAPE;
        };
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // No collision, so entities pass through and are only slowed.
        return Shapes.m_83040_();
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring is converted into a Rotation for the current FACING and applied by the
        // rotation method above.
        return this.m_6843_(state, mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers FACING so the default state and the state writes above have the property to
        // hold.
        builder.m_61104_(FACING);
    }
}
