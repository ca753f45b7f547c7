// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a fluid with a source form.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelReader;

public class FlowingFluid extends Fluid {
    private final int tickDelay;

    public FlowingFluid(ResourceLocation id, int tickDelay) {
        super(id);
        this.tickDelay = tickDelay;
    }

    public FluidState m_76068_(boolean falling) {
        return new FluidState(this, 8);
    }

    @Override
    public int m_6718_(LevelReader level) {
        return tickDelay;
    }
}
