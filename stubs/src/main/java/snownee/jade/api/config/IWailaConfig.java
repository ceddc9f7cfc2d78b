// Stand-in for Jade's config, written for this project.
package snownee.jade.api.config;

import snownee.jade.impl.JadeConfig;

public interface IWailaConfig {
    static IWailaConfig get() { return JadeConfig.current(); }

    IPluginConfig plugin();

    /** Writes the settings to the game directory, to be read back at the next start. */
    void save();
}
