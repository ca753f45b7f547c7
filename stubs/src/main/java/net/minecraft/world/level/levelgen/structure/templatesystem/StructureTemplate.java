// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the blocks of a structure file.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private final Vec3i size;
    private final List<BlockInfo> blocks;

    public StructureTemplate(Vec3i size, List<BlockInfo> blocks) {
        this.size = size;
        this.blocks = blocks;
    }

    public Vec3i m_163808_(Rotation rotation) {
        boolean quarterTurn = rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90;
        return quarterTurn ? new Vec3i(size.m_123343_(), size.m_123342_(), size.m_123341_()) : size;
    }

    /** Turns each block about the settings' pivot, turns its state, and sets what no processor skips. */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
                             RandomSource random, int flags) {
        Rotation rotation = settings.getRotation();
        BlockPos centre = settings.getRotationPivot();
        boolean placed = false;
        for (BlockInfo block : blocks) {
            if (block.state() == null || settings.getProcessors().stream().anyMatch(processor -> processor.skips(block.name()))) {
                continue;
            }
            int dx = block.pos().m_123341_() - centre.m_123341_();
            int dz = block.pos().m_123343_() - centre.m_123343_();
            int x = switch (rotation) {
                case CLOCKWISE_90 -> -dz;
                case CLOCKWISE_180 -> -dx;
                case COUNTERCLOCKWISE_90 -> dz;
                case NONE -> dx;
            };
            int z = switch (rotation) {
                case CLOCKWISE_90 -> dx;
                case CLOCKWISE_180 -> -dz;
                case COUNTERCLOCKWISE_90 -> -dx;
                case NONE -> dz;
            };
            BlockPos target = pos.m_7918_(centre.m_123341_() + x, block.pos().m_123342_(), centre.m_123343_() + z);
            BlockState state = block.state().m_60734_().m_6843_(block.state(), rotation);
            placed |= level.m_7731_(target, state, flags);
        }
        return placed;
    }

    /** One block of the file; the state is null for a block the stand-in does not have. */
    public record BlockInfo(BlockPos pos, ResourceLocation name, BlockState state) {
    }
}
