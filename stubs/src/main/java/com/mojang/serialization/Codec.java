// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: DataFixerUpper's codec, unused here.
package com.mojang.serialization;

public interface Codec<A> {
}
