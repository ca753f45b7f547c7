/*
 * Registers the mod's world generation features in one deferred feature register under the
 * "wildflora" namespace, one entry per feature id. Each entry is a supplier, so no feature object
 * is built until the register runs its suppliers during registration, and that happens only after
 * register hands the register to the mod event bus. Every feature uses the empty configuration.
 * The epiphyte and lichen entries also receive a supplier for the block they place, and they
 * resolve that block only when they call it.
 */
package com.privalix.wildflora.registry;

import com.privalix.wildflora.worldgen.feature.ArecaPalmFeature;
import com.privalix.wildflora.worldgen.feature.EpiphyteTreeBaseFeature;
import com.privalix.wildflora.worldgen.feature.FanPalmFeature;
import com.privalix.wildflora.worldgen.feature.LargeKelpFeature;
import com.privalix.wildflora.worldgen.feature.LichenGroveFeature;
import com.privalix.wildflora.worldgen.feature.MonsteraTreeBaseFeature;
import com.privalix.wildflora.worldgen.feature.SingleLichenPatchFeature;
import com.privalix.wildflora.worldgen.feature.WelwitschiaClusterFeature;

import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModFeatures {
    /**
     * Entries added here are only queued, and none reaches the game registry until register
     * attaches this register to an event bus.
     */
    public static final DeferredRegister<Feature<?>> FEATURES =
        DeferredRegister.create(ForgeRegistries.FEATURES, "wildflora");

    /**
     * Each constructor gets the empty configuration's codec, which matches the codec parameter the
     * feature classes take.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ARECA_PALM =
        FEATURES.register("areca_palm", () -> new ArecaPalmFeature(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> FAN_PALM =
        FEATURES.register("fan_palm", () -> new FanPalmFeature(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> LICHEN_GROVE =
        FEATURES.register("lichen_grove", () -> new LichenGroveFeature(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> LARGE_KELP =
        FEATURES.register("large_kelp", () -> new LargeKelpFeature(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> MONSTERA_TREE_BASE =
        FEATURES.register("monstera_tree_base", () -> new MonsteraTreeBaseFeature(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WELWITSCHIA_CLUSTER =
        FEATURES.register("welwitschia_cluster", () -> new WelwitschiaClusterFeature(NoneFeatureConfiguration.f_67815_));
    /**
     * This entry is typed as the concrete class. Both epiphyte entries share one feature class and
     * differ only in the block supplier they pass in.
     */
    public static final RegistryObject<EpiphyteTreeBaseFeature> BROMELIAD_TREE_BASE =
        FEATURES.register("bromeliad_tree_base", () -> new EpiphyteTreeBaseFeature(NoneFeatureConfiguration.f_67815_, ModBlocks.BROMELIAD));
    public static final RegistryObject<EpiphyteTreeBaseFeature> FIDDLE_LEAF_TREE_BASE =
        FEATURES.register("fiddle_leaf_tree_base", () -> new EpiphyteTreeBaseFeature(NoneFeatureConfiguration.f_67815_, ModBlocks.FIDDLE_LEAF));
    /**
     * The inner lambda casts the registered block to a multiface block each time it is called, so
     * a block of any other kind fails with a class cast error at that call.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> BROWN_LICHEN_PATCH =
        FEATURES.register("brown_lichen_patch", () -> new SingleLichenPatchFeature(NoneFeatureConfiguration.f_67815_,
            () -> (MultifaceBlock) ModBlocks.BROWN_LICHEN.get()));
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> RUST_LICHEN_PATCH =
        FEATURES.register("rust_lichen_patch", () -> new SingleLichenPatchFeature(NoneFeatureConfiguration.f_67815_,
            () -> (MultifaceBlock) ModBlocks.RUST_LICHEN.get()));
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> SILVER_LICHEN_PATCH =
        FEATURES.register("silver_lichen_patch", () -> new SingleLichenPatchFeature(NoneFeatureConfiguration.f_67815_,
            () -> (MultifaceBlock) ModBlocks.SILVER_LICHEN.get()));
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> BLACK_LICHEN_PATCH =
        FEATURES.register("black_lichen_patch", () -> new SingleLichenPatchFeature(NoneFeatureConfiguration.f_67815_,
            () -> (MultifaceBlock) ModBlocks.BLACK_LICHEN.get()));

    private ModFeatures() {
    }

    /**
     * Call this once with the mod event bus before registration events fire, or none of the
     * features above will exist.
     */
    public static void register(IEventBus eventBus) {
        FEATURES.register(eventBus);
    }
}
