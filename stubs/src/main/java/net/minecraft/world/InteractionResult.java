// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the outcome of a use.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL;

    public static InteractionResult m_19078_(boolean isClient) {
        return isClient ? SUCCESS : CONSUME;
    }
}
