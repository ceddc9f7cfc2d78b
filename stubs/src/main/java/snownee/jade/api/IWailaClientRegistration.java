// Stand-in for Jade's client registration, written for this project.
package snownee.jade.api;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;

import snownee.jade.api.config.ConfigIcon;

public interface IWailaClientRegistration {
    void registerBlockIcon(IBlockComponentProvider provider, Class<? extends Block> blockClass);

    void registerEntityIcon(IEntityComponentProvider provider, Class<? extends Entity> entityClass);

    void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> blockClass);

    void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass);

    /** Marks a provider that needs no data from the server. */
    void markAsClientFeature(Identifier uid);

    void addConfig(Identifier key, ConfigIcon icon, boolean defaultValue);

    void addConfig(Identifier key, ConfigIcon icon, int defaultValue, int min, int max, boolean slider);

    boolean hasConfig(Identifier key);

    void setConfigIcon(Identifier key, ConfigIcon icon);

    /** The setting keys of one namespace, in registration order. */
    List<Identifier> getConfigKeys(String namespace);
}
