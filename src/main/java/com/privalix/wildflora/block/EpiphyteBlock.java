/*
 * Mounts a plant on any of six faces and spreads it with bonemeal. FACING points away from the
 * support, and the survival check reads the block opposite FACING. Any block in the
 * EPIPHYTE_SUPPORT tag holds the plant on every face, while an areca or fan palm stem holds it
 * only from below. Placement tries the clicked face, then the player's looking directions, then
 * all directions, and keeps the first state that survives. Bonemeal fills random nearby air
 * blocks, choosing each one's facing in shuffled order. A neighbour update from the support side
 * removes the plant once it can no longer survive.
 */
package com.privalix.wildflora.block;

import com.privalix.wildflora.registry.ModBlocks;
import com.privalix.wildflora.tag.ModBlockTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Plant that grows on any face of a supporting block (on top of palm stems
 * too); bonemeal spreads it onto nearby supported air blocks.
 */
public final class EpiphyteBlock extends BushBlock implements BonemealableBlock {

    /**
     * Holds all six directions, unlike the horizontal-only frond blocks.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    /**
     * Bonemeal stops after 24 random tries or 6 placements, whichever comes first.
     */
    private static final int SPREAD_ATTEMPTS = 24;
    private static final int MAX_NEW_PLANTS = 6;

    /**
     * Each box is inset 1 px on both cross axes and is 14 px deep, touching the support side. UP
     * rests on y = 0 and DOWN hangs from y = 16.
     */
    private static final VoxelShape UP_SHAPE = Block.m_49796_(1d, 0d, 1d, 15d, 14d, 15d);
    private static final VoxelShape DOWN_SHAPE = Block.m_49796_(1d, 2d, 1d, 15d, 16d, 15d);
    private static final VoxelShape NORTH_SHAPE = Block.m_49796_(1d, 1d, 2d, 15d, 15d, 16d);
    private static final VoxelShape SOUTH_SHAPE = Block.m_49796_(1d, 1d, 0d, 15d, 15d, 14d);
    private static final VoxelShape EAST_SHAPE = Block.m_49796_(0d, 1d, 1d, 14d, 15d, 15d);
    private static final VoxelShape WEST_SHAPE = Block.m_49796_(2d, 1d, 1d, 16d, 15d, 15d);

    public EpiphyteBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // UP, meaning support from the block below, is the registered default.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.UP));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_204336_(ModBlockTags.EPIPHYTE_SUPPORT) || isPalmStem(state);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        // Using the clicked face as FACING puts the support on the clicked block. For example,
        // clicking a top face gives UP, with the support underneath.
        BlockState preferred = this.m_49966_().m_61124_(FACING, context.m_43719_());
        if (preferred.m_60710_(context.m_43725_(), pos)) {
            return preferred;
        }
        // Fallback when the clicked block cannot hold the plant: each looking direction is tried
        // as FACING, in the order the context returns them.
        for (Direction direction : context.m_6232_()) {
            BlockState candidate = this.m_49966_().m_61124_(FACING, direction);
            if (candidate.m_60710_(context.m_43725_(), pos)) {
                return candidate;
            }
        }
        // Last pass over every direction in enum order. A null result means no neighbour can hold
        // the plant, and placement is refused.
        for (Direction direction : Direction.values()) {
            BlockState candidate = this.m_49966_().m_61124_(FACING, direction);
            if (candidate.m_60710_(context.m_43725_(), pos)) {
                return candidate;
            }
        }
        return null;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.m_61143_(FACING);
        BlockPos supportPos = pos.m_121945_(facing.m_122424_());
        BlockState support = level.m_8055_(supportPos);
        // A tagged block supports the plant whichever face it sits on.
        if (support.m_204336_(ModBlockTags.EPIPHYTE_SUPPORT)) {
            return true;
        }
        // Palm stems hold only a plant sitting on their top; a plant on a stem's side fails this
        // check.
        return facing == Direction.UP && isPalmStem(support);
    }

    private static boolean isPalmStem(BlockState state) {
        return state.m_60713_(ModBlocks.ARECA_STEM.get()) || state.m_60713_(ModBlocks.FAN_PALM_STEM.get());
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
                                  LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        Direction supportDirection = state.m_61143_(FACING).m_122424_();
        // Only an update from the support side can remove the plant, and only if it can no longer
        // survive; it is then replaced with air.
        if (direction == supportDirection && !state.m_60710_(level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        // Updates from any other side return the state unchanged.
        return state;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Slowing is shared with the other plants through PlantSlowness.
        PlantSlowness.apply(state, entity);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Bonemeal is always accepted and always succeeds; the spread loop below decides whether
        // anything actually grows.
        return true;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        int placed = 0;
        for (int attempt = 0; attempt < SPREAD_ATTEMPTS && placed < MAX_NEW_PLANTS; attempt++) {
            // Offsets span -3..3 on x and z and -2..2 on y, a 7×5×7 box. For example, draws 6, 0
            // and 3 give (+3, -2, 0).
            BlockPos target = pos.m_7918_(random.m_188503_(7) - 3, random.m_188503_(5) - 2, random.m_188503_(7) - 3);
            // Only air can take a new plant. The plant's own position and any filled spot are
            // skipped, but each still uses up an attempt.
            if (target.equals(pos) || !level.m_8055_(target).m_60795_()) {
                continue;
            }
            // Null when no face of the target has support, in which case this try places nothing.
            BlockState supported = findSupportedState(level, target, random);
            if (supported != null) {
                level.m_7731_(target, supported, 3);
                placed++;
            }
        }
    }

    // Tries all facings in shuffled order; null when nothing can support the plant here
    private BlockState findSupportedState(LevelReader level, BlockPos pos, RandomSource random) {
        // Fisher-Yates shuffle: for i from 5 down to 1, slot i swaps with a random slot 0..i. Each
        // of the six directions is then equally likely to come first, so facings are not biased
        // toward enum order when several would survive.
        Direction[] directions = Direction.values().clone();
        for (int i = directions.length - 1; i > 0; i--) {
            int j = random.m_188503_(i + 1);
            Direction temp = directions[i];
            directions[i] = directions[j];
            directions[j] = temp;
        }
        for (Direction direction : directions) {
            BlockState candidate = this.m_49966_().m_61124_(FACING, direction);
            if (candidate.m_60710_(level, pos)) {
                return candidate;
            }
        }
        return null;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(FACING)) {
            case DOWN -> DOWN_SHAPE;
            case NORTH -> NORTH_SHAPE;
            case SOUTH -> SOUTH_SHAPE;
            case EAST -> EAST_SHAPE;
            case WEST -> WEST_SHAPE;
            // Default covers UP, the only direction the other cases leave.
            default -> UP_SHAPE;
        };
    }
}
