// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the render layer of each block.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.block.Block;

public final class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> LAYERS = new ConcurrentHashMap<>();

    private ItemBlockRenderTypes() {
    }

    public static void setRenderLayer(Block block, RenderType type) {
        LAYERS.put(block, type);
    }

    /** Host's part: the layer set for the block, solid when none was. */
    public static RenderType layerOf(Block block) {
        return LAYERS.getOrDefault(block, RenderType.solid());
    }
}
