// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a block of thin faces on its neighbours.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jetbrains.annotations.Nullable;

public class MultifaceBlock extends Block {
    private static final Map<Direction, BooleanProperty> FACES = Map.of(
            Direction.DOWN, BlockStateProperties.DOWN, Direction.UP, BlockStateProperties.UP,
            Direction.NORTH, BlockStateProperties.NORTH, Direction.SOUTH, BlockStateProperties.SOUTH,
            Direction.WEST, BlockStateProperties.WEST, Direction.EAST, BlockStateProperties.EAST);

    public MultifaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        BlockState state = m_49966_();
        for (BooleanProperty face : FACES.values()) {
            state = state.m_61124_(face, false);
        }
        m_49959_(state);
    }

    /** Adds a face toward `face` when the neighbour there is sturdy and the face is not already there. */
    @Nullable
    public BlockState m_153940_(BlockState existing, BlockGetter level, BlockPos pos, Direction face) {
        // A fresh state is never waterlogged here, while the game makes it waterlogged when it is
        // placed into a water source.
        BlockState state = existing.m_60713_(this) ? existing : m_49966_();
        BlockPos neighborPos = pos.m_121945_(face);
        if (state.m_61143_(FACES.get(face)) || !level.m_8055_(neighborPos).m_60783_(level, neighborPos, face.m_122424_())) {
            return null;
        }
        return state.m_61124_(FACES.get(face), true);
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState existing = context.m_43725_().m_8055_(context.m_8083_());
        for (Direction face : context.m_6232_()) {
            BlockState state = m_153940_(existing, context.m_43725_(), context.m_8083_(), face);
            if (state != null) {
                return state;
            }
        }
        return null;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACES.values().toArray(new BooleanProperty[0]));
    }
}
