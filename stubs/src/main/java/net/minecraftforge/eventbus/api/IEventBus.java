// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Listens for the event type that the listener's parameter names. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Hooks the static @SubscribeEvent methods of a subscriber class. */
    void register(Object target);

    /** Hands the event to every listener of its type; true when it was cancelled (never here). */
    boolean post(Event event);
}
