/*
 * Types the plants' placement, spreading, growth and support rules at the console, one fresh world
 * per case, and reads results back either as console text or by scanning the level with
 * Worlds.find. Survival of spread plants is checked by calling m_60710_ on each state at its
 * position, the same survival check the blocks' own update code uses. The last test writes config
 * files into temporary game folders and compares the speeds a walk through a bracken fern reports.
 */
package com.privalix.wildflora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Console;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/** The plants' jobs, typed at the stand-in's console as a player would. */
class PlantJobsTest {
    /**
     * Corners of the search box for Worlds.find, spanning x and z from -5 to 5 and y from 60 to 70
     * around the planted cells.
     */
    private static final BlockPos LOW = new BlockPos(-5, 60, -5);
    private static final BlockPos HIGH = new BlockPos(5, 70, 5);

    @Test
    void groundPlantsStandOnTheirGroundAndBoneMealSpreadsThemWhereTheySurvive() {
        // Each plant is paired with the ground it should accept; stone at 10 64 0 is ground none
        // of them takes, so using the plant on it must fail.
        for (String[] plantAndGround : new String[][] {
                {"bracken_fern", "minecraft:dirt"}, {"lavender", "minecraft:grass_block"}, {"welwitschia", "minecraft:sand"}}) {
            String plant = "wildflora:" + plantAndGround[0];
            Console console = Worlds.console();
            console.run("fill -4 64 -4 4 64 4 " + plantAndGround[1]);
            console.run("setblock 10 64 0 minecraft:stone");
            assertEquals("fail", console.run("use " + plant + " 10 64 0 up"));
            assertEquals("consume", console.run("use " + plant + " 0 64 0 up"));
            // One bone meal on the planted cell must spread it to between 2 and 7 plants in the
            // search box, the first one included, each standing where it survives.
            assertEquals("consume", console.run("use minecraft:bone_meal 0 65 0 up"));
            List<BlockPos> plants = Worlds.find(console.level(), plant, LOW, HIGH);
            assertTrue(plants.size() > 1 && plants.size() <= 7, plant + " spread to " + plants);
            plants.forEach(pos -> assertTrue(console.level().m_8055_(pos).m_60710_(console.level(), pos), plant + " at " + pos));
        }
    }

    @Test
    void sedgeGoesOnStillWaterOnly() {
        Console console = Worlds.console();
        // Water at y 63 over an 11 by 11 square, then the part from x 2 to 5 is turned to dirt, so
        // 3 63 0 is dirt and 0 63 0 is water.
        console.run("fill -5 63 -5 5 63 5 minecraft:water");
        console.run("fill 2 63 -5 5 63 5 minecraft:dirt");
        // On dirt the sedge is not placed; on water it goes one block above and shows as cutout
        // with a tint.
        assertEquals("pass", console.run("use wildflora:sedge 3 63 0 up"));
        assertEquals("consume", console.run("use wildflora:sedge 0 63 0 up"));
        assertEquals("wildflora:sedge layer=cutout tint=#91BD59", console.run("look 0 64 0"));
        console.run("use minecraft:bone_meal 0 64 0 up");
        List<BlockPos> sedges = Worlds.find(console.level(), "wildflora:sedge", LOW, HIGH);
        assertTrue(sedges.size() > 1, "spread to " + sedges);
        // After the bone meal, every sedge found must have water directly beneath it.
        sedges.forEach(pos -> assertEquals("minecraft:water", console.level().m_8055_(pos.m_7495_()).toString()));
    }

