// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: keys of the creative tabs.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    // Private in the game; Forge's access transformer makes it public.
    public static final ResourceKey<CreativeModeTab> f_256776_ =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, new ResourceLocation("natural_blocks"));

    private CreativeModeTabs() {
    }
}
