// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a world.
package net.minecraft.world.level;

public abstract class Level implements LevelAccessor, BlockAndTintGetter {
    public final boolean f_46443_;

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }
}