    @Test
    void epiphytesHangOnLogsAndStandOnPalmStemTops() {
        // Each epiphyte goes through three setups in one world: a lone oak log, a fan palm stem on
        // stone, and a wall of jungle logs.
        for (String plant : List.of("wildflora:bromeliad", "wildflora:fiddle_leaf", "wildflora:basket_fern")) {
            Console console = Worlds.console();
            console.run("setblock 0 64 0 minecraft:oak_log");
            // On the log's north face the plant hangs at 0 64 -1 facing north, and on its top face
            // it stands at 0 65 0; breaking the log must remove both.
            assertEquals("consume", console.run("use " + plant + " 0 64 0 north"));
            assertEquals("consume", console.run("use " + plant + " 0 64 0 up"));
            assertTrue(console.run("look 0 64 -1").startsWith(plant + "[facing=north]"));
            console.run("break 0 64 0");
            assertTrue(console.run("look 0 64 -1").startsWith("minecraft:air"));
            assertTrue(console.run("look 0 65 0").startsWith("minecraft:air"));

            console.run("setblock 5 63 0 minecraft:stone");
            console.run("setblock 5 64 0 wildflora:fan_palm_stem");
            // On a palm stem the side face fails and only the top face takes the plant, with
            // facing up.
            assertEquals("fail", console.run("use " + plant + " 5 64 0 north"));
            assertEquals("consume", console.run("use " + plant + " 5 64 0 up"));
            assertTrue(console.run("look 5 65 0").startsWith(plant + "[facing=up]"));

            // A jungle log wall at x -10, 9 high and 5 wide; the plant goes on its east face at -9
            // 64 0, and two bone meals there must spread it to between 2 and 13 plants, each able
            // to survive.
            console.run("fill -10 60 -2 -10 68 2 minecraft:jungle_log");
            console.run("use " + plant + " -10 64 0 east");
            console.run("use minecraft:bone_meal -9 64 0 up");
            console.run("use minecraft:bone_meal -9 64 0 up");
            List<BlockPos> plants = Worlds.find(console.level(), plant, new BlockPos(-14, 58, -4), new BlockPos(-6, 70, 4));
            assertTrue(plants.size() > 1 && plants.size() <= 13, plant + " spread to " + plants);
            plants.forEach(pos -> assertTrue(console.level().m_8055_(pos).m_60710_(console.level(), pos), plant + " at " + pos));
        }
    }

    @Test
    void palmStemsStandOnASturdyTopOrTheirOwnStemAndBreakATickAfterTheirSupport() {
        // Runs once with each stem kind at the bottom and the other kind tried on top of it.
        for (String[] stems : new String[][] {{"areca_stem", "fan_palm_stem"}, {"fan_palm_stem", "areca_stem"}}) {
            Console console = Worlds.console();
            console.run("setblock 0 63 0 minecraft:dirt");
            // Two stems of one kind stack on the dirt, at 0 64 0 and 0 65 0, and the other kind
            // cannot be placed on top of them.
            assertEquals("consume", console.run("use wildflora:" + stems[0] + " 0 63 0 up"));
            assertEquals("consume", console.run("use wildflora:" + stems[0] + " 0 64 0 up"));
            assertEquals("fail", console.run("use wildflora:" + stems[1] + " 0 65 0 up"));
            // With the dirt gone the lower stem must still stand right after the break and be air
            // only after one console tick.
            console.run("break 0 63 0");
            assertEquals("wildflora:" + stems[0] + " layer=solid", console.run("look 0 64 0"));
            console.run("tick");
            assertEquals("minecraft:air layer=solid", console.run("look 0 64 0"));
        }
        Console console = Worlds.console();
        console.run("setblock 0 64 0 wildflora:fan_palm_stem");
        // A lone fan palm stem takes a monstera on its west face; the monstera must face east,
        // back toward the stem, and already be mature.
        assertEquals("consume", console.run("use wildflora:monstera 0 64 0 west"));
        assertTrue(console.run("look -1 64 0").startsWith("wildflora:monstera[bonemeal_progress=0,facing=east,mature=true"));
    }

    @Test
    void frondsAndCrownsHoldOnlyToTheirOwnStemAndGoWithIt() {
        // Both palm kinds are tried against a stem of their own kind and a stem of the other kind.
        for (String[] palm : new String[][] {{"areca", "fan_palm"}, {"fan_palm", "areca"}}) {
            Console console = Worlds.console();
            console.run("setblock 0 64 0 wildflora:" + palm[0] + "_stem");
            console.run("setblock 5 64 0 wildflora:" + palm[1] + "_stem");
            // A frond fails on a stem's top face and on the other kind's side, and a crown fails
            // on the other kind's top; on its own stem the frond goes on the east side and the
            // crown on top.
            assertEquals("fail", console.run("use wildflora:" + palm[0] + "_frond 0 64 0 up"));
            assertEquals("fail", console.run("use wildflora:" + palm[0] + "_frond 5 64 0 east"));
            assertEquals("fail", console.run("use wildflora:" + palm[0] + "_crown 5 64 0 up"));
            assertEquals("consume", console.run("use wildflora:" + palm[0] + "_frond 0 64 0 east"));
            assertEquals("consume", console.run("use wildflora:" + palm[0] + "_crown 0 64 0 up"));
            assertEquals("wildflora:" + palm[0] + "_frond[facing=east] layer=cutout", console.run("look 1 64 0"));
            // Breaking the stem must turn both the frond at 1 64 0 and the crown at 0 65 0 into
            // air.
            console.run("break 0 64 0");
            assertEquals("minecraft:air layer=solid", console.run("look 1 64 0"));
            assertEquals("minecraft:air layer=solid", console.run("look 0 65 0"));
        }
    }

