/*
 * Loads the mod from a temporary game folder and checks the common config file against the values
 * WildFloraConfig then holds. A missing file is written out with the defaults and the option
 * comment, values written beforehand are read back, and an out-of-range strength is reset to 1.0
 * both in memory and in the file.
 */
package com.privalix.wildflora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.privalix.wildflora.config.WildFloraConfig;

import net.minecraftforge.fml.loading.StandInModLoader;

/** The common config file, as the stand-in loader reads it from a game folder. */
class WildFloraConfigTest {
    /**
     * JUnit fills this field per test instance, so under the default lifecycle each test starts
     * from an empty game folder.
     */
    @TempDir
    Path gameDir;

    @Test
    void writesAMissingFileWithTheDefaults() throws IOException {
        StandInModLoader.load(gameDir);
        String file = Files.readString(configFile());
        assertTrue(file.contains("enablePlantSlowness = true"), file);
        assertTrue(file.contains("plantSlownessStrength = 1.0"), file);
        assertTrue(file.contains("#Whether Wild Flora plants slow entities moving through them."), file);
        assertEquals(true, WildFloraConfig.ENABLE_PLANT_SLOWNESS.get());
        assertEquals(1.0, WildFloraConfig.PLANT_SLOWNESS_STRENGTH.get());
    }

    @Test
    void readsTheValuesBack() throws IOException {
        load("enablePlantSlowness = false\nplantSlownessStrength = 0.5\n");
        assertEquals(false, WildFloraConfig.ENABLE_PLANT_SLOWNESS.get());
        assertEquals(0.5, WildFloraConfig.PLANT_SLOWNESS_STRENGTH.get());
    }

    @Test
    void resetsAnOutOfRangeStrength() throws IOException {
        load("enablePlantSlowness = true\nplantSlownessStrength = 1.5\n");
        assertEquals(1.0, WildFloraConfig.PLANT_SLOWNESS_STRENGTH.get());
        assertTrue(Files.readString(configFile()).contains("plantSlownessStrength = 1.0"));
    }

    /**
     * Writes the values under the plant_movement section before loading, so the loader reads them
     * instead of writing defaults.
     */
    private void load(String values) throws IOException {
        Files.createDirectories(configFile().getParent());
        Files.writeString(configFile(), "[plant_movement]\n" + values);
        StandInModLoader.load(gameDir);
    }

    private Path configFile() {
        return gameDir.resolve("config").resolve("wildflora-common.toml");
    }
}
