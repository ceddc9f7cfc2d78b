/*
 * Builds the list of icon targets when initialize is called with Jade's client registration: three
 * Jade HUD slots, three safety entries, one entry per block and per entity insight provider, and
 * one per Jade config key in the minecraft namespace. Titles of lorlaria: entries are then swapped
 * for the feature guide's titles where the guide has them. The result is stored as an unmodifiable
 * copy. Until initialize runs, all returns an empty list and valid rejects every key, so
 * IconOverrideStore.choose ignores every change.
 */
package dev.lorlaria.jade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

import snownee.jade.api.IWailaClientRegistration;

/** Every Jade element and native setting that can receive a selectable icon. */
final class IconPickerTargets {
    /**
     * key is the map key saved by IconOverrideStore and matched by valid; its prefix also selects
     * picker rules, such as the restriction for jade:setting: keys.
     */
    record Target(String key, String title, String group) {}
    /**
     * Null until initialize runs; each call replaces the whole list.
     */
    private static List<Target> targets;
    private IconPickerTargets() {}

    static synchronized void initialize(IWailaClientRegistration reg) {
        List<Target> result = new ArrayList<>();
        result.add(new Target("jade:block_title", "Jade block title icon", "Jade HUD"));
        result.add(new Target("jade:entity_title", "Jade entity title icon", "Jade HUD"));
        result.add(new Target("jade:harvest_tool", "Jade harvest-tool icon", "Jade HUD"));
        result.add(new Target("lorlaria:ghast_resistance", "Ghast resistance", "Lorlaria safety"));
        result.add(new Target("lorlaria:sticky_piston", "Piston immovability", "Lorlaria safety"));
        result.add(new Target("lorlaria:flammability", "Flammable materials", "Lorlaria safety"));
        for (BlockInsightProvider feature : BlockInsightProvider.ALL) result.add(new Target("lorlaria:" + feature.featureId(), feature.featureTitle(), "Lorlaria blocks"));
        for (EntityInsightProvider feature : EntityInsightProvider.ALL) result.add(new Target("lorlaria:" + feature.featureId(), feature.featureTitle(), "Lorlaria entities"));
        // Example: a config id minecraft:foo_bar becomes key jade:setting:minecraft:foo_bar with
        // title "Jade setting: foo bar".
        for (Identifier id : reg.getConfigKeys("minecraft")) result.add(new Target("jade:setting:" + id, "Jade setting: " + id.getPath().replace('_', ' '), "Jade settings"));
        result.replaceAll(target -> {
            if (!target.key().startsWith("lorlaria:")) return target;
            // The id after the "lorlaria:" prefix. The guide's title replaces the built-in one only
            // when the guide knows that id.
            LorlariaFeatureGuide.Feature guideFeature = LorlariaFeatureGuide.byId(target.key().substring("lorlaria:".length()));
            return guideFeature == null ? target : new Target(target.key(), guideFeature.title(), target.group());
        });
        targets = List.copyOf(result);
    }

    static List<Target> all() { return targets == null ? List.of() : targets; }
    /**
     * Linear scan over the targets for each lookup.
     */
    static boolean valid(String key) { return all().stream().anyMatch(t -> t.key().equals(key)); }
}
