/*
 * Registers the basket fern separately from ModBlocks: a block, a block item with the same name,
 * and a tree-base world-gen feature that is handed a supplier for the block. Each goes through its
 * own DeferredRegister in the wildflora namespace. register must be called with the mod event bus
 * before the registry events fire. It attaches the three registers and a listener that puts the
 * fern into the same creative tab that ModCreativeTabEvents fills.
 */
package com.privalix.wildflora.registry;

import com.privalix.wildflora.block.EpiphyteBlock;
import com.privalix.wildflora.worldgen.feature.EpiphyteTreeBaseFeature;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class BasketFernRegistration {
    /**
     * These registers must stay declared above the RegistryObject fields. Static fields initialize
     * in textual order, so the register calls below would otherwise see null.
     */
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "wildflora");
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "wildflora");
    private static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "wildflora");

    public static final RegistryObject<EpiphyteBlock> BASKET_FERN = BLOCKS.register(
            "basket_fern",
            () -> new EpiphyteBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60910_()
                    .m_60978_(0.0F)
                    .m_60918_(SoundType.f_56740_)
                    .m_60955_()
                    .m_222979_(BlockBehaviour.OffsetType.NONE))
    );

    public static final RegistryObject<Item> BASKET_FERN_ITEM = ITEMS.register(
            "basket_fern",
            () -> new BlockItem(BASKET_FERN.get(), new Item.Properties())
    );

    public static final RegistryObject<EpiphyteTreeBaseFeature> BASKET_FERN_TREE_BASE = FEATURES.register(
            "basket_fern_tree_base",
            () -> new EpiphyteTreeBaseFeature(NoneFeatureConfiguration.f_67815_, BASKET_FERN::get)
    );

    private BasketFernRegistration() {
    }

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        FEATURES.register(modEventBus);
        // The listener is added by hand because this class carries no event-bus subscriber
        // annotation.
        modEventBus.addListener(BasketFernRegistration::addNaturalBlocks);
    }

    private static void addNaturalBlocks(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256776_) {
            event.m_246326_(BASKET_FERN.get());
        }
    }
}
