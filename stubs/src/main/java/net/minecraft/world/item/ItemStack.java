// Stand-in for Minecraft's ItemStack, written for this project: an item with its data components.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this.item = item;
        if (item != null) components.putAll(item.components);
    }

    /**
     * Stacks have no count here, so only null or air is empty, while the game also treats a count
     * of zero as empty.
     */
    public boolean isEmpty() { return item == null || item == Items.AIR; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public boolean is(Item other) { return getItem() == other; }

    public boolean is(TagKey<Item> tag) { return BuiltInRegistries.ITEM.isIn(tag, getItem()); }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) { return (T) components.put(type, value); }

    public Component getHoverName() { return getItem().getName(this); }

    /** The item id, with the components that differ from the item's own, e.g. minecraft:light[block_state={level=7}]. */
    @Override public String toString() {
        // The game prints the count first, as in "1 minecraft:stone".
        StringBuilder text = new StringBuilder(getItem().toString());
        components.forEach((type, value) -> {
            if (!value.equals(getItem().components.get(type))) text.append('[').append(type.name()).append('=').append(value).append(']');
        });
        return text.toString();
    }
}
