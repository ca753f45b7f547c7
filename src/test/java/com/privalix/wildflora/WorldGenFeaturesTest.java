/*
 * Runs each wildflora world-generation feature with place feature on small worlds shaped by fill
 * commands, then checks the reply line and scans boxes with Worlds.find for the blocks the feature
 * left. The grove, ocean and dirtChunk helpers build the ground, and block states are read mostly
 * through their toString text. Most tests also build a second setting where the reply must start
 * with placed nothing.
 */
package com.privalix.wildflora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Console;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

/** Each world-generation feature placed through `place feature` on a small world built for it. */
class WorldGenFeaturesTest {
    /**
     * Every feature in the next test is checked against all four, so a patch passes on lichen of
     * any of these kinds, not only its own.
     */
    private static final List<String> LICHENS = List.of("brown_lichen", "rust_lichen", "silver_lichen", "black_lichen");

    @Test
    void lichensCoverTheGroundAndTrunkSidesWithinTheirHeightsOnly() {
        for (String feature : List.of("lichen_grove", "brown_lichen_patch", "rust_lichen_patch", "silver_lichen_patch",
                "black_lichen_patch")) {
            // A fresh grove per feature, so blocks from an earlier feature never count for a later
            // one.
            Console console = grove(64);
            // In grove(64) the stone is at y 64 and the trunk at x 0, z 0 runs from 65 to 70, so
            // the origin is that trunk's top log.
            assertEquals("placed wildflora:" + feature + " at 0 70 0", console.run("place feature wildflora:" + feature + " 0 70 0"));
            boolean onGround = false;
            boolean onTrunk = false;
            for (String lichen : LICHENS) {
                for (BlockPos pos : Worlds.find(console.level(), "wildflora:" + lichen, new BlockPos(-30, 60, -30), new BlockPos(30, 75, 30))) {
                    String state = console.level().m_8055_(pos).toString();
                    // Ground lichen must sit at y 65, right above the stone at 64, with its down
                    // face set.
                    onGround |= state.contains("down=true") && pos.m_123342_() == 65;
                    for (Direction side : Direction.Plane.HORIZONTAL) {
                        boolean face = state.contains(side.name().toLowerCase() + "=true");
                        // A set horizontal face counts only if the neighbouring block on that side
                        // is in tag BlockTags.f_13106_.
                        onTrunk |= face && console.level().m_8055_(pos.m_121945_(side)).m_204336_(BlockTags.f_13106_);
                    }
                }
            }
            assertTrue(onGround && onTrunk, feature + " on the ground " + onGround + ", on trunks " + onTrunk);
            // With the stone lowered to y 50, a placement at 0 50 0 must give nothing.
            assertEquals("placed nothing of wildflora:" + feature + " at 0 50 0",
                    grove(50).run("place feature wildflora:" + feature + " 0 50 0"));
        }
    }

    @Test
    void largeKelpFillsShallowOceanInAGroveOnly() {
        Console console = Worlds.console();
        int chunk = 0;
        boolean outsideSeen = false;
        // Chunk 3, for example, floods x 48 to 63, z 96 to 111 with water over stone at y 55 and
        // tries kelp at 48 63 96, one above the water's top at 62.
        for (; chunk < 60; chunk++) {
            ocean(console, chunk, 7);
            if (console.run("place feature wildflora:large_kelp " + (chunk * 16) + " 63 96").startsWith("placed wildflora")) {
                break;
            }
            // Set only after a refusal, so the placement found must follow at least one refused
            // chunk.
            outsideSeen = true;
        }
        assertTrue(chunk < 60 && outsideSeen, "a chunk in a grove after one outside it, found at " + chunk);
        ServerLevel level = console.level();
        // The box is exactly the found chunk's water, y 56 to 62, so every part found must be
        // waterlogged.
        BlockPos from = new BlockPos(chunk * 16, 56, 96);
        BlockPos to = new BlockPos(chunk * 16 + 15, 62, 111);
        for (String part : List.of("large_kelp_stem", "large_kelp_leaves", "large_kelp_leaf_cluster")) {
            List<BlockPos> found = Worlds.find(level, "wildflora:" + part, from, to);
            assertFalse(found.isEmpty(), part);
            found.forEach(pos -> assertTrue(level.m_8055_(pos).toString().contains("waterlogged=true"), part + " at " + pos));
        }
        // A fresh world, tried at the same chunk index with water 20 deep: stone at y 42 and water
        // from 43.
        Console deep = Worlds.console();
        ocean(deep, chunk, 20);
        assertTrue(deep.run("place feature wildflora:large_kelp " + (chunk * 16) + " 63 96").startsWith("placed nothing"));
    }

