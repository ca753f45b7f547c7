// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: an item type.
package net.minecraft.world.item;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    private static final Map<Block, Item> BY_BLOCK = new ConcurrentHashMap<>();
    private static final Item NONE = new Item(new Properties());

    private final int maxDamage;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
    }

    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, NONE);
    }

    protected static void bindBlock(Block block, Item item) {
        BY_BLOCK.put(block, item);
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    /** The item used on a block face, after the block's own use passed. */
    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public static class Properties {
        private int maxDamage;

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
