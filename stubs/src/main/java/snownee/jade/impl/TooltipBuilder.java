// Stand-in for Jade's overlay, written for this project: builds the tooltip for what the player
// looks at, as Jade does. Line 0 is the title: the icon (from the icon providers, else the block's
// item) and the name; for blocks the harvest-tool line follows; then every component provider
// whose setting is on, by priority.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import snownee.jade.addon.harvest.HarvestToolProvider;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IJadeProvider;
import snownee.jade.api.ui.Element;
import snownee.jade.api.ui.JadeUI;

public final class TooltipBuilder {
    private TooltipBuilder() {}

    public static Tooltip block(BlockAccessor accessor) {
        WailaClientRegistration registration = WailaClientRegistration.instance();
        JadeConfig config = JadeConfig.current();
        Element icon = accessor.getBlock().asItem() == null ? null : JadeUI.item(new ItemStack(accessor.getBlock().asItem()), 1);
        for (var icons : registration.blockIcons) {
            Element chosen = icons.target().isInstance(accessor.getBlock()) ? icons.provider().getIcon(accessor, config, icon) : null;
            if (chosen != null) icon = chosen;
        }
        Tooltip tooltip = title(icon, accessor.getBlock().getName());
        if (config.get(WailaClientRegistration.HARVEST_TOOL)) {
            List<Element> harvest = HarvestToolProvider.INSTANCE.getText(accessor);
            if (!harvest.isEmpty()) tooltip.add(harvest);
        }
        for (var component : byPriority(registration.blockComponents))
            if (component.target().isInstance(accessor.getBlock()) && config.get(component.provider().getUid()))
                component.provider().appendTooltip(tooltip, accessor, config);
        return tooltip;
    }

    public static Tooltip entity(EntityAccessor accessor) {
        WailaClientRegistration registration = WailaClientRegistration.instance();
        JadeConfig config = JadeConfig.current();
        Element icon = null;
        for (var icons : registration.entityIcons) {
            Element chosen = icons.target().isInstance(accessor.getEntity()) ? icons.provider().getIcon(accessor, config, icon) : null;
            if (chosen != null) icon = chosen;
        }
        Tooltip tooltip = title(icon, accessor.getEntity().getName());
        for (var component : byPriority(registration.entityComponents))
            if (component.target().isInstance(accessor.getEntity()) && config.get(component.provider().getUid()))
                component.provider().appendTooltip(tooltip, accessor, config);
        return tooltip;
    }

    private static Tooltip title(Element icon, Component name) {
        List<Element> line = new ArrayList<>();
        if (icon != null) line.add(icon);
        line.add(JadeUI.text(name.withStyle(ChatFormatting.WHITE)));
        Tooltip tooltip = new Tooltip();
        tooltip.add(line);
        return tooltip;
    }

    private static <T extends IJadeProvider> List<WailaClientRegistration.Registered<T>> byPriority(List<WailaClientRegistration.Registered<T>> providers) {
        return providers.stream().sorted(Comparator.comparingInt(r -> r.provider().getDefaultPriority())).toList();
    }
}
