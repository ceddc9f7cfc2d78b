// Stand-in for Minecraft's registry, written for this project: ids in registration order, plus tags.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public final class Registry<T> implements Iterable<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();
    private final Map<Identifier, List<Identifier>> tags = new HashMap<>();

    public <V extends T> V register(String path, V value) {
        Identifier id = Identifier.withDefaultNamespace(path);
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        keys.put(value, id);
        return value;
    }

    public Identifier getKey(T value) { return keys.get(value); }

    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(byId.get(id)); }

    /** Adds entries, by path in the minecraft namespace, to the tag #minecraft:name. */
    public void tag(String name, String... paths) {
        List<Identifier> members = tags.computeIfAbsent(Identifier.withDefaultNamespace(name), k -> new ArrayList<>());
        for (String path : paths) members.add(Identifier.withDefaultNamespace(path));
    }

    /**
     * Matches on the tag's location alone, and the TagKey's registry is ignored.
     */
    public boolean isIn(TagKey<T> tag, T value) {
        return tags.getOrDefault(tag.location(), List.of()).contains(getKey(value));
    }

    @Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
