/*
 * Jade block provider that fills a LorlariaGrid for the looked-at block and renders it under the
 * block's name in the "Blocks" group. The ghast, piston and fire checks each run only when their
 * config toggle is on. Then every enabled BlockInsightProvider is handled in ALL order, with
 * mob_spawn, hopper_io and plant_placement routed to dedicated grid methods and the rest to
 * grid.insight.
 */
package dev.lorlaria.jade;

import dev.lorlaria.mixin.FireBlockAccess;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public final class LorlariaBlockGridProvider implements IBlockComponentProvider {
    static final LorlariaBlockGridProvider INSTANCE = new LorlariaBlockGridProvider();
    static final Identifier ID = Identifier.fromNamespaceAndPath("lorlaria", "compact_block_grid");

    private LorlariaBlockGridProvider() {
    }

    @Override
    public Identifier getUid() {
        return ID;
    }

    @Override
    public int getDefaultPriority() {
        return 8001;
    }

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor target, IPluginConfig config) {
        // Nothing is added while the tooltip has no lines yet.
        if (tooltip.isEmpty()) {
            return;
        }
        var grid = new LorlariaGrid(config);
        var blockPosition = target.getPosition();
        // qaTarget gets the block's registry id and its position as "x,y,z", e.g. "10,64,-3".
        grid.qaTarget(BuiltInRegistries.BLOCK.getKey(target.getBlockState().getBlock()).toString(),
                blockPosition.getX() + "," + blockPosition.getY() + "," + blockPosition.getZ());
        if (config.get(LorlariaJadePlugin.GHAST_ID)) {
            // Resistance equal to GUARANTEED_ABSORPTION already counts as safe.
            boolean safe = target.getBlock().getExplosionResistance() >= GhastResistanceProvider.GUARANTEED_ABSORPTION;
            grid.safety(Items.FIRE_CHARGE, "ghast_resistance", safe,
                    safe ? "Ghast fireball resistant" : "Vulnerable to Ghast fireballs");
        }
        if (config.get(LorlariaJadePlugin.PISTON_ID) &&
                !PistonMovabilityProvider.canBeMovedByPiston(target, target.getBlockState())) {
            grid.pistonImmovable();
        }
        if (config.get(LorlariaJadePlugin.FIRE_ID)) {
            // The cast relies on the FireBlockAccess mixin on Blocks.FIRE; any ignite odds above
            // zero count as flammable.
            var burns = ((FireBlockAccess) Blocks.FIRE).lorlaria$getIgniteOdds(target.getBlockState()) > 0;
            grid.fire(burns, burns ? "Can ignite or burn" : "Not flammable");
        }
        for (var provider : BlockInsightProvider.ALL) {
            if (!config.get(provider.getUid())) {
                continue;
            }
            // mob_spawn never calls inspect; the grid gets only the block's own light emission.
            if (provider.featureId().equals("mob_spawn")) {
                grid.blockLight(target.getBlockState().getLightEmission());
                continue;
            }
            var insight = provider.inspect(target, target.getPlayer().getMainHandItem());
            // For hopper_io the grid gets the item of the block the hopper faces, or null when
            // that block is air, rather than the insight itself.
            if (provider.featureId().equals("hopper_io") && insight != null) {
                var face = target.getBlockState().getValue(BlockStateProperties.FACING_HOPPER);
                var neighbour = target.getLevel().getBlockState(target.getPosition().relative(face));
                grid.hopperTarget(neighbour.isAir() ? null : neighbour.getBlock().asItem());
            } else if (provider.featureId().equals("plant_placement") && insight != null) {
                // plant_placement passes the held item and the insight's detail text instead of
                // the insight.
                grid.lowSeedLight(target.getPlayer().getMainHandItem().getItem(), insight.detail());
            } else {
                // In this branch a null insight is still handed to the grid.
                grid.insight(provider.featureIcon(), provider.featureId(), provider.featureTitle(), insight);
            }
        }
        grid.render(tooltip, target.getBlockState().getBlock().getName(), "Blocks");
    }
}
