/*
 * Slows an entity inside a plant by passing a Vec3 of per-axis factors to entity.m_7601_. It does
 * nothing when the config disables the slowdown or the strength is 0 or less.
 */
package com.privalix.wildflora.block;

import com.privalix.wildflora.config.WildFloraConfig;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

final class PlantSlowness {

    /**
     * These are the factors at strength 1; strength scales how far each factor lies below 1.
     */
    private static final double ORIGINAL_HORIZONTAL_FACTOR = 0.9D;
    private static final double ORIGINAL_VERTICAL_FACTOR = 0.875D;

    private PlantSlowness() {
    }

    static void apply(BlockState state, Entity entity) {
        if (!WildFloraConfig.ENABLE_PLANT_SLOWNESS.get()) {
            return;
        }

        double strength = WildFloraConfig.PLANT_SLOWNESS_STRENGTH.get();
        if (strength <= 0.0D) {
            return;
        }

        double horizontalFactor = interpolateFromNormal(ORIGINAL_HORIZONTAL_FACTOR, strength);
        double verticalFactor = interpolateFromNormal(ORIGINAL_VERTICAL_FACTOR, strength);
        entity.m_7601_(state, new Vec3(horizontalFactor, verticalFactor, horizontalFactor));
    }

    private static double interpolateFromNormal(double originalFactor, double strength) {
        // Example: strength 0.5 gives 1 - 0.1 × 0.5 = 0.95 horizontally and 1 - 0.125 × 0.5 =
        // 0.9375 vertically, while strength 2 gives 0.8 and 0.75.
        return 1.0D - ((1.0D - originalFactor) * strength);
    }
}
