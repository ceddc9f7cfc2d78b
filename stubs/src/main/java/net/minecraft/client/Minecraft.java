// Stand-in for Minecraft's client, written for this project: the game directory, screens, font,
// window, options, resources, and the level and player while connected.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;
    public final File gameDirectory;
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    private final Window window = new Window(640, 360);
    /** Made by the loader once the mods' entry points have run. */
    public Options options;
    /** Present between joining a world and disconnecting. */
    public Level level;
    public Player player;

    public Minecraft(File gameDirectory) {
        Bootstrap.bootStrap();
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public Window getWindow() { return window; }

    public ResourceManager getResourceManager() { return ResourceManager.classPath(); }
}
