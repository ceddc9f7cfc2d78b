/*
 * Builds a fixed, ordered catalogue of Lorlaria features once, when the class is first used, and
 * serves it through all() and byId(). Each entry's title is worked out in f(): the id with
 * underscores turned into spaces, replaced by the title of any block or entity provider with the
 * same feature id, replaced again by a hard-coded title for certain ids, and then given a capital
 * first letter. The order of entries in make() is the order of rows in the settings screen, and it
 * also sets the order of the category list there.
 */
package dev.lorlaria.jade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

final class LorlariaFeatureGuide {
    /**
     * When binary is false, help() and the settings tooltip ignore yes and no. Some non-binary
     * entries still carry yes and no text, for example flammability.
     */
    record Feature(String id, String title, String group, String explanation, String yes, String no, boolean binary) {
        /**
         * The settings screen toggles the Jade config under this key, so each id must match a
         * config registered under the "lorlaria" namespace.
         */
        Identifier key() {
            return Identifier.fromNamespaceAndPath("lorlaria", id);
        }
        /**
         * For example, ghast_resistance yields "<explanation> | ✔ = resists Ghast fireballs | ✕ = may
         * be destroyed".
         */
        String help() {
            return explanation + (binary
                    ? " | ✔ = " + yes + " | ✕ = " + no
                    : " | Information-only: there is no yes/no status to invert.");
        }
    }
    /**
     * Created during class initialization; make() reads BlockInsightProvider.ALL and
     * EntityInsightProvider.ALL, so those lists are read at that moment too.
     */
    private static final List<Feature> ALL = make();

    static List<Feature> all() {
        return ALL;
    }

    /**
     * Linear scan that returns the first matching entry. An unknown id, or a null id (equals(null)
     * is false), returns null, so callers must check for null.
     */
    static Feature byId(String id) {
        for (Feature f : ALL) {
            if (f.id().equals(id)) return f;
        }
        return null;
    }

    /**
     * Later sources override earlier ones. Example: "mob_spawn" starts as "mob spawn", takes a
     * provider's featureTitle if one matches, is left alone by the switch, and ends as "Mob
     * spawn".
     */
    private static Feature f(String id, String group, String explanation, String yes, String no, boolean binary) {
        String title = id.replace('_', ' ');
        // Neither loop breaks, so the last matching provider wins, and an entity provider
        // overrides a block provider with the same id.
        for (BlockInsightProvider b : BlockInsightProvider.ALL) {
            if (b.featureId().equals(id)) title = b.featureTitle();
        }
        for (EntityInsightProvider e : EntityInsightProvider.ALL) {
            if (e.featureId().equals(id)) title = e.featureTitle();
        }
        // The default branch keeps the title found so far, so only the ids listed here ignore the
        // provider titles.
        title = switch (id) {
            case "ghast_resistance" -> "Ghast resistance";
            case "sticky_piston" -> "Piston Compatibility";
            case "flammability" -> "Block flammability";
            case "enderman_pickup" -> "Enderman Compatible Blocks";
            case "explosion_resistance" -> "Blast resistance";
            case "sculk_growth" -> "Existing sculk growth";
            case "beacon_base" -> "Beacon Foundation Material";
            case "waterlogging" -> "Waterloggable blocks";
            case "tool_transform" -> "Stripping info";
            case "plant_placement" -> "Low seed lighting";
            case "zombie_curing" -> "Speeds up zombie curing";
            case "farmland_hydration" -> "Dry farmland";
            case "composting" -> "Compost items";
            case "furnace_fuel" -> "Furnace fuel items";
            case "beehive_smoke" -> "Hive pacified";
            case "milk_shear" -> "Milking and shearing";
            case "mount_gear" -> "Pet equipment";
            case "dripstone" -> "Dripstone fluid collection";
            case "brewing_potion_input" -> "Brewing potion items";
            default -> title;
        };
        // The guard avoids charAt(0) throwing on an empty title. Capitalising also applies to
        // provider titles and to the fixed titles above.
        if (!title.isEmpty()) title = Character.toUpperCase(title.charAt(0)) + title.substring(1);
        return new Feature(id, title, group, explanation, yes, no, binary);
    }

