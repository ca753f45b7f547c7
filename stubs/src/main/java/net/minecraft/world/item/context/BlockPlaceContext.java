// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: where a used block item places.
package net.minecraft.world.item.context;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getPlayer(), context.getHand(), context.getHitResult());
        this.replaceClicked = canReplace(super.m_8083_());
    }

    /** A replaceable block gives way, unless the item in hand is its own (a vine does not replace a vine). */
    private boolean canReplace(BlockPos pos) {
        BlockState state = m_43725_().m_8055_(pos);
        return state.m_247087_() && state.m_60734_().asItem() != getItemInHand().getItem();
    }

    /** The clicked block when it can be replaced, else its neighbour on the clicked face. */
    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : super.m_8083_().m_121945_(m_43719_());
    }

    public boolean canPlace() {
        return replaceClicked || canReplace(m_8083_());
    }

    /** The player looks into the clicked face, so its opposite comes first. */
    public Direction[] m_6232_() {
        List<Direction> directions = new ArrayList<>(List.of(Direction.values()));
        directions.remove(m_43719_().m_122424_());
        directions.add(0, m_43719_().m_122424_());
        return directions.toArray(new Direction[0]);
    }
}
