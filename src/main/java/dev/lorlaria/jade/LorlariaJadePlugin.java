/*
 * Jade plugin entry point, found through @WailaPlugin. registerClient hooks the title icons and
 * grid components onto every Block and Entity and marks them as client features. It then declares
 * the boolean and numeric Lorlaria settings, including one toggle per block and entity insight
 * provider. Finally it replaces the config icons of registered settings with any item or sprite
 * chosen in the icon override store.
 */
package dev.lorlaria.jade;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.ConfigIcon;

@WailaPlugin
public final class LorlariaJadePlugin implements IWailaPlugin {
    /**
     * The paths of these first three ids must equal feature ids in LorlariaFeatureGuide, because the
     * settings screen toggles them through Feature.key().
     */
    public static final Identifier GHAST_ID = Identifier.fromNamespaceAndPath("lorlaria", "ghast_resistance");
    public static final Identifier PISTON_ID = Identifier.fromNamespaceAndPath("lorlaria", "sticky_piston");
    public static final Identifier FIRE_ID = Identifier.fromNamespaceAndPath("lorlaria", "flammability");
    /**
     * Setting keys declared here and read by code elsewhere. Their paths are not feature ids in
     * LorlariaFeatureGuide.
     */
    public static final Identifier INLINE_LAYOUT = Identifier.fromNamespaceAndPath("lorlaria", "icons_after_name");
    public static final Identifier MARK_INSET = Identifier.fromNamespaceAndPath("lorlaria", "mark_diagonal_percent");
    public static final Identifier FOOD_ALL = Identifier.fromNamespaceAndPath("lorlaria", "breeding_foods_show_all");
    public static final Identifier FOOD_SECONDS = Identifier.fromNamespaceAndPath("lorlaria", "breeding_foods_cycle_seconds");

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        // Registering against Block.class and Entity.class covers every block and entity. The
        // providers decide for themselves what to show.
        registration.registerBlockIcon(LorlariaTitleIcons.BLOCK, Block.class);
        registration.registerEntityIcon(LorlariaTitleIcons.ENTITY, Entity.class);
        registration.markAsClientFeature(LorlariaTitleIcons.BLOCK.getUid());
        registration.markAsClientFeature(LorlariaTitleIcons.ENTITY.getUid());
        registration.registerBlockComponent(LorlariaBlockGridProvider.INSTANCE, Block.class);
        registration.registerEntityComponent(LorlariaEntityGridProvider.INSTANCE, Entity.class);
        registration.markAsClientFeature(LorlariaBlockGridProvider.ID);
        registration.markAsClientFeature(LorlariaEntityGridProvider.ID);
        registration.addConfig(GHAST_ID, ConfigIcon.item(Items.FIRE_CHARGE), true);
        registration.addConfig(PISTON_ID, ConfigIcon.item(Items.PISTON), true);
        registration.addConfig(FIRE_ID, ConfigIcon.item(Items.FLINT_AND_STEEL), true);
        registration.addConfig(INLINE_LAYOUT, ConfigIcon.item(Items.NAME_TAG), false);
        // Numeric setting: default 65, limited to 0 to 100. The breeding-food cycle below defaults
        // to 3 within 1 to 15.
        registration.addConfig(MARK_INSET, ConfigIcon.item(Items.ITEM_FRAME), 65, 0, 100, true);
        registration.addConfig(FOOD_ALL, ConfigIcon.item(Items.GOLDEN_CARROT), false);
        registration.addConfig(FOOD_SECONDS, ConfigIcon.item(Items.CLOCK), 3, 1, 15, true);
        // Block providers choose their own default state, while every entity provider starts
        // enabled.
        for (BlockInsightProvider p : BlockInsightProvider.ALL) registration.addConfig(p.getUid(), p.getConfigIcon(), p.enabledByDefault());
        for (EntityInsightProvider p : EntityInsightProvider.ALL) registration.addConfig(p.getUid(), p.getConfigIcon(), true);
        registration.addConfig(InsightHud.PIXEL_ICONS, ConfigIcon.item(Items.ITEM_FRAME), false);
        registration.addConfig(InsightHud.FRAMES, ConfigIcon.item(Items.PAINTING), false);
        // Runs before the loop below, which reads IconPickerTargets.all() and checks hasConfig, so
        // all configs above are already declared when overrides are applied.
        IconPickerTargets.initialize(registration);
        // Apply item or sprite icon overrides to registered settings; texture overrides are skipped.
        for (IconPickerTargets.Target target : IconPickerTargets.all()) {
            // Only keys with this prefix name a setting, for example
            // "jade:setting:lorlaria:flammability" maps to id "lorlaria:flammability".
            if (!target.key().startsWith("jade:setting:")) continue;
            // Any runtime failure, such as a key whose remainder is not a valid identifier, skips
            // only that target, and registration carries on.
            try {
                Identifier id = Identifier.parse(target.key().substring("jade:setting:".length()));
                IconChoice icon = IconOverrideStore.selected(target.key());
                // hasConfig keeps overrides away from ids that were never registered. When both an
                // item and a sprite are present, the item wins.
                if (icon != null && icon.texture() == null && registration.hasConfig(id))
                    registration.setConfigIcon(id, icon.item() != null ? ConfigIcon.item(icon.item()) : ConfigIcon.sprite(icon.sprite()));
            } catch (RuntimeException ignored) {}
        }
    }
}
