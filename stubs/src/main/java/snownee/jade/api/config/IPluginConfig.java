// Stand-in for Jade's plugin settings, written for this project.
package snownee.jade.api.config;

import net.minecraft.resources.Identifier;

public interface IPluginConfig {
    /** A switch's value; false for a key that is not a switch. */
    boolean get(Identifier key);

    int getInt(Identifier key);

    /** Sets a setting; false when the key is unknown or the value is of the wrong kind. */
    boolean set(Identifier key, Object value);
}
