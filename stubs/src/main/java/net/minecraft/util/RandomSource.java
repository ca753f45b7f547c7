// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: randomness over java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * The game's interface also has nextLong, nextGaussian, setSeed and fork.
 */
public interface RandomSource {
    boolean m_188499_();

    double m_188500_();

    float m_188501_();

    int m_188503_(int bound);

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public boolean m_188499_() {
                return random.nextBoolean();
            }

            @Override
            public double m_188500_() {
                return random.nextDouble();
            }

            @Override
            public float m_188501_() {
                return random.nextFloat();
            }

            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }
        };
    }
}
