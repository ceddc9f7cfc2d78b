// Stand-in for Minecraft's window, written for this project: its size in GUI pixels.
package net.minecraft.client;

public record Window(int getGuiScaledWidth, int getGuiScaledHeight) {}
