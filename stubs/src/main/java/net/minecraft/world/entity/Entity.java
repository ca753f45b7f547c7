// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: something in the world that moves.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private Vec3 stuckSpeedMultiplier;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    /** The speed factors a block gave this tick, or null when none slowed it. */
    public Vec3 getStuckSpeedMultiplier() {
        return stuckSpeedMultiplier;
    }

    public void m_7601_(BlockState state, Vec3 motionMultiplier) {
        stuckSpeedMultiplier = motionMultiplier;
    }
}
