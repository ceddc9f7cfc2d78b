// Stand-in for Minecraft's ResourceKey, written for this project: names a registry.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
    public static <T> ResourceKey<T> createRegistryKey(Identifier location) { return new ResourceKey<>(location); }
}
