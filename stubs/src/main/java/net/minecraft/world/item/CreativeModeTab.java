// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a creative inventory tab.
package net.minecraft.world.item;

public class CreativeModeTab {
    public interface Output {
        void accept(ItemStack stack);

        default void m_246326_(ItemLike item) {
            accept(new ItemStack(item));
        }
    }
}
