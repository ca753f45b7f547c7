// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a world backed by a server world.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel m_6018_();
}
