// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: marks a block that can hold water.
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}
