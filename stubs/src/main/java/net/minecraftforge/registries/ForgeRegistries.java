// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the registries the mod fills.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;

public final class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("block");
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item");
    public static final ForgeRegistry<Feature<?>> FEATURES = new ForgeRegistry<>("feature");

    private ForgeRegistries() {
    }
}
