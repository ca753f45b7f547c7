package com.privalix.wildflora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Console;

/** Sprouts and the palm features grow palms from the structure templates. */
class PalmGrowthTest {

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
        console.run("randomtick 0 65 0 100");
        assertPalm(console, "fan_palm", 4, 6);
    }

    @Test
    void palmFeaturesPlaceOnGrassOrSandAndNothingOnStone() {
        for (String[] palmAndFeature : new String[][] {{"areca", "wildflora:areca_palm"}, {"fan_palm", "wildflora:fan_palm"}}) {
            String palm = palmAndFeature[0];
            for (String ground : new String[] {"minecraft:grass_block", "minecraft:sand", "minecraft:stone"}) {
                Console console = Worlds.console();
                console.run("fill -3 64 -3 3 64 3 " + ground);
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

    private static Console sproutOnGrass(String sprout) {
        Console console = Worlds.console();
        console.run("fill -3 64 -3 3 64 3 minecraft:grass_block");
        assertEquals("consume", console.run("use wildflora:" + sprout + " 0 64 0 up"));
        return console;
    }

    private static void boneMeal(Console console, int uses) {
        for (int i = 0; i < uses; i++) {
            console.run("use minecraft:bone_meal 0 65 0 up");
        }
    }

    /** A trunk standing on 0 64 0, a crown on its top and four fronds facing away from the top stem block. */
    private static void assertPalm(Console console, String palm, int minTrunk, int maxTrunk) {
        int top = 65;
        while (console.run("look 0 " + (top + 1) + " 0").startsWith("wildflora:" + palm + "_stem")) {
            top++;
        }
        int trunk = top - 64;
        assertTrue(console.run("look 0 65 0").startsWith("wildflora:" + palm + "_stem"), palm + " trunk on the sprout's cell");
        assertTrue(trunk >= minTrunk && trunk <= maxTrunk, "trunk of " + trunk);
        assertTrue(console.run("look 0 " + (top + 1) + " 0").startsWith("wildflora:" + palm + "_crown"));
        assertTrue(console.run("look 1 " + top + " 0").startsWith("wildflora:" + palm + "_frond[facing=east]"));
        assertTrue(console.run("look -1 " + top + " 0").startsWith("wildflora:" + palm + "_frond[facing=west]"));
        assertTrue(console.run("look 0 " + top + " 1").startsWith("wildflora:" + palm + "_frond[facing=south]"));
        assertTrue(console.run("look 0 " + top + " -1").startsWith("wildflora:" + palm + "_frond[facing=north]"));
    }
}
