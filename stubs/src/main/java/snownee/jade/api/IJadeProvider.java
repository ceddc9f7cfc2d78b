// Stand-in for Jade's provider base, written for this project.
package snownee.jade.api;

import net.minecraft.resources.Identifier;

import snownee.jade.api.config.ConfigIcon;

public interface IJadeProvider {
    Identifier getUid();

    /** Lower priorities run first. */
    default int getDefaultPriority() { return 0; }

    default boolean enabledByDefault() { return true; }

    /** The icon of the provider's setting; null for none. */
    default ConfigIcon getConfigIcon() { return null; }
}
