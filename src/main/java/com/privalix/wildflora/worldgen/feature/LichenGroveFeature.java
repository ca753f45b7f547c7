/*
 * Scatters four lichen blocks from ModBlocks around the origin, each as a ground patch laid by a
 * random walk plus short vertical runs up nearby log columns. The place method shuffles the four
 * lichens and gives each a centre 3 to 9 blocks away in its own quarter turn. It passes that
 * centre to placeGroundPatch and placeTrunkPatches, which both write through placeFace.
 * findGroundY and findLogColumn search downward from the MOTION_BLOCKING_NO_LEAVES heightmap.
 * Every helper keeps its work between MIN_Y and MAX_Y. The feature reports success when at least
 * one face was added anywhere.
 */
package com.privalix.wildflora.worldgen.feature;

import com.privalix.wildflora.registry.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class LichenGroveFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Lower y limit shared by all helpers. findGroundY returns -1 on failure, which is below 60,
     * so callers reject it with the same range test.
     */
    private static final int MIN_Y = 60;
    /**
     * Ground must lie below 100 so that the face above it, at groundY + 1, still fits placeFace's
     * inclusive upper limit.
     */
    private static final int MAX_Y = 100;
    private static final int GROUND_SEARCH_DEPTH = 5;
    /**
     * At most 18 random samples per centre are spent looking for log columns, successful or not.
     */
    private static final int TRUNK_PROBES = 18;
    /**
     * Caps a log column at 18 blocks counted from its top, so tall trunks are only treated near
     * the surface.
     */
    private static final int MAX_TRUNK_DESCENT = 18;
    /**
     * Probes draw dx and dz from -5..5, then keep only points with dx*dx + dz*dz at most 25.
     */
    private static final int TRUNK_RADIUS = 5;
    /**
     * Ground patches only land on blocks in this block tag, which findGroundY tests for.
     */
    private static final TagKey<Block> LICHEN_GROUND = TagKey.m_203882_(
            Registries.f_256747_,
            new ResourceLocation("wildflora", "lichen_ground")
    );

    private static final Direction[] HORIZONTAL_DIRECTIONS = {
            Direction.NORTH,
            Direction.EAST,
            Direction.SOUTH,
            Direction.WEST
    };

    public LichenGroveFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();
        MultifaceBlock[] lichens = shuffledLichens(random);
        int placed = 0;

        // Example: for i = 2 and a random 0.5, angle = π/4 + π = 5π/4. With distance 4, the
        // offsets round to (-3, -3).
        for (int i = 0; i < lichens.length; i++) {
            // Each lichen gets its own quarter turn plus a random offset within it, spreading the patches around the origin.
            double angle = (random.m_188500_() * Math.PI / 2.0) + (Math.PI / 2.0 * i);
            // Distance is 3 to 9 blocks from the origin.
            int distance = 3 + random.m_188503_(7);
            int centreX = origin.m_123341_() + (int) Math.round(Math.cos(angle) * distance);
            int centreZ = origin.m_123343_() + (int) Math.round(Math.sin(angle) * distance);
            // The centre keeps the origin's y, but both patch helpers use only its x and z and
            // find heights themselves.
            BlockPos centre = new BlockPos(centreX, origin.m_123342_(), centreZ);
            placed += placeGroundPatch(level, random, centre, lichens[i]);
            placed += placeTrunkPatches(level, random, centre, lichens[i]);
        }

        return placed > 0;
    }

    private static int placeGroundPatch(
            WorldGenLevel level,
            RandomSource random,
            BlockPos centre,
            MultifaceBlock lichen
    ) {
        int x = centre.m_123341_();
        int z = centre.m_123343_();
        int placed = 0;
        // The walk lasts 12 to 18 steps.
        int steps = 12 + random.m_188503_(7);

        for (int step = 0; step < steps; step++) {
            // Step 0 stays on the centre. Later steps move one block, and one time in five a
            // second block, which may undo the first.
            if (step > 0) {
                Direction movement = HORIZONTAL_DIRECTIONS[random.m_188503_(HORIZONTAL_DIRECTIONS.length)];
                x += movement.m_122429_();
                z += movement.m_122431_();
                if (random.m_188501_() < 0.2f) {
                    Direction second = HORIZONTAL_DIRECTIONS[random.m_188503_(HORIZONTAL_DIRECTIONS.length)];
                    x += second.m_122429_();
                    z += second.m_122431_();
                }
            }

            // About 18% of cells are skipped to leave gaps, but the walk keeps moving.
            if (random.m_188501_() > 0.82f) {
                continue;
            }

            int groundY = findGroundY(level, x, z);
            if (groundY < MIN_Y || groundY >= MAX_Y) {
                continue;
            }

            // The face is attached downward in the cell just above the ground block.
            if (placeFace(level, new BlockPos(x, groundY + 1, z), Direction.DOWN, lichen)) {
                placed++;
            }

            // With a 26% chance, one extra face goes on a random neighbour column, which gets its
            // own ground search and range test.
            if (random.m_188501_() < 0.26f) {
                Direction side = HORIZONTAL_DIRECTIONS[random.m_188503_(HORIZONTAL_DIRECTIONS.length)];
                int sideX = x + side.m_122429_();
                int sideZ = z + side.m_122431_();
                int sideGroundY = findGroundY(level, sideX, sideZ);
                if (sideGroundY >= MIN_Y
                        && sideGroundY < MAX_Y
                        && placeFace(level, new BlockPos(sideX, sideGroundY + 1, sideZ), Direction.DOWN, lichen)) {
                    placed++;
                }
            }
        }

        return placed;
    }

    private static int placeTrunkPatches(
            WorldGenLevel level,
            RandomSource random,
            BlockPos centre,
            MultifaceBlock lichen
    ) {
        int placed = 0;
        // Wants 2 or 3 successful starts. The loop ends when those are met or after 18 probes.
        int startsRemaining = 2 + random.m_188503_(2);

        for (int probe = 0; probe < TRUNK_PROBES && startsRemaining > 0; probe++) {
            int dx = random.m_188503_(TRUNK_RADIUS * 2 + 1) - TRUNK_RADIUS;
            int dz = random.m_188503_(TRUNK_RADIUS * 2 + 1) - TRUNK_RADIUS;
            // Square corners are dropped. For example, dx = 4 and dz = 4 gives 32, which exceeds
            // 25.
            if (dx * dx + dz * dz > TRUNK_RADIUS * TRUNK_RADIUS) {
                continue;
            }

            LogColumn column = findLogColumn(level, centre.m_123341_() + dx, centre.m_123343_() + dz);
            if (column == null) {
                continue;
            }

            // The run starts somewhere in the lowest min(3, height) blocks of the column. A
            // one-block column always starts at its bottom.
            int columnHeight = column.topY() - column.bottomY() + 1;
            int lowerBand = Math.min(3, columnHeight);
            int startY = column.bottomY() + (lowerBand > 1 ? random.m_188503_(lowerBand) : 0);
            Direction outward = HORIZONTAL_DIRECTIONS[random.m_188503_(HORIZONTAL_DIRECTIONS.length)];
            // A run is 2 to 5 blocks long, cut short at the column top or at the first block that
            // is not a log.
            int length = 2 + random.m_188503_(4);
            boolean madePatch = false;

            for (int y = startY; y <= Math.min(column.topY(), startY + length - 1); y++) {
                BlockPos logPos = new BlockPos(column.x(), y, column.z());
                if (!level.m_8055_(logPos).m_204336_(BlockTags.f_13106_)) {
                    break;
                }

                BlockPos target = logPos.m_121945_(outward);
                // The face goes in the block beside the log in the outward direction, attached
                // back toward the log.
                if (placeFace(level, target, outward.m_122424_(), lichen)) {
                    placed++;
                    madePatch = true;
                }

                // One time in four, an extra face wraps onto one of the two directions derived
                // from outward, picked by a coin flip.
                if (random.m_188501_() < 0.25f) {
                    Direction wrap = random.m_188499_() ? outward.m_122427_() : outward.m_122428_();
                    if (placeFace(level, logPos.m_121945_(wrap), wrap.m_122424_(), lichen)) {
                        placed++;
                    }
                }
            }

            // Only probes that added an outward face count toward startsRemaining. Wrap faces
            // alone do not.
            if (madePatch) {
                startsRemaining--;
            }
        }

        return placed;
    }

    private static boolean placeFace(
            WorldGenLevel level,
            BlockPos target,
            Direction attachmentFace,
            MultifaceBlock lichen
    ) {
        // Both limits are inclusive here, unlike the ground checks, which exclude MAX_Y.
        if (target.m_123342_() < MIN_Y || target.m_123342_() > MAX_Y) {
            return false;
        }

        BlockState existing = level.m_8055_(target);
        // The target must pass the m_60795_ check or already hold this same lichen, so further
        // faces can be added to an existing lichen block.
        if (!existing.m_60795_() && !existing.m_60713_(lichen)) {
            return false;
        }

        BlockState placedState = lichen.m_153940_(existing, level, target, attachmentFace);
        // A null or unchanged state means the face could not be added, and that must not be
        // counted as placed.
        if (placedState == null || placedState.equals(existing)) {
            return false;
        }

        level.m_7731_(target, placedState, 2);
        return true;
    }

    private static int findGroundY(WorldGenLevel level, int x, int z) {
        // Example: a heightmap of 75 scans 74 down to 69. A heightmap of 120 clamps top to 100, so
        // only 100..95 are checked. If top is under MIN_Y, the loop never runs and the result is
        // -1.
        int top = Math.min(MAX_Y, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1);
        int bottom = Math.max(MIN_Y, top - GROUND_SEARCH_DEPTH);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(x, top, z);

        for (int y = top; y >= bottom; y--) {
            cursor.m_142448_(y);
            if (level.m_8055_(cursor).m_204336_(LICHEN_GROUND)) {
                return y;
            }
        }

        return -1;
    }

    private static LogColumn findLogColumn(WorldGenLevel level, int x, int z) {
        // The topmost non-leaf block must itself be a log. Columns hidden under other blocks are
        // not found.
        int topY = Math.min(MAX_Y, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1);
        if (topY < MIN_Y) {
            return null;
        }

        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(x, topY, z);
        if (!level.m_8055_(cursor).m_204336_(BlockTags.f_13106_)) {
            return null;
        }

        int bottomY = topY;
        int checked = 1;
        // Example: logs from 62 to 90 give top 90. Seventeen steps bring checked to 18, so the
        // column is 73..90. The descent also never goes below MIN_Y.
        while (bottomY > MIN_Y && checked < MAX_TRUNK_DESCENT) {
            cursor.m_142448_(bottomY - 1);
            if (!level.m_8055_(cursor).m_204336_(BlockTags.f_13106_)) {
                break;
            }
            bottomY--;
            checked++;
        }

        return new LogColumn(x, z, bottomY, topY);
    }

    private static MultifaceBlock[] shuffledLichens(RandomSource random) {
        MultifaceBlock[] lichens = {
                (MultifaceBlock) ModBlocks.BROWN_LICHEN.get(),
                (MultifaceBlock) ModBlocks.RUST_LICHEN.get(),
                (MultifaceBlock) ModBlocks.SILVER_LICHEN.get(),
                (MultifaceBlock) ModBlocks.BLACK_LICHEN.get()
        };

        // Fisher–Yates shuffle: each slot from the end swaps with a random index in 0..i, so every
        // order of the four lichens can occur.
        for (int i = lichens.length - 1; i > 0; i--) {
            int swapIndex = random.m_188503_(i + 1);
            MultifaceBlock temporary = lichens[i];
            lichens[i] = lichens[swapIndex];
            lichens[swapIndex] = temporary;
        }

        return lichens;
    }

    /**
     * x and z of a log run, with inclusive bottom and top y.
     */
    private record LogColumn(int x, int z, int bottomY, int topY) {
    }
}
