/*
 * Grows up to two short columns of MONSTERA blocks against logs inside the chunk that holds the
 * origin. The place method walks the chunk's 256 columns in a pseudo-random order and takes the
 * cell just above each surface. It checks that cell, the block below it, an adjacent host log and
 * the state's own placement test, then calls placeMonsteraClimb. That method stacks up to three
 * blocks upward, each turned toward a log found by findAdjacentHost, and stops at the first cell
 * that fails a test. isInsideChunk keeps each written cell within the chunk bounds.
 */
package com.privalix.wildflora.worldgen.feature;

import com.privalix.wildflora.block.MonsteraBlock;
import com.privalix.wildflora.registry.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class MonsteraTreeBaseFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Caps successful climbs per chunk. Failed attempts do not count.
     */
    private static final int MAX_COLUMNS = 2;
    /**
     * A climb is 1 to 3 blocks tall.
     */
    private static final int MAX_COLUMN_HEIGHT = 3;
    private static final Direction[] HORIZONTAL_DIRECTIONS = {
            Direction.NORTH,
            Direction.EAST,
            Direction.SOUTH,
            Direction.WEST
    };

    public MonsteraTreeBaseFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        ChunkPos chunkPos = new ChunkPos(context.m_159777_());
        int placedColumns = 0;
        // The index walk visits positions start, start + step, and so on, modulo 256. With start
        // 200 and step 3, the first indexes are 200, 203 and 206.
        int startIndex = random.m_188503_(256);
        int step = randomOddStep(random);

        for (int attempt = 0; attempt < 256 && placedColumns < MAX_COLUMNS; attempt++) {
            // The low 4 bits give the x offset and the next 4 give the z offset. For example,
            // index 203 gives x 11 and z 12.
            int index = (startIndex + attempt * step) & 255;
            int x = chunkPos.m_45604_() + (index & 15);
            int z = chunkPos.m_45605_() + ((index >>> 4) & 15);
            BlockPos plantPos = surfacePlantPos(level, x, z);

            // The plant cell must pass isReplaceableVegetation, and the block under it must carry
            // the tag.
            if (!isInsideChunk(chunkPos, plantPos)
                    || !isReplaceableVegetation(level.m_8055_(plantPos))
                    || !level.m_8055_(plantPos.m_7495_()).m_204336_(BlockTags.f_144274_)) {
                continue;
            }

            // Starting at a random direction keeps host logs on one side from always being chosen
            // first.
            Direction facing = findAdjacentHostRandomized(level, plantPos, random);
            if (facing == null) {
                continue;
            }

            BlockState firstState = createMonsteraState(facing);
            // Checks the facing state's own placement rule at the base before any block is
            // written.
            if (!firstState.m_60710_(level, plantPos)) {
                continue;
            }

            if (placeMonsteraClimb(level, random, chunkPos, plantPos, facing)) {
                placedColumns++;
            }
        }

        return placedColumns > 0;
    }

    private static boolean placeMonsteraClimb(
            WorldGenLevel level,
            RandomSource random,
            ChunkPos chunkPos,
            BlockPos basePos,
            Direction preferredFacing
    ) {
        // The target height is drawn once per climb. Upper cells may still end it early.
        int targetHeight = 1 + random.m_188503_(MAX_COLUMN_HEIGHT);
        int placed = 0;

        for (int dy = 0; dy < targetHeight; dy++) {
            BlockPos currentPos = basePos.m_6630_(dy);
            // The climb stops at the first cell that leaves the chunk or is not replaceable.
            // Blocks already placed below stay.
            if (!isInsideChunk(chunkPos, currentPos) || !isReplaceableVegetation(level.m_8055_(currentPos))) {
                break;
            }

            // Tries the facing used below first, so a column tends to stay on one side of the
            // trunk.
            Direction facing = findAdjacentHost(level, currentPos, preferredFacing);
            if (facing == null) {
                break;
            }

            BlockState monsteraState = createMonsteraState(facing);
            if (!monsteraState.m_60710_(level, currentPos)) {
                break;
            }

            level.m_7731_(currentPos, monsteraState, 2);
            placed++;
            // The facing actually used becomes the preference for the next block up.
            preferredFacing = facing;
        }

        return placed > 0;
    }

    private static Direction findAdjacentHostRandomized(WorldGenLevel level, BlockPos plantPos, RandomSource random) {
        int start = random.m_188503_(HORIZONTAL_DIRECTIONS.length);
        for (int i = 0; i < HORIZONTAL_DIRECTIONS.length; i++) {
            // Example: start 2 checks SOUTH, WEST, NORTH and then EAST.
            Direction direction = HORIZONTAL_DIRECTIONS[(start + i) % HORIZONTAL_DIRECTIONS.length];
            if (isValidHostLog(level.m_8055_(plantPos.m_121945_(direction)))) {
                return direction;
            }
        }

        return null;
    }

    /**
     * If preferredFacing is null, the first test is skipped and the loop checks all four
     * directions in array order.
     */
    private static Direction findAdjacentHost(WorldGenLevel level, BlockPos plantPos, Direction preferredFacing) {
        if (preferredFacing != null && isValidHostLog(level.m_8055_(plantPos.m_121945_(preferredFacing)))) {
            return preferredFacing;
        }

        for (Direction direction : HORIZONTAL_DIRECTIONS) {
            if (direction != preferredFacing && isValidHostLog(level.m_8055_(plantPos.m_121945_(direction)))) {
                return direction;
            }
        }

        return null;
    }

    /**
     * Generated monstera starts mature and untrimmed, with bonemeal progress 0.
     */
    private static BlockState createMonsteraState(Direction facing) {
        return ModBlocks.MONSTERA.get()
                .m_49966_()
                .m_61124_(MonsteraBlock.FACING, facing)
                .m_61124_(MonsteraBlock.MATURE, true)
                .m_61124_(MonsteraBlock.TRIMMED, false)
                .m_61124_(MonsteraBlock.BONEMEAL_PROGRESS, 0);
    }

    private static BlockPos surfacePlantPos(WorldGenLevel level, int x, int z) {
        // No -1 here, unlike the other features, so this is the first cell above the top block of
        // the heightmap.
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        return new BlockPos(x, y, z);
    }

    private static boolean isValidHostLog(BlockState state) {
        // Any block in the log tag counts as a host except the three excluded blocks.
        return state.m_204336_(BlockTags.f_13106_)
                && !state.m_60713_(Blocks.f_50571_)
                && !state.m_60713_(Blocks.f_256831_)
                && !state.m_60713_(Blocks.f_256740_);
    }

    private static boolean isReplaceableVegetation(BlockState state) {
        return state.m_60795_()
                || state.m_60713_(Blocks.f_50191_)
                || state.m_247087_();
    }

    private static boolean isInsideChunk(ChunkPos chunkPos, BlockPos pos) {
        // Both chunk bounds are inclusive, covering x and z offsets 0..15.
        return pos.m_123341_() >= chunkPos.m_45604_()
                && pos.m_123341_() <= chunkPos.m_45608_()
                && pos.m_123343_() >= chunkPos.m_45605_()
                && pos.m_123343_() <= chunkPos.m_45609_();
    }

    // An odd step is coprime with 256, so the walk visits every column of the chunk once.
    private static int randomOddStep(RandomSource random) {
        // The draw of 0..127 is doubled and given a low 1 bit, giving odd steps 1..255. For
        // example, 5 becomes 11.
        return (random.m_188503_(128) << 1) | 1;
    }
}
