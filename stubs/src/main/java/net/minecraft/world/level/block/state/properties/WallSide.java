// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the height of a wall's side.
package net.minecraft.world.level.block.state.properties;

public enum WallSide {
    NONE,
    LOW,
    TALL
}
