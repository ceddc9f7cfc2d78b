/*
 * Jade calls appendTooltip for a looked-at block; it compares the block's explosion resistance
 * with one fixed threshold and hands the outcome and a narration to IndicatorRenderer.item with a
 * fire charge icon.
 */
package dev.lorlaria.jade;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.ConfigIcon;
import snownee.jade.api.config.IPluginConfig;

/** Shows whether a block's explosion resistance withstands a Ghast fireball. */
public final class GhastResistanceProvider implements IBlockComponentProvider {
    public static final GhastResistanceProvider INSTANCE = new GhastResistanceProvider();

    /** Minimum explosion resistance treated as safe. */
    static final float GUARANTEED_ABSORPTION = 4.034F;

    private GhastResistanceProvider() {}

    @Override public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        // Skips blocks whose tooltip is still empty, so the indicator only ever joins an existing
        // tooltip.
        if (tooltip.isEmpty()) return;
        float resistance = accessor.getBlock().getExplosionResistance();
        // A NaN, infinite or negative resistance shows neither state.
        if (!Float.isFinite(resistance) || resistance < 0F) return;

        // Inclusive comparison: a resistance of exactly 4.034 counts as safe, 4.0 does not, 6.0
        // does.
        boolean protectedFromExplosion = resistance >= GUARANTEED_ABSORPTION;
        Component narration = Component.translatable(protectedFromExplosion
                ? "lorlaria.tooltip.ghast_safe" : "lorlaria.tooltip.ghast_unsafe");
        IndicatorRenderer.item(tooltip, Items.FIRE_CHARGE, protectedFromExplosion, narration);
    }

    @Override public Identifier getUid() { return LorlariaJadePlugin.GHAST_ID; }
    public ConfigIcon getConfigIcon() { return ConfigIcon.item(Items.FIRE_CHARGE); }
    public int getDefaultPriority() { return 8001; }
}
