// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the sounds of a block, by name.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType f_56736_ = new SoundType("wood");
    public static final SoundType f_56740_ = new SoundType("grass");
    public static final SoundType f_56752_ = new SoundType("wet_grass");
    public static final SoundType f_56760_ = new SoundType("vine");
    public static final SoundType f_154669_ = new SoundType("moss");

    private final String name;

    public SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
