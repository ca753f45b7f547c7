// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the time to register tints.
package net.minecraftforge.client.event;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.block.BlockColors;
import net.minecraftforge.eventbus.api.Event;

public abstract class RegisterColorHandlersEvent extends Event {
    private RegisterColorHandlersEvent() {
    }

    /** Block tints; the handlers go to the client's BlockColors. */
    public static class Block extends RegisterColorHandlersEvent {
        public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) {
            BlockColors.register(color, blocks);
        }
    }
}
