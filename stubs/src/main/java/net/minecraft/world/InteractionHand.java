// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a hand.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
