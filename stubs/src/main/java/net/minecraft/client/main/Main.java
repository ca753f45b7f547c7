// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: the stand-in client's start.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.fml.loading.StandInModLoader;

/** Loads the mods, says what it loaded, then runs the console on standard input. */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        StandInModLoader.load();
        System.out.println(StandInModLoader.summary());
        Console console = new Console(new ServerLevel(0L));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println(console.run(line));
            }
        }
    }
}
