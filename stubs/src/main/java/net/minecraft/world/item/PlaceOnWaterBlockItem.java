// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: places its block on top of water.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public class PlaceOnWaterBlockItem extends BlockItem {
    public PlaceOnWaterBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    /** Only a click on water places, on the cell above it; a click on land does nothing. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!context.m_43725_().m_6425_(context.getHitResult().getBlockPos()).m_205070_(FluidTags.f_13131_)) {
            return InteractionResult.PASS;
        }
        BlockHitResult above = new BlockHitResult(context.getHitResult().getBlockPos().m_7494_(), Direction.UP);
        return super.useOn(new UseOnContext(context.getPlayer(), context.getHand(), above));
    }
}
