// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the fluid in a block.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(Fluid type, int amount) {
    public Fluid m_76152_() {
        return type;
    }

    public boolean m_192917_(Fluid fluid) {
        return type == fluid;
    }

    public boolean m_205070_(TagKey<Fluid> tag) {
        return tag.contains(type.id());
    }

    public int m_76186_() {
        return amount;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }
}
