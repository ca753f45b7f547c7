/*
 * Grows palms through the console in three ways: bone meal on a sprout, random ticks on a sprout,
 * and the two palm features placed over grass, sand or stone. Each case gets its own world from
 * Worlds.console, and assertPalm then reads the column above 0 64 0 to check the trunk height, the
 * crown and the fronds. The last test swaps in a level whose template manager hands back one wide
 * slab for every template, so the check that stone near the trunk survives does not depend on the
 * real palm shapes.
 */
package com.privalix.wildflora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Console;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/** Sprouts and the palm features grow palms from the structure templates. */
class PalmGrowthTest {

    /**
     * Three sprouts in fresh worlds: the open one must become a trunk of 4 to 9 stems after 60
     * bone meals; with stone ten blocks above the sprout the bone meal is not taken; with stone at
     * 1 67 1, two above and diagonally beside the trunk cell, 60 bone meals leave the sprout as it
     * was.
     */
    @Test
    void arecaSproutGrowsUnderBoneMealInTheOpenOnly() {
        Console open = sproutOnGrass("areca_sprout");
        boneMeal(open, 60);
        assertPalm(open, "areca", 4, 9);

        Console roofed = sproutOnGrass("areca_sprout");
        roofed.run("setblock 0 75 0 minecraft:stone");
        assertEquals("pass", roofed.run("use minecraft:bone_meal 0 65 0 up"));

        Console blocked = sproutOnGrass("areca_sprout");
        blocked.run("setblock 1 67 1 minecraft:stone");
        boneMeal(blocked, 60);
        assertEquals("wildflora:areca_sprout layer=cutout", blocked.run("look 0 65 0"));
    }

    @Test
    void fanPalmSproutGrowsByRandomTicks() {
        Console console = sproutOnGrass("fan_palm_sprout");
        // A hundred random ticks at the sprout cell must yield a fan palm trunk of 4 to 6 stems, a
        // narrower range than the areca's 4 to 9.
        console.run("randomtick 0 65 0 100");
        assertPalm(console, "fan_palm", 4, 6);
    }

    @Test
    void palmFeaturesPlaceOnGrassOrSandAndNothingOnStone() {
        // Each palm is paired with its feature id and tried on three grounds, each in a fresh
        // world with a 7 by 7 layer at y 64.
        for (String[] palmAndFeature : new String[][] {{"areca", "wildflora:areca_palm"}, {"fan_palm", "wildflora:fan_palm"}}) {
            String palm = palmAndFeature[0];
            for (String ground : new String[] {"minecraft:grass_block", "minecraft:sand", "minecraft:stone"}) {
                Console console = Worlds.console();
                console.run("fill -3 64 -3 3 64 3 " + ground);
                // The feature is asked for at y 70, but the palm is read from y 65 upward, so on
                // grass or sand it must reach down to the ground layer; on stone it must place
                // nothing and leave 0 65 0 as air.
                String placed = console.run("place feature " + palmAndFeature[1] + " 0 70 0");
                if (ground.equals("minecraft:stone")) {
                    assertEquals("placed nothing of " + palmAndFeature[1] + " at 0 70 0", placed);
                    assertTrue(console.run("look 0 65 0").startsWith("minecraft:air"));
                } else {
                    assertEquals("placed " + palmAndFeature[1] + " at 0 70 0", placed);
                    assertPalm(console, palm, 4, palm.equals("areca") ? 9 : 6);
                }
            }
        }
    }

    @Test
    void turnedPalmsCheckTheirTurnedFootprint() {
        // A template 5 wide and 3 deep, turned a half or a counterclockwise quarter turn about
        // (1,0,1), reaches 3 blocks west or north of the trunk, where the stones stand.
        for (String job : List.of("use wildflora:areca_sprout", "use wildflora:fan_palm_sprout",
                "place feature wildflora:areca_palm", "place feature wildflora:fan_palm")) {
            // Each job gets its own world, and ten spots 20 blocks apart along x each get their
            // own 7 by 7 grass patch and two stones, three blocks west and three blocks north of
            // the trunk cell.
            Console console = wideTemplateWorld();
            int grown = 0;
            for (int x = 0; x < 200; x += 20) {
                console.run("fill " + (x - 3) + " 64 -3 " + (x + 3) + " 64 3 minecraft:grass_block");
                console.run("setblock " + (x - 3) + " 65 0 minecraft:stone");
                console.run("setblock " + x + " 65 -3 minecraft:stone");
                if (job.startsWith("place")) {
                    console.run(job + " " + x + " 70 0");
                } else {
                    // Sprout jobs plant on the grass and then apply 60 bone meals at the sprout
                    // cell; feature jobs are placed from y 70 as in the feature test.
                    console.run(job + " " + x + " 64 0 up");
                    for (int i = 0; i < 60; i++) {
                        console.run("use minecraft:bone_meal " + x + " 65 0 up");
                    }
                }
                // Both stones must survive at every spot, whichever way the slab was turned.
                assertEquals("minecraft:stone layer=solid", console.run("look " + (x - 3) + " 65 0"), job + " at " + x);
                assertEquals("minecraft:stone layer=solid", console.run("look " + x + " 65 -3"), job + " at " + x);
                grown += console.run("look " + x + " 65 0").startsWith("minecraft:oak_leaves") ? 1 : 0;
            }
            // At least one spot must show leaves on the trunk cell, so the test cannot pass merely
            // because nothing grew anywhere.
            assertTrue(grown > 0, job);
        }
    }

