/*
 * Client-only setup for the basket fern block. During client setup it queues a render-layer
 * assignment for the block onto the main thread, and when block color handlers are registered it
 * installs a tint that follows the biome at the block's position. ClientModEvents reuses
 * DEFAULT_FOLIAGE_COLOR from here, so changing it changes both handlers.
 */
package com.privalix.wildflora.client;

import com.privalix.wildflora.registry.BasketFernRegistration;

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
public final class BasketFernClientEvents {
    // Fallback tint used when no world position is available.
    static final int DEFAULT_FOLIAGE_COLOR = 0x7F_B2_38;

    private BasketFernClientEvents() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the call on the main thread rather than on the parallel setup thread,
        // so the write into the shared ItemBlockRenderTypes table is not made concurrently with
        // other mods' setup.
        event.enqueueWork(() -> ItemBlockRenderTypes.setRenderLayer(BasketFernRegistration.BASKET_FERN.get(), RenderType.m_110463_()));
    }

    @SubscribeEvent
    public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
        event.register((state, level, pos, tintIndex) -> {
            if (tintIndex != 0) {
                return 0xFF_FF_FF;
            }

            // Only tint index 0 follows the biome; every other index gets the fixed 0xFF_FF_FF.
            // With a null level or a null position, the handler returns the constant fallback
            // instead of a biome lookup.
            return level != null && pos != null ? BiomeColors.m_108804_(level, pos) : DEFAULT_FOLIAGE_COLOR;
        }, BasketFernRegistration.BASKET_FERN.get());
    }
}
