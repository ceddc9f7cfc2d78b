// Stand-in for Minecraft's Options, written for this project: the key bindings, kept in options.txt
// in the game directory as key_<name>:<key name> lines.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.resources.Identifier;

public final class Options {
    private static final KeyMapping.Category GAMEPLAY = KeyMapping.Category.register(Identifier.withDefaultNamespace("gameplay"));
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.Type.KEYBOARD, 8, GAMEPLAY);
    public final KeyMapping keyPickItem = new KeyMapping("key.pickItem", InputConstants.Type.MOUSE, 2, GAMEPLAY);
    public final KeyMapping keyPlayerList = new KeyMapping("key.playerlist", InputConstants.Type.KEYBOARD, 43, GAMEPLAY);
    public final KeyMapping keySprint = new KeyMapping("key.sprint", InputConstants.Type.KEYBOARD, 224, GAMEPLAY);
    /**
     * The game keeps its key mappings in an array rather than in a growable list like this one.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyInventory, keyPickItem, keyPlayerList, keySprint));
    private final Path file;

    /** Made after the mods' entry points ran, so that their key mappings are loaded and saved too. */
    public Options(Path gameDirectory) {
        this.file = gameDirectory.resolve("options.txt");
        keyMappings.addAll(KeyMappingHelper.registered());
        try {
            if (Files.isRegularFile(file)) for (String line : Files.readAllLines(file)) {
                int colon = line.indexOf(':');
                for (KeyMapping mapping : keyMappings)
                    if (colon > 0 && line.substring(0, colon).equals("key_" + mapping.getName())) {
                        InputConstants.Key key = InputConstants.getKey(line.substring(colon + 1));
                        if (key != null) mapping.setKey(key);
                    }
            }
        } catch (IOException e) {
            System.err.println("Failed to load options: " + e);
        }
        KeyMapping.resetMapping();
    }

    /**
     * Only the key lines are written, and they replace the whole file, whereas the game's
     * options.txt also keeps its other settings, such as video and sound.
     */
    public void save() {
        List<String> lines = new ArrayList<>();
        for (KeyMapping mapping : keyMappings) lines.add("key_" + mapping.getName() + ":" + mapping.getKey().getName());
        try {
            Files.write(file, lines);
        } catch (IOException e) {
            System.err.println("Failed to save options: " + e);
        }
    }
}
