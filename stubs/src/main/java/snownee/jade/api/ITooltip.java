// Stand-in for Jade's tooltip, written for this project: lines of elements; line 0 is the title.
package snownee.jade.api;

import java.util.List;

import snownee.jade.api.ui.Element;

public interface ITooltip {
    boolean isEmpty();

    /** Adds a line at the end. */
    void add(List<Element> line);

    /** Inserts a line before line index. */
    void add(int index, List<Element> line);

    /** Adds the element at the end of line index, which is made when it is the next line. */
    void append(int index, Element element);

    void append(int index, List<Element> elements);
}
