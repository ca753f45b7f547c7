// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: who asks for a shape.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {
    };

    static CollisionContext empty() {
        return EMPTY;
    }
}
