/*
 * Scatters lichen around a placement origin in two passes: a random walk that puts lichen on top
 * of blocks tagged wildflora:lichen_ground, then short vertical strips on the sides of columns of
 * BlockTags.f_13106_ blocks within six blocks of the origin. Both passes draw from one random
 * source, in that order. All writes go through placeFace, which keeps Y within MIN_Y..MAX_Y and
 * only fills empty cells or cells already holding lichen.
 */
package com.privalix.wildflora.worldgen.feature;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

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

public final class SingleLichenPatchFeature extends Feature<NoneFeatureConfiguration>
{
    /**
     * Ground blocks must lie at 60 to 99, so the lichen cell above them stays at or below 100.
     */
    private static final int MIN_Y = 60;
    private static final int MAX_Y = 100;
    private static final int GROUND_SEARCH_DEPTH = 5;
    private static final int TRUNK_RADIUS = 6;
    private static final int TRUNK_PROBES = 20;
    private static final int MAX_TRUNK_DESCENT = 18;
    private static final TagKey<Block> LICHEN_GROUND = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("wildflora", "lichen_ground"));

    /**
     * Random draws index into this array, so reordering it changes where lichen lands for a given
     * seed.
     */
    private static final Direction[] HORIZONTAL_DIRECTIONS = {
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST
    };

    private final Supplier<MultifaceBlock> lichenSupplier;

    public SingleLichenPatchFeature(Codec<NoneFeatureConfiguration> codec, Supplier<MultifaceBlock> lichenSupplier)
    {
        super(codec);
        this.lichenSupplier = lichenSupplier;
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context)
    {
        // The block is resolved on each call rather than in the constructor, so it is only needed
        // once placement runs.
        MultifaceBlock lichen = this.lichenSupplier.get();
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();
        // The ground pass consumes its random draws first, so swapping the two passes would change
        // the results for the same seed.
        int placed = placeGroundPatch(level, random, origin, lichen);
        placed += placeTrunkPatches(level, random, origin, lichen);
        return placed > 0;
    }

    // Random walk across the ground, dropping lichen on most steps.
    private static int placeGroundPatch(WorldGenLevel level, RandomSource random, BlockPos origin, MultifaceBlock lichen)
    {
        int x = origin.m_123341_(), z = origin.m_123343_(), placed = 0;
        int steps = 16 + random.m_188503_(9);
        for (int step = 0; step < steps; step++)
        {
            // Step zero places at the origin column itself; each later step moves one block, or
            // two when a draw under 0.22 adds a second move, and the walk may double back.
            if (step > 0)
            {
                Direction movement = HORIZONTAL_DIRECTIONS[random.m_188503_(HORIZONTAL_DIRECTIONS.length)];
                x += movement.m_122429_();
                z += movement.m_122431_();
                if (random.m_188501_() < 0.22F)
                {
                    Direction second = HORIZONTAL_DIRECTIONS[random.m_188503_(HORIZONTAL_DIRECTIONS.length)];
                    x += second.m_122429_();
                    z += second.m_122431_();
                }
            }
            // A draw above 0.86 skips placement after the move has already happened, which leaves
            // gaps in the patch.
            if (random.m_188501_() > 0.86F) continue;
            placed += placeOnGround(level, x, z, lichen);
            if (random.m_188501_() < 0.32F)
            {
                Direction side = HORIZONTAL_DIRECTIONS[random.m_188503_(HORIZONTAL_DIRECTIONS.length)];
                placed += placeOnGround(level, x + side.m_122429_(), z + side.m_122431_(), lichen);
            }
        }
        return placed;
    }

    private static int placeOnGround(WorldGenLevel level, int x, int z, MultifaceBlock lichen)
    {
        int groundY = findGroundY(level, x, z);
        // A column with no ground block yields -1, which the lower bound rejects.
        if (groundY < MIN_Y || groundY >= MAX_Y) return 0;
        return placeFace(level, new BlockPos(x, groundY + 1, z), Direction.DOWN, lichen) ? 1 : 0;
    }

    // Probes nearby columns for log trunks and grows short vertical strips up their sides.
    private static int placeTrunkPatches(WorldGenLevel level, RandomSource random, BlockPos centre, MultifaceBlock lichen)
    {
        int placed = 0, startsRemaining = 2 + random.m_188503_(3);
        for (int probe = 0; probe < TRUNK_PROBES && startsRemaining > 0; probe++)
        {
            // The squared-distance test keeps probes inside a disc: dx 5 and dz 4 give 41 > 36 and
            // are skipped. Repeated offsets can probe the same column twice.
            int dx = random.m_188503_(TRUNK_RADIUS * 2 + 1) - TRUNK_RADIUS;
            int dz = random.m_188503_(TRUNK_RADIUS * 2 + 1) - TRUNK_RADIUS;
            if (dx * dx + dz * dz > TRUNK_RADIUS * TRUNK_RADIUS) continue;
            LogColumn column = findLogColumn(level, centre.m_123341_() + dx, centre.m_123343_() + dz);
            if (column == null) continue;

            // Strips start within the lowest three blocks of the column, or fewer on a shorter
            // column, and a one-block column always starts at its bottom.
            int columnHeight = column.topY() - column.bottomY() + 1;
            int lowerBand = Math.min(3, columnHeight);
            int startY = column.bottomY() + (lowerBand > 1 ? random.m_188503_(lowerBand) : 0);
            Direction outward = HORIZONTAL_DIRECTIONS[random.m_188503_(HORIZONTAL_DIRECTIONS.length)];
            int length = 2 + random.m_188503_(5);
            boolean madePatch = false;
            // The strip is clamped to the column top, so it may end up shorter than its drawn
            // length.
            for (int y = startY; y <= Math.min(column.topY(), startY + length - 1); y++)
            {
                BlockPos logPos = new BlockPos(column.x(), y, column.z());
                if (!level.m_8055_(logPos).m_204336_(BlockTags.f_13106_)) break;
                if (placeFace(level, logPos.m_121945_(outward), outward.m_122424_(), lichen)) { placed++; madePatch = true; }
                if (random.m_188501_() < 0.28F)
                {
                    Direction wrap = random.m_188499_() ? outward.m_122427_() : outward.m_122428_();
                    if (placeFace(level, logPos.m_121945_(wrap), wrap.m_122424_(), lichen)) placed++;
                }
            }
            // Placements that only land on the wrap faces use up no start, and probing also stops
            // after TRUNK_PROBES attempts even if starts remain.
            if (madePatch) startsRemaining--;
        }
        return placed;
    }

    private static boolean placeFace(WorldGenLevel level, BlockPos target, Direction attachmentFace, MultifaceBlock lichen)
    {
        if (target.m_123342_() < MIN_Y || target.m_123342_() > MAX_Y) return false;
        BlockState existing = level.m_8055_(target);
        // Only empty cells or cells already holding this lichen are changed.
        if (!existing.m_60795_() && !existing.m_60713_(lichen)) return false;
        BlockState placedState = lichen.m_153940_(existing, level, target, attachmentFace);
        // A null or unchanged state means the face could not be added or was already there, so
        // nothing is written and nothing is counted.
        if (placedState == null || placedState.equals(existing)) return false;
        level.m_7731_(target, placedState, 2);
        return true;
    }

    private static int findGroundY(WorldGenLevel level, int x, int z)
    {
        // A heightmap value of 80 scans 79 down to 74. If the top is already below MIN_Y, bottom
        // exceeds top and -1 is returned at once.
        int top = Math.min(MAX_Y, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1);
        int bottom = Math.max(MIN_Y, top - GROUND_SEARCH_DEPTH);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(x, top, z);
        for (int y = top; y >= bottom; y--)
        {
            cursor.m_142448_(y);
            if (level.m_8055_(cursor).m_204336_(LICHEN_GROUND)) return y;
        }
        return -1;
    }

    private static LogColumn findLogColumn(WorldGenLevel level, int x, int z)
    {
        int topY = Math.min(MAX_Y, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1);
        if (topY < MIN_Y) return null;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(x, topY, z);
        // The top block must carry the tag, so trunks capped by any other block are skipped.
        if (!level.m_8055_(cursor).m_204336_(BlockTags.f_13106_)) return null;
        int bottomY = topY;
        // The loop descends while the block below is tagged, stopping at MIN_Y or after 17 steps:
        // a top of 90 over an unbroken trunk gives bottomY 73, which is an 18-block column.
        for (int descended = 1; bottomY > MIN_Y && descended < MAX_TRUNK_DESCENT; bottomY--, descended++)
        {
            cursor.m_142448_(bottomY - 1);
            if (!level.m_8055_(cursor).m_204336_(BlockTags.f_13106_)) break;
        }
        return new LogColumn(x, z, bottomY, topY);
    }

    /**
     * Both bottomY and topY are inclusive bounds.
     */
    private record LogColumn(int x, int z, int bottomY, int topY)
    {
    }
}
