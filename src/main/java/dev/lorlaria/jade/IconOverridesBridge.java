/*
 * Exposes the saved harvest-tool icon choice to Jade as a scaled, shifted element, or null when no
 * resolvable choice is stored.
 */
package dev.lorlaria.jade;

import snownee.jade.api.ui.Element;

public final class IconOverridesBridge {
    private IconOverridesBridge() {}
    public static boolean hasHarvestChoice() { return IconOverrideStore.selected("jade:harvest_tool") != null; }

    public static Element harvestIcon() {
        IconChoice c = IconOverrideStore.selected("jade:harvest_tool");
        return c == null ? null : c.jadeElement(.75f, 12).offset(-1, -3).size(10, 0).narration("");
    }
}
