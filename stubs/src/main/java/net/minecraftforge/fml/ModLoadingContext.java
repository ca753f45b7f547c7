// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: what the mod being built may register.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

/** One per game; the loader names the active mod while it builds that mod. */
public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private final List<ModConfig> configs = new ArrayList<>();
    private String activeModId;
    private IEventBus activeModBus;

    private ModLoadingContext() {
    }

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, requireActive()));
    }

    /** Host's part: the mod being built and its bus, or nulls once it is built. */
    public void setActiveMod(String modId, IEventBus modBus) {
        activeModId = modId;
        activeModBus = modBus;
    }

    /** Host's part. */
    public IEventBus activeModBus() {
        requireActive();
        return activeModBus;
    }

    /** Host's part: every config registered so far. */
    public List<ModConfig> configs() {
        return List.copyOf(configs);
    }

    private String requireActive() {
        if (activeModId == null) {
            throw new IllegalStateException("No mod is being loaded");
        }
        return activeModId;
    }
}
