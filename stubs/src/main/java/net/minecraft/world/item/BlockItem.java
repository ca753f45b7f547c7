// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        bindBlock(block, this);
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext placeContext = new BlockPlaceContext(context);
        if (!placeContext.canPlace()) {
            return InteractionResult.FAIL;
        }
        BlockState state = block.m_5573_(placeContext);
        if (state == null || !state.m_60710_(placeContext.m_43725_(), placeContext.m_8083_())) {
            return InteractionResult.FAIL;
        }
        // Unlike the game, no place sound plays and the stack is not shrunk.
        placeContext.m_43725_().m_7731_(placeContext.m_8083_(), state, 3);
        return InteractionResult.m_19078_(placeContext.m_43725_().f_46443_);
    }
}