    /** A world whose every structure template is a slab of oak leaves, 5 blocks along x and 3 along z. */
    private static Console wideTemplateWorld() {
        Worlds.console();
        // Fifteen block infos, one for each x from 0 to 4 and z from 0 to 2 at y 0, filling the 5
        // by 1 by 3 size the template is given.
        List<StructureTemplate.BlockInfo> slab = new ArrayList<>();
        for (int x = 0; x < 5; x++) {
            for (int z = 0; z < 3; z++) {
                slab.add(new StructureTemplate.BlockInfo(new BlockPos(x, 0, z), new ResourceLocation("oak_leaves"),
                        Worlds.block("minecraft:oak_leaves").m_49966_()));
            }
        }
        StructureTemplate wide = new StructureTemplate(new Vec3i(5, 1, 3), slab);
        // Returns the same slab for any id, so every palm template looked up becomes this slab.
        StructureTemplateManager manager = new StructureTemplateManager() {
            @Override
            public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
                return Optional.of(wide);
            }
        };
        // The level hands out that manager through its overridden m_215082_, and the console runs
        // its commands against this level.
        return new Console(new ServerLevel(42L) {
            @Override
            public StructureTemplateManager m_215082_() {
                return manager;
            }
        });
    }

    /**
     * Lays a 7 by 7 grass patch at y 64 and plants the sprout on the top face of 0 64 0, which
     * must be taken, leaving the sprout at 0 65 0.
     */
    private static Console sproutOnGrass(String sprout) {
        Console console = Worlds.console();
        console.run("fill -3 64 -3 3 64 3 minecraft:grass_block");
        assertEquals("consume", console.run("use wildflora:" + sprout + " 0 64 0 up"));
        return console;
    }

    /**
     * Applies bone meal to the sprout cell 0 65 0 the given number of times, ignoring each result.
     */
    private static void boneMeal(Console console, int uses) {
        for (int i = 0; i < uses; i++) {
            console.run("use minecraft:bone_meal 0 65 0 up");
        }
    }

    /** A trunk standing on 0 64 0, a crown on its top and four fronds facing away from the top stem block. */
    private static void assertPalm(Console console, String palm, int minTrunk, int maxTrunk) {
        // Starts at the sprout cell and climbs while the next block up is this palm's stem; with
        // stems from 65 to 69, top ends at 69 and trunk is 69 minus 64, that is 5.
        int top = 65;
        while (console.run("look 0 " + (top + 1) + " 0").startsWith("wildflora:" + palm + "_stem")) {
            top++;
        }
        int trunk = top - 64;
        // The climb never looks at 0 65 0 itself, so the lowest stem is checked on its own here.
        assertTrue(console.run("look 0 65 0").startsWith("wildflora:" + palm + "_stem"), palm + " trunk on the sprout's cell");
        assertTrue(trunk >= minTrunk && trunk <= maxTrunk, "trunk of " + trunk);
        // The crown sits one above the top stem, and each frond sits beside the top stem with its
        // facing pointing away from it.
        assertTrue(console.run("look 0 " + (top + 1) + " 0").startsWith("wildflora:" + palm + "_crown"));
        assertTrue(console.run("look 1 " + top + " 0").startsWith("wildflora:" + palm + "_frond[facing=east]"));
        assertTrue(console.run("look -1 " + top + " 0").startsWith("wildflora:" + palm + "_frond[facing=west]"));
        assertTrue(console.run("look 0 " + top + " 1").startsWith("wildflora:" + palm + "_frond[facing=south]"));
        assertTrue(console.run("look 0 " + top + " -1").startsWith("wildflora:" + palm + "_frond[facing=north]"));
    }
}
