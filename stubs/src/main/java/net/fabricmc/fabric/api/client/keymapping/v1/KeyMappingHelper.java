// Stand-in for Fabric API's KeyMappingHelper, written for this project: the mods' key mappings,
// which the options take in beside the game's own.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private static final List<KeyMapping> REGISTERED = new ArrayList<>();

    private KeyMappingHelper() {}

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        for (KeyMapping existing : REGISTERED)
            if (existing.getName().equals(mapping.getName())) throw new IllegalArgumentException("Key mapping " + mapping.getName() + " is already registered");
        REGISTERED.add(mapping);
        return mapping;
    }

    public static List<KeyMapping> registered() { return List.copyOf(REGISTERED); }
}
