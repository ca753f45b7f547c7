/*
 * Adds the mod's natural plant blocks to one creative tab. The handler listens on the mod event
 * bus and, only when the tab being built matches the key checked at the start, appends each listed
 * block in turn. The basket fern is added by BasketFernRegistration's own listener, not here.
 */
package com.privalix.wildflora.event;

import com.privalix.wildflora.registry.ModBlocks;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "wildflora", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModCreativeTabEvents {
    private ModCreativeTabEvents() {
    }

    @SubscribeEvent
    public static void addNaturalBlocks(BuildCreativeModeTabContentsEvent event) {
        // The key check lets every other tab's build pass through untouched. Entries are added in
        // the order written, so reordering these lines reorders the tab. The palm stems, crowns
        // and fronds have block items but are not listed, so this handler puts them in no tab.
        if (event.getTabKey() == CreativeModeTabs.f_256776_) {
            event.m_246326_(ModBlocks.ARECA_SPROUT.get());
            event.m_246326_(ModBlocks.FAN_PALM_SPROUT.get());
            event.m_246326_(ModBlocks.BRACKEN_FERN.get());
            event.m_246326_(ModBlocks.BROWN_LICHEN.get());
            event.m_246326_(ModBlocks.RUST_LICHEN.get());
            event.m_246326_(ModBlocks.SILVER_LICHEN.get());
            event.m_246326_(ModBlocks.BLACK_LICHEN.get());
            event.m_246326_(ModBlocks.SEDGE.get());
            event.m_246326_(ModBlocks.LAVENDER.get());
            event.m_246326_(ModBlocks.WELWITSCHIA.get());
            event.m_246326_(ModBlocks.BROMELIAD.get());
            event.m_246326_(ModBlocks.FIDDLE_LEAF.get());
            event.m_246326_(ModBlocks.MONSTERA.get());
            event.m_246326_(ModBlocks.MONSTERA_VARIEGATA.get());
            event.m_246326_(ModBlocks.LARGE_KELP_STEM.get());
            event.m_246326_(ModBlocks.LARGE_KELP_LEAVES.get());
            event.m_246326_(ModBlocks.LARGE_KELP_LEAF_CLUSTER.get());
        }
    }
}
