// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: an entity with hands.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final ItemStack[] hands = new ItemStack[InteractionHand.values().length];

    public LivingEntity(Level level) {
        super(level);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    /** The break effect is drawn by the client; the stand-in shows nothing. */
    public void m_21190_(InteractionHand hand) {
    }
}
