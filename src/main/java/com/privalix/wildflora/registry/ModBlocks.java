/*
 * Declares every plant block on one DeferredRegister. Through registerBlock or
 * registerWaterPlantBlock, it also queues a same-named block item on ModItems.ITEMS for each
 * block. Each block copies a vanilla block's properties and then overrides strength, sound and
 * other settings. Other classes read these RegistryObject fields by name to set render layers,
 * tints and creative tab entries. This class attaches only BLOCKS to the bus, never
 * ModItems.ITEMS.
 */
package com.privalix.wildflora.registry;

import com.privalix.wildflora.block.ArecaCrownBlock;
import com.privalix.wildflora.block.ArecaFrondBlock;
import com.privalix.wildflora.block.ArecaSproutBlock;
import com.privalix.wildflora.block.ArecaStemBlock;
import com.privalix.wildflora.block.BrackenFernBlock;
import com.privalix.wildflora.block.EpiphyteBlock;
import com.privalix.wildflora.block.FanPalmCrownBlock;
import com.privalix.wildflora.block.FanPalmFrondBlock;
import com.privalix.wildflora.block.FanPalmSproutBlock;
import com.privalix.wildflora.block.FanPalmStemBlock;
import com.privalix.wildflora.block.LargeKelpLeafClusterBlock;
import com.privalix.wildflora.block.LargeKelpLeavesBlock;
import com.privalix.wildflora.block.LargeKelpStemBlock;
import com.privalix.wildflora.block.LavenderBlock;
import com.privalix.wildflora.block.MonsteraBlock;
import com.privalix.wildflora.block.SedgeBlock;
import com.privalix.wildflora.block.WelwitschiaBlock;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PlaceOnWaterBlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GlowLichenBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    /**
     * Must stay above every field below, since static initialization runs top to bottom; placed
     * after them, the first registerBlock call would dereference a null register.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "wildflora");

    /**
     * Both palm stems use strength 1.5 and omit m_60910_, unlike the crowns, fronds and sprouts.
     * They are also the palm parts that get no render layer in ClientModEvents and no creative tab
     * entry.
     */
    public static final RegistryObject<Block> ARECA_STEM = registerBlock("areca_stem", () -> new ArecaStemBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50481_).m_60978_(1.5F).m_60918_(SoundType.f_56736_).m_60955_()));

    public static final RegistryObject<Block> ARECA_CROWN = registerBlock("areca_crown", () -> new ArecaCrownBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50053_).m_60978_(0.2F).m_60918_(SoundType.f_56740_).m_60910_().m_60955_()));

    public static final RegistryObject<Block> ARECA_FROND = registerBlock("areca_frond", () -> new ArecaFrondBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50053_).m_60978_(0.2F).m_60918_(SoundType.f_56740_).m_60910_().m_60955_()));

    public static final RegistryObject<Block> ARECA_SPROUT = registerBlock("areca_sprout", () -> new ArecaSproutBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50749_).m_60978_(0.0F).m_60918_(SoundType.f_56740_).m_60977_().m_60910_().m_60955_()));

    public static final RegistryObject<Block> FAN_PALM_STEM = registerBlock("fan_palm_stem", () -> new FanPalmStemBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50481_).m_60978_(1.5F).m_60918_(SoundType.f_56736_).m_60955_()));

    public static final RegistryObject<Block> FAN_PALM_CROWN = registerBlock("fan_palm_crown", () -> new FanPalmCrownBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50053_).m_60978_(0.2F).m_60918_(SoundType.f_56740_).m_60910_().m_60955_()));

    public static final RegistryObject<Block> FAN_PALM_FROND = registerBlock("fan_palm_frond", () -> new FanPalmFrondBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50053_).m_60978_(0.2F).m_60918_(SoundType.f_56740_).m_60910_().m_60955_()));

    public static final RegistryObject<Block> FAN_PALM_SPROUT = registerBlock("fan_palm_sprout", () -> new FanPalmSproutBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50749_).m_60978_(0.0F).m_60918_(SoundType.f_56740_).m_60977_().m_60910_().m_60955_()));

    public static final RegistryObject<Block> BRACKEN_FERN = registerBlock("bracken_fern", () -> new BrackenFernBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50035_).m_60966_().m_60918_(SoundType.f_56740_).m_60910_().m_60955_()));

    /**
     * All four lichens use the plain GlowLichenBlock class with the same copied vanilla block and
     * a light function returning 0 for every state. In this code they differ only by registry
     * name.
     */
    public static final RegistryObject<Block> BROWN_LICHEN = registerBlock("brown_lichen", () -> new GlowLichenBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152475_).m_60978_(0.2F).m_60953_(state -> 0).m_60918_(SoundType.f_154669_).m_60955_()));

    public static final RegistryObject<Block> RUST_LICHEN = registerBlock("rust_lichen", () -> new GlowLichenBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152475_).m_60978_(0.2F).m_60953_(state -> 0).m_60918_(SoundType.f_154669_).m_60955_()));

    public static final RegistryObject<Block> SILVER_LICHEN = registerBlock("silver_lichen", () -> new GlowLichenBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152475_).m_60978_(0.2F).m_60953_(state -> 0).m_60918_(SoundType.f_154669_).m_60955_()));

    public static final RegistryObject<Block> BLACK_LICHEN = registerBlock("black_lichen", () -> new GlowLichenBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152475_).m_60978_(0.2F).m_60953_(state -> 0).m_60918_(SoundType.f_154669_).m_60955_()));

    /**
     * SEDGE is the only block registered through registerWaterPlantBlock, so its item is a
     * PlaceOnWaterBlockItem rather than a BlockItem.
     */
    public static final RegistryObject<Block> SEDGE = registerWaterPlantBlock("sedge", () -> new SedgeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50196_).m_60966_().m_60918_(SoundType.f_56740_).m_60910_().m_60955_()));

    public static final RegistryObject<Block> LAVENDER = registerBlock("lavender", () -> new LavenderBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50112_).m_60966_().m_60918_(SoundType.f_56740_).m_60910_().m_60955_()));

    /**
     * WELWITSCHIA sets offset type XZ, while BROMELIAD, FIDDLE_LEAF and the basket fern set NONE,
     * so only it is shifted horizontally by position.
     */
    public static final RegistryObject<Block> WELWITSCHIA = registerBlock("welwitschia", () -> new WelwitschiaBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50036_).m_60966_().m_60918_(SoundType.f_56740_).m_60910_().m_60955_().m_222979_(BlockBehaviour.OffsetType.XZ)));

    /**
     * BROMELIAD and FIDDLE_LEAF share EpiphyteBlock and identical properties. Only BROMELIAD
     * receives the biome tint in ClientModEvents.
     */
    public static final RegistryObject<Block> BROMELIAD = registerBlock("bromeliad", () -> new EpiphyteBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50035_).m_60966_().m_60918_(SoundType.f_56740_).m_60910_().m_60955_().m_222979_(BlockBehaviour.OffsetType.NONE)));

    public static final RegistryObject<Block> FIDDLE_LEAF = registerBlock("fiddle_leaf", () -> new EpiphyteBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50035_).m_60966_().m_60918_(SoundType.f_56740_).m_60910_().m_60955_().m_222979_(BlockBehaviour.OffsetType.NONE)));

    public static final RegistryObject<Block> MONSTERA = registerBlock("monstera", () -> new MonsteraBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50191_).m_60966_().m_60918_(SoundType.f_56760_).m_60977_().m_60910_().m_60955_()));

    /**
     * This repeats MONSTERA's properties and differs only by the extra true argument passed to
     * MonsteraBlock.
     */
    public static final RegistryObject<Block> MONSTERA_VARIEGATA = registerBlock("monstera_variegata", () -> new MonsteraBlock(BlockBehaviour.Properties
            .m_60926_(Blocks.f_50191_)
            .m_60966_()
            .m_60918_(SoundType.f_56760_)
            .m_60977_()
            .m_60910_().m_60955_(), true));

    /**
     * The kelp stem sets strength 0.6 and omits m_60910_ and m_60955_, unlike the leaves and the
     * cluster. It gets no render layer in ClientModEvents but is still placed in the creative tab.
     */
    public static final RegistryObject<Block> LARGE_KELP_STEM = registerBlock(
            "large_kelp_stem",
            () -> new LargeKelpStemBlock(BlockBehaviour.Properties
                    .m_60926_(Blocks.f_50182_)
                    .m_60978_(0.6F)
                    .m_60918_(SoundType.f_56752_))
    );

    public static final RegistryObject<Block> LARGE_KELP_LEAVES = registerBlock(
            "large_kelp_leaves",
            () -> new LargeKelpLeavesBlock(BlockBehaviour.Properties
                    .m_60926_(Blocks.f_50576_)
                    .m_60966_()
                    .m_60918_(SoundType.f_56752_)
                    .m_60910_()
                    .m_60955_())
    );

    public static final RegistryObject<Block> LARGE_KELP_LEAF_CLUSTER = registerBlock(
            "large_kelp_leaf_cluster",
            () -> new LargeKelpLeafClusterBlock(BlockBehaviour.Properties
                    .m_60926_(Blocks.f_50576_)
                    .m_60966_()
                    .m_60918_(SoundType.f_56752_)
                    .m_60910_()
                    .m_60955_())
    );

    private ModBlocks() {
    }

    /**
     * block.get() sits inside the item supplier so that it runs only when the item registry event
     * fires, after blocks exist. Calling it here would fail because the block is not built yet.
     * The typed handle is returned so the field keeps the block's own class.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> supplier) {
        RegistryObject<T> block = BLOCKS.register(name, supplier);
        ModItems.ITEMS.register(
                name,
                () -> new BlockItem(block.get(), new Item.Properties())
        );
        return block;
    }

    /**
     * Same as registerBlock, except that the item is a PlaceOnWaterBlockItem, the vanilla item
     * type for blocks placed on a water surface.
     */
    private static <T extends Block> RegistryObject<T> registerWaterPlantBlock(String name, Supplier<T> supplier) {
        RegistryObject<T> block = BLOCKS.register(name, supplier);
        ModItems.ITEMS.register(
                name,
                () -> new PlaceOnWaterBlockItem(block.get(), new Item.Properties())
        );
        return block;
    }

    /**
     * Only BLOCKS is attached here; the items queued by the helpers live on ModItems.ITEMS and
     * reach the game only if that register is attached to the bus too.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
