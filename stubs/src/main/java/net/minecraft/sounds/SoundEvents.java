// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_12344_ = new SoundEvent("entity.sheep.shear");

    private SoundEvents() {
    }
}
