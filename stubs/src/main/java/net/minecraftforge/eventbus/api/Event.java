// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the base of every event.
package net.minecraftforge.eventbus.api;

public class Event {
}
