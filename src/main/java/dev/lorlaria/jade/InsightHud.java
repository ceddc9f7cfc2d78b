package dev.lorlaria.jade;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

/**
 * Holds the two lorlaria-namespace texture ids and cannot be instantiated.
 */
final class InsightHud {
    static final Identifier PIXEL_ICONS = Identifier.fromNamespaceAndPath("lorlaria", "pixel_icons");
    static final Identifier FRAMES = Identifier.fromNamespaceAndPath("lorlaria", "themed_cards");

    private InsightHud() {}

    static void add(ITooltip tooltip, Item icon, String id, String title, Insight result,
                    boolean details, IPluginConfig config) {
    }
}
