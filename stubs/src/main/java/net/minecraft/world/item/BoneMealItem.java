// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: bone meal, as a player uses it.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
    public BoneMealItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.getHitResult().getBlockPos();
        BlockState state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof BonemealableBlock block) || !block.m_7370_(level, pos, state, level.f_46443_)) {
            return InteractionResult.PASS;
        }
        if (level instanceof ServerLevel serverLevel && block.m_214167_(level, serverLevel.random, pos, state)) {
            block.m_214148_(serverLevel, serverLevel.random, pos, state);
        }
        // Shrinks on either side, where the game uses up bone meal only on the server.
        context.getItemInHand().shrink(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
