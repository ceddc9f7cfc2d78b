// Stand-in for Minecraft's data component type, written for this project.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {}
