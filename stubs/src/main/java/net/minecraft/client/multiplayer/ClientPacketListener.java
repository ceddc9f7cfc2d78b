// Stand-in for Minecraft's connection handler, written for this project: the level it joined.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public record ClientPacketListener(Level getLevel) {}
