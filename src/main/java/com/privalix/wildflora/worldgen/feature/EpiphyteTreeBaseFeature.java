/*
 * Decorates one chunk with an epiphyte plant in two independent passes. The first pass attaches a
 * small cluster to the sides of logs, found by walking down chunk columns from the surface. The
 * second plants a small upward-facing cluster on suitable ground around one random surface spot.
 * Both passes run on every call, and the feature reports success if either placed a block. Each
 * write stays inside the origin's chunk, and each candidate is checked for replaceability and for
 * the plant's survival rule before it is set.
 */
package com.privalix.wildflora.worldgen.feature;

import com.privalix.wildflora.block.EpiphyteBlock;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class EpiphyteTreeBaseFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * This is the largest number of blocks checked in one column, counted downward from the top
     * block and including it.
     */
    private static final int MAX_HOST_SEARCH_DEPTH = 48;
    /**
     * There are 256 columns, a power of two, so masking with 255 wraps the probe index.
     */
    private static final int TREE_COLUMNS_TO_PROBE = 16 * 16;
    private static final int GROUND_ANCHOR_ATTEMPTS = 12;
    private static final int GROUND_PLACEMENT_ATTEMPTS = 16;
    private static final int GROUND_RADIUS = 2;
    private static final int MAX_GROUND_HEIGHT_DIFFERENCE = 2;
    /**
     * Both passes draw their cluster target from 2 to 4 inclusive.
     */
    private static final int MIN_CLUSTER_SIZE = 2;
    private static final int MAX_CLUSTER_SIZE = 4;
    private static final Direction[] HORIZONTAL_DIRECTIONS = {
        Direction.NORTH,
        Direction.EAST,
        Direction.SOUTH,
        Direction.WEST
    };

    /**
     * The supplier is resolved on every placement, so the block can be registered after this
     * feature is built.
     */
    private final Supplier<? extends Block> plantSupplier;

    public EpiphyteTreeBaseFeature(Codec<NoneFeatureConfiguration> codec, Supplier<? extends Block> plantSupplier) {
        super(codec);
        this.plantSupplier = plantSupplier;
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // Every placed state sets the epiphyte facing property, so a block of any other type
        // places nothing.
        Block plant = this.plantSupplier.get();
        if (!(plant instanceof EpiphyteBlock)) {
            return false;
        }

        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        ChunkPos chunkPos = new ChunkPos(context.m_159777_());
        boolean treePlaced = placeTreeOrRootCluster(level, random, chunkPos, plant);
        boolean groundPlaced = placeGroundCluster(level, random, chunkPos, plant);
        return treePlaced || groundPlaced;
    }

    private static boolean placeTreeOrRootCluster(
        WorldGenLevel level,
        RandomSource random,
        ChunkPos chunkPos,
        Block plant
    ) {
        int targetCount = MIN_CLUSTER_SIZE + random.m_188503_(MAX_CLUSTER_SIZE - MIN_CLUSTER_SIZE + 1);
        int placed = 0;
        int startIndex = random.m_188503_(TREE_COLUMNS_TO_PROBE);
        // The step is odd, so it shares no factor with 256.
        int step = randomOddStep(random);

        // An odd step visits every column of the chunk exactly once in a shuffled order.
        for (int attempt = 0; attempt < TREE_COLUMNS_TO_PROBE && placed < targetCount; attempt++) {
            // Example: start 10 and step 3 give indices 10, 13, 16, 19 and onward. Index 19 maps
            // to x offset 3 (19 & 15) and z offset 1 (19 >>> 4).
            int index = (startIndex + attempt * step) & (TREE_COLUMNS_TO_PROBE - 1);
            int x = chunkPos.m_45604_() + (index & 15);
            int z = chunkPos.m_45605_() + ((index >>> 4) & 15);
            // Passing the remaining count keeps a column from placing more than the cluster still
            // needs.
            placed += decorateHostBlocksInColumn(level, random, chunkPos, plant, x, z, targetCount - placed);
        }

        return placed > 0;
    }

    private static int decorateHostBlocksInColumn(
        WorldGenLevel level,
        RandomSource random,
        ChunkPos chunkPos,
        Block plant,
        int x,
        int z,
        int remaining
    ) {
        // The heightmap ignores leaves, so under a canopy the search starts at the highest
        // non-leaf block. The minus one turns the free height into that block's own y.
        int topSearchY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1;
        if (topSearchY < level.m_141937_() || topSearchY >= level.m_151558_()) {
            return 0;
        }

        // Example: a top at 70 gives a lowest y of 70 - 48 + 1 = 23, raised to the level's minimum
        // if that is higher.
        int minSearchY = Math.max(level.m_141937_(), topSearchY - MAX_HOST_SEARCH_DEPTH + 1);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(x, topSearchY, z);
        int placed = 0;

        for (int y = topSearchY; y >= minSearchY && placed < remaining; y--) {
            cursor.m_122178_(x, y, z);
            BlockState hostState = level.m_8055_(cursor);
            if (isValidHostLog(hostState)) {
                BlockPos hostPos = cursor.m_7949_();
                // The random starting side keeps a partial cluster from always favouring the first
                // listed direction.
                int directionStart = random.m_188503_(HORIZONTAL_DIRECTIONS.length);
                for (int i = 0; i < HORIZONTAL_DIRECTIONS.length && placed < remaining; i++) {
                    Direction outward = HORIZONTAL_DIRECTIONS[(directionStart + i) % HORIZONTAL_DIRECTIONS.length];
                    BlockPos plantPos = hostPos.m_121945_(outward);
                    // The neighbour must lie in this chunk and be air or replaceable vegetation,
                    // so a log at the chunk edge can get fewer than four plants.
                    if (!isInsideChunk(chunkPos, plantPos) || !isReplaceableVegetation(level.m_8055_(plantPos))) {
                        continue;
                    }

                    // The plant faces away from the log, and the state's own survival check
                    // decides whether that attachment is allowed.
                    BlockState plantState = plant.m_49966_().m_61124_(EpiphyteBlock.FACING, outward);
                    if (!plantState.m_60710_(level, plantPos)) {
                        continue;
                    }

                    level.m_7731_(plantPos, plantState, 2);
                    placed++;
                }
            } else if (!isTreeSearchPassThrough(hostState)) {
                // Any block that is neither a host log nor passable ends this column's search, so
                // logs below it are not decorated.
                break;
            }
        }

        return placed;
    }

    /**
     * Finds an anchor among twelve random surface columns, then scatters upward-facing plants
     * around it up to the target count. It returns true if any plant was set.
     */
    private static boolean placeGroundCluster(
        WorldGenLevel level,
        RandomSource random,
        ChunkPos chunkPos,
        Block plant
    ) {
        BlockPos anchor = null;
        for (int attempt = 0; attempt < GROUND_ANCHOR_ATTEMPTS; attempt++) {
            int x = chunkPos.m_45604_() + random.m_188503_(16);
            int z = chunkPos.m_45605_() + random.m_188503_(16);
            BlockPos candidate = surfacePlantPos(level, x, z);
            if (isGroundSpot(level, candidate, plant)) {
                anchor = candidate;
                break;
            }
        }
        if (anchor == null) {
            return false;
        }

        int targetCount = MIN_CLUSTER_SIZE + random.m_188503_(MAX_CLUSTER_SIZE - MIN_CLUSTER_SIZE + 1);
        int placed = 0;

        BlockState anchorState = plant.m_49966_().m_61124_(EpiphyteBlock.FACING, Direction.UP);
        if (anchorState.m_60710_(level, anchor)) {
            level.m_7731_(anchor, anchorState, 2);
            placed++;
        }

        for (int attempt = 0; attempt < GROUND_PLACEMENT_ATTEMPTS && placed < targetCount; attempt++) {
            // Offsets run from -2 to 2 on each axis. Skipping the centre and anything beyond
            // radius 2 leaves 12 neighbours. For example, (2,1) is rejected because 4 + 1 > 4.
            int dx = random.m_188503_(GROUND_RADIUS * 2 + 1) - GROUND_RADIUS;
            int dz = random.m_188503_(GROUND_RADIUS * 2 + 1) - GROUND_RADIUS;
            if (dx == 0 && dz == 0) {
                continue;
            }
            if ((dx * dx) + (dz * dz) > GROUND_RADIUS * GROUND_RADIUS) {
                continue;
            }

            int x = anchor.m_123341_() + dx;
            int z = anchor.m_123343_() + dz;
            // Offsets past the chunk edge are dropped rather than written into a neighbouring
            // chunk.
            if (x < chunkPos.m_45604_() || x > chunkPos.m_45608_() || z < chunkPos.m_45605_() || z > chunkPos.m_45609_()) {
                continue;
            }

            BlockPos candidate = surfacePlantPos(level, x, z);
            // A spot more than 2 blocks above or below the anchor is skipped, which keeps the
            // cluster on fairly level ground.
            if (Math.abs(candidate.m_123342_() - anchor.m_123342_()) > MAX_GROUND_HEIGHT_DIFFERENCE) {
                continue;
            }
            if (!isGroundSpot(level, candidate, plant)) {
                continue;
            }

            BlockState plantState = plant.m_49966_().m_61124_(EpiphyteBlock.FACING, Direction.UP);
            if (!plantState.m_60710_(level, candidate)) {
                continue;
            }

            level.m_7731_(candidate, plantState, 2);
            placed++;
        }

        return placed > 0;
    }

    /**
     * The spot must be air or replaceable vegetation, the block below must be in one block tag,
     * and the upward-facing plant must survive there.
     */
    private static boolean isGroundSpot(WorldGenLevel level, BlockPos pos, Block plant) {
        if (!isReplaceableVegetation(level.m_8055_(pos))) {
            return false;
        }

        if (!level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_144274_)) {
            return false;
        }

        BlockState plantState = plant.m_49966_().m_61124_(EpiphyteBlock.FACING, Direction.UP);
        return plantState.m_60710_(level, pos);
    }

    private static BlockPos surfacePlantPos(WorldGenLevel level, int x, int z) {
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        return new BlockPos(x, y, z);
    }

    /**
     * Any block in one log tag counts as a host, except three specific blocks.
     */
    private static boolean isValidHostLog(BlockState state) {
        return state.m_204336_(BlockTags.f_13106_)
            && !state.m_60713_(Blocks.f_50571_)
            && !state.m_60713_(Blocks.f_256831_)
            && !state.m_60713_(Blocks.f_256740_);
    }

    /**
     * These blocks let the downward search continue: air, one block tag, one specific block, or
     * any replaceable state.
     */
    private static boolean isTreeSearchPassThrough(BlockState state) {
        return state.m_60795_()
            || state.m_204336_(BlockTags.f_13035_)
            || state.m_60713_(Blocks.f_50191_)
            || state.m_247087_();
    }

    /**
     * This set is narrower than the pass-through set, so blocks in that extra tag are walked past
     * but never replaced.
     */
    private static boolean isReplaceableVegetation(BlockState state) {
        return state.m_60795_()
            || state.m_60713_(Blocks.f_50191_)
            || state.m_247087_();
    }

    private static boolean isInsideChunk(ChunkPos chunkPos, BlockPos pos) {
        return pos.m_123341_() >= chunkPos.m_45604_()
            && pos.m_123341_() <= chunkPos.m_45608_()
            && pos.m_123343_() >= chunkPos.m_45605_()
            && pos.m_123343_() <= chunkPos.m_45609_();
    }

    /**
     * Shifting left and then setting the low bit gives an odd number from 1 to 255.
     */
    private static int randomOddStep(RandomSource random) {
        return (random.m_188503_(128) << 1) | 1;
    }
}
