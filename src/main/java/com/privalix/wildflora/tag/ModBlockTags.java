/*
 * Defines a block tag key with the id wildflora:epiphyte_support. Only the key is created here,
 * and the blocks in the tag come from tag data.
 */
package com.privalix.wildflora.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class ModBlockTags {
    public static final TagKey<Block> EPIPHYTE_SUPPORT =
        TagKey.m_203882_(
            Registries.f_256747_,
            new ResourceLocation("wildflora", "epiphyte_support")
        );

    private ModBlockTags() {
    }
}
