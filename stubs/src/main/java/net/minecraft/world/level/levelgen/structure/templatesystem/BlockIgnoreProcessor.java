// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: leaves listed blocks out of a template.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class BlockIgnoreProcessor extends StructureProcessor {
    public static final BlockIgnoreProcessor f_74048_ = new BlockIgnoreProcessor(
            List.of(new ResourceLocation("structure_block"), new ResourceLocation("air")));

    private final List<ResourceLocation> ignored;

    public BlockIgnoreProcessor(List<ResourceLocation> ignored) {
        this.ignored = ignored;
    }

    @Override
    public boolean skips(ResourceLocation block) {
        return ignored.contains(block);
    }
}
