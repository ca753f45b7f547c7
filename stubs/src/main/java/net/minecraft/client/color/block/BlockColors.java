// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the client's tint handlers.
package net.minecraft.client.color.block;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.level.block.Block;

/** One for the client, so static; a later handler for a block replaces the earlier one. */
public final class BlockColors {
    private static final Map<Block, BlockColor> HANDLERS = new ConcurrentHashMap<>();

    private BlockColors() {
    }

    public static void register(BlockColor color, Block... blocks) {
        for (Block block : blocks) {
            HANDLERS.put(block, color);
        }
    }

    /** Host's part: the block's handler, null when it has none (it is drawn untinted). */
    public static @Nullable BlockColor get(Block block) {
        return HANDLERS.get(block);
    }
}
