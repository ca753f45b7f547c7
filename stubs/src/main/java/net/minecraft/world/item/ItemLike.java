// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: what has an item form.
package net.minecraft.world.item;

public interface ItemLike {
    Item asItem();
}
