// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the Java mod's view of loading.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public final class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    private FMLJavaModLoadingContext() {
    }

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    /** The bus of the mod being constructed; only valid while the loader builds it. */
    public IEventBus getModEventBus() {
        return ModLoadingContext.get().activeModBus();
    }
}
