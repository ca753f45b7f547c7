// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the volume group of a sound.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
