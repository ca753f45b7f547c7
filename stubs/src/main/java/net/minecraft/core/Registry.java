// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the type a registry key names.
package net.minecraft.core;

public interface Registry<T> {
}
