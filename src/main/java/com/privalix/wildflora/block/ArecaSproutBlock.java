package com.privalix.wildflora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Areca palm sapling. With enough light above it, it grows into a tree from
 * one of the {@code areca_tree_} structure templates, either on a random tick
 * or through bonemeal.
 *
 * <p>Has no age stages, unlike a vanilla sapling.
 */
public final class ArecaSproutBlock extends BushBlock implements BonemealableBlock {

    private static final String TEMPLATE_PREFIX = "areca_tree_";

    public ArecaSproutBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return PalmPlanting.canPlantOn(state);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Needs light level 9 or more in the block above, then a 1 in 7 chance on each random
        // tick.
        if (level.m_46803_(pos.m_7494_()) >= 9 && random.m_188503_(7) == 0) {
            PalmSproutGrowth.tryGrow(level, pos, state, random, TEMPLATE_PREFIX);
        }
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Below light 9 bonemeal is refused outright, the same threshold as random-tick growth.
        if (level.m_46803_(pos.m_7494_()) < 9) {
            return false;
        }
        // Templates can only be looked up on the server; elsewhere a template
        // is assumed to exist.
        return !(level instanceof ServerLevel serverLevel) || PalmSproutGrowth.hasTemplate(serverLevel, TEMPLATE_PREFIX);
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Each accepted bonemeal use has a 45% chance of attempting growth.
        return random.m_188501_() < 0.45f;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        PalmSproutGrowth.tryGrow(level, pos, state, random, TEMPLATE_PREFIX);
    }
}
