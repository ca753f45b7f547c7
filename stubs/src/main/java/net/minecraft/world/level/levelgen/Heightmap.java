// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: which blocks a height counts.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    private Heightmap() {
    }

    public enum Types {
        MOTION_BLOCKING_NO_LEAVES(state -> (state.hasCollision() || !state.m_60819_().isEmpty())
                && !state.m_204336_(BlockTags.f_13035_)),
        OCEAN_FLOOR_WG(BlockState::hasCollision),
        WORLD_SURFACE_WG(state -> !state.m_60795_());

        private final Predicate<BlockState> counts;

        Types(Predicate<BlockState> counts) {
            this.counts = counts;
        }

        public boolean counts(BlockState state) {
            return counts.test(state);
        }
    }
}
