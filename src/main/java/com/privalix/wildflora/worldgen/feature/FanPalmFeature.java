/*
 * Places one of three saved structure templates as a palm tree on the surface block at the
 * origin's x and z, read from the MOTION_BLOCKING_NO_LEAVES heightmap. The place method first
 * checks that surface block against two block tags. It then picks a template by weighted index and
 * a random rotation, and asks hasEnoughRoom whether every cell of the turned footprint passes its
 * block checks. Only after that does it hand the template to the structure system. Any failed step
 * returns false before the placement call. TEMPLATE_PIVOT feeds both the footprint arithmetic and
 * the placement settings, so the two stay in step only while they share it.
 */
package com.privalix.wildflora.worldgen.feature;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public final class FanPalmFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Rotation pivot relative to the template origin. Because templateOrigin is shifted by -1 on x
     * and z, the pivot lands on the block directly above groundPos, so that column stays fixed
     * whatever the rotation.
     */
    private static final BlockPos TEMPLATE_PIVOT = new BlockPos(1, 0, 1);
    // Repeated entries make the first two trees more likely to be picked.
    private static final List<ResourceLocation> TEMPLATES = List.of(
            new ResourceLocation("wildflora", "fan_palm_tree_1"),
            new ResourceLocation("wildflora", "fan_palm_tree_1"),
            new ResourceLocation("wildflora", "fan_palm_tree_2"),
            new ResourceLocation("wildflora", "fan_palm_tree_2"),
            new ResourceLocation("wildflora", "fan_palm_tree_3")
    );

    public FanPalmFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();
        // The heightmap value minus one is the topmost block of the column. If it is not above the
        // level bound from m_141937_, the feature gives up.
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, origin.m_123341_(), origin.m_123343_()) - 1;
        if (surfaceY <= level.m_141937_()) {
            return false;
        }

        BlockPos groundPos = new BlockPos(origin.m_123341_(), surfaceY, origin.m_123343_());
        BlockState groundState = level.m_8055_(groundPos);
        // The ground block must carry at least one of the two tags, or nothing is placed.
        if (!groundState.m_204336_(BlockTags.f_144274_) && !groundState.m_204336_(BlockTags.f_13029_)) {
            return false;
        }

        // With five entries, trees 1 and 2 are each picked 2 times in 5 and tree 3 only 1 time in
        // 5.
        ResourceLocation templateId = TEMPLATES.get(random.m_188503_(TEMPLATES.size()));
        StructureTemplateManager structureManager = level.m_6018_().m_215082_();
        Optional<StructureTemplate> optionalTemplate = structureManager.m_230407_(templateId);
        // An id with no loadable template ends the attempt quietly with false.
        if (optionalTemplate.isEmpty()) {
            return false;
        }

        StructureTemplate template = optionalTemplate.get();
        Rotation rotation = Rotation.m_221990_(random);
        // One block above the ground and one block back on x and z, so adding the pivot (1,0,1)
        // gives groundPos.above().
        BlockPos templateOrigin = groundPos.m_7494_().m_7918_(-1, 0, -1);
        Vec3i rotatedSize = template.m_163808_(rotation);
        // Turning about the pivot (equal x and z) stretches the box toward negative x for a
        // clockwise quarter or half turn and toward negative z for a half or counterclockwise
        // quarter turn, so the check starts at the turned box's low corner.
        int turnedSpan = 2 * TEMPLATE_PIVOT.m_123341_() + 1;
        // For a half turn, template x offsets 0..4 of a 5-wide tree map to 2 - x, giving -2..2,
        // and turnedSpan - 5 = 3 - 5 = -2 is that low corner. Turns that do not stretch an axis
        // leave that offset at 0.
        BlockPos footprintCorner = templateOrigin.m_7918_(
                rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.CLOCKWISE_180
                        ? turnedSpan - rotatedSize.m_123341_() : 0,
                0,
                rotation == Rotation.CLOCKWISE_180 || rotation == Rotation.COUNTERCLOCKWISE_90
                        ? turnedSpan - rotatedSize.m_123343_() : 0);

        // The scan covers the rotated size starting at the turned low corner, so a tree is never
        // placed into blocks the check would reject.
        if (!hasEnoughRoom(level, footprintCorner, rotatedSize)) {
            return false;
        }

        // Rotation and pivot must match the values used for footprintCorner, and Mirror.NONE keeps
        // that arithmetic valid, since the footprint math assumes no mirroring.
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74379_(rotation)
                .m_74385_(TEMPLATE_PIVOT)
                .m_74377_(Mirror.NONE)
                .m_74392_(true)
                .m_74383_(BlockIgnoreProcessor.f_74048_)
                .m_230324_(random);

        // templateOrigin is passed in both position slots, and the method returns whatever the
        // template placement call reports.
        return template.m_230328_(level, templateOrigin, templateOrigin, settings, random, 2);
    }

    /**
     * Scans every cell from corner up to size on each axis, exclusive. If any axis size is zero,
     * no loop runs and the result is true.
     */
    private static boolean hasEnoughRoom(WorldGenLevel level, BlockPos corner, Vec3i size) {
        for (int x = 0; x < size.m_123341_(); x++) {
            for (int y = 0; y < size.m_123342_(); y++) {
                for (int z = 0; z < size.m_123343_(); z++) {
                    BlockPos checkPos = corner.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(checkPos);
                    // A cell blocks placement only when all four checks fail. The first such cell
                    // ends the scan, so a 5 by 7 by 5 box costs at most 175 block reads.
                    if (!state.m_60795_()
                            && !state.m_204336_(BlockTags.f_13035_)
                            && !state.m_60713_(Blocks.f_50191_)
                            && !state.m_247087_()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
