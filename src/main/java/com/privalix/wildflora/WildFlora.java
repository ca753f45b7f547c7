package com.privalix.wildflora;

import com.privalix.wildflora.config.WildFloraConfig;
import com.privalix.wildflora.registry.BasketFernRegistration;
import com.privalix.wildflora.registry.ModBlocks;
import com.privalix.wildflora.registry.ModFeatures;
import com.privalix.wildflora.registry.ModItems;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start. Forge constructs this class once, while the mod event bus it hands out belongs
 * to this mod, so the registers must be attached here and not later.
 */
@Mod("wildflora")
public final class WildFlora {
    public WildFlora() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // ModBlocks puts the block items into ModItems.ITEMS but attaches only its own register,
        // so ModItems needs its own call. BasketFernRegistration keeps three registers of its own.
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModFeatures.register(modEventBus);
        BasketFernRegistration.register(modEventBus);

        // COMMON, so the plant slowdown settings apply on both the client and the server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, WildFloraConfig.SPEC);
    }
}
