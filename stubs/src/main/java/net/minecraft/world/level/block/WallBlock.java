// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a wall with a post and four sides.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.level.material.Fluids;

public class WallBlock extends Block {
    public static final BooleanProperty f_57949_ = BlockStateProperties.UP;
    public static final EnumProperty<WallSide> f_57950_ = BlockStateProperties.EAST_WALL;
    public static final EnumProperty<WallSide> f_57951_ = BlockStateProperties.NORTH_WALL;
    public static final EnumProperty<WallSide> f_57952_ = BlockStateProperties.SOUTH_WALL;
    public static final EnumProperty<WallSide> f_57953_ = BlockStateProperties.WEST_WALL;
    private static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public WallBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_57949_, true).m_61124_(f_57950_, WallSide.NONE).m_61124_(f_57951_, WallSide.NONE)
                .m_61124_(f_57952_, WallSide.NONE).m_61124_(f_57953_, WallSide.NONE).m_61124_(WATERLOGGED, false));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        BlockState state = m_49966_().m_61124_(WATERLOGGED, context.m_43725_().m_6425_(pos).m_192917_(Fluids.f_76193_));
        for (Direction side : Direction.Plane.HORIZONTAL) {
            state = connect(state, side, context.m_43725_(), pos.m_121945_(side));
        }
        return withPost(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        if (state.m_61143_(WATERLOGGED)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        // Updates from above or below change nothing here, whereas the game recomputes the post
        // and tall sides from the block above.
        return direction.m_122434_().m_122479_() ? withPost(connect(state, direction, level, neighborPos)) : state;
    }

    /** A side is low toward another wall or a sturdy face. */
    private static BlockState connect(BlockState state, Direction side, BlockGetter level, BlockPos neighborPos) {
        // Sides here become only LOW or NONE; the game also picks TALL from the shape above and
        // joins fence gates, panes and bars.
        BlockState neighbor = level.m_8055_(neighborPos);
        boolean joins = neighbor.m_60734_() instanceof WallBlock || neighbor.m_60783_(level, neighborPos, side.m_122424_());
        return state.m_61124_(sideProperty(side), joins ? WallSide.LOW : WallSide.NONE);
    }

    /** A straight run of two opposite sides needs no post; anything else keeps it. */
    private static BlockState withPost(BlockState state) {
        // The game also keeps the post when the block above needs one; here only the four sides
        // decide.
        boolean northSouth = state.m_61143_(f_57951_) != WallSide.NONE && state.m_61143_(f_57952_) != WallSide.NONE;
        boolean eastWest = state.m_61143_(f_57950_) != WallSide.NONE && state.m_61143_(f_57953_) != WallSide.NONE;
        boolean anyEastWest = state.m_61143_(f_57950_) != WallSide.NONE || state.m_61143_(f_57953_) != WallSide.NONE;
        boolean anyNorthSouth = state.m_61143_(f_57951_) != WallSide.NONE || state.m_61143_(f_57952_) != WallSide.NONE;
        boolean straight = (northSouth && !anyEastWest) || (eastWest && !anyNorthSouth);
        return state.m_61124_(f_57949_, !straight);
    }

    private static EnumProperty<WallSide> sideProperty(Direction side) {
        return switch (side) {
            case NORTH -> f_57951_;
            case SOUTH -> f_57952_;
            case WEST -> f_57953_;
            default -> f_57950_;
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_57949_, f_57950_, f_57951_, f_57952_, f_57953_, WATERLOGGED);
    }
}
