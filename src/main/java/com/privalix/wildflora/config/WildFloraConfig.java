/*
 * Builds one Forge config spec when the class loads, with a boolean switch and a strength value
 * placed under the plant_movement section. SPEC holds the built spec, and the two value fields are
 * the handles that other code reads.
 */
package com.privalix.wildflora.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class WildFloraConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PLANT_SLOWNESS;
    public static final ForgeConfigSpec.DoubleValue PLANT_SLOWNESS_STRENGTH;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("plant_movement");
        ENABLE_PLANT_SLOWNESS = builder
                .comment("Whether Wild Flora plants slow entities moving through them.")
                .define("enablePlantSlowness", true);
        // The strength is limited to the range 0.0 through 1.0 and defaults to 1.0, so a reader
        // can scale the slowdown by it directly.
        PLANT_SLOWNESS_STRENGTH = builder
                .comment(
                        "Strength of plant slowdown. 1.0 is the original slowdown,",
                        "0.5 is half as strong, and 0.0 applies no slowdown."
                )
                .defineInRange("plantSlownessStrength", 1.0D, 0.0D, 1.0D);
        // pop closes the section opened by push, which must happen before build.
        builder.pop();

        SPEC = builder.build();
    }

    private WildFloraConfig() {
    }
}
