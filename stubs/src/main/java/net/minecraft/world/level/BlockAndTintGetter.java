// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: reads blocks for tinting.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
