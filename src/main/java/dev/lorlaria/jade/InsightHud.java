package dev.lorlaria.jade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.Element;
import snownee.jade.api.ui.JadeUI;

/**
 * Holds the two lorlaria-namespace setting ids and adds the one-line insight tooltips; it cannot be
 * instantiated.
 */
final class InsightHud {
    static final Identifier PIXEL_ICONS = Identifier.fromNamespaceAndPath("lorlaria", "pixel_icons");
    static final Identifier FRAMES = Identifier.fromNamespaceAndPath("lorlaria", "themed_cards");

    private InsightHud() {}

    static void add(ITooltip tooltip, Item icon, String id, String title, Insight result,
                    boolean details, IPluginConfig config) {
        // Null or UNKNOWN insights add nothing, as in the grid.
        if (result == null || result.kind() == Insight.Kind.UNKNOWN) return;
        List<Element> line = new ArrayList<>();
        line.add(JadeUI.item(new ItemStack(icon), 0.75F));
        line.add(JadeUI.text(Component.literal(title + ": " + result.detail())));
        // YES and NO carry the grid's marks, turned round where the feature's symbols are inverted.
        if (result.status() != null)
            line.add(JadeUI.text(result.status() != FeatureSymbolPreferences.inverted(id) ? LorlariaGrid.GOOD : LorlariaGrid.BAD));
        // The food icons show only while the details key is held.
        if (result.kind() == Insight.Kind.FOODS && details)
            for (Item item : result.items()) line.add(JadeUI.item(new ItemStack(item), 0.75F));
        tooltip.add(line);
    }
}
