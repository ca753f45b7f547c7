// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a small world held in memory.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.material.Fluid;

/** All air until set, from y -64 up to 320, with one biome and sea level 63. */
public class ServerLevel extends Level implements WorldGenLevel {
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 320;
    // The game also stops chained neighbour updates at this depth.
    private static final int MAX_UPDATE_DEPTH = 512;

    public final RandomSource random;
    private final long seed;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Long, Integer> columnTops = new HashMap<>();
    private final List<ScheduledTick<Block>> blockTicks = new ArrayList<>();
    private final List<ScheduledTick<Fluid>> fluidTicks = new ArrayList<>();
    private final List<String> sounds = new ArrayList<>();
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private long gameTime;
    private int updateDepth;

    public ServerLevel(long seed) {
        super(false);
        this.seed = seed;
        // Seeded from the world seed, so runs repeat; the game's level random is unseeded and
        // apart from the seed.
        this.random = RandomSource.create(seed);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    /** Stores the state; with flag bit 1 each neighbour then reacts through its updateShape. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y || m_8055_(pos) == state) {
            return false;
        }
        BlockPos key = pos.m_7949_();
        if (state.m_60795_()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
            columnTops.merge(column(key.m_123341_(), key.m_123343_()), key.m_123342_(), Math::max);
        }
        // Here bit 1 alone starts shape updates, and neighborChanged, onPlace and onRemove never
        // run; the game runs shape updates unless flag 16 is set and calls neighborChanged on bit
        // 1.
        if ((flags & 1) != 0 && updateDepth < MAX_UPDATE_DEPTH) {
            updateDepth++;
            try {
                for (Direction direction : Direction.values()) {
                    BlockPos neighborPos = key.m_121945_(direction);
                    BlockState neighbor = m_8055_(neighborPos);
                    BlockState updated = neighbor.m_60734_().m_7417_(neighbor, direction.m_122424_(), state, this, neighborPos, key);
                    if (updated != neighbor) {
                        m_7731_(neighborPos, updated, 3);
                    }
                }
            } finally {
                updateDepth--;
            }
        }
        return true;
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        // dropBlock is ignored and nothing drops, where the game drops the block's loot when it is
        // true.
        return !m_8055_(pos).m_60795_() && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        blockTicks.add(new ScheduledTick<>(pos.m_7949_(), block, gameTime + delay));
    }

    /** Fluids do not flow in the stand-in: their ticks are only recorded. */
    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
        fluidTicks.add(new ScheduledTick<>(pos.m_7949_(), fluid, gameTime + delay));
    }

    @Override
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only the name is kept; the game sends the sound to nearby players.
        sounds.add(sound.name());
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        Integer top = columnTops.get(column(x, z));
        for (int y = top == null ? MIN_Y - 1 : top; y >= MIN_Y; y--) {
            if (type.counts(m_8055_(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return MIN_Y;
    }

    @Override
    public int m_5736_() {
        return 63;
    }

    @Override
    public int m_141937_() {
        return MIN_Y;
    }

    @Override
    public int m_151558_() {
        return MAX_Y;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    @Override
    public long m_7328_() {
        return seed;
    }

    public StructureTemplateManager m_215082_() {
        return structureManager;
    }

    /** Advances the clock, running each block tick that falls due while its block is still there. */
    public void tick(int ticks) {
        // Due ticks run in list order with no cap and no random ticks happen, unlike the game's
        // ordered, limited tick.
        for (int i = 0; i < ticks; i++) {
            gameTime++;
            List<ScheduledTick<Block>> due = blockTicks.stream().filter(tick -> tick.time() <= gameTime).toList();
            blockTicks.removeAll(due);
            for (ScheduledTick<Block> tick : due) {
                BlockState state = m_8055_(tick.pos());
                if (state.m_60713_(tick.type())) {
                    state.m_60734_().m_213897_(state, this, tick.pos(), random);
                }
            }
        }
    }

    /** A random tick, as the game gives blocks that take them. */
    public void randomTick(BlockPos pos) {
        BlockState state = m_8055_(pos);
        if (state.m_60734_().properties().isRandomlyTicking()) {
            state.m_60734_().m_213898_(state, this, pos, random);
        }
    }

    public long getGameTime() {
        return gameTime;
    }

    public List<ScheduledTick<Fluid>> fluidTicks() {
        return fluidTicks;
    }

    public List<String> sounds() {
        return sounds;
    }

    private static long column(int x, int z) {
        return ((long) x << 32) ^ (z & 0xFFFFFFFFL);
    }

    public record ScheduledTick<T>(BlockPos pos, T type, long time) {
    }
}
