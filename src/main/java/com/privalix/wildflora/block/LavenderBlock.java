/*
 * Defines a bush that can stand only on blocks in tag f_144274_ and passes each entity that
 * touches it to PlantSlowness. It accepts bone meal unconditionally. Each bone meal use tries up
 * to 24 random spots in a 7x3x7 box around the plant and places new lavender at up to 6 of them.
 * It skips the plant's own spot, any spot whose current block fails m_247087_, and any spot where
 * lavender could not survive.
 */
package com.privalix.wildflora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class LavenderBlock extends BushBlock implements BonemealableBlock {

    private static final VoxelShape SHAPE = m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 16.0D, 14.0D);
    /**
     * The spread loop stops at whichever limit comes first: 24 tries or 6 successful placements.
     */
    private static final int SPREAD_ATTEMPTS = 24;
    private static final int MAX_NEW_PLANTS = 6;

    public LavenderBlock(final BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean m_6266_(final BlockState state, final BlockGetter level, final BlockPos pos) {
        // The state given here is the ground block, so only blocks in this tag can hold the bush.
        return state.m_204336_(BlockTags.f_144274_);
    }

    @Override
    public VoxelShape m_5940_(
            final BlockState state,
            final BlockGetter level,
            final BlockPos pos,
            final CollisionContext context
    ) {
        return SHAPE;
    }

    @Override
    public void m_7892_(final BlockState state, final Level level, final BlockPos pos, final Entity entity) {
        PlantSlowness.apply(state, entity);
    }

    /**
     * Both checks return true, so bone meal is always accepted and always runs the spread, with no
     * limit on repeats.
     */
    @Override
    public boolean m_7370_(final LevelReader level, final BlockPos pos, final BlockState state, final boolean isClient) {
        return true;
    }

    @Override
    public boolean m_214167_(final Level level, final RandomSource random, final BlockPos pos, final BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(final ServerLevel level, final RandomSource random, final BlockPos pos, final BlockState state) {
        final BlockState lavender = this.m_49966_();
        int placed = 0;

        // Try random nearby spots and plant new lavender where it can survive
        for (int attempt = 0; attempt < SPREAD_ATTEMPTS && placed < MAX_NEW_PLANTS; attempt++) {
            // nextInt(7) gives 0 to 6, minus 3, so X and Z range over -3 to 3; Y ranges over -1 to
            // 1. Example: rolls of 6, 0 and 1 give the offset (+3, -1, -2).
            final BlockPos target = pos.m_7918_(
                    random.m_188503_(7) - 3,
                    random.m_188503_(3) - 1,
                    random.m_188503_(7) - 3
            );

            // The centre spot is skipped, but it still uses up one of the 24 attempts.
            if (target.equals(pos)) {
                continue;
            }
            // Survival is checked with the fresh default state at the target, so the tag rule
            // applies to the block under that spot.
            if (!level.m_8055_(target).m_247087_() || !lavender.m_60710_(level, target)) {
                continue;
            }

            // Flag 3 updates neighbours and sends the change to clients.
            level.m_7731_(target, lavender, 3);
            placed++;
        }
    }
}