    private static List<Feature> make() {
        List<Feature> features = new ArrayList<>();
        // Groups are shown in the order they first appear here: Safety, Light & sculk, Building,
        // Farming, Villagers & mobs, Redstone & automation, Animals.
        features.add(f("ghast_resistance", "Safety", "Resistance to an ordinary Ghast fireball; it is not a guarantee against all explosions.", "resists Ghast fireballs", "may be destroyed", true));
        features.add(f("sticky_piston", "Safety", "Shows only on blocks that a normal piston cannot move.", "movable", "cannot be moved", true));
        features.add(f("flammability", "Safety", "Shows only on blocks that can catch fire; the presence of the fire icon means flammable.", "flammable", "not flammable", false));
        features.add(f("explosion_resistance", "Safety", "Indicates extremely high blast resistance (1200+). Shows a negative for lower resistance; not a promise of immunity to every explosion.", "high TNT resistance", "not high resistance", true));
        features.add(f("enderman_pickup", "Safety", "Appears only if an Enderman may carry this block.", "can be carried", "cannot be carried", true));
        // Information-only entries pass empty yes and no text. binary=false keeps that text out of
        // help() and the tooltip, and turns off the Symbols button.
        features.add(f("mob_spawn", "Light & sculk", "The target block's emitted light value, not ambient light or skylight.", "", "", false));
        features.add(f("sculk_dampening", "Light & sculk", "Tagged material blocks or dampens sculk vibration propagation. This is a tag property, not a numeric percentage or reduction level.", "dampens vibrations", "does not dampen", false));
        features.add(f("sculk_growth", "Light & sculk", "Indicates an existing sculk block. Does not claim the block prevents sculk spreading.", "existing sculk growth", "not a sculk block", true));
        features.add(f("beacon_base", "Building", "Block is accepted as a beacon-pyramid material.", "valid base", "invalid base", false));
        features.add(f("waterlogging", "Building", "Target has a waterlogged block-state property; icon applies whether currently wet or dry.", "supports waterlogging", "cannot be waterlogged", true));
        features.add(f("tool_transform", "Building", "On an unstripped log or wood block, shows the axe and the matching stripped result as a corner icon, without needing to hold an axe.", "transformation available", "not available", false));
        features.add(f("plant_placement", "Farming", "Warns only when an otherwise suitable crop would have inadequate light for growth. Does not claim that planting is impossible.", "can survive above", "cannot survive above", false));
        features.add(f("zombie_curing", "Villagers & mobs", "Eligible block can reduce curing time after zombie-villager curing has started; sugar badge marks accelerating material.", "accelerates curing", "does not accelerate", false));
        features.add(f("farmland_hydration", "Farming", "Appears on dry farmland only, with a miniature sun showing that moisture is zero.", "hydrated", "dry", false));
        features.add(f("composting", "Farming", "Checks whether the held item is compostable while looking at a composter.", "compostable", "cannot compost", true));
        features.add(f("furnace_fuel", "Farming", "Checks whether the held item is valid furnace fuel while looking at a furnace.", "valid fuel", "invalid fuel", true));
        features.add(f("beehive_smoke", "Farming", "Reports whether the beehive has campfire smoke protection.", "smoke protection", "no protection", true));
        features.add(f("hopper_io", "Redstone & automation", "Displays the block at the hopper's output; wavy lines indicate air.", "", "", false));
        features.add(f("comparator", "Redstone & automation", "Displays comparator operating mode (e.g. compare/subtract), not arbitrary block power.", "", "", false));
        features.add(f("dripstone", "Redstone & automation", "Shows liquid collection conditions around pointed dripstone and cauldrons.", "", "", false));
        features.add(f("brewing_potion_input", "Redstone & automation", "Cycles the potion containers accepted by a brewing stand; accepts datapack-added potion-slot items.", "allowed potion input", "not allowed", false));
        features.add(f("breeding_foods", "Animals", "Cycles the foods that initiate breeding; a sparkling pink heart means the held food matches.", "valid breeding food", "invalid food", true));
        features.add(f("taming_foods", "Animals", "Shows the species-specific food or item that can tame an animal.", "taming item", "not a taming item", false));
        features.add(f("milk_shear", "Animals", "Cycles milking and shearing interactions and their resulting products.", "", "", false));
        features.add(f("mount_gear", "Animals", "Cycles saddles, armor, carpets, chests, or harnesses accepted by the species.", "", "", false));
        features.add(f("villager_food", "Animals", "Indicates whether a held item contributes to villager food mechanics.", "valid villager food", "not villager food", true));
        // The returned list cannot be changed, so all() can hand out the shared instance without a
        // copy.
        return List.copyOf(features);
    }
}
