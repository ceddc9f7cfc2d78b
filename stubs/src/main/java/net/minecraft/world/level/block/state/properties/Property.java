// Stand-in for Minecraft's block state property, written for this project: a name and its values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) { this.name = name; this.values = values; }

    public String getName() { return name; }

    public List<T> getPossibleValues() { return values; }

    /** The value whose text form is the given text, as a state string such as [type=top] spells it. */
    public Optional<T> getValue(String text) { return values.stream().filter(v -> v.toString().equals(text)).findFirst(); }

    @Override public String toString() { return name; }
}
