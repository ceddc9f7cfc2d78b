package dev.lorlaria.jade;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.main.Main;

import snownee.jade.api.ui.Element;

/**
 * The stand-in client, started once for all tests as a player starts the game (the java agent has
 * applied the mixins), in a fresh game directory, and joined to a world.
 */
final class Game {
    static final Path DIR;
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static final Main CLIENT;

    static {
        try {
            DIR = Files.createTempDirectory("lorlaria-game");
            // Present at the start, so the QA key preset applies at the first tick.
            Files.createFile(DIR.resolve("lorlaria-qa-controls.enabled"));
            // An icon order saved by an older version, with a retired feature and a repeated id.
            Files.createDirectories(DIR.resolve("config/lorlaria"));
            Files.writeString(DIR.resolve("config/lorlaria/icon-order.properties"), "Entities=villager_food,retired_feature,villager_food\n");
            CLIENT = new Main(DIR, new PrintStream(OUT, true, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        run("join");
    }

    private Game() {}

    /** Types the commands and returns what the client printed. */
    static synchronized String run(String... commands) {
        OUT.reset();
        for (String command : commands) CLIENT.run(command);
        return OUT.toString(StandardCharsets.UTF_8);
    }

    /** Spawns an entity ("cow adult") and returns its id. */
    static int spawn(String what) {
        Matcher id = Pattern.compile("with id (\\d+)").matcher(run("spawn " + what));
        if (!id.find()) throw new AssertionError("not spawned: " + what);
        return Integer.parseInt(id.group(1));
    }

    /** What the element draws, e.g. [item 0,0 minecraft:tnt]. */
    static String drawn(Element element) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        element.render(graphics, 0, 0, 0, 0);
        return graphics.drawn().toString();
    }

    /** Looks at the target ("block 1 2 3", "entity 4") and returns the grid's QA snapshot badge of the feature, or null. */
    static JsonObject badge(String target, String feature) {
        run("look " + target);
        for (JsonElement badge : JsonParser.parseString(LorlariaQaSnapshot.latestJson()).getAsJsonObject().getAsJsonArray("badges"))
            if (badge.getAsJsonObject().get("feature").getAsString().equals(feature)) return badge.getAsJsonObject();
        return null;
    }
}