    @Test
    void monsteraClimbsGrowsAndIsTrimmed() {
        Console console = Worlds.console();
        ServerLevel level = console.level();
        // A stone column at x 1 from y 64 to 80 gives the monstera something to climb.
        console.run("fill 1 64 0 1 80 0 minecraft:stone");
        // At 10 64 0, where nothing stands, the monstera fails; on the column's west face it goes
        // to 0 64 0, and used on that monstera's west face it places a second one at -1 64 0
        // facing east.
        assertEquals("fail", console.run("use wildflora:monstera 10 64 0 up"));
        assertEquals("consume", console.run("use wildflora:monstera 1 64 0 west"));
        assertEquals("consume", console.run("use wildflora:monstera 0 64 0 west"));
        assertTrue(console.run("look -1 64 0").startsWith("wildflora:monstera[bonemeal_progress=0,facing=east"));

        // Three hundred random ticks, each aimed at the current top of the column, must stop at y
        // 67, a column of four counted from 64.
        for (int i = 0; i < 300; i++) {
            console.run("randomtick 0 " + top(level, 64) + " 0");
        }
        assertEquals(67, top(level, 64), "natural growth stops at a column of 4");
        // Eight bone meals on the bottom block must push the column past four.
        for (int i = 0; i < 8; i++) {
            console.run("use minecraft:bone_meal 0 64 0 west");
        }
        assertTrue(top(level, 64) > 67, "bone meal grows past 4");

        int top = top(level, 64);
        // Shears on the bottom block are not used and take no damage; on the top block they trim
        // it and take one point of damage, and only the top gets trimmed true.
        assertEquals("pass, minecraft:shears damage 0", console.run("use minecraft:shears 0 64 0 west"));
        assertEquals("consume, minecraft:shears damage 1", console.run("use minecraft:shears 0 " + top + " 0 west"));
        assertTrue(console.run("look 0 " + top + " 0").contains("trimmed=true"));
        assertTrue(console.run("look 0 64 0").contains("trimmed=false"));
        // After trimming, bone meal on the column is not used, and a hundred random ticks on the
        // top leave the height unchanged.
        assertEquals("pass", console.run("use minecraft:bone_meal 0 64 0 west"));
        console.run("randomtick 0 " + top + " 0 100");
        assertEquals(top, top(level, 64), "a trimmed top no longer grows");
    }

    @Test
    void variegataTakesTwelveBoneMealsAStep() {
        Console console = Worlds.console();
        console.run("fill 1 64 0 1 70 0 minecraft:stone");
        console.run("use wildflora:monstera_variegata 1 64 0 west");
        // Eleven bone meals raise the variegata's bonemeal_progress to 11 without growth; the
        // twelfth grows an immature block at 0 65 0 with progress back at 0.
        for (int i = 0; i < 11; i++) {
            console.run("use minecraft:bone_meal 0 64 0 west");
        }
        assertTrue(console.run("look 0 64 0").startsWith("wildflora:monstera_variegata[bonemeal_progress=11"));
        assertTrue(console.run("look 0 65 0").startsWith("minecraft:air"));
        console.run("use minecraft:bone_meal 0 64 0 west");
        assertTrue(console.run("look 0 65 0").startsWith("wildflora:monstera_variegata[bonemeal_progress=0,facing=east,mature=false"));
    }

