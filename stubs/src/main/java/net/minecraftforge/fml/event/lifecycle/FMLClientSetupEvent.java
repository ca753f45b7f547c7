// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the client's setup step.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    /** Queued work runs once the event has been posted, as on the game's main thread. */
    public void enqueueWork(Runnable task) {
        work.add(task);
    }

    /** Host's part: runs the queued work in order, once. */
    public void runEnqueuedWork() {
        List<Runnable> tasks = List.copyOf(work);
        work.clear();
        tasks.forEach(Runnable::run);
    }
}
