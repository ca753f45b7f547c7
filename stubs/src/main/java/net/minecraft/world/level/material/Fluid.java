// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a fluid type.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelReader;

public abstract class Fluid {
    private final ResourceLocation id;

    protected Fluid(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation id() {
        return id;
    }

    public abstract int m_6718_(LevelReader level);

    public FluidState defaultFluidState() {
        return new FluidState(this, 0);
    }
}
