// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: filters a template's blocks.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.resources.ResourceLocation;

public abstract class StructureProcessor {
    /** Whether the template block of this id is left out. */
    public abstract boolean skips(ResourceLocation block);
}
