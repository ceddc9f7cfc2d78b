// Stand-in for Minecraft's BlockItemStateProperties, written for this project: the block state
// values a placed block item takes.
package net.minecraft.world.item.component;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.level.block.state.properties.Property;

public record BlockItemStateProperties(Map<String, String> properties) {
    public static final BlockItemStateProperties EMPTY = new BlockItemStateProperties(Map.of());

    public <T extends Comparable<T>> BlockItemStateProperties with(Property<T> property, T value) {
        Map<String, String> changed = new TreeMap<>(properties);
        changed.put(property.getName(), value.toString());
        return new BlockItemStateProperties(changed);
    }

    @Override public String toString() { return properties.toString(); }
}
