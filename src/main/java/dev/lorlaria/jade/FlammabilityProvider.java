/*
 * Adds a fire-safety indicator to Jade block tooltips. It reads the fire block's ignite odds for
 * the looked-at block state through the FireBlockAccess mixin accessor, then draws the fire sprite
 * in a yes or no state with a matching narration.
 */
package dev.lorlaria.jade;

import dev.lorlaria.mixin.FireBlockAccess;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.ConfigIcon;
import snownee.jade.api.config.IPluginConfig;

public final class FlammabilityProvider implements IBlockComponentProvider {
    public static final FlammabilityProvider INSTANCE = new FlammabilityProvider();
    private static final Identifier FIRE_ICON = Identifier.fromNamespaceAndPath("lorlaria", "icons/fire");

    private FlammabilityProvider() {}

    @Override public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        // Skips blocks whose tooltip is still empty, so the indicator only ever joins an existing
        // tooltip.
        if (tooltip.isEmpty()) return;
        // Zero ignite odds is the only value that counts as fire-safe; any other value shows the
        // no state.
        boolean fireSafe = ((FireBlockAccess) Blocks.FIRE).lorlaria$getIgniteOdds(accessor.getBlockState()) == 0;
        Component narration = Component.translatable(fireSafe ? "lorlaria.tooltip.fire_yes" : "lorlaria.tooltip.fire_no");
        IndicatorRenderer.sprite(tooltip, FIRE_ICON, fireSafe, narration);
    }

    @Override public Identifier getUid() { return LorlariaJadePlugin.FIRE_ID; }
    public ConfigIcon getConfigIcon() { return ConfigIcon.item(Items.FLINT_AND_STEEL); }
    public int getDefaultPriority() { return 8003; }
}
