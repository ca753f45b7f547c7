// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a sound, by name.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
