// Stand-in for Jade's client registration, written for this project: made anew at each Jade start,
// with Jade's own settings first and then each plugin of the "jade" entry point.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.standin.FabricLoaderStandIn;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IJadeProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.config.ConfigIcon;

public final class WailaClientRegistration implements IWailaClientRegistration {
    public static final Identifier HARVEST_TOOL = Identifier.withDefaultNamespace("harvest_tool");
    private static WailaClientRegistration instance;
    final List<Registered<IBlockComponentProvider>> blockIcons = new ArrayList<>();
    final List<Registered<IEntityComponentProvider>> entityIcons = new ArrayList<>();
    final List<Registered<IBlockComponentProvider>> blockComponents = new ArrayList<>();
    final List<Registered<IEntityComponentProvider>> entityComponents = new ArrayList<>();
    private final Set<Identifier> clientFeatures = new HashSet<>();
    private final JadeConfig config;

    record Registered<T>(T provider, Class<?> target) {}

    private WailaClientRegistration(JadeConfig config) { this.config = config; }

    public static WailaClientRegistration instance() { return instance; }

    public static void reload() {
        instance = new WailaClientRegistration(JadeConfig.load());
        instance.addConfig(HARVEST_TOOL, ConfigIcon.item(Items.IRON_PICKAXE), true);
        for (IWailaPlugin plugin : FabricLoaderStandIn.entrypoints("jade", IWailaPlugin.class)) plugin.registerClient(instance);
    }

    @Override public void registerBlockIcon(IBlockComponentProvider provider, Class<? extends Block> blockClass) { blockIcons.add(new Registered<>(provider, blockClass)); }

    @Override public void registerEntityIcon(IEntityComponentProvider provider, Class<? extends Entity> entityClass) { entityIcons.add(new Registered<>(provider, entityClass)); }

    @Override public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> blockClass) {
        blockComponents.add(new Registered<>(provider, blockClass));
        addProviderConfig(provider);
    }

    @Override public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass) {
        entityComponents.add(new Registered<>(provider, entityClass));
        addProviderConfig(provider);
    }

    /** A component provider's on/off setting, unless one of its uid is there already. */
    private void addProviderConfig(IJadeProvider provider) {
        if (!hasConfig(provider.getUid())) addConfig(provider.getUid(), provider.getConfigIcon(), provider.enabledByDefault());
    }

    @Override public void markAsClientFeature(Identifier uid) { clientFeatures.add(uid); }

    @Override public void addConfig(Identifier key, ConfigIcon icon, boolean defaultValue) { config.add(key, icon, defaultValue, 0, 1); }

    /**
     * The slider flag is ignored here, whereas in Jade it shows the setting as a slider instead of
     * a text box.
     */
    @Override public void addConfig(Identifier key, ConfigIcon icon, int defaultValue, int min, int max, boolean slider) { config.add(key, icon, defaultValue, min, max); }

    @Override public boolean hasConfig(Identifier key) { return config.has(key); }

    @Override public void setConfigIcon(Identifier key, ConfigIcon icon) { config.setIcon(key, icon); }

    @Override public List<Identifier> getConfigKeys(String namespace) { return config.keys(namespace); }
}
