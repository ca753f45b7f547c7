// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the physical sides.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
