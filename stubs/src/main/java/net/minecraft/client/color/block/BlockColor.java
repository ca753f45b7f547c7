// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a block tint handler.
package net.minecraft.client.color.block;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface BlockColor {
    /** The RGB tint of one tint layer; level and pos are null where there is no world (an item). */
    int getColor(BlockState state, @Nullable BlockAndTintGetter level, @Nullable BlockPos pos, int tintIndex);
}
