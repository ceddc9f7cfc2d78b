// Stand-in for Jade's tooltip, written for this project.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;

import snownee.jade.api.ITooltip;
import snownee.jade.api.ui.Element;

public final class Tooltip implements ITooltip {
    private final List<List<Element>> lines = new ArrayList<>();

    @Override public boolean isEmpty() { return lines.isEmpty(); }

    @Override public void add(List<Element> line) { lines.add(new ArrayList<>(line)); }

    @Override public void add(int index, List<Element> line) { lines.add(index, new ArrayList<>(line)); }

    @Override public void append(int index, Element element) { append(index, List.of(element)); }

    @Override public void append(int index, List<Element> elements) {
        if (index == lines.size()) lines.add(new ArrayList<>());
        lines.get(index).addAll(elements);
    }

    public List<List<Element>> lines() { return lines; }
}
