/*
 * Places a small cluster of welwitschia on the surface. A first plant goes at the surface of the
 * origin's column, then up to two more go in neighbouring columns, including diagonals, tried in
 * random order. Every position comes from the WORLD_SURFACE_WG heightmap and must pass canPlace
 * before the plant is set.
 */
package com.privalix.wildflora.worldgen.feature;

import com.privalix.wildflora.registry.ModBlocks;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class WelwitschiaClusterFeature extends Feature<NoneFeatureConfiguration>
{
    private static final List<BlockPos> NEIGHBOR_OFFSETS = List.of(
            new BlockPos(1, 0, 0),
            new BlockPos(-1, 0, 0),
            new BlockPos(0, 0, 1),
            new BlockPos(0, 0, -1),
            new BlockPos(1, 0, 1),
            new BlockPos(1, 0, -1),
            new BlockPos(-1, 0, 1),
            new BlockPos(-1, 0, -1)
    );

    public WelwitschiaClusterFeature(Codec<NoneFeatureConfiguration> codec)
    {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context)
    {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        // Only the context origin's x and z are used; its y is replaced by the surface height.
        BlockPos origin = surfacePlantPos(level, context.m_159777_().m_123341_(), context.m_159777_().m_123343_());
        BlockState plant = ModBlocks.WELWITSCHIA.get().m_49966_();

        if (!canPlace(level, origin, plant)) return false;

        level.m_7731_(origin, plant, 2);
        // The count includes the first plant, so the smallest draw stops right after it.
        int targetCount = 1 + random.m_188503_(3);
        int placed = 1;
        if (targetCount == 1) return true;

        // Shuffle the neighbour offsets so extra plants land in random spots.
        List<BlockPos> offsets = new ArrayList<>(NEIGHBOR_OFFSETS);
        // NEIGHBOR_OFFSETS is an immutable List.of, so the Fisher–Yates shuffle works on this
        // copy, driven by the feature's random source.
        for (int i = offsets.size() - 1; i > 0; i--)
        {
            int swapIndex = random.m_188503_(i + 1);
            BlockPos swap = offsets.get(i);
            offsets.set(i, offsets.get(swapIndex));
            offsets.set(swapIndex, swap);
        }

        for (BlockPos offset : offsets)
        {
            if (placed >= targetCount) break;
            int x = origin.m_123341_() + offset.m_123341_();
            int z = origin.m_123343_() + offset.m_123343_();
            BlockPos candidate = surfacePlantPos(level, x, z);
            // Neighbours whose surface differs from the origin's by more than two blocks are
            // skipped: an origin at 70 accepts 68 through 72.
            if (Math.abs(candidate.m_123342_() - origin.m_123342_()) > 2) continue;
            if (!canPlace(level, candidate, plant)) continue;

            level.m_7731_(candidate, plant, 2);
            placed++;
        }

        // Returns true once the first plant is set, even if no neighbour passed.
        return true;
    }

    private static BlockPos surfacePlantPos(WorldGenLevel level, int x, int z)
    {
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
        return new BlockPos(x, y, z);
    }

    private static boolean canPlace(WorldGenLevel level, BlockPos pos, BlockState plant)
    {
        // Both the block currently at the position and the plant state's own check at that
        // position must pass.
        BlockState existing = level.m_8055_(pos);
        return existing.m_247087_() && plant.m_60710_(level, pos);
    }
}
