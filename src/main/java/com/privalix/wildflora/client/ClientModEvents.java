/*
 * Client-only setup for the plant blocks held in ModBlocks. Client setup queues one render-layer
 * assignment per listed block onto the main thread, and color-handler registration attaches one
 * biome-based tint handler to three of the blocks. The tint handler shares its null fallback with
 * BasketFernClientEvents, so that constant drives both files. Blocks left out of the list, such as
 * both palm stems and LARGE_KELP_STEM, get no layer set here.
 */
package com.privalix.wildflora.client;

import com.privalix.wildflora.registry.ModBlocks;

import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "wildflora", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The work is queued so that the writes into ItemBlockRenderTypes happen on the main
        // thread. Every entry passes the same render type, so a new plant that needs the same
        // treatment takes one more line inside this lambda.
        event.enqueueWork(() -> {
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ARECA_CROWN.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ARECA_FROND.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ARECA_SPROUT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FAN_PALM_CROWN.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FAN_PALM_FROND.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FAN_PALM_SPROUT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.BRACKEN_FERN.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.BROWN_LICHEN.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.RUST_LICHEN.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.SILVER_LICHEN.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLACK_LICHEN.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.SEDGE.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.LAVENDER.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.WELWITSCHIA.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.BROMELIAD.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FIDDLE_LEAF.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.MONSTERA.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.MONSTERA_VARIEGATA.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.LARGE_KELP_LEAVES.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.LARGE_KELP_LEAF_CLUSTER.get(), RenderType.m_110463_());
        });
    }

    @SubscribeEvent
    public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
        // One handler serves BRACKEN_FERN, SEDGE and BROMELIAD, so all three follow the same rule:
        // tint index 0 takes the biome color at the position, and any other index gets the fixed
        // 0xFF_FF_FF. A block that is not listed after this lambda gets no handler from this
        // method, even if it is an EpiphyteBlock like FIDDLE_LEAF.
        event.register((state, level, pos, tintIndex) -> {
            if (tintIndex != 0) {
                return 0xFF_FF_FF;
            }

            // The basket fern's fallback is used when level or position is null.
            return level != null && pos != null ? BiomeColors.m_108793_(level, pos) : BasketFernClientEvents.DEFAULT_FOLIAGE_COLOR;
        }, ModBlocks.BRACKEN_FERN.get(), ModBlocks.SEDGE.get(), ModBlocks.BROMELIAD.get());
    }
}