    @Test
    void largeKelpHoldsWaterOnlyWherePlacedInIt() {
        Console console = Worlds.console();
        // A stone floor at y 60 under three layers of water, with x and z from -3 to 3.
        console.run("fill -3 60 -3 3 60 3 minecraft:stone");
        console.run("fill -3 61 -3 3 63 3 minecraft:water");
        // Each kelp block is used on the floor's top face and lands at y 61 inside the water, so
        // it must come out waterlogged; the leaf cluster, with the leaves to its west, must also
        // show west low and up true.
        console.run("use wildflora:large_kelp_stem 0 60 0 up");
        console.run("use wildflora:large_kelp_leaves 1 60 0 up");
        console.run("use wildflora:large_kelp_leaf_cluster 2 60 0 up");
        assertTrue(console.run("look 0 61 0").startsWith("wildflora:large_kelp_stem[axis=y,waterlogged=true]"));
        assertTrue(console.run("look 1 61 0").startsWith("wildflora:large_kelp_leaves[waterlogged=true]"));
        assertTrue(console.run("look 2 61 0").startsWith(
                "wildflora:large_kelp_leaf_cluster[east=none,north=none,south=none,up=true,waterlogged=true,west=low]"));

        // The same blocks used on dry stone at x 10 and 11 must come out with waterlogged false.
        console.run("setblock 10 60 0 minecraft:stone");
        console.run("setblock 11 60 0 minecraft:stone");
        console.run("use wildflora:large_kelp_stem 10 60 0 up");
        console.run("use wildflora:large_kelp_leaves 11 60 0 up");
        assertTrue(console.run("look 10 61 0").startsWith("wildflora:large_kelp_stem[axis=y,waterlogged=false]"));
        assertTrue(console.run("look 11 61 0").startsWith("wildflora:large_kelp_leaves[waterlogged=false]"));
    }

    @Test
    void plantsSlowEntitiesAsTheConfigFileSays(@TempDir Path gameDir) throws Exception {
        // Three game folders under one temporary folder: defaults has no config file, half sets
        // strength 0.5, off turns slowing off. The half values match halving each default
        // slowdown: 1 minus 0.5 times 0.1 is 0.95, and 1 minus 0.5 times 0.125 is 0.9375.
        assertSpeed(Worlds.console(gameDir.resolve("defaults")), 0.9, 0.875, 0.9);
        assertSpeed(Worlds.console(config(gameDir.resolve("half"), true, 0.5)), 0.95, 0.9375, 0.95);
        assertEquals("speed unchanged", walkThroughFern(Worlds.console(config(gameDir.resolve("off"), false, 1.0))));
    }

    /**
     * Stands a bracken fern on dirt at 0 65 0 and returns the console's report of walking through
     * that cell.
     */
    private static String walkThroughFern(Console console) {
        console.run("setblock 0 64 0 minecraft:dirt");
        console.run("setblock 0 65 0 wildflora:bracken_fern");
        return console.run("walk 0 65 0");
    }

    private static void assertSpeed(Console console, double... expected) {
        // The report must start with the word speed followed by three numbers; each is rounded to
        // six decimals before an exact array compare, so a value such as 0.9375000000001 still
        // matches 0.9375.
        String[] words = walkThroughFern(console).split(" ");
        assertEquals("speed", words[0]);
        assertTrue(Arrays.equals(expected, Arrays.stream(words, 1, 4).mapToDouble(word -> Math.round(Double.parseDouble(word) * 1e6) / 1e6).toArray()),
                String.join(" ", words));
    }

    /**
     * Writes the config file into the folder's config directory, with both keys under the
     * plant_movement section, and returns the folder for Worlds.console.
     */
    private static Path config(Path gameDir, boolean enabled, double strength) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/wildflora-common.toml"), "[plant_movement]\nenablePlantSlowness = "
                + enabled + "\nplantSlownessStrength = " + strength + "\n");
        return gameDir;
    }

    /** The highest monstera of the column at x 0, z 0 that starts at y. */
    private static int top(ServerLevel level, int bottom) {
        // Climbs from the given y while the next block up at x 0, z 0 has a name starting with
        // wildflora:monstera, so the variegata counts too; with monsteras from 64 to 67 it returns
        // 67, and it returns bottom when nothing matches above it.
        int y = bottom;
        while (level.m_8055_(new BlockPos(0, y + 1, 0)).toString().startsWith("wildflora:monstera")) {
            y++;
        }
        return y;
    }
}
