// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the player, who uses items as the game does.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class Player extends LivingEntity {
    public Player(Level level) {
        super(level);
    }

    /** The held stack used on a block face: first the block's own use, then, if it passed, the item. */
    public InteractionResult useItemOn(ItemStack stack, BlockPos pos, Direction face) {
        setItemInHand(InteractionHand.MAIN_HAND, stack);
        BlockHitResult hit = new BlockHitResult(pos, face);
        BlockState state = level().m_8055_(pos);
        InteractionResult result = state.m_60734_().m_6227_(state, level(), pos, this, InteractionHand.MAIN_HAND, hit);
        if (result != InteractionResult.PASS) {
            return result;
        }
        return stack.getItem().useOn(new UseOnContext(this, InteractionHand.MAIN_HAND, hit));
    }
}
