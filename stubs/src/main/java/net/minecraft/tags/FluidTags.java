// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the vanilla fluid tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> f_13131_ = TagKey.m_203882_(Registries.FLUID, new ResourceLocation("water"));

    private FluidTags() {
    }
}
