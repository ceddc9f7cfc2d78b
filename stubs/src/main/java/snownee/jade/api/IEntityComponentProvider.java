// Stand-in for Jade's entity provider, written for this project.
package snownee.jade.api;

import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.Element;

public interface IEntityComponentProvider extends IJadeProvider {
    void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config);

    /** The title icon to show instead of the current one; null keeps the current one. */
    default Element getIcon(EntityAccessor accessor, IPluginConfig config, Element currentIcon) { return null; }
}
