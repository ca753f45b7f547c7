/*
 * Loads the mod once into a temporary game folder, then reads the Forge registries, the creative
 * tabs the loader builds for a key, the render layer table and the block color table. Registry
 * entries are counted only under the wildflora namespace and keyed by path. All tests share the
 * one load made before any of them runs.
 */
package com.privalix.wildflora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PlaceOnWaterBlockItem;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.StandInModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/** The mod as the stand-in loader joins it to the game, on the client. */
class WildFloraLoadingTest {
    /**
     * Eighteen names expected in the natural blocks tab; with 24 blocks registered, six of the
     * mod's block items stay out of that tab.
     */
    private static final Set<String> NATURAL_BLOCKS = Set.of("areca_sprout", "fan_palm_sprout", "bracken_fern",
            "brown_lichen", "rust_lichen", "silver_lichen", "black_lichen", "sedge", "lavender", "welwitschia",
            "bromeliad", "fiddle_leaf", "monstera", "monstera_variegata", "large_kelp_stem", "large_kelp_leaves",
            "large_kelp_leaf_cluster", "basket_fern");

    /**
     * Static, with a temporary folder of its own, so the single load serves every test in the
     * class.
     */
    @BeforeAll
    static void load(@TempDir Path gameDir) {
        StandInModLoader.load(gameDir);
    }

    @Test
    void registersEveryBlockWithItsItemAndTheFeatures() {
        // 24 blocks in the mod's namespace, each with an item of the same path that is a BlockItem
        // of that very block; the sedge item is one that places on water, and 13 features are
        // registered.
        Map<String, Block> blocks = ofMod(ForgeRegistries.BLOCKS);
        assertEquals(24, blocks.size());
        assertTrue(blocks.containsKey("basket_fern"));
        assertEquals(blocks.keySet(), ofMod(ForgeRegistries.ITEMS).keySet());
        blocks.forEach((name, block) -> assertSame(block, ((BlockItem) item(name)).getBlock(), name));
        assertInstanceOf(PlaceOnWaterBlockItem.class, item("sedge"));
        assertEquals(13, ofMod(ForgeRegistries.FEATURES).size());
    }

    @Test
    void fillsOnlyTheNaturalBlocksTab() {
        // The natural blocks tab must hold exactly 18 stacks whose names form the expected set, so
        // no name repeats; the building blocks tab must list no items at all.
        List<ItemStack> naturalBlocks = StandInModLoader.buildCreativeTab(CreativeModeTabs.f_256776_);
        assertEquals(18, naturalBlocks.size());
        assertEquals(NATURAL_BLOCKS, namesOf(naturalBlocks));
        var buildingBlocks = ResourceKey.create(Registries.CREATIVE_MODE_TAB, new ResourceLocation("building_blocks"));
        assertEquals(Set.of(), namesOf(StandInModLoader.buildCreativeTab(buildingBlocks)));
    }

    @Test
    void setsCutoutLayersAndTints() {
        // Only the three stems render solid; every other block of the mod is expected on
        // RenderType.m_110463_.
        Set<String> solid = Set.of("areca_stem", "fan_palm_stem", "large_kelp_stem");
        ofMod(ForgeRegistries.BLOCKS).forEach((name, block) -> assertEquals(
                solid.contains(name) ? RenderType.solid() : RenderType.m_110463_(), ItemBlockRenderTypes.layerOf(block), name));

        // Four tinted blocks with their expected color at tint index 0; every other block must
        // have no color handler.
        Map<String, Integer> tinted = Map.of("bracken_fern", 0x91BD59, "sedge", 0x91BD59, "bromeliad", 0x91BD59,
                "basket_fern", 0x77AB2F);
        ofMod(ForgeRegistries.BLOCKS).forEach((name, block) -> {
            BlockColor color = BlockColors.get(block);
            if (!tinted.containsKey(name)) {
                assertNull(color, name);
                return;
            }
            BlockState state = block.m_49966_();
            // A world that answers this block's default state at any position.
            BlockAndTintGetter world = pos -> state;
            assertEquals(tinted.get(name), color.getColor(state, world, BlockPos.ZERO, 0), name);
            // Tint index 1 must give 0xFFFFFF, and with no world and no position index 0 must give
            // 0x7FB238, the same for all four.
            assertEquals(0xFFFFFF, color.getColor(state, world, BlockPos.ZERO, 1), name);
            assertEquals(0x7FB238, color.getColor(state, null, null, 0), name);
        });
    }

    /**
     * Keeps only registry entries whose key namespace is wildflora and keys them by path, so
     * vanilla entries never enter the counts.
     */
    private static <T> Map<String, T> ofMod(ForgeRegistry<T> registry) {
        return registry.getEntries().entrySet().stream()
                .filter(entry -> entry.getKey().getNamespace().equals("wildflora"))
                .collect(Collectors.toMap(entry -> entry.getKey().getPath(), Map.Entry::getValue));
    }

    private static Object item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("wildflora", name));
    }

    /**
     * Maps each stack to its item's registry path, dropping the namespace and collapsing repeats
     * into a set.
     */
    private static Set<String> namesOf(List<ItemStack> stacks) {
        return stacks.stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.getItem()).getPath()).collect(Collectors.toSet());
    }
}
