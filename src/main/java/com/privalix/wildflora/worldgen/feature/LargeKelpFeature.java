/*
 * Scatters multi-block kelp shapes through underwater groves during world generation. The world is
 * split into square cells of CELL_SIZE_BLOCKS. From a seeded hash, Grove.create decides whether a
 * cell holds a grove and gives it a wobbly, rotated elliptical outline, and m_142674_ only works
 * in chunks whose center falls inside that outline. For such a chunk it seeds a per-chunk Rng,
 * tests candidate columns with findColumn, selectStructure and canPlace, and writes accepted
 * shapes with placeStructure, which turns STRUCTURES entries into block states through
 * transformedPos and stateFor. All randomness comes from mix64 over the level's m_7328_ value and
 * the cell or chunk coordinates, so the same inputs and the same order of Rng calls give the same
 * layout.
 */
package com.privalix.wildflora.worldgen.feature;

import com.privalix.wildflora.registry.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.RegistryObject;

/**
 * Keeps no fields of its own; every helper is static and works only from the context and the level
 * passed in.
 */
public final class LargeKelpFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Block kinds stored at index 3 of each STRUCTURES entry; stateFor maps STEM and LEAVES to
     * plain blocks and treats any other value as a cluster.
     */
    private static final int STEM = 0;
    private static final int LEAVES = 1;
    private static final int CLUSTER = 2;
    /**
     * Side of a square grove cell, 14 chunks of 16 blocks, so a whole chunk always falls in
     * exactly one cell and floorDiv by this gives that cell's index.
     */
    private static final int CELL_SIZE_BLOCKS = 224;
    /**
     * A grove center lies CENTER_MARGIN plus 0 to CENTER_JITTER-1 blocks into its cell, 96 to 127
     * on each axis; with radii of at most 80 and an edge factor of at most 1.13 (reach about 85
     * blocks), every grove stays inside its own 224-block cell, so checking only the chunk's own
     * cell misses nothing.
     */
    private static final int CENTER_MARGIN = 96;
    private static final int CENTER_JITTER = 32;
    /**
     * Share of cells that get a grove: Grove.create returns null when unit(seed) is at or above
     * this.
     */
    private static final double GROVE_CELL_CHANCE = 0.62D;
    /**
     * Ellipse semi-axes are MIN_RADIUS plus 0 to 28, so 52 to 80 blocks, drawn separately for each
     * axis.
     */
    private static final int MIN_RADIUS = 52;
    private static final int RADIUS_VARIATION = 29;
    /**
     * targetPlants runs from MIN_PLANTS_PER_CHUNK at the grove edge to MIN_PLANTS_PER_CHUNK +
     * EXTRA_CORE_PLANTS = 9 at the center.
     */
    private static final int MIN_PLANTS_PER_CHUNK = 5;
    private static final int EXTRA_CORE_PLANTS = 4;
    /**
     * Caps the candidate columns tried per chunk, so a chunk with little usable water stops after
     * 32 tries even if it placed fewer than the target.
     */
    private static final int MAX_PLACEMENT_ATTEMPTS = 32;
    /**
     * Deepest water column used; it equals the tallest entry in STRUCTURE_HEIGHTS, and findColumn
     * and selectStructure both reject depths outside 3 to this.
     */
    private static final int MAX_WATER_DEPTH = 11;

    // Each entry: dx, dy, dz, block type, four wall-side heights (0 none, 1 low, 2 tall), up flag.
    private static final int[][][] STRUCTURES = new int[][][]{
            {
                    {0, 0, 0, STEM, 0, 0, 0, 0, 0}, {0, 1, 0, STEM, 0, 0, 0, 0, 0},
                    {-1, 0, 0, CLUSTER, 0, 1, 0, 0, 1}, {0, 0, 1, LEAVES, 0, 0, 0, 0, 0},
                    {1, 0, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 1, 0, LEAVES, 0, 0, 0, 0, 0},
                    {0, 1, -1, CLUSTER, 0, 0, 1, 0, 1}, {0, 1, 1, LEAVES, 0, 0, 0, 0, 0},
                    {1, 1, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 2, 0, LEAVES, 0, 0, 0, 0, 0},
                    {0, 2, -1, LEAVES, 0, 0, 0, 0, 0}, {0, 2, 0, LEAVES, 0, 0, 0, 0, 0},
                    {1, 2, -1, CLUSTER, 0, 0, 1, 1, 1}, {1, 2, 0, CLUSTER, 1, 0, 0, 1, 1},
                    {0, 3, -1, CLUSTER, 0, 1, 1, 0, 1}, {0, 3, 0, CLUSTER, 1, 0, 0, 0, 1},
                    {1, 3, -1, CLUSTER, 0, 0, 0, 1, 1}, {-1, 4, 0, CLUSTER, 0, 1, 0, 0, 1},
                    {0, 4, 0, CLUSTER, 0, 0, 0, 1, 1}, {1, 4, -1, CLUSTER, 0, 1, 0, 0, 1},
                    {2, 4, -1, CLUSTER, 0, 0, 0, 1, 1}, {-1, 5, 0, CLUSTER, 0, 0, 0, 0, 1},
                    {-1, 6, -1, CLUSTER, 0, 0, 1, 0, 1}, {-1, 6, 0, CLUSTER, 1, 0, 0, 0, 1}
            }, {
            {0, 0, 0, STEM, 0, 0, 0, 0, 0}, {0, 1, 0, STEM, 0, 0, 0, 0, 0},
            {0, 0, -1, CLUSTER, 0, 0, 1, 0, 1}, {0, 0, 1, LEAVES, 0, 0, 0, 0, 0},
            {1, 0, 0, CLUSTER, 0, 0, 0, 1, 1}, {-1, 1, 0, LEAVES, 0, 0, 0, 0, 0},
            {0, 1, -1, CLUSTER, 0, 0, 1, 0, 1}, {0, 1, 1, LEAVES, 0, 0, 0, 0, 0},
            {1, 1, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 2, -1, CLUSTER, 0, 1, 1, 0, 1},
            {-1, 2, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 2, -1, LEAVES, 0, 0, 0, 0, 0},
            {0, 2, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 2, 1, LEAVES, 0, 0, 0, 0, 0},
            {1, 2, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 3, -1, CLUSTER, 0, 0, 0, 0, 1},
            {0, 3, 0, LEAVES, 0, 0, 0, 0, 0}, {1, 3, 0, CLUSTER, 0, 1, 0, 1, 0},
            {2, 3, 0, CLUSTER, 0, 0, 0, 1, 1}, {-1, 4, 0, CLUSTER, 0, 1, 0, 0, 1},
            {0, 4, 0, LEAVES, 0, 0, 0, 0, 0}, {2, 4, 0, CLUSTER, 0, 0, 0, 0, 1},
            {-1, 5, 0, CLUSTER, 0, 0, 0, 0, 1}, {-1, 6, 0, CLUSTER, 0, 1, 0, 0, 1},
            {0, 6, 0, CLUSTER, 0, 0, 0, 1, 1}
    }, {
            {0, 0, 0, STEM, 0, 0, 0, 0, 0}, {0, 1, 0, STEM, 0, 0, 0, 0, 0},
            {0, 2, 0, STEM, 0, 0, 0, 0, 0}, {-1, 1, 0, CLUSTER, 0, 1, 0, 0, 1},
            {1, 1, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 2, 0, LEAVES, 0, 0, 0, 0, 0},
            {-1, 2, 1, CLUSTER, 1, 1, 0, 0, 1}, {0, 2, -1, CLUSTER, 0, 0, 1, 0, 1},
            {0, 2, 1, LEAVES, 0, 0, 0, 0, 0}, {1, 2, 0, LEAVES, 0, 0, 0, 0, 0},
            {-1, 3, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 3, -1, LEAVES, 0, 0, 0, 0, 0},
            {0, 3, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 3, 1, LEAVES, 0, 0, 0, 0, 0},
            {1, 3, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 4, 0, CLUSTER, 0, 1, 1, 0, 1},
            {-1, 4, 1, CLUSTER, 1, 1, 0, 0, 1}, {0, 4, -1, LEAVES, 0, 0, 0, 0, 0},
            {0, 4, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 4, 1, LEAVES, 0, 0, 0, 0, 0},
            {-1, 5, 1, CLUSTER, 0, 0, 0, 0, 1}, {0, 5, -1, CLUSTER, 0, 0, 1, 0, 1},
            {0, 5, 0, CLUSTER, 1, 0, 0, 0, 1}, {0, 6, -1, CLUSTER, 0, 0, 0, 0, 1},
            {0, 7, -1, CLUSTER, 0, 0, 1, 0, 1}, {0, 7, 0, CLUSTER, 1, 0, 0, 0, 1}
    }, {
            {0, 0, 0, STEM, 0, 0, 0, 0, 0}, {0, 1, 0, STEM, 0, 0, 0, 0, 0},
            {0, 2, 0, STEM, 0, 0, 0, 0, 0}, {0, 1, -1, CLUSTER, 0, 0, 1, 0, 1},
            {0, 1, 1, CLUSTER, 1, 0, 0, 0, 1}, {-1, 2, 0, CLUSTER, 0, 1, 0, 0, 1},
            {0, 2, -1, LEAVES, 0, 0, 0, 0, 0}, {0, 2, 1, LEAVES, 0, 0, 0, 0, 0},
            {1, 2, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 3, 0, LEAVES, 0, 0, 0, 0, 0},
            {0, 3, -1, CLUSTER, 0, 0, 1, 0, 1}, {0, 3, 0, LEAVES, 0, 0, 0, 0, 0},
            {0, 3, 1, CLUSTER, 1, 0, 0, 0, 1}, {1, 3, 0, LEAVES, 0, 0, 0, 0, 0},
            {-1, 4, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 4, 0, CLUSTER, 0, 1, 0, 1, 1},
            {1, 4, 0, LEAVES, 0, 0, 0, 0, 0}, {2, 4, 0, CLUSTER, 0, 0, 0, 1, 1},
            {-2, 5, 0, CLUSTER, 0, 1, 0, 0, 1}, {-1, 5, 0, LEAVES, 0, 0, 0, 0, 0},
            {2, 5, 0, CLUSTER, 0, 0, 0, 0, 1}, {-2, 6, 0, CLUSTER, 0, 0, 0, 0, 1},
            {-2, 7, 0, CLUSTER, 0, 1, 0, 0, 1}, {-1, 7, 0, CLUSTER, 0, 0, 0, 1, 1}
    }, {
            {0, 0, 0, STEM, 0, 0, 0, 0, 0}, {0, 1, 0, STEM, 0, 0, 0, 0, 0},
            {0, 2, 0, STEM, 0, 0, 0, 0, 0}, {0, 3, 0, STEM, 0, 0, 0, 0, 0},
            {0, 1, -1, CLUSTER, 0, 0, 1, 0, 1}, {-1, 2, 0, CLUSTER, 0, 1, 0, 0, 1},
            {0, 2, -1, LEAVES, 0, 0, 0, 0, 0}, {0, 2, 1, LEAVES, 0, 0, 0, 0, 0},
            {1, 2, 0, CLUSTER, 0, 0, 0, 1, 1}, {-1, 3, 0, LEAVES, 0, 0, 0, 0, 0},
            {0, 3, -1, LEAVES, 0, 0, 0, 0, 0}, {0, 3, 1, LEAVES, 0, 0, 0, 0, 0},
            {1, 3, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 4, 0, LEAVES, 0, 0, 0, 0, 0},
            {0, 4, 1, LEAVES, 0, 0, 0, 0, 0}, {1, 4, 0, CLUSTER, 0, 0, 0, 1, 1},
            {-1, 5, 0, CLUSTER, 0, 1, 0, 0, 1}, {0, 5, 0, LEAVES, 0, 0, 0, 0, 0},
            {0, 5, 1, CLUSTER, 1, 0, 0, 0, 1}, {1, 5, 0, CLUSTER, 0, 1, 0, 1, 0},
            {2, 5, 0, CLUSTER, 0, 0, 0, 1, 1}, {-1, 6, 0, CLUSTER, 0, 0, 0, 0, 1},
            {-2, 7, 0, CLUSTER, 0, 1, 0, 0, 1}, {-1, 7, 0, CLUSTER, 0, 0, 0, 1, 1}
    }, {
            {0, 0, 0, STEM, 0, 0, 0, 0, 0}, {-1, 0, 0, CLUSTER, 0, 1, 0, 0, 1},
            {0, 0, -1, CLUSTER, 0, 0, 1, 0, 1}, {0, 0, 1, CLUSTER, 1, 0, 0, 0, 1},
            {-1, 1, 0, CLUSTER, 0, 1, 0, 0, 1}, {0, 1, 0, LEAVES, 0, 0, 0, 0, 0},
            {1, 1, 0, CLUSTER, 0, 0, 0, 1, 1}, {-1, 2, 0, CLUSTER, 0, 0, 0, 0, 1},
            {1, 2, 0, CLUSTER, 0, 1, 0, 0, 1}, {2, 2, 0, CLUSTER, 0, 0, 0, 1, 1}
    }, {
            {0, 0, 0, STEM, 0, 0, 0, 0, 0}, {0, 0, -1, CLUSTER, 0, 0, 1, 0, 1},
            {1, 0, 0, CLUSTER, 0, 0, 0, 1, 1}, {-1, 1, 0, CLUSTER, 0, 1, 0, 0, 1},
            {0, 1, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 2, 0, CLUSTER, 0, 0, 0, 0, 1}
    }, {
            {0, 0, 0, STEM, 0, 0, 0, 0, 0}, {0, 1, 0, STEM, 0, 0, 0, 0, 0},
            {0, 2, 0, STEM, 0, 0, 0, 0, 0}, {0, 3, 0, STEM, 0, 0, 0, 0, 0},
            {0, 4, 0, STEM, 0, 0, 0, 0, 0}, {0, 5, 0, STEM, 0, 0, 0, 0, 0},
            {-1, 1, 0, LEAVES, 0, 0, 0, 0, 0}, {1, 1, 0, CLUSTER, 0, 0, 0, 1, 1},
            {-1, 2, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 2, 1, LEAVES, 0, 0, 0, 0, 0},
            {0, 2, -1, CLUSTER, 0, 0, 1, 0, 1}, {0, 2, 1, LEAVES, 0, 0, 0, 0, 0},
            {1, 2, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 3, -1, CLUSTER, 0, 1, 1, 0, 1},
            {-1, 3, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 3, 1, CLUSTER, 1, 1, 0, 0, 1},
            {0, 3, -1, LEAVES, 0, 0, 0, 0, 0}, {0, 3, 1, LEAVES, 0, 0, 0, 0, 0},
            {1, 3, 0, LEAVES, 0, 0, 0, 0, 0}, {-2, 4, -1, CLUSTER, 0, 1, 0, 0, 1},
            {-1, 4, -1, CLUSTER, 0, 1, 1, 1, 1}, {-1, 4, 0, LEAVES, 0, 0, 0, 0, 0},
            {0, 4, -1, LEAVES, 0, 0, 0, 0, 0}, {0, 4, 1, LEAVES, 0, 0, 0, 0, 0},
            {1, 4, 0, CLUSTER, 0, 0, 1, 1, 1}, {1, 4, 1, CLUSTER, 1, 0, 0, 1, 1},
            {-2, 5, -1, CLUSTER, 0, 0, 1, 0, 1}, {-2, 5, 0, CLUSTER, 1, 0, 0, 0, 1},
            {0, 5, -1, CLUSTER, 0, 0, 1, 0, 1}, {0, 5, 1, CLUSTER, 1, 0, 0, 0, 1},
            {1, 5, 0, CLUSTER, 0, 0, 0, 1, 1}, {-2, 6, 0, CLUSTER, 0, 1, 0, 0, 1},
            {-1, 6, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 6, -1, CLUSTER, 0, 0, 1, 0, 1},
            {0, 6, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 6, 1, CLUSTER, 1, 0, 0, 0, 1},
            {1, 6, 0, CLUSTER, 0, 0, 0, 1, 1}, {-2, 7, 0, CLUSTER, 0, 0, 0, 0, 1},
            {0, 7, 0, LEAVES, 0, 0, 0, 0, 0}, {-2, 8, 0, CLUSTER, 0, 0, 1, 0, 1},
            {-2, 8, 1, CLUSTER, 1, 0, 0, 0, 1}, {0, 8, 0, CLUSTER, 0, 1, 0, 0, 1},
            {1, 8, 0, CLUSTER, 0, 0, 0, 1, 1}
    }, {
            {0, 0, 0, STEM, 0, 0, 0, 0, 0}, {0, 1, 0, STEM, 0, 0, 0, 0, 0},
            {0, 2, 0, STEM, 0, 0, 0, 0, 0}, {0, 3, 0, STEM, 0, 0, 0, 0, 0},
            {0, 4, 0, STEM, 0, 0, 0, 0, 0}, {0, 5, 0, STEM, 0, 0, 0, 0, 0},
            {-1, 0, 0, CLUSTER, 0, 1, 0, 0, 1}, {1, 0, 0, CLUSTER, 0, 0, 0, 1, 1},
            {-1, 1, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 1, -1, CLUSTER, 0, 0, 1, 0, 1},
            {1, 1, 0, CLUSTER, 0, 0, 0, 1, 1}, {-2, 2, 0, CLUSTER, 0, 1, 0, 0, 1},
            {-1, 2, -1, CLUSTER, 0, 1, 1, 0, 1}, {-1, 2, 0, LEAVES, 0, 0, 0, 0, 0},
            {-1, 2, 1, CLUSTER, 1, 1, 0, 0, 1}, {0, 2, -1, LEAVES, 0, 0, 0, 0, 0},
            {0, 2, 1, LEAVES, 0, 0, 0, 0, 0}, {1, 2, 0, LEAVES, 0, 0, 0, 0, 0},
            {-2, 3, 0, CLUSTER, 0, 1, 0, 0, 1}, {-1, 3, -1, CLUSTER, 0, 1, 1, 0, 1},
            {-1, 3, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 3, 1, CLUSTER, 1, 1, 0, 0, 1},
            {0, 3, -1, LEAVES, 0, 0, 0, 0, 0}, {0, 3, 1, LEAVES, 0, 0, 0, 0, 0},
            {1, 3, -1, CLUSTER, 0, 0, 1, 1, 1}, {1, 3, 0, LEAVES, 0, 0, 0, 0, 0},
            {1, 3, 1, CLUSTER, 1, 0, 0, 1, 1}, {-1, 4, 0, LEAVES, 0, 0, 0, 0, 0},
            {0, 4, -1, LEAVES, 0, 0, 0, 0, 0}, {0, 4, 1, LEAVES, 0, 0, 0, 0, 0},
            {1, 4, -1, CLUSTER, 0, 0, 1, 1, 1}, {1, 4, 0, LEAVES, 0, 0, 0, 0, 0},
            {1, 4, 1, CLUSTER, 1, 0, 0, 1, 1}, {-2, 5, 0, CLUSTER, 0, 1, 0, 0, 1},
            {-1, 5, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 5, -1, LEAVES, 0, 0, 0, 0, 0},
            {0, 5, 1, CLUSTER, 1, 0, 0, 0, 1}, {1, 5, 0, CLUSTER, 0, 0, 0, 1, 1},
            {-2, 6, 0, CLUSTER, 0, 1, 0, 0, 1}, {-1, 6, 0, CLUSTER, 0, 1, 0, 1, 0},
            {0, 6, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 6, 1, CLUSTER, 1, 0, 0, 0, 1},
            {-2, 7, 0, CLUSTER, 0, 0, 1, 0, 1}, {-2, 7, 1, CLUSTER, 1, 0, 0, 0, 1},
            {0, 7, 0, CLUSTER, 0, 0, 0, 0, 1}, {-1, 8, 0, CLUSTER, 0, 1, 0, 0, 1},
            {0, 8, 0, CLUSTER, 0, 0, 0, 1, 1}
    }, {
            {0, 0, 0, STEM, 0, 0, 0, 0, 0}, {0, 1, 0, STEM, 0, 0, 0, 0, 0},
            {0, 2, 0, STEM, 0, 0, 0, 0, 0}, {0, 3, 0, STEM, 0, 0, 0, 0, 0},
            {0, 4, 0, STEM, 0, 0, 0, 0, 0}, {0, 5, 0, STEM, 0, 0, 0, 0, 0},
            {-1, 1, 0, CLUSTER, 0, 1, 0, 0, 1}, {-2, 2, 0, CLUSTER, 0, 1, 0, 0, 1},
            {-1, 2, -1, CLUSTER, 0, 1, 1, 0, 1}, {-1, 2, 0, LEAVES, 0, 0, 0, 0, 0},
            {-1, 2, 1, CLUSTER, 1, 1, 0, 0, 1}, {0, 2, -1, CLUSTER, 0, 0, 1, 1, 1},
            {0, 2, 1, LEAVES, 0, 0, 0, 0, 0}, {1, 2, 0, CLUSTER, 0, 0, 0, 1, 1},
            {-1, 3, -1, CLUSTER, 0, 1, 1, 0, 1}, {-1, 3, 0, LEAVES, 0, 0, 0, 0, 0},
            {-1, 3, 1, CLUSTER, 1, 1, 0, 0, 1}, {0, 3, -1, LEAVES, 0, 0, 0, 0, 0},
            {0, 3, 1, LEAVES, 0, 0, 0, 0, 0}, {1, 3, 0, LEAVES, 0, 0, 0, 0, 0},
            {1, 3, 1, CLUSTER, 1, 0, 0, 1, 1}, {-2, 4, 0, CLUSTER, 0, 1, 0, 0, 1},
            {-1, 4, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 4, -1, LEAVES, 0, 0, 0, 0, 0},
            {0, 4, 1, LEAVES, 0, 0, 0, 0, 0}, {-1, 5, 0, LEAVES, 0, 0, 0, 0, 0},
            {0, 5, -1, CLUSTER, 0, 0, 1, 0, 1}, {0, 5, 1, CLUSTER, 1, 0, 0, 0, 1},
            {1, 5, 0, CLUSTER, 0, 0, 0, 1, 1}, {-2, 6, 0, CLUSTER, 0, 1, 1, 0, 1},
            {-2, 6, 1, CLUSTER, 1, 0, 0, 0, 1}, {-1, 6, 0, CLUSTER, 0, 1, 0, 1, 0},
            {0, 6, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 6, 1, CLUSTER, 1, 0, 0, 0, 1},
            {1, 6, 0, CLUSTER, 0, 0, 0, 1, 1}, {-2, 7, 1, CLUSTER, 0, 0, 0, 0, 1},
            {0, 7, 0, LEAVES, 0, 0, 0, 0, 0}, {-2, 8, 0, CLUSTER, 0, 1, 0, 0, 1},
            {-1, 8, 0, CLUSTER, 0, 1, 0, 1, 0}, {0, 8, 0, CLUSTER, 0, 0, 0, 1, 1}
    }, {
            {0, 0, 0, STEM, 0, 0, 0, 0, 0}, {0, 1, 0, STEM, 0, 0, 0, 0, 0},
            {0, 2, 0, STEM, 0, 0, 0, 0, 0}, {0, 3, 0, STEM, 0, 0, 0, 0, 0},
            {0, 4, 0, STEM, 0, 0, 0, 0, 0}, {0, 5, 0, STEM, 0, 0, 0, 0, 0},
            {-1, 1, 0, CLUSTER, 0, 1, 0, 0, 1}, {-2, 2, 0, CLUSTER, 0, 1, 0, 0, 1},
            {-1, 2, -1, CLUSTER, 0, 1, 1, 0, 1}, {-1, 2, 0, LEAVES, 0, 0, 0, 0, 0},
            {-1, 2, 1, CLUSTER, 1, 1, 0, 0, 1}, {0, 2, -1, CLUSTER, 0, 0, 1, 1, 1},
            {0, 2, 1, LEAVES, 0, 0, 0, 0, 0}, {1, 2, 0, CLUSTER, 0, 0, 0, 1, 1},
            {-1, 3, -1, CLUSTER, 0, 1, 1, 0, 1}, {-1, 3, 0, LEAVES, 0, 0, 0, 0, 0},
            {-1, 3, 1, CLUSTER, 1, 1, 0, 0, 1}, {0, 3, -1, LEAVES, 0, 0, 0, 0, 0},
            {0, 3, 1, LEAVES, 0, 0, 0, 0, 0}, {1, 3, 0, LEAVES, 0, 0, 0, 0, 0},
            {1, 3, 1, CLUSTER, 1, 0, 0, 1, 1}, {-2, 4, 0, CLUSTER, 0, 1, 1, 0, 1},
            {-2, 4, 1, CLUSTER, 1, 0, 0, 0, 1}, {-1, 4, 0, LEAVES, 0, 0, 0, 0, 0},
            {0, 4, -1, LEAVES, 0, 0, 0, 0, 0}, {0, 4, 1, LEAVES, 0, 0, 0, 0, 0},
            {-1, 5, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 5, -1, CLUSTER, 0, 0, 1, 0, 1},
            {0, 5, 1, CLUSTER, 1, 0, 0, 0, 1}, {1, 5, 0, CLUSTER, 0, 0, 0, 1, 1},
            {-2, 6, 0, CLUSTER, 0, 1, 1, 0, 1}, {-2, 6, 1, CLUSTER, 1, 0, 0, 0, 1},
            {-1, 6, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 6, 0, LEAVES, 0, 0, 0, 0, 0},
            {0, 6, 1, CLUSTER, 1, 0, 0, 0, 1}, {1, 6, 0, CLUSTER, 0, 0, 0, 1, 1},
            {-2, 7, 1, CLUSTER, 0, 0, 0, 0, 1}, {-1, 7, 0, CLUSTER, 0, 1, 0, 0, 1},
            {0, 7, 0, LEAVES, 0, 0, 0, 0, 0}, {-2, 8, 0, CLUSTER, 0, 1, 0, 0, 1},
            {-1, 8, 0, CLUSTER, 0, 1, 0, 1, 0}, {0, 8, 0, CLUSTER, 0, 0, 0, 1, 1},
            {-2, 9, 0, CLUSTER, 0, 0, 0, 0, 1}, {0, 9, 0, CLUSTER, 0, 1, 0, 0, 1},
            {1, 9, 0, CLUSTER, 0, 0, 0, 1, 1}
    }, {
            {0, 0, 0, STEM, 0, 0, 0, 0, 0}, {0, 1, 0, STEM, 0, 0, 0, 0, 0},
            {0, 2, 0, STEM, 0, 0, 0, 0, 0}, {0, 3, 0, STEM, 0, 0, 0, 0, 0},
            {0, 4, 0, STEM, 0, 0, 0, 0, 0}, {0, 5, 0, STEM, 0, 0, 0, 0, 0},
            {-1, 2, 0, CLUSTER, 0, 1, 1, 0, 1}, {-1, 2, 1, CLUSTER, 1, 1, 0, 0, 1},
            {0, 2, -1, CLUSTER, 0, 0, 1, 0, 1}, {0, 2, 1, LEAVES, 0, 0, 0, 0, 0},
            {-2, 3, 1, CLUSTER, 0, 1, 0, 0, 1}, {-1, 3, -1, CLUSTER, 0, 1, 1, 0, 1},
            {-1, 3, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 3, 1, CLUSTER, 1, 1, 0, 1, 1},
            {0, 3, -1, LEAVES, 0, 0, 0, 0, 0}, {0, 3, 1, LEAVES, 0, 0, 0, 0, 0},
            {1, 3, 0, CLUSTER, 0, 0, 1, 1, 1}, {1, 3, 1, CLUSTER, 1, 0, 0, 1, 1},
            {-1, 4, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 4, -1, LEAVES, 0, 0, 0, 0, 0},
            {0, 4, 1, LEAVES, 0, 0, 0, 0, 0}, {1, 4, -1, CLUSTER, 0, 0, 1, 1, 1},
            {1, 4, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 5, 0, CLUSTER, 0, 1, 0, 0, 1},
            {0, 5, -1, CLUSTER, 0, 0, 1, 0, 1}, {0, 5, 1, CLUSTER, 1, 0, 0, 0, 1},
            {1, 5, 0, CLUSTER, 0, 0, 0, 1, 1}, {-2, 6, 0, CLUSTER, 0, 1, 1, 0, 1},
            {-2, 6, 1, CLUSTER, 1, 0, 0, 0, 1}, {-1, 6, 0, LEAVES, 0, 0, 0, 0, 0},
            {0, 6, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 6, 1, CLUSTER, 1, 0, 0, 0, 1},
            {-2, 7, 1, CLUSTER, 0, 0, 0, 0, 1}, {-1, 7, 0, CLUSTER, 0, 1, 0, 0, 1},
            {0, 7, 0, LEAVES, 0, 0, 0, 0, 0}, {1, 7, 0, CLUSTER, 0, 0, 0, 1, 1},
            {-2, 8, 0, CLUSTER, 0, 1, 0, 0, 1}, {-1, 8, 0, CLUSTER, 0, 1, 0, 1, 0},
            {0, 8, 0, CLUSTER, 0, 0, 0, 1, 1}, {-2, 9, -1, CLUSTER, 0, 0, 1, 0, 1},
            {-2, 9, 0, CLUSTER, 1, 0, 0, 0, 1}, {0, 9, 0, CLUSTER, 0, 0, 1, 0, 1},
            {0, 9, 1, CLUSTER, 1, 0, 0, 0, 1}
    }, {
            {0, 0, 0, STEM, 0, 0, 0, 0, 0}, {0, 1, 0, STEM, 0, 0, 0, 0, 0},
            {0, 2, 0, STEM, 0, 0, 0, 0, 0}, {0, 3, 0, STEM, 0, 0, 0, 0, 0},
            {0, 4, 0, STEM, 0, 0, 0, 0, 0}, {0, 5, 0, STEM, 0, 0, 0, 0, 0},
            {-1, 1, 0, CLUSTER, 0, 1, 0, 0, 1}, {-2, 2, 0, CLUSTER, 0, 1, 0, 0, 1},
            {-1, 2, -1, CLUSTER, 0, 1, 1, 0, 1}, {-1, 2, 0, LEAVES, 0, 0, 0, 0, 0},
            {-1, 2, 1, CLUSTER, 1, 1, 0, 0, 1}, {0, 2, -1, CLUSTER, 0, 0, 1, 1, 1},
            {0, 2, 1, LEAVES, 0, 0, 0, 0, 0}, {1, 2, 0, CLUSTER, 0, 0, 0, 1, 1},
            {-2, 3, 1, CLUSTER, 0, 1, 0, 0, 1}, {-1, 3, -1, CLUSTER, 0, 1, 1, 0, 1},
            {-1, 3, 0, LEAVES, 0, 0, 0, 0, 0}, {-1, 3, 1, CLUSTER, 1, 1, 0, 1, 1},
            {0, 3, -1, LEAVES, 0, 0, 0, 0, 0}, {0, 3, 1, LEAVES, 0, 0, 0, 0, 0},
            {1, 3, 0, LEAVES, 0, 0, 0, 0, 0}, {1, 3, 1, CLUSTER, 1, 0, 0, 1, 1},
            {-1, 4, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 4, -1, LEAVES, 0, 0, 0, 0, 0},
            {0, 4, 1, LEAVES, 0, 0, 0, 0, 0}, {1, 4, 0, CLUSTER, 0, 0, 0, 1, 1},
            {-1, 5, 0, CLUSTER, 0, 1, 0, 0, 1}, {0, 5, -1, CLUSTER, 0, 0, 1, 0, 1},
            {0, 5, 1, CLUSTER, 1, 0, 0, 0, 1}, {1, 5, 0, CLUSTER, 0, 0, 0, 1, 1},
            {-2, 6, 0, CLUSTER, 0, 1, 1, 0, 1}, {-2, 6, 1, CLUSTER, 1, 0, 0, 0, 1},
            {-1, 6, 0, LEAVES, 0, 0, 0, 0, 0}, {0, 6, 0, LEAVES, 0, 0, 0, 0, 0},
            {0, 6, 1, CLUSTER, 1, 0, 0, 0, 1}, {-2, 7, 1, CLUSTER, 0, 0, 0, 0, 1},
            {-1, 7, 0, CLUSTER, 0, 1, 0, 0, 1}, {0, 7, 0, LEAVES, 0, 0, 0, 0, 0},
            {1, 7, 0, CLUSTER, 0, 0, 0, 1, 1}, {-2, 8, 0, CLUSTER, 0, 1, 0, 0, 1},
            {-1, 8, 0, CLUSTER, 0, 1, 0, 1, 1}, {0, 8, 0, LEAVES, 0, 0, 0, 0, 0},
            {-2, 9, 0, CLUSTER, 0, 0, 0, 0, 1}, {0, 9, 0, CLUSTER, 0, 0, 0, 0, 1},
            {-1, 10, 0, CLUSTER, 0, 1, 0, 0, 1}, {0, 10, 0, CLUSTER, 0, 0, 0, 1, 1}
    }
    };
    /**
     * Height of each STRUCTURES shape by index, one more than its largest dy; both arrays must
     * keep the same length and order, since selectStructure picks an index by height and m_142674_
     * uses that index into STRUCTURES.
     */
    private static final int[] STRUCTURE_HEIGHTS = new int[]{7, 7, 8, 8, 8, 3, 3, 9, 9, 9, 10, 10, 11};

    public LargeKelpFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * Returns true only if at least one shape was written in this chunk; it returns false both
     * when the chunk is outside any grove and when every attempt failed.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        // Rounds the origin down to the chunk's minimum corner; floorDiv keeps negative
        // coordinates right, e.g. x = -5 gives -1 and chunkMinX -16, where plain division would
        // give 0.
        int chunkMinX = Math.floorDiv(origin.m_123341_(), 16) * 16;
        int chunkMinZ = Math.floorDiv(origin.m_123343_(), 16) * 16;
        // The cell index also uses floorDiv, so chunkMinX -16 lands in cell -1, not cell 0.
        Grove grove = Grove.create(level.m_7328_(), Math.floorDiv(chunkMinX, CELL_SIZE_BLOCKS),
                Math.floorDiv(chunkMinZ, CELL_SIZE_BLOCKS));
        // Tests the chunk center (+7.5 from the corner); a chunk whose center is outside the
        // outline gets nothing even if a corner overlaps the grove.
        if (grove == null || !grove.contains(chunkMinX + 7.5D, chunkMinZ + 7.5D)) {
            return false;
        }

        // normalizedDistance is squared, so its square root is the true fraction of the radius; it
        // can pass 1 up to the wobbled edge and is capped there. Example: a center at half radius
        // gives 0.5, and targetPlants is 5 + round(0.5 * 4) = 7.
        double centerDistance = Math.min(1.0D, Math.sqrt(grove.normalizedDistance(chunkMinX + 7.5D, chunkMinZ + 7.5D)));
        int targetPlants = MIN_PLANTS_PER_CHUNK + (int) Math.round((1.0D - centerDistance) * EXTRA_CORE_PLANTS);
        // Seeds a stream for this chunk from the level's m_7328_ value and the chunk indices
        // (corner / 16), with multipliers and a constant separate from Grove.create's; since it
        // depends only on these, running the chunk again repeats the same draws.
        Rng random = new Rng(mix64(level.m_7328_() ^ Math.floorDiv(chunkMinX, 16) * 7146057691288625177L
                ^ Math.floorDiv(chunkMinZ, 16) * -7046029254386353131L
                ^ 0x4b454c5047524f56L));
        int placed = 0;
        // The anchor arrays record the bases placed so far; only the first placed slots are valid,
        // and their length targetPlants also bounds placed.
        int[] anchorX = new int[targetPlants];
        int[] anchorZ = new int[targetPlants];
        // Each attempt draws from random in a fixed order (x, z, then inside selectStructure, then
        // rotation), and how many draws it makes depends on how far it gets, so reordering or
        // adding calls shifts every later placement for the same seed.
        for (int attempt = 0; attempt < MAX_PLACEMENT_ATTEMPTS && placed < targetPlants; attempt++) {
            // Offsets 2 to 13 leave two blocks of margin; shapes reach at most 2 blocks sideways
            // from their base in any rotation, so every block written stays within this chunk's 0
            // to 15 range.
            int x = chunkMinX + 2 + random.nextInt(12);
            int z = chunkMinZ + 2 + random.nextInt(12);
            // The candidate column must itself lie inside the wobbled outline and at least 3
            // blocks from earlier bases.
            if (!grove.contains(x + 0.5D, z + 0.5D) || tooClose(x, z, anchorX, anchorZ, placed)) {
                continue;
            }

            Column column = findColumn(level, x, z);
            if (column == null) {
                continue;
            }
            // selectStructure returns -1 when no shape fits the depth, otherwise a packed index
            // and stem extension.
            int encodedSelection = selectStructure(column.depth, random);
            if (encodedSelection < 0) {
                continue;
            }
            // Low byte holds the structure index, the higher bits the extra stem length.
            int structureIndex = encodedSelection & 0xff;
            // Example: encoded 517 gives structure 5 and extension 2.
            int extension = encodedSelection >>> 8;
            // One of four quarter-turns, applied to both block positions and cluster sides.
            int rotation = random.nextInt(4);
            BlockPos base = new BlockPos(x, column.baseY, z);
            // Every target cell is checked before any block is written, so a shape is placed whole
            // or not at all.
            if (canPlace(level, base, STRUCTURES[structureIndex], rotation, extension)) {
                placeStructure(level, base, STRUCTURES[structureIndex], rotation, extension);
                // Only placed bases become anchors for tooClose; rejected candidates do not block
                // their neighbors.
                anchorX[placed] = x;
                anchorZ[placed] = z;
                placed++;
            }
        }
        return placed > 0;
    }

    /**
     * Rejects a point whose squared horizontal distance to any of the first count anchors is below
     * 9, i.e. closer than 3 blocks: dx 2, dz 2 gives 8 and is rejected, while dx 3, dz 0 gives 9
     * and is allowed. With count 0 it returns false.
     */
    private static boolean tooClose(int x, int z, int[] anchorX, int[] anchorZ, int count) {
        for (int i = 0; i < count; i++) {
            int dx = x - anchorX[i];
            int dz = z - anchorZ[i];
            if (dx * dx + dz * dz < 9) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first water cell above the floor and the water depth, or null when the column is
     * unusable. Depth counts water blocks from floorY + 1 up to surfaceY, so a shape whose height
     * is at most depth never rises above surfaceY.
     */
    private static Column findColumn(WorldGenLevel level, int x, int z) {
        // surfaceY is one below the level's m_5736_ value; the column only counts if that cell is
        // water and the one above is not, so the water top must sit exactly at that level.
        int surfaceY = level.m_5736_() - 1;
        if (!isWater(level, x, surfaceY, z) || isWater(level, x, surfaceY + 1, z)) {
            return null;
        }
        // The floor is one below the OCEAN_FLOOR_WG heightmap height; depth = surfaceY - floorY,
        // e.g. a surface at 62 and a floor at 55 give depth 7.
        int floorY = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z) - 1;
        int depth = surfaceY - floorY;
        if (depth < 3 || depth > MAX_WATER_DEPTH) {
            return null;
        }
        BlockPos floor = new BlockPos(x, floorY, z);
        // The floor block must pass m_280296_, the same test canPlace applies to the block under
        // the base.
        if (!level.m_8055_(floor).m_280296_()) {
            return null;
        }
        int baseY = floorY + 1;
        if (!isWater(level, x, baseY, z)) {
            return null;
        }
        // For depths above 4, also samples the middle of the column (baseY + depth / 2, e.g. baseY
        // + 4 for depth 9) to reject columns with a non-water gap; shallower columns skip this
        // sample.
        if (depth > 4 && !isWater(level, x, baseY + depth / 2, z)) {
            return null;
        }
        return new Column(baseY, depth);
    }

    /**
     * Tests the fluid state at the position against Fluids.f_76193_, not the block state.
     */
    private static boolean isWater(WorldGenLevel level, int x, int y, int z) {
        return level.m_6425_(new BlockPos(x, y, z)).m_192917_(Fluids.f_76193_);
    }

    /**
     * Picks a shape no taller than depth by a weighted roll, where structureWeight favors shapes
     * close to the depth. Example depth 8: heights 7,7,8,8,8,3,3 fit with gaps 1,1,0,0,0,5,5 and
     * weights 7,7,10,10,10,3,3, total 50; a roll of 15 skips 7 and 7 and lands on index 2.
     */
    private static int selectStructure(int depth, Rng random) {
        if (depth < 3 || depth > MAX_WATER_DEPTH) {
            return -1;
        }
        int totalWeight = 0;
        for (int i = 0; i < STRUCTURE_HEIGHTS.length; i++) {
            int height = STRUCTURE_HEIGHTS[i];
            if (height <= depth) {
                totalWeight += structureWeight(depth - height);
            }
        }
        // Keeps nextInt from getting a zero bound, which floorMod would reject with
        // ArithmeticException.
        if (totalWeight <= 0) {
            return -1;
        }
        int roll = random.nextInt(totalWeight);
        // Walks the same fitting heights in the same order as the summing loop, subtracting each
        // weight until the roll falls inside one; both loops must match or the weights would not
        // sum to totalWeight.
        for (int i = 0; i < STRUCTURE_HEIGHTS.length; i++) {
            int height = STRUCTURE_HEIGHTS[i];
            if (height <= depth) {
                int weight = structureWeight(depth - height);
                if (roll < weight) {
                    // Only the 3-tall shapes get extra stem, and only at depths 4 to 6, where
                    // nothing taller fits: the extension is depth - 3, so the shape's top reaches
                    // the surface cell. For example, depth 5 gives 2 stem blocks and a top at base
                    // + 4. At depth 3 and at 7 or deeper the extension is 0.
                    int extension = height == 3 && depth >= 4 && depth <= 6 ? depth - 3 : 0;
                    // Packs the index into the low 8 bits and the extension above them; indices
                    // stay below 13, well inside a byte.
                    return i | extension << 8;
                }
                roll -= weight;
            }
        }
        return -1;
    }

    /**
     * Gives every gap a positive weight, so any shape that fits keeps some chance; the weight
     * falls from 10 at a snug fit to a floor of 3 for gaps of 3 or more.
     */
    private static int structureWeight(int heightGap) {
        if (heightGap == 0) {
            return 10;
        }
        if (heightGap == 1) {
            return 7;
        }
        if (heightGap == 2) {
            return 5;
        }
        return 3;
    }

    /**
     * Returns true only if the block under the base passes m_280296_ and every cell the shape
     * would use, both the extension stem cells and each transformed entry, is replaceable water.
     * It checks the same positions placeStructure writes, computed the same way, so the two must
     * stay in step.
     */
    private static boolean canPlace(WorldGenLevel level, BlockPos base, int[][] structure, int rotation, int extension) {
        if (!level.m_8055_(new BlockPos(base.m_123341_(), base.m_123342_() - 1, base.m_123343_())).m_280296_()) {
            return false;
        }
        for (int y = 0; y < extension; y++) {
            if (!isReplaceableWater(level, new BlockPos(base.m_123341_(), base.m_123342_() + y, base.m_123343_()))) {
                return false;
            }
        }
        for (int[] entry : structure) {
            BlockPos target = transformedPos(base, entry, rotation, extension);
            if (!isReplaceableWater(level, target)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A cell counts only if its block state passes m_247087_ and its fluid is Fluids.f_76193_;
     * both must hold.
     */
    private static boolean isReplaceableWater(WorldGenLevel level, BlockPos pos) {
        BlockState existing = level.m_8055_(pos);
        return existing.m_247087_() && level.m_6425_(pos).m_192917_(Fluids.f_76193_);
    }

    /**
     * Writes without checks; callers run canPlace with the same arguments first. The extension
     * stem fills base up to base + extension - 1, and transformedPos lifts every entry by
     * extension so the shape sits on top of it.
     */
    private static void placeStructure(WorldGenLevel level, BlockPos base, int[][] structure, int rotation, int extension) {
        BlockState stem = waterloggedState(ModBlocks.LARGE_KELP_STEM);
        for (int y = 0; y < extension; y++) {
            level.m_7731_(new BlockPos(base.m_123341_(), base.m_123342_() + y, base.m_123343_()), stem, 2);
        }
        // Stems and leaves go first, clusters in a second pass.
        for (int pass = 0; pass < 2; pass++) {
            for (int[] entry : structure) {
                boolean cluster = entry[3] == CLUSTER;
                // Pass 0 skips clusters and pass 1 skips everything else, so each entry is written
                // exactly once and every cluster after all stems and leaves.
                if ((pass == 0 && cluster) || (pass == 1 && !cluster)) {
                    continue;
                }
                BlockPos target = transformedPos(base, entry, rotation, extension);
                // Each entry's state uses the same rotation as its position, so a cluster's sides
                // turn with the shape.
                level.m_7731_(target, stateFor(entry, rotation), 2);
            }
        }
    }

    /**
     * Rotates the entry's horizontal offset by quarter-turns about the base column and adds the
     * vertical offset plus verticalShift; y is never rotated. Example: entry (1, 2, 0) maps to (0,
     * 2, 1) with rotation 1, to (-1, 2, 0) with rotation 2 and to (0, 2, -1) with rotation 3.
     */
    private static BlockPos transformedPos(BlockPos origin, int[] entry, int rotation, int verticalShift) {
        int x = entry[0];
        int z = entry[2];
        int rotatedX;
        int rotatedZ;
        switch (rotation) {
            case 1 -> {
                rotatedX = -z;
                rotatedZ = x;
            }
            case 2 -> {
                rotatedX = -x;
                rotatedZ = -z;
            }
            case 3 -> {
                rotatedX = z;
                rotatedZ = -x;
            }
            // Rotation 0 and any value outside 1 to 3 leave the offset unchanged.
            default -> {
                rotatedX = x;
                rotatedZ = z;
            }
        }
        return new BlockPos(origin.m_123341_() + rotatedX, origin.m_123342_() + entry[1] + verticalShift,
                origin.m_123343_() + rotatedZ);
    }

    /**
     * Only the cluster block gets side and top properties; stems and leaves use their default
     * state with f_61362_ set.
     */
    private static BlockState stateFor(int[] entry, int rotation) {
        if (entry[3] == STEM) {
            return waterloggedState(ModBlocks.LARGE_KELP_STEM);
        }
        if (entry[3] == LEAVES) {
            return waterloggedState(ModBlocks.LARGE_KELP_LEAVES);
        }
        BlockState state = waterloggedState(ModBlocks.LARGE_KELP_LEAF_CLUSTER);
        // Side slots 0 to 3, read after rotation, go to f_57951_, f_57950_, f_57952_ and f_57953_
        // in that order; the flag in entry[8] goes to f_57949_ and is not rotated.
        state = setValue(state, WallBlock.f_57951_, rotatedSide(entry, 0, rotation));
        state = setValue(state, WallBlock.f_57950_, rotatedSide(entry, 1, rotation));
        state = setValue(state, WallBlock.f_57952_, rotatedSide(entry, 2, rotation));
        state = setValue(state, WallBlock.f_57953_, rotatedSide(entry, 3, rotation));
        state = setValue(state, WallBlock.f_57949_, entry[8] != 0);
        return state;
    }

    /**
     * Starts from the block's default state from m_49966_ and sets BlockStateProperties.f_61362_
     * to true.
     */
    private static BlockState waterloggedState(RegistryObject<Block> block) {
        BlockState state = block.get().m_49966_();
        return setValue(state, BlockStateProperties.f_61362_, true);
    }

    /**
     * The raw Property and Comparable types let one helper set both WallSide and boolean values
     * without a generic cast at each call.
     */
    private static BlockState setValue(BlockState state, Property property, Comparable value) {
        return state.m_61124_(property, value);
    }

    /**
     * Reads the slot that lands on targetSide after the shape turns by rotation quarter-turns:
     * sourceSide is (targetSide - rotation) & 3, because subtraction binds tighter than &. The
     * mask wraps negatives, e.g. targetSide 0 with rotation 1 gives -1 & 3 = 3, and rotation 0
     * reads the slot unchanged.
     */
    private static WallSide rotatedSide(int[] entry, int targetSide, int rotation) {
        int sourceSide = targetSide - rotation & 3;
        return wallSide(entry[4 + sourceSide]);
    }

    /**
     * Maps 2 and 1 to TALL and LOW; any other value, including out-of-range ones, gives NONE.
     */
    private static WallSide wallSide(int value) {
        if (value == 2) {
            return WallSide.TALL;
        }
        if (value == 1) {
            return WallSide.LOW;
        }
        return WallSide.NONE;
    }

    /**
     * Scrambles a 64-bit value with three xor-shifts and two multiplies that wrap on overflow; it
     * keeps no state, so equal inputs always give equal outputs, which keeps grove layout and
     * per-chunk draws repeatable.
     */
    private static long mix64(long value) {
        value = (value ^ value >>> 30) * -4658895280553007687L;
        value = (value ^ value >>> 27) * -7723592293110705685L;
        return value ^ value >>> 31;
    }

    /**
     * Turns the top 53 bits into a double in [0, 1): the shift drops the low 11 bits and 2^-53
     * scales the rest, so inputs below 2^11 give 0 and an input with all bits set gives just under
     * 1.
     */
    private static double unit(long value) {
        return (value >>> 11) * 0x1.0p-53D;
    }

    /**
     * baseY is the first water cell above the floor, where a shape's lowest block goes; depth is
     * the water height found by findColumn.
     */
    private record Column(int baseY, int depth) {
    }

    /**
     * A grove's outline is a rotated ellipse around a center, with a per-grove phase that shifts
     * the wobble in contains. Instances are built only through create and never change.
     */
    private static final class Grove {
        private final int centerX;
        private final int centerZ;
        private final double radiusX;
        private final double radiusZ;
        /**
         * The cosine and sine of the angle are worked out once in the constructor, since
         * normalizedDistance runs for every test point.
         */
        private final double cos;
        private final double sin;
        private final double phase;

        private Grove(int centerX, int centerZ, double radiusX, double radiusZ, double angle, double phase) {
            this.centerX = centerX;
            this.centerZ = centerZ;
            this.radiusX = radiusX;
            this.radiusZ = radiusZ;
            this.cos = Math.cos(angle);
            this.sin = Math.sin(angle);
            this.phase = phase;
        }

        /**
         * Returns null for cells without a grove. The seed depends only on the value passed in and
         * the cell indices, so each chunk in a cell rebuilds the same grove on its own, with draws
         * in a fixed order: center x, center z, radius x, radius z, angle, phase.
         */
        private static Grove create(long worldSeed, int cellX, int cellZ) {
            long seed = mix64(worldSeed ^ cellX * -2960836687051489901L
                    ^ cellZ * -6511265742569568723L ^ 0x57494c444b454c50L);
            if (unit(seed) >= GROVE_CELL_CHANCE) {
                return null;
            }
            Rng random = new Rng(seed);
            int cellOriginX = cellX * CELL_SIZE_BLOCKS;
            int cellOriginZ = cellZ * CELL_SIZE_BLOCKS;
            int centerX = cellOriginX + CENTER_MARGIN + random.nextInt(CENTER_JITTER);
            int centerZ = cellOriginZ + CENTER_MARGIN + random.nextInt(CENTER_JITTER);
            int radiusX = MIN_RADIUS + random.nextInt(RADIUS_VARIATION);
            int radiusZ = MIN_RADIUS + random.nextInt(RADIUS_VARIATION);
            // An angle in [0, π) covers every orientation, since an ellipse turned by half a turn
            // has the same shape.
            double angle = unit(random.nextLong()) * Math.PI;
            double phase = unit(random.nextLong()) * Math.PI * 2.0D;
            return new Grove(centerX, centerZ, radiusX, radiusZ, angle, phase);
        }

        /**
         * Rotates the offset from the center by minus the angle into the ellipse's own axes,
         * divides by the radii and returns the squared result, so 1 lies on the unwobbled edge.
         * Example: with angle 0 and radiusX 60, a point 30 blocks along x gives 0.25.
         */
        private double normalizedDistance(double x, double z) {
            double dx = x - centerX;
            double dz = z - centerZ;
            double localX = dx * cos + dz * sin;
            double localZ = -dx * sin + dz * cos;
            double nx = localX / radiusX;
            double nz = localZ / radiusZ;
            return nx * nx + nz * nz;
        }

        // The ellipse edge is wobbled by a few sine waves so groves don't look perfectly oval.
        private boolean contains(double x, double z) {
            // The three sine amplitudes add to 0.13, so edge stays between 0.87 and 1.13, and it
            // is compared with the squared normalized distance; the phase, drawn per grove, shifts
            // each wave.
            double edge = 1.0D + 0.055D * Math.sin((x + phase * 19.0D) * 0.071D)
                    + 0.045D * Math.sin((z - phase * 23.0D) * 0.083D)
                    + 0.030D * Math.sin((x + z + phase * 31.0D) * 0.041D);
            return normalizedDistance(x, z) <= edge;
        }
    }

    /**
     * A counter-based generator: each call adds a fixed increment to state and returns mix64 of
     * it, so the seed alone sets the whole sequence.
     */
    private static final class Rng {
        private long state;

        private Rng(long seed) {
            this.state = seed;
        }

        private long nextLong() {
            state += -7046029254386353131L;
            return mix64(state);
        }

        /**
         * floorMod keeps the result in [0, bound) even for negative longs, e.g. -3 with bound 12
         * gives 9; bound must be positive, since a zero bound throws ArithmeticException.
         */
        private int nextInt(int bound) {
            return Math.floorMod(nextLong(), bound);
        }
    }
}
