/*
 * Implements a climbing plant that grows as a column of blocks against a horizontal support, in a
 * plain and a variegated variant chosen by the constructor flag. Placement picks a support
 * direction and stores it in FACING. Random ticks and bonemeal both act on the column's top block,
 * found by findColumnTop: they first set MATURE, then add an immature tip above it through
 * tryAddTip. Natural growth stops at NATURAL_MAX_HEIGHT as counted by columnHeightDown, bonemeal
 * growth does not, and a TRIMMED top stops both. The variegated variant adds a random gate to
 * natural ticks and needs BONEMEAL_PROGRESS to build up over several bonemeal uses before each
 * step.
 */
package com.privalix.wildflora.block;

import com.privalix.wildflora.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public final class MonsteraBlock extends Block implements BonemealableBlock {
    public static final BooleanProperty MATURE = BooleanProperty.m_61465_("mature");
    public static final BooleanProperty TRIMMED = BooleanProperty.m_61465_("trimmed");
    /**
     * Counts bonemeal uses on a variegated top. The range 0 to 11 holds the eleven increments made
     * before the twelfth use acts, so the value never needs to go past 11.
     */
    public static final IntegerProperty BONEMEAL_PROGRESS = IntegerProperty.m_61631_("bonemeal_progress", 0, 11);
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    // This limit applies only to naturally occurring growth. Bonemeal growth can continue beyond it.
    private static final int NATURAL_MAX_HEIGHT = 4;
    /**
     * A variegated natural tick goes on only when random.m_188503_ of this value returns 0.
     */
    private static final int VARIEGATA_NATURAL_SLOWDOWN = 10;
    /**
     * A variegated top needs this many bonemeal uses per growth step; m_214148_ does the counting.
     */
    private static final int VARIEGATA_BONEMEAL_PER_STEP = 12;
    /**
     * A tip grown from a plain parent becomes variegated only when random.m_188503_ of this value
     * returns 0.
     */
    private static final int VARIEGATA_MUTATION_CHANCE = 2000;

    /**
     * Each shape is 13 units deep, touches the support side given by FACING and leaves 3 units
     * open on the far side. NORTH_SHAPE also serves any value outside the three switch cases.
     */
    private static final VoxelShape NORTH_SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 13.0D);
    private static final VoxelShape SOUTH_SHAPE = Block.m_49796_(0.0D, 0.0D, 3.0D, 16.0D, 16.0D, 16.0D);
    private static final VoxelShape WEST_SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 13.0D, 16.0D, 16.0D);
    private static final VoxelShape EAST_SHAPE = Block.m_49796_(3.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    /**
     * Fixed for each registered block. makeGrowthTip chooses between ModBlocks.MONSTERA and
     * MONSTERA_VARIEGATA, so the variant belongs to the block itself and not to a state property.
     */
    private final boolean variegated;

    public MonsteraBlock(BlockBehaviour.Properties properties) {
        this(properties, false);
    }

    public MonsteraBlock(BlockBehaviour.Properties properties, boolean variegated) {
        super(properties);
        this.variegated = variegated;
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(MATURE, false)
                .m_61124_(TRIMMED, false)
                .m_61124_(BONEMEAL_PROGRESS, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, MATURE, TRIMMED, BONEMEAL_PROGRESS);
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext context) {
        Direction supportDirection = this.findPlacementSupport(context);
        if (supportDirection == null) {
            return null;
        }
        // Hand-placed blocks start mature, unlike the immature tips from makeGrowthTip, so the
        // first growth step on a placed block can already try to add a tip.
        return this.m_49966_()
                .m_61124_(FACING, supportDirection)
                .m_61124_(MATURE, true)
                .m_61124_(TRIMMED, false)
                .m_61124_(BONEMEAL_PROGRESS, 0);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The order of checks matters. Trimming and the variegated gate end the tick first. An
        // immature block spends its tick becoming mature. Only after that is the block checked for
        // being the column top and against the height limit.
        if (state.m_61143_(TRIMMED)) {
            return;
        }
        if (this.variegated && random.m_188503_(VARIEGATA_NATURAL_SLOWDOWN) != 0) {
            return;
        }

        if (!state.m_61143_(MATURE)) {
            level.m_7731_(pos, state.m_61124_(MATURE, true).m_61124_(BONEMEAL_PROGRESS, 0), 3);
            return;
        }

        // Only the top block of a column grows naturally; a block with a MonsteraBlock above it
        // does nothing.
        if (isMonstera(level.m_8055_(pos.m_7494_()))) {
            return;
        }

        // Example: a block with three MonsteraBlocks below it counts 4, reaches NATURAL_MAX_HEIGHT
        // and stops. With two below it counts 3 and may still grow to 4.
        if (columnHeightDown(level, pos) >= NATURAL_MAX_HEIGHT) {
            return;
        }

        // A final random.m_188499_ draw gates the attempt; tryAddTip repeats the trimmed and
        // height checks itself.
        if (random.m_188499_()) {
            this.tryAddTip(level, pos, state, false, random);
        }
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Works from the column top, so any block of the column is judged by the same top that
        // m_214148_ grows. The checks mirror tryAddTip without the height limit. A trimmed top
        // gives false and an immature top gives true. Otherwise the result is true only when the
        // position above is below m_151558_, passes m_247087_ and has climbing support on the
        // top's FACING side.
        BlockPos topPos = this.findColumnTop(level, pos);
        BlockState topState = level.m_8055_(topPos);
        if (!(topState.m_60734_() instanceof MonsteraBlock topBlock) || topState.m_61143_(TRIMMED)) {
            return false;
        }
        if (!topState.m_61143_(MATURE)) {
            return true;
        }

        BlockPos above = topPos.m_7494_();
        return above.m_123342_() < level.m_151558_()
                && level.m_8055_(above).m_247087_()
                && topBlock.hasClimbingSupport(level, above, topState.m_61143_(FACING));
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Returns true with no random draw, so the only thing that slows variegated tops here is
        // BONEMEAL_PROGRESS.
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // Growth always happens at the column top and follows the top block's own variegated flag
        // and state. A plain block under a variegated tip is therefore grown by the variegated
        // rules.
        BlockPos topPos = this.findColumnTop(level, pos);
        BlockState topState = level.m_8055_(topPos);
        if (!(topState.m_60734_() instanceof MonsteraBlock topBlock) || topState.m_61143_(TRIMMED)) {
            return;
        }

        if (topBlock.variegated) {
            // Trace from 0: uses one to eleven raise progress to 11. The twelfth use sees 11 + 1 =
            // 12, which is not below VARIEGATA_BONEMEAL_PER_STEP, so it matures the top or adds a
            // tip. Maturing resets progress to 0, and a successful tip has its parent reset in
            // tryAddTip. A failed tip leaves progress at 11, so the next use tries again at once.
            int progress = topState.m_61143_(BONEMEAL_PROGRESS);
            if (progress + 1 < VARIEGATA_BONEMEAL_PER_STEP) {
                level.m_7731_(topPos, topState.m_61124_(BONEMEAL_PROGRESS, progress + 1), 3);
                return;
            }

            if (!topState.m_61143_(MATURE)) {
                level.m_7731_(topPos, topState.m_61124_(MATURE, true).m_61124_(BONEMEAL_PROGRESS, 0), 3);
                return;
            }

            topBlock.tryAddTip(level, topPos, topState, true, random);
            return;
        }

        // Plain tops keep no progress: each use either matures the top or tries a tip with the
        // height limit ignored.
        if (!topState.m_61143_(MATURE)) {
            level.m_7731_(topPos, topState.m_61124_(MATURE, true).m_61124_(BONEMEAL_PROGRESS, 0), 3);
            return;
        }

        topBlock.tryAddTip(level, topPos, topState, true, random);
    }

    /**
     * Returns true only when a tip was placed. The target above must be below m_151558_, pass
     * m_247087_ and have climbing support on the parent's FACING side, and the new tip copies that
     * FACING.
     */
    private boolean tryAddTip(
            ServerLevel level,
            BlockPos topPos,
            BlockState topState,
            boolean ignoreNaturalHeightLimit,
            RandomSource random
    ) {
        if (topState.m_61143_(TRIMMED)) {
            return false;
        }

        if (!ignoreNaturalHeightLimit && columnHeightDown(level, topPos) >= NATURAL_MAX_HEIGHT) {
            return false;
        }

        BlockPos target = topPos.m_7494_();
        if (target.m_123342_() >= level.m_151558_() || !level.m_8055_(target).m_247087_()) {
            return false;
        }

        Direction facing = topState.m_61143_(FACING);
        if (!this.hasClimbingSupport(level, target, facing)) {
            return false;
        }

        // A variegated parent always yields a variegated tip, while a plain parent only sometimes
        // does, so a plain column can switch variant partway up.
        boolean growVariegata = this.variegated || random.m_188503_(VARIEGATA_MUTATION_CHANCE) == 0;
        level.m_7731_(target, makeGrowthTip(facing, growVariegata), 3);
        // Later bonemeal uses read only the new tip. The old top's counter is reset, and the write
        // is skipped when it is already 0.
        if (topState.m_61143_(BONEMEAL_PROGRESS) != 0) {
            level.m_7731_(topPos, topState.m_61124_(BONEMEAL_PROGRESS, 0), 3);
        }
        return true;
    }

    /**
     * Tips start immature with progress 0, so the next growth step on a tip matures it before
     * another tip can form.
     */
    private static BlockState makeGrowthTip(Direction facing, boolean variegated) {
        Block block = variegated ? ModBlocks.MONSTERA_VARIEGATA.get() : ModBlocks.MONSTERA.get();
        return block.m_49966_()
                .m_61124_(FACING, facing)
                .m_61124_(MATURE, false)
                .m_61124_(TRIMMED, false)
                .m_61124_(BONEMEAL_PROGRESS, 0);
    }

    /**
     * Walks upward while the next position holds any MonsteraBlock and stays below m_151558_, and
     * returns start itself when nothing qualifying is above. Both variants count as one column.
     */
    private BlockPos findColumnTop(LevelReader level, BlockPos start) {
        BlockPos cursor = start;
        while (cursor.m_123342_() + 1 < level.m_151558_() && isMonstera(level.m_8055_(cursor.m_7494_()))) {
            cursor = cursor.m_7494_();
        }
        return cursor;
    }

    /**
     * Counts the block at top plus each consecutive MonsteraBlock below it, down to m_141937_, so
     * the result is at least 1. It never looks above top.
     */
    private int columnHeightDown(LevelReader level, BlockPos top) {
        int height = 1;
        BlockPos cursor = top.m_7495_();
        while (cursor.m_123342_() >= level.m_141937_() && isMonstera(level.m_8055_(cursor))) {
            height++;
            cursor = cursor.m_7495_();
        }
        return height;
    }

    private static boolean isMonstera(BlockState state) {
        return state.m_60734_() instanceof MonsteraBlock;
    }

    /**
     * Tries directions in order. First comes the side opposite the clicked face when that face
     * passes the m_122434_().m_122479_() test. Next come the context.m_6232_() directions that
     * pass the same test, in their given order, then each Direction.Plane.HORIZONTAL. The first
     * direction with climbing support wins, and null means none had support.
     */
    private @Nullable Direction findPlacementSupport(BlockPlaceContext context) {
        BlockPos plantPos = context.m_8083_();
        Level level = context.m_43725_();
        Direction clickedFace = context.m_43719_();

        if (clickedFace.m_122434_().m_122479_()) {
            Direction candidate = clickedFace.m_122424_();
            if (this.hasClimbingSupport(level, plantPos, candidate)) {
                return candidate;
            }
        }

        for (Direction direction : context.m_6232_()) {
            if (direction.m_122434_().m_122479_() && this.hasClimbingSupport(level, plantPos, direction)) {
                return direction;
            }
        }

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (this.hasClimbingSupport(level, plantPos, direction)) {
                return direction;
            }
        }

        return null;
    }

    /**
     * A neighbouring MonsteraBlock of either variant always counts as support, so plants can climb
     * on one another. Any other block must pass m_60783_ for the face pointing back at the plant.
     */
    private boolean hasClimbingSupport(LevelReader level, BlockPos plantPos, Direction supportDirection) {
        BlockPos supportPos = plantPos.m_121945_(supportDirection);
        BlockState supportState = level.m_8055_(supportPos);
        if (isMonstera(supportState)) {
            return true;
        }
        return supportState.m_60783_(level, supportPos, supportDirection.m_122424_());
    }

    @Override
    public InteractionResult m_6227_(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit
    ) {
        // Only the item Items.f_42574_ trims, and only on a column top; anything else returns
        // PASS.
        if (!player.m_21120_(hand).m_150930_(Items.f_42574_)) {
            return InteractionResult.PASS;
        }

        if (isMonstera(level.m_8055_(pos.m_7494_()))) {
            return InteractionResult.PASS;
        }

        // The state change, the sound and the m_41622_ call on the held stack happen only when
        // f_46443_ is false and the block is not yet trimmed. m_19078_(level.f_46443_) is returned
        // in every case that gets this far.
        if (!state.m_61143_(TRIMMED) && !level.f_46443_) {
            level.m_7731_(pos, state.m_61124_(TRIMMED, true), 3);
            level.m_5594_(null, pos, SoundEvents.f_12344_, SoundSource.BLOCKS, 0.8F, 1.15F);
            player.m_21120_(hand).m_41622_(1, player, p -> p.m_21190_(hand));
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(FACING)) {
            case SOUTH -> SOUTH_SHAPE;
            case WEST -> WEST_SHAPE;
            case EAST -> EAST_SHAPE;
            default -> NORTH_SHAPE;
        };
    }
}
