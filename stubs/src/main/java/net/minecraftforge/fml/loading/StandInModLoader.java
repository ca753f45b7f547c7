// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the mod loader (host's part).
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the mods found through META-INF/mods.toml as Forge does, on the client side. Registries
 * and the mods' registers are JVM-wide, so everything but the configs happens once per JVM; a
 * later load with another game folder only reloads the configs from there.
 */
public final class StandInModLoader {
    private static final String MODS_TOML = "META-INF/mods.toml";
    // The stand-in compiles into the mod's folder but is no part of the mod (its jar leaves it out).
    private static final List<String> NOT_THE_MOD = List.of("net/minecraft/", "net/minecraftforge/", "com/mojang/");
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static final IEventBus FORGE_BUS = new EventBus();
    private static final Map<String, List<Path>> CONFIG_FILES = new LinkedHashMap<>();
    private static boolean started;

    private StandInModLoader() {
    }

    /** Loads with the game folder of the system property standin.gameDir, default run/. */
    public static void load() {
        load(Path.of(System.getProperty("standin.gameDir", "run")));
    }

    public static synchronized void load(Path gameDir) {
        if (started) {
            loadConfigs(gameDir);
            return;
        }
        started = true;
        loadOnce(gameDir);
    }

    /** Asks every mod for its entries of the tab, as the game does when it builds the tab. */
    public static synchronized List<ItemStack> buildCreativeTab(ResourceKey<CreativeModeTab> tabKey) {
        BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tabKey);
        postToMods(event);
        return event.getEntries();
    }

    /** One line, e.g. "loaded wildflora: 24 blocks, 24 items, 13 features; config run/config/wildflora-common.toml". */
    public static synchronized String summary() {
        if (MOD_BUSES.isEmpty()) {
            return "loaded no mods";
        }
        return MOD_BUSES.keySet().stream().map(StandInModLoader::summaryOf).collect(Collectors.joining("; "));
    }

    private static void loadOnce(Path gameDir) {
        ClassLoader loader = StandInModLoader.class.getClassLoader();
        // Vanilla entries come first, as the game has them before any mod.
        forName("net.minecraft.world.level.block.Blocks", loader, true);
        forName("net.minecraft.world.item.Items", loader, true);
        constructMods(loader);
        postToMods(new RegisterEvent(ForgeRegistries.BLOCKS));
        postToMods(new RegisterEvent(ForgeRegistries.ITEMS));
        postToMods(new RegisterEvent(ForgeRegistries.FEATURES));
        loadConfigs(gameDir);
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        postToMods(setup);
        setup.runEnqueuedWork();
        postToMods(new RegisterColorHandlersEvent.Block());
    }

    private static void constructMods(ClassLoader loader) {
        try {
            for (URL url : Collections.list(loader.getResources(MODS_TOML))) {
                Path root = rootOf(url);
                List<Class<?>> classes = scan(root, loader);
                for (String modId : readModIds(url)) {
                    construct(modId, classes, root);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path rootOf(URL url) {
        if (!"file".equals(url.getProtocol())) {
            throw new IllegalStateException("The stand-in loads mods from folders only, not " + url);
        }
        try {
            return Path.of(url.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IllegalStateException("Bad mods.toml location " + url, e);
        }
    }

    private static List<String> readModIds(URL url) {
        List<Config> mods = TomlFormat.instance().createParser().parse(url).get("mods");
        if (mods == null) {
            throw new IllegalStateException(url + " lists no [[mods]]");
        }
        return mods.stream().map(mod -> mod.<String>get("modId")).toList();
    }

    /** Every class of the mod under root, loaded but not initialised, in name order. */
    private static List<Class<?>> scan(Path root, ClassLoader loader) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            List<String> names = files.map(file -> root.relativize(file).toString().replace('\\', '/'))
                    .filter(name -> name.endsWith(".class") && !name.endsWith("-info.class"))
                    .filter(name -> NOT_THE_MOD.stream().noneMatch(name::startsWith))
                    .sorted()
                    .toList();
            List<Class<?>> classes = new ArrayList<>();
            for (String name : names) {
                classes.add(forName(name.substring(0, name.length() - 6).replace('/', '.'), loader, false));
            }
            return classes;
        }
    }

    private static void construct(String modId, List<Class<?>> classes, Path root) {
        Class<?> modClass = classes.stream()
                .filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class in " + root));
        IEventBus modBus = new EventBus();
        ModLoadingContext.get().setActiveMod(modId, modBus);
        try {
            // Forge builds the mod first, then hooks its subscriber classes.
            modClass.getDeclaredConstructor().newInstance();
            classes.forEach(type -> subscribe(type, modId, modBus));
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + modId + " through " + modClass, e);
        } finally {
            ModLoadingContext.get().setActiveMod(null, null);
        }
        MOD_BUSES.put(modId, modBus);
    }

    private static void subscribe(Class<?> type, String modId, IEventBus modBus) {
        Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
        // This stand-in is the client, so server-only subscribers are never loaded.
        if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
            return;
        }
        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : FORGE_BUS).register(type);
    }

    private static void postToMods(Event event) {
        MOD_BUSES.values().forEach(bus -> bus.post(event));
    }

    private static void loadConfigs(Path gameDir) {
        Path folder = gameDir.resolve("config");
        try {
            Files.createDirectories(folder);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CONFIG_FILES.clear();
        for (ModConfig config : ModLoadingContext.get().configs()) {
            Path file = folder.resolve(config.getFileName());
            loadConfig(config.getSpec(), file);
            CONFIG_FILES.computeIfAbsent(config.getModId(), id -> new ArrayList<>()).add(file);
        }
    }

    /**
     * A missing file is created empty, then every missing or bad value gets its default and the
     * file is saved; insertion order keeps the keys in the order the mod defined them.
     */
    private static void loadConfig(ForgeConfigSpec spec, Path file) {
        try (CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            data.load();
            if (spec.correct(data)) {
                data.save();
            }
            spec.acceptConfig(data);
        }
    }

    private static String summaryOf(String modId) {
        String line = "loaded " + modId + ": " + count(ForgeRegistries.BLOCKS, modId) + " blocks, "
                + count(ForgeRegistries.ITEMS, modId) + " items, " + count(ForgeRegistries.FEATURES, modId) + " features";
        List<Path> files = CONFIG_FILES.getOrDefault(modId, List.of());
        return files.isEmpty() ? line : line + "; config " + files.stream().map(Path::toString).collect(Collectors.joining(", "));
    }

    private static long count(ForgeRegistry<?> registry, String namespace) {
        return registry.getEntries().keySet().stream().filter(id -> id.getNamespace().equals(namespace)).count();
    }

    private static Class<?> forName(String className, ClassLoader loader, boolean initialise) {
        try {
            return Class.forName(className, initialise, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Missing class " + className, e);
        }
    }
}
