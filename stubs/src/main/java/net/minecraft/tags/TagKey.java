// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a tag, read from data on the classpath.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<String, Set<ResourceLocation>> RESOLVED = new ConcurrentHashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public boolean contains(ResourceLocation id) {
        String folder = registry.location().getPath() + "s";
        // Each tag is read once and cached for good; the game loads tags on data reload.
        return RESOLVED.computeIfAbsent(folder + "/" + location, key -> resolve(folder, location, new HashSet<>()))
                .contains(id);
    }

    /** Every copy of the tag file on the classpath, merged, with `#tag` entries followed. */
    private static Set<ResourceLocation> resolve(String folder, ResourceLocation tag, Set<ResourceLocation> visiting) {
        Set<ResourceLocation> members = new HashSet<>();
        if (!visiting.add(tag)) {
            return members;
        }
        String path = "data/" + tag.getNamespace() + "/tags/" + folder + "/" + tag.getPath() + ".json";
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    // All copies merge, ignoring replace, and entries must be strings; the game
                    // honours replace and accepts {id, required} objects.
                    for (JsonElement entry : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        String value = entry.getAsString();
                        if (value.startsWith("#")) {
                            members.addAll(resolve(folder, new ResourceLocation(value.substring(1)), visiting));
                        } else {
                            members.add(new ResourceLocation(value));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return members;
    }
}
