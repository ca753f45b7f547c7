// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: an item used on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hitResult;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        this.player = player;
        this.hand = hand;
        this.hitResult = hitResult;
    }

    public Player getPlayer() {
        return player;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public BlockHitResult getHitResult() {
        return hitResult;
    }

    /**
     * Reads the hand on each call, where the game keeps the stack held when the context was made.
     */
    public ItemStack getItemInHand() {
        return player.m_21120_(hand);
    }

    public Direction m_43719_() {
        return hitResult.getDirection();
    }

    public Level m_43725_() {
        return player.level();
    }

    public BlockPos m_8083_() {
        return hitResult.getBlockPos();
    }
}
