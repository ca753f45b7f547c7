// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a registry of ids and values.
package net.minecraftforge.registries;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class ForgeRegistry<T> {
    private final String name;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();

    ForgeRegistry(String name) {
        this.name = name;
    }

    public void register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate " + name + " id " + id);
        }
        byId.put(id, value);
        byValue.put(value, id);
    }

    public T getValue(ResourceLocation id) {
        return byId.get(id);
    }

    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    /**
     * A map keyed by ResourceLocation in this stub; Forge's getEntries gives a set of entries
     * keyed by ResourceKey.
     */
    public Map<ResourceLocation, T> getEntries() {
        return Collections.unmodifiableMap(byId);
    }

    @Override
    public String toString() {
        return name;
    }
}