    @Test
    void monsteraClimbsALogBesideDirt() {
        Console console = dirtChunk();
        assertTrue(console.run("place feature wildflora:monstera_tree_base 8 65 8").startsWith("placed nothing"));
        console.run("fill 8 65 8 8 72 8 minecraft:jungle_log");
        assertEquals("placed wildflora:monstera_tree_base at 8 65 8", console.run("place feature wildflora:monstera_tree_base 8 65 8"));
        for (Direction side : Direction.Plane.HORIZONTAL) {
            // Each column starts beside the log at y 65; a monstera higher up with none at 65 is
            // never checked.
            BlockPos pos = new BlockPos(8, 65, 8).m_121945_(side);
            int height = 0;
            while (console.level().m_8055_(pos.m_6630_(height)).m_60713_(Worlds.block("wildflora:monstera"))) {
                String state = console.level().m_8055_(pos.m_6630_(height)).toString();
                // A plant on the north side must face south, back toward the log.
                assertTrue(state.contains("facing=" + side.m_122424_().name().toLowerCase()) && state.contains("mature=true"), state);
                height++;
            }
            assertTrue(height <= 3, "column of " + height);
        }
        // Needed because the loop above passes with every column empty; the 3 by 3 by 3 box
        // surrounds the log's base.
        assertFalse(Worlds.find(console.level(), "wildflora:monstera", new BlockPos(7, 65, 7), new BlockPos(9, 67, 9)).isEmpty());
    }

    @Test
    void welwitschiaClustersOnSandOnly() {
        Console sand = Worlds.console();
        sand.run("fill -3 64 -3 3 64 3 minecraft:sand");
        // Placed from y 70, but plants are counted only at y 65, on the sand's top.
        assertEquals("placed wildflora:welwitschia_cluster at 0 70 0", sand.run("place feature wildflora:welwitschia_cluster 0 70 0"));
        int plants = Worlds.find(sand.level(), "wildflora:welwitschia", new BlockPos(-3, 65, -3), new BlockPos(3, 65, 3)).size();
        assertTrue(plants >= 1 && plants <= 3, plants + " plants");
        Console grass = Worlds.console();
        grass.run("fill -3 64 -3 3 64 3 minecraft:grass_block");
        assertTrue(grass.run("place feature wildflora:welwitschia_cluster 0 70 0").startsWith("placed nothing"));
    }

    @Test
    void epiphytesHangOnLogsFacingAwayAndClusterOnDirt() {
        for (String plant : List.of("bromeliad", "fiddle_leaf", "basket_fern")) {
            Console console = dirtChunk();
            console.run("fill 8 65 8 8 72 8 minecraft:jungle_log");
            assertEquals("placed wildflora:" + plant + "_tree_base at 8 65 8",
                    console.run("place feature wildflora:" + plant + "_tree_base 8 65 8"));
            boolean onLog = false;
            boolean onGround = false;
            for (BlockPos pos : Worlds.find(console.level(), "wildflora:" + plant, new BlockPos(0, 65, 0), new BlockPos(15, 72, 15))) {
                BlockState state = console.level().m_8055_(pos);
                Direction facing = state.m_61143_(com.privalix.wildflora.block.EpiphyteBlock.FACING);
                // The support is one step opposite the facing, so a plant facing east hangs on the
                // block to its west.
                BlockState support = console.level().m_8055_(pos.m_121945_(facing.m_122424_()));
                onLog |= facing.m_122434_().m_122479_() && support.m_204336_(BlockTags.f_13106_);
                onGround |= facing == Direction.UP && support.m_204336_(BlockTags.f_144274_);
                // Every plant found, on a log or on the ground, must pass m_60710_ at its own
                // position.
                assertTrue(state.m_60710_(console.level(), pos), state + " at " + pos);
            }
            assertTrue(onLog && onGround, plant + " on a log " + onLog + ", on the ground " + onGround);
        }
    }

    /** Stone ground at y with log trunks six high on a grid every third block. */
    private static Console grove(int y) {
        Console console = Worlds.console();
        console.run("fill -24 " + y + " -24 24 " + y + " 24 minecraft:stone");
        for (int x = -24; x <= 24; x += 3) {
            for (int z = -24; z <= 24; z += 3) {
                console.run("fill " + x + " " + (y + 1) + " " + z + " " + x + " " + (y + 6) + " " + z + " minecraft:oak_log");
            }
        }
        return console;
    }

    /** A stone floor under water of the given depth up to sea level, across the chunk at x chunk and z 96 to 111. */
    private static void ocean(Console console, int chunk, int depth) {
        int x = chunk * 16;
        // Stone at 62 minus depth, water above it up to 62; depth 7 gives stone at 55 and water
        // from 56.
        console.run("fill " + x + " " + (62 - depth) + " 96 " + (x + 15) + " " + (62 - depth) + " 111 minecraft:stone");
        console.run("fill " + x + " " + (63 - depth) + " 96 " + (x + 15) + " 62 111 minecraft:water");
    }

    private static Console dirtChunk() {
        Console console = Worlds.console();
        console.run("fill 0 64 0 15 64 15 minecraft:dirt");
        return console;
    }
}
