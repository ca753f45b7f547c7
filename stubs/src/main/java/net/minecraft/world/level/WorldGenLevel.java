// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the world a feature generates in.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
    long m_7328_();
}
