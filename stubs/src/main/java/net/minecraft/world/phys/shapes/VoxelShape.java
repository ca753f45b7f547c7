// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a union of boxes in block units.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;

public final class VoxelShape {
    // Each box is {minX, minY, minZ, maxX, maxY, maxZ}.
    private final List<double[]> boxes;

    VoxelShape(List<double[]> boxes) {
        this.boxes = boxes;
    }

    List<double[]> boxes() {
        return boxes;
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    /** Whether the boxes touching this face cover all of it, sampled on a half-pixel grid. */
    public boolean isFaceFull(Direction face) {
        int axis = face.m_122434_().ordinal();
        boolean positive = face.m_122429_() + face.getStepY() + face.m_122431_() > 0;
        int u = axis == 0 ? 1 : 0;
        int v = axis == 2 ? 1 : 2;
        for (int i = 0; i < 32; i++) {
            for (int j = 0; j < 32; j++) {
                double pu = (i + 0.5) / 32;
                double pv = (j + 0.5) / 32;
                boolean covered = boxes.stream().anyMatch(box -> (positive ? box[axis + 3] >= 1 : box[axis] <= 0)
                        && box[u] <= pu && pu <= box[u + 3] && box[v] <= pv && pv <= box[v + 3]);
                if (!covered) {
                    return false;
                }
            }
        }
        return true;
    }
}
