/*
 * Jade entity provider that fills a LorlariaGrid for the looked-at entity and renders it in the
 * "Entities" group. It makes two passes over EntityInsightProvider.ALL: the first only works out
 * whether the breeding food list will show, and the second inspects and adds every enabled
 * provider. So when breeding_foods is enabled it is inspected twice per tooltip.
 */
package dev.lorlaria.jade;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public final class LorlariaEntityGridProvider implements IEntityComponentProvider {
    static final LorlariaEntityGridProvider INSTANCE = new LorlariaEntityGridProvider();
    static final Identifier ID = Identifier.fromNamespaceAndPath("lorlaria", "compact_entity_grid");

    private LorlariaEntityGridProvider() {
    }

    @Override
    public Identifier getUid() {
        return ID;
    }

    @Override
    public void appendTooltip(ITooltip tooltip, EntityAccessor target, IPluginConfig config) {
        if (tooltip.isEmpty()) {
            return;
        }
        var grid = new LorlariaGrid(config);
        // qaTarget gets the entity type's registry id and the entity's numeric id.
        grid.qaTarget(BuiltInRegistries.ENTITY_TYPE.getKey(target.getEntity().getType()).toString(),
                String.valueOf(target.getEntity().getId()));
        grid.entityType(VanillaProbe.entityId(target.getEntity()));
        var held = target.getPlayer().getMainHandItem();
        boolean breedingSlotVisible = false;
        for (var provider : EntityInsightProvider.ALL) {
            if (provider.featureId().equals("breeding_foods") && config.get(provider.getUid())) {
                var breeding = provider.inspect(target.getEntity(), held, target);
                // Visible only for a FOODS result with at least one item; null, another kind or an
                // empty list keeps held_feeding in the grid.
                breedingSlotVisible = breeding != null
                        && breeding.kind() == Insight.Kind.FOODS && !breeding.items().isEmpty();
            }
        }
        for (var provider : EntityInsightProvider.ALL) {
            // Held-item feeding is left out while the breeding food list is shown.
            if (!config.get(provider.getUid()) || breedingSlotVisible && provider.featureId().equals("held_feeding")) {
                continue;
            }
            var result = provider.inspect(target.getEntity(), held, target);
            // Unlike the block grid, the held item goes with every result, and null results are
            // forwarded too.
            grid.insight(provider.featureIcon(), provider.featureId(), provider.featureTitle(), result, held);
        }
        grid.render(tooltip, target.getEntity().getName(), "Entities");
    }
}
