// Stand-in for Minecraft's Item, written for this project: an id with default data components.
package net.minecraft.world.item;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public class Item {
    final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public <T> Item component(DataComponentType<T> type, T value) { components.put(type, value); return this; }

    public String getDescriptionId() { return "item.minecraft." + BuiltInRegistries.ITEM.getKey(this).getPath(); }

    public Component getName(ItemStack stack) {
        return Component.translatableWithFallback(getDescriptionId(), titleCase(BuiltInRegistries.ITEM.getKey(this).getPath()));
    }

    /** "oak_log" becomes "Oak Log", the way the game's English names read. */
    public static String titleCase(String path) {
        return Arrays.stream(path.split("_")).map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining(" "));
    }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }
}
