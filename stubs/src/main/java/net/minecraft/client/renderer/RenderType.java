// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a chunk render layer, by name only.
package net.minecraft.client.renderer;

public final class RenderType {
    private static final RenderType SOLID = new RenderType("solid");
    private static final RenderType CUTOUT = new RenderType("cutout");

    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    /** Host's part: the layer of every block nobody set. */
    public static RenderType solid() {
        return SOLID;
    }

    /** Cutout: see-through where the texture is. */
    public static RenderType m_110463_() {
        return CUTOUT;
    }

    @Override
    public String toString() {
        return name;
    }
}
