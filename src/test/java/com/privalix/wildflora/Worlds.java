/*
 * Supplies the tests' worlds and block lookups. Each console call loads the mod with a config
 * directory and wraps a new ServerLevel made from 42L in a Console. block resolves an id through
 * the Forge block registry, and find scans a box of a level for one block.
 */
package com.privalix.wildflora;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Console;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.loading.StandInModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Worlds for the tests, with the mod loaded as the stand-in's start loads it. */
final class Worlds {
    private Worlds() {
    }

    /** A new empty world; the configs come from gameDir. */
    static Console console(Path gameDir) {
        // Runs on every call, before the level is made.
        StandInModLoader.load(gameDir);
        return new Console(new ServerLevel(42L));
    }

    static Console console() {
        try {
            // A new temporary directory per world; the IOException is rethrown unchecked so
            // callers need no throws clause.
            return console(Files.createTempDirectory("wildflora"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    }

    /** Every position in the box (corners included) that holds the block. */
    static List<BlockPos> find(ServerLevel level, String id, BlockPos from, BlockPos to) {
        List<BlockPos> found = new ArrayList<>();
        // Bounds are inclusive and never swapped, so a box with from above to on any axis gives an
        // empty list; results come in x, then y, then z order.
        for (int x = from.m_123341_(); x <= to.m_123341_(); x++) {
            for (int y = from.m_123342_(); y <= to.m_123342_(); y++) {
                for (int z = from.m_123343_(); z <= to.m_123343_(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (level.m_8055_(pos).m_60713_(block(id))) {
                        found.add(pos);
                    }
                }
            }
        }
        return found;
    }
}
