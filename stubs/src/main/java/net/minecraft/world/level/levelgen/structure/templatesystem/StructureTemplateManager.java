// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: reads structure files from the classpath.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.BinaryTagTypes;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class StructureTemplateManager {
    private final Map<ResourceLocation, Optional<StructureTemplate>> templates = new HashMap<>();

    /** Reads `data/<ns>/structures/<path>.nbt` once; empty when there is no such file. */
    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        // An empty result is cached too, so a missing file is looked up once; this stub searches
        // only the classpath, not the world's generated structures.
        return templates.computeIfAbsent(id, StructureTemplateManager::read);
    }

    private static Optional<StructureTemplate> read(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/structures/" + id.getPath() + ".nbt";
        try (InputStream in = StructureTemplateManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return Optional.empty();
            }
            CompoundBinaryTag root = BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP);
            ListBinaryTag size = root.getList("size", BinaryTagTypes.INT);
            List<ResourceLocation> names = new ArrayList<>();
            List<BlockState> states = new ArrayList<>();
            // Only the single "palette" list is read; "palettes", entities, block-entity "nbt" and
            // data-version upgrading are ignored, unlike the game.
            for (int i = 0; i < root.getList("palette").size(); i++) {
                CompoundBinaryTag entry = root.getList("palette").getCompound(i);
                ResourceLocation name = new ResourceLocation(entry.getString("Name"));
                // An unregistered name yields a null state, which placement skips; the game reads
                // such an entry as air.
                Block block = ForgeRegistries.BLOCKS.getValue(name);
                BlockState state = block == null ? null : block.m_49966_();
                CompoundBinaryTag properties = entry.getCompound("Properties");
                for (String key : properties.keySet()) {
                    state = state == null ? null : state.withValue(key, properties.getString(key));
                }
                names.add(name);
                states.add(state);
            }
            List<StructureTemplate.BlockInfo> blocks = new ArrayList<>();
            for (int i = 0; i < root.getList("blocks").size(); i++) {
                CompoundBinaryTag entry = root.getList("blocks").getCompound(i);
                ListBinaryTag pos = entry.getList("pos", BinaryTagTypes.INT);
                int state = entry.getInt("state");
                blocks.add(new StructureTemplate.BlockInfo(new BlockPos(pos.getInt(0), pos.getInt(1), pos.getInt(2)),
                        names.get(state), states.get(state)));
            }
            return Optional.of(new StructureTemplate(new Vec3i(size.getInt(0), size.getInt(1), size.getInt(2)), blocks));
        } catch (IOException e) {
            // Any read failure other than a missing file throws here; the game logs it and returns
            // an empty result instead.
            throw new UncheckedIOException("Cannot read structure " + id, e);
        }
    }
}
