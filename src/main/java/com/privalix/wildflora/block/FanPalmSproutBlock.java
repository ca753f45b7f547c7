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
 * Fan palm sapling, the counterpart of {@link ArecaSproutBlock}. It grows from
 * the {@code fan_palm_tree_} structure templates, picked with
 * {@code TEMPLATE_WEIGHTS}.
 *
 * <p>Has no age stages, unlike a vanilla sapling.
 */
public final class FanPalmSproutBlock extends BushBlock implements BonemealableBlock {

    private static final String TEMPLATE_PREFIX = "fan_palm_tree_";
    // Relative pick weights for the template variants
    private static final int[] TEMPLATE_WEIGHTS = {2, 2, 1};

    public FanPalmSproutBlock(BlockBehaviour.Properties properties) {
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
            PalmSproutGrowth.tryGrow(level, pos, state, random, TEMPLATE_PREFIX, TEMPLATE_WEIGHTS);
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
        return !(level instanceof ServerLevel serverLevel)
                || PalmSproutGrowth.hasTemplate(serverLevel, TEMPLATE_PREFIX);
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Each accepted bonemeal use has a 45% chance of attempting growth.
        return random.m_188501_() < 0.45f;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // Passes TEMPLATE_WEIGHTS, unlike the areca sprout, so variants are picked by weight: 2, 2
        // and 1 out of 5.
        PalmSproutGrowth.tryGrow(level, pos, state, random, TEMPLATE_PREFIX, TEMPLATE_WEIGHTS);
    }
}
