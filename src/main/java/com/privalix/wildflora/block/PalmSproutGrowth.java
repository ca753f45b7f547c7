/*
 * Grows a sprout into a structure template picked from numbered templates in the wildflora
 * namespace. tryGrow gathers the templates that exist for a prefix and repeats each one by its
 * weight. It draws a random list index and a random Rotation, then checks room over the rotated
 * footprint before changing anything. The sprout is then cleared and the template placed with the
 * sprout's column as pivot, and if placement reports failure the old sprout state is put back.
 * hasTemplate lets callers learn whether any numbered template exists for a prefix.
 */
package com.privalix.wildflora.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

final class PalmSproutGrowth {

    /**
     * Template ids run from index 1 up to this value inclusive; higher numbers are never looked
     * up.
     */
    private static final int MAX_TEMPLATE_VARIANTS = 16;
    /**
     * The origin sits one block back from the sprout on both horizontal axes, so this pivot lands
     * on the sprout and every rotation turns around the sprout's column.
     */
    private static final BlockPos TEMPLATE_PIVOT = new BlockPos(1, 0, 1);

    private PalmSproutGrowth() {
    }

    /**
     * Ignores weights, so it can return true for a prefix whose found templates all have weight 0,
     * in which case tryGrow returns false.
     */
    static boolean hasTemplate(ServerLevel level, String templatePrefix) {
        StructureTemplateManager manager = level.m_215082_();
        for (int index = 1; index <= MAX_TEMPLATE_VARIANTS; index++) {
            if (manager.m_230407_(templateId(templatePrefix, index)).isPresent()) {
                return true;
            }
        }
        return false;
    }

    static boolean tryGrow(
            ServerLevel level,
            BlockPos sproutPos,
            BlockState sproutState,
            RandomSource random,
            String templatePrefix
    ) {
        // With no weights, each found template counts once.
        return tryGrow(level, sproutPos, sproutState, random, templatePrefix, null);
    }

    static boolean tryGrow(
            ServerLevel level,
            BlockPos sproutPos,
            BlockState sproutState,
            RandomSource random,
            String templatePrefix,
            int[] templateWeights
    ) {
        List<StructureTemplate> templates = findTemplates(level.m_215082_(), templatePrefix, templateWeights);
        if (templates.isEmpty()) {
            return false;
        }

        // A template with weight 3 fills three entries of the list the index is drawn from,
        // against one entry for weight 1.
        StructureTemplate template = templates.get(random.m_188503_(templates.size()));
        Rotation rotation = Rotation.m_221990_(random);
        BlockPos templateOrigin = sproutPos.m_7918_(-1, 0, -1);
        Vec3i rotatedSize = template.m_163808_(rotation);

        // Turning about the pivot (equal x and z) stretches the footprint toward negative x for a
        // clockwise quarter or half turn and toward negative z for a half or counterclockwise
        // quarter turn, so the room check starts at the turned footprint's low corner.
        int turnedSpan = 2 * TEMPLATE_PIVOT.m_123341_() + 1;
        BlockPos footprintCorner = templateOrigin.m_7918_(
                rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.CLOCKWISE_180
                        ? turnedSpan - rotatedSize.m_123341_() : 0,
                0,
                rotation == Rotation.CLOCKWISE_180 || rotation == Rotation.COUNTERCLOCKWISE_90
                        ? turnedSpan - rotatedSize.m_123343_() : 0);

        // Room is checked before the sprout is touched, so a rejection leaves the world unchanged.
        if (!hasEnoughRoom(level, sproutPos, footprintCorner, rotatedSize)) {
            return false;
        }

        StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74379_(rotation)
                .m_74385_(TEMPLATE_PIVOT)
                .m_74377_(Mirror.NONE)
                .m_74392_(true)
                .m_74383_(BlockIgnoreProcessor.f_74048_)
                .m_230324_(random);

        // The sprout is cleared first with flag 4. If m_230328_ returns false it is restored with
        // its original state, so a failed placement keeps the sprout.
        level.m_7731_(sproutPos, Blocks.f_50016_.m_49966_(), 4);
        boolean placed = template.m_230328_(level, templateOrigin, templateOrigin, settings, random, 2);
        if (!placed) {
            level.m_7731_(sproutPos, sproutState, 3);
        }
        return placed;
    }

    private static List<StructureTemplate> findTemplates(
            StructureTemplateManager manager,
            String templatePrefix,
            int[] templateWeights
    ) {
        List<StructureTemplate> result = new ArrayList<>();
        for (int index = 1; index <= MAX_TEMPLATE_VARIANTS; index++) {
            // Null weights, or an index past the array's end, give weight 1. Negative weights
            // count as 0 and skip the lookup. Example: weights {3, 0} with templates 1, 2 and 3
            // present give the list [1, 1, 1, 3].
            int weight = templateWeights == null || index > templateWeights.length
                    ? 1
                    : Math.max(0, templateWeights[index - 1]);
            if (weight == 0) {
                continue;
            }
            manager.m_230407_(templateId(templatePrefix, index))
                    .ifPresent(template -> {
                        for (int copy = 0; copy < weight; copy++) {
                            result.add(template);
                        }
                    });
        }
        return result;
    }

    private static ResourceLocation templateId(String templatePrefix, int index) {
        // The index is appended with no separator: prefix p and index 3 give path p3.
        return new ResourceLocation("wildflora", templatePrefix + index);
    }

    /**
     * Every cell in the rotated size box from the given corner, except the sprout itself, must pass
     * the open-cell test below. One failing cell rejects growth.
     */
    private static boolean hasEnoughRoom(ServerLevel level, BlockPos sproutPos, BlockPos corner, Vec3i size) {
        for (int x = 0; x < size.m_123341_(); x++) {
            for (int y = 0; y < size.m_123342_(); y++) {
                for (int z = 0; z < size.m_123343_(); z++) {
                    BlockPos checkPos = corner.m_7918_(x, y, z);
                    // The sprout cell is skipped because growth replaces it.
                    if (checkPos.equals(sproutPos)) {
                        continue;
                    }

                    BlockState existing = level.m_8055_(checkPos);
                    // A cell passes when any one of m_60795_, tag f_13035_, Blocks.f_50191_ or
                    // m_247087_ holds for its state.
                    if (!(existing.m_60795_()
                            || existing.m_204336_(BlockTags.f_13035_)
                            || existing.m_60713_(Blocks.f_50191_)
                            || existing.m_247087_())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
