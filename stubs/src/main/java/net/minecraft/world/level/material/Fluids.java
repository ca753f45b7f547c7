// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the fluids there are.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

public final class Fluids {
    public static final Fluid EMPTY = new FlowingFluid(new ResourceLocation("empty"), 0);
    public static final FlowingFluid f_76193_ = new FlowingFluid(new ResourceLocation("water"), 5);

    private Fluids() {
    }
}
