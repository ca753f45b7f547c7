// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the vanilla blocks the mod names or a world needs.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only a few vanilla blocks are registered here, mostly as plain Block where the game uses a
 * dedicated class, so grass spreading, falling sand and leaf decay never happen.
 */
public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_60910_().replaceable().air()));
    public static final Block STONE = register("stone", new Block(Properties.m_284310_().m_60978_(1.5F)));
    public static final Block DIRT = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.m_284310_().m_60978_(0.6F)));
    public static final Block SAND = register("sand", new Block(Properties.m_284310_().m_60978_(0.5F)));
    /**
     * Water is a plain Block reporting a still source here, not the game's liquid block whose
     * fluid state follows its level property.
     */
    public static final Block WATER = register("water", new Block(Properties.m_284310_().m_60910_().replaceable()) {
        @Override
        public FluidState m_5888_(BlockState state) {
            return Fluids.f_76193_.m_76068_(false);
        }
    });
    public static final Block OAK_LOG = register("oak_log", log());
    public static final Block JUNGLE_LOG = register("jungle_log", log());
    public static final Block OAK_LEAVES = register("oak_leaves", leaves());
    public static final Block f_50053_ = register("jungle_leaves", leaves());
    public static final Block f_50035_ = register("fern", new Block(plant().m_222979_(BlockBehaviour.OffsetType.XYZ)));
    public static final Block f_50036_ = register("dead_bush", new Block(plant()));
    public static final Block f_50093_ = register("farmland", new Block(Properties.m_284310_().m_60978_(0.6F)));
    public static final Block f_50112_ = register("poppy", new Block(Properties.m_284310_().m_60910_().m_60966_()
            .m_222979_(BlockBehaviour.OffsetType.XZ)));
    public static final Block f_50182_ = register("mushroom_stem", new Block(Properties.m_284310_().m_60978_(0.2F)
            .m_60918_(SoundType.f_56736_)));
    public static final Block f_50191_ = register("vine", new Block(Properties.m_284310_().replaceable().m_60910_()
            .m_60977_().m_60978_(0.2F).m_60918_(SoundType.f_56760_)));
    public static final Block f_50196_ = register("lily_pad", new Block(Properties.m_284310_().m_60966_().m_60955_()));
    public static final Block f_50481_ = register("jungle_fence", new Block(Properties.m_284310_().m_60978_(2.0F)
            .m_60918_(SoundType.f_56736_)));
    public static final Block f_50571_ = register("bamboo", new Block(Properties.m_284310_().m_60977_().m_60978_(1.0F)));
    public static final Block f_50576_ = register("kelp_plant", new Block(Properties.m_284310_().m_60910_().m_60966_()
            .m_60918_(SoundType.f_56752_)));
    public static final Block f_50749_ = register("jungle_sapling", new Block(Properties.m_284310_().m_60910_()
            .m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));
    /**
     * Light is always 7 here, whereas the game's lichen gives light only while at least one face
     * is present.
     */
    public static final Block f_152475_ = register("glow_lichen", new GlowLichenBlock(Properties.m_284310_().replaceable()
            .m_60910_().m_60978_(0.2F).m_60953_(state -> 7)));
    public static final Block f_256740_ = register("stripped_bamboo_block", new RotatedPillarBlock(Properties.m_284310_()
            .m_60978_(2.0F)));
    public static final Block f_256831_ = register("bamboo_block", new RotatedPillarBlock(Properties.m_284310_()
            .m_60978_(2.0F)));

    private Blocks() {
    }

    private static Properties plant() {
        return Properties.m_284310_().replaceable().m_60910_().m_60966_().m_60918_(SoundType.f_56740_);
    }

    private static Block log() {
        return new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_));
    }

    private static Block leaves() {
        return new Block(Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_());
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
