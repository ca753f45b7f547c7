// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a held stack of one item.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;

public class ItemStack {
    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item) {
        this.item = item.asItem();
        this.count = 1;
    }

    public Item getItem() {
        return item;
    }

    public int getDamageValue() {
        return damage;
    }

    public void shrink(int amount) {
        count = Math.max(0, count - amount);
    }

    public boolean m_150930_(Item other) {
        return item == other;
    }

    /** Wears a damageable stack; when it wears out it is used up and onBroken runs. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (item.getMaxDamage() <= 0) {
            return;
        }
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            shrink(1);
            damage = 0;
            onBroken.accept(entity);
        }
    }
}
