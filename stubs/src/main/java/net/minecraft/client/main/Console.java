// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the host's console, one command a line.
package net.minecraft.client.main;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Acts in one world as a player or the game would; each command answers one line. */
public final class Console {
    private final ServerLevel level;

    public Console(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel level() {
        return level;
    }

    /** Runs one command; a bad one answers `error: ...` and changes nothing. */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            return switch (words[0]) {
                case "setblock" -> {
                    BlockPos pos = pos(words, 1);
                    level.m_7731_(pos, parseState(words[4]), 3);
                    yield pos + ": " + level.m_8055_(pos);
                }
                case "fill" -> fill(pos(words, 1), pos(words, 4), parseState(words[7]));
                case "look" -> look(pos(words, 1));
                case "creative" -> creative(words[1]);
                case "use" -> use(words[1], pos(words, 2), Direction.byName(words[5]));
                case "break" -> {
                    BlockPos pos = pos(words, 1);
                    BlockState old = level.m_8055_(pos);
                    yield level.m_46961_(pos, true) ? "broke " + old : "nothing to break at " + pos;
                }
                case "randomtick" -> {
                    BlockPos pos = pos(words, 1);
                    for (int i = 0; i < count(words, 4); i++) {
                        level.randomTick(pos);
                    }
                    yield pos + ": " + level.m_8055_(pos);
                }
                case "tick" -> {
                    level.tick(count(words, 1));
                    yield "time " + level.getGameTime();
                }
                case "walk" -> walk(pos(words, 1));
                case "place" -> placeFeature(words[1], words[2], pos(words, 3));
                default -> "error: unknown command " + words[0];
            };
        } catch (RuntimeException e) {
            return "error: " + e.getMessage();
        }
    }

    private String fill(BlockPos from, BlockPos to, BlockState state) {
        int count = 0;
        for (int x = Math.min(from.m_123341_(), to.m_123341_()); x <= Math.max(from.m_123341_(), to.m_123341_()); x++) {
            for (int y = Math.min(from.m_123342_(), to.m_123342_()); y <= Math.max(from.m_123342_(), to.m_123342_()); y++) {
                for (int z = Math.min(from.m_123343_(), to.m_123343_()); z <= Math.max(from.m_123343_(), to.m_123343_()); z++) {
                    count += level.m_7731_(new BlockPos(x, y, z), state, 3) ? 1 : 0;
                }
            }
        }
        return "filled " + count + " blocks with " + state;
    }

    private String look(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        String line = state + " layer=" + ItemBlockRenderTypes.layerOf(state.m_60734_());
        BlockColor color = BlockColors.get(state.m_60734_());
        return color == null ? line : line + String.format(" tint=#%06X", color.getColor(state, level, pos, 0));
    }

    private String creative(String tab) {
        return tab + ": " + String.join(", ", StandInModLoader.buildCreativeTab(
                ResourceKey.create(Registries.CREATIVE_MODE_TAB, new ResourceLocation(tab))).stream()
                .map(stack -> String.valueOf(ForgeRegistries.ITEMS.getKey(stack.getItem()))).toList());
    }

    private String use(String itemId, BlockPos pos, Direction face) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemId));
        if (item == null) {
            throw new IllegalArgumentException("unknown item " + itemId);
        }
        ItemStack stack = new ItemStack(item);
        String result = new Player(level).useItemOn(stack, pos, face).name().toLowerCase(Locale.ROOT);
        return item.getMaxDamage() > 0 ? result + ", " + itemId + " damage " + stack.getDamageValue() : result;
    }

    private String walk(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        Entity entity = new Entity(level);
        state.m_60734_().m_7892_(state, level, pos, entity);
        Vec3 speed = entity.getStuckSpeedMultiplier();
        return speed == null ? "speed unchanged" : "speed " + speed;
    }

    /** Places the configured feature that data names, as world generation would, with the world's random. */
    @SuppressWarnings("unchecked")
    private String placeFeature(String kind, String id, BlockPos pos) {
        ResourceLocation name = new ResourceLocation(id);
        String path = "data/" + name.getNamespace() + "/worldgen/configured_feature/" + name.getPath() + ".json";
        InputStream in = Console.class.getClassLoader().getResourceAsStream(path);
        if (!kind.equals("feature") || in == null) {
            throw new IllegalArgumentException("unknown feature " + id);
        }
        // Only the JSON's type is read and every feature gets NoneFeatureConfiguration.INSTANCE,
        // so any config in the file is ignored, unlike the game, which decodes a configured
        // feature's config.
        String type = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                .getAsJsonObject().get("type").getAsString();
        Feature<NoneFeatureConfiguration> feature =
                (Feature<NoneFeatureConfiguration>) ForgeRegistries.FEATURES.getValue(new ResourceLocation(type));
        if (feature == null) {
            throw new IllegalArgumentException("unknown feature type " + type);
        }
        boolean placed = feature.m_142674_(new FeaturePlaceContext<>(level, level.random, pos, NoneFeatureConfiguration.INSTANCE));
        // A refusal still answers a normal line starting placed nothing of, where the game's place
        // feature command fails with an error.
        return (placed ? "placed " : "placed nothing of ") + id + " at " + pos;
    }

    /** `ns:id[k=v,...]`, the properties optional. */
    static BlockState parseState(String text) {
        int bracket = text.indexOf('[');
        String id = bracket < 0 ? text : text.substring(0, bracket);
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (block == null) {
            throw new IllegalArgumentException("unknown block " + id);
        }
        BlockState state = block.m_49966_();
        if (bracket >= 0) {
            for (String pair : text.substring(bracket + 1, text.length() - 1).split(",")) {
                String[] keyValue = pair.split("=");
                state = state.withValue(keyValue[0].trim(), keyValue[1].trim());
            }
        }
        return state;
    }

    private static BlockPos pos(String[] words, int from) {
        int[] xyz = Arrays.stream(words, from, from + 3).mapToInt(Integer::parseInt).toArray();
        return new BlockPos(xyz[0], xyz[1], xyz[2]);
    }

    private static int count(String[] words, int index) {
        return words.length > index ? Integer.parseInt(words[index]) : 1;
    }
}
