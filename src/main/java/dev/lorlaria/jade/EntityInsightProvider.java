/*
 * Turns each Feature into a Jade entity tooltip provider that inspects the entity under the
 * crosshair together with the viewing player's main-hand item. Jade calls appendTooltip, which
 * passes the entity and held stack to inspect. inspect switches on the provider's feature, asks
 * VanillaProbe for the species id, tags and food lists, and builds an Insight or returns null. The
 * result goes to InsightHud.add along with the feature's icon, id and title and whether Jade's
 * details mode is active. ALL holds the fixed set of provider instances, and each one's uid is its
 * feature id in the lorlaria namespace.
 */
package dev.lorlaria.jade;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.ConfigIcon;
import snownee.jade.api.config.IPluginConfig;

/** One provider per entity fact. */
public final class EntityInsightProvider implements IEntityComponentProvider {
    /**
     * Each constant supplies the Jade uid path, the config icon and the tooltip title. The id must
     * stay a valid identifier path because it becomes "lorlaria:<id>".
     */
    public enum Feature {
        BREEDING_FOODS("breeding_foods", Items.WHEAT, "Breeding food"),
        TAMING_FOODS("taming_foods", Items.BONE, "Taming food"),
        HELD_FEEDING("held_feeding", Items.CARROT, "Held food"),
        MILK_SHEAR("milk_shear", Items.SHEARS, "Milking and shearing"),
        BREEDING_READINESS("breeding_readiness", Items.HEART_OF_THE_SEA, "Breeding ready"),
        MOUNT_GEAR("mount_gear", Items.SADDLE, "Pet equipment"),
        VILLAGER_FOOD("villager_food", Items.BREAD, "Villager food"),
        PIGLIN_TRADE("piglin_trade", Items.GOLD_INGOT, "Piglin interest"),
        COPPER_SORTING("copper_sorting", Items.COPPER_INGOT, "Copper sorting"),
        AQUATIC_HABITAT("aquatic_habitat", Items.WATER_BUCKET, "Water habitat");

        /**
         * Read through the provider's accessors and passed unchanged to InsightHud; note the
         * constructor takes the icon before the title.
         */
        final String id, title; final Item icon;
        Feature(String id, Item icon, String title) { this.id = id; this.icon = icon; this.title = title; }
    }

    /**
     * Built once when the class loads, in declaration order, so it holds providers for
     * BREEDING_FOODS, TAMING_FOODS, MILK_SHEAR, MOUNT_GEAR and VILLAGER_FOOD in that order; the
     * list from toList cannot be modified.
     */
    public static final List<EntityInsightProvider> ALL = Arrays.stream(Feature.values())
            // These features are not registered as providers.
            .filter(feature -> feature != Feature.BREEDING_READINESS
                && feature != Feature.HELD_FEEDING
                && feature != Feature.PIGLIN_TRADE
                && feature != Feature.AQUATIC_HABITAT
                && feature != Feature.COPPER_SORTING)
            .map(EntityInsightProvider::new).toList();

    private final Feature feature; private final Identifier id;
    /**
     * The constructor is private, so the instances created for ALL are the only ones; for example
     * MOUNT_GEAR gets the uid lorlaria:mount_gear.
     */
    private EntityInsightProvider(Feature feature) { this.feature = feature; id = Identifier.fromNamespaceAndPath("lorlaria", feature.id); }
    @Override public Identifier getUid() { return id; }
    Item featureIcon() { return feature.icon; }
    String featureId() { return feature.id; }
    String featureTitle() { return feature.title; }
    /**
     * Uses the same item as the tooltip icon.
     */
    public ConfigIcon getConfigIcon() { return ConfigIcon.item(feature.icon); }

    @Override public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
        Entity target = accessor.getEntity();
        // Only the main hand is read, so an off-hand item never influences inspect.
        ItemStack held = accessor.getPlayer().getMainHandItem();
        Insight result = inspect(target, held, accessor);
        // The result may be null; whether Jade's details mode is on is passed through with it.
        InsightHud.add(tooltip, feature.icon, feature.id, feature.title, result, accessor.showDetails(), config);
    }

    /**
     * Returns null when the target, its species or the held item falls outside the feature's
     * scope; the species string from VanillaProbe.entityId is compared as bare names such as
     * "wolf" or "mooshroom".
     */
    Insight inspect(Entity target, ItemStack held, EntityAccessor accessor) {
        String type = VanillaProbe.entityId(target);
        switch (feature) {
            case BREEDING_FOODS -> {
                if (!(target instanceof Animal a)) return null;
                List<Item> foods = VanillaProbe.breedingFoods(a);
                if (foods.isEmpty()) return null;
                // A single food is named; otherwise only the count appears, e.g. three foods give
                // "3 valid foods (details key)", while the full list still goes into the Insight.
                return Insight.foods(
                        foods.size() == 1 ? "Feed " + VanillaProbe.pretty(VanillaProbe.heldId(new ItemStack(foods.getFirst()))) : foods.size() + " valid foods (details key)", foods);
            }
            case TAMING_FOODS -> {
                // Wolves are answered before any tag lookup, always with the bone; horses, donkeys
                // and mules get no taming insight.
                if (type.equals("wolf")) return Insight.foods("Bone: wolf taming item", List.of(Items.BONE));
                if (VanillaProbe.knownSpecies(type, "horse", "donkey", "mule")) return null;
                // Only these four species map to a tag name; any other type yields an empty string
                // and the method returns null.
                String foodTag = switch (type) {
                    case "cat" -> "cat_food"; case "ocelot" -> "ocelot_food";
                    case "parrot" -> "parrot_food"; case "nautilus" -> "nautilus_taming_items"; default -> "";
                };
                if (foodTag.isEmpty()) return null;
                List<Item> foods = VanillaProbe.foodsFromTag(foodTag);
                // If the tag resolves to no items, VanillaProbe's built-in list for the species is
                // used; if both are empty there is no insight.
                if (foods.isEmpty()) foods = VanillaProbe.vanillaTamingFallback(type);
                if (foods.isEmpty()) return null;
                return Insight.foods("Possible feed items; taming depends on species and state", foods);
            }
            case HELD_FEEDING -> {
                // Needs an Animal and a non-empty hand; the answer is whether the held item is in
                // the same breeding-food list that BREEDING_FOODS shows.
                if (!(target instanceof Animal a) || held.isEmpty()) return null;
                return VanillaProbe.breedingFoods(a).contains(held.getItem())
                        ? Insight.yes("Held item is valid for breeding")
                        : Insight.no("Held item cannot breed this species");
            }
            case MILK_SHEAR -> {
                // Mooshrooms get the bucket answer unless shears are held.
                if (VanillaProbe.knownSpecies(type, "cow", "mooshroom", "goat") && !(type.equals("mooshroom") && held.is(Items.SHEARS))) {
                    return held.is(Items.BUCKET)
                            ? Insight.yes("Bucket can collect milk, subject to target state")
                            : Insight.info("Milk: use a bucket");
                }
                // Unlike milking, holding shears still yields info rather than yes; only the
                // wording changes.
                if (VanillaProbe.knownSpecies(type, "sheep", "mooshroom", "snow_golem", "bogged")) {
                    return held.is(Items.SHEARS)
                            ? Insight.info("Compatible shears interaction; success depends on current mob state")
                            : Insight.info("Shears: species-dependent interaction");
                }
                return null;
            }
            case BREEDING_READINESS -> {
                // Requires an Animal that is also an AgeableMob. Babies are caught first; a
                // positive age is then reported as a cooldown, e.g. age 6000 gives "Breeding
                // cooldown: 6000 ticks (when client-synced)", and an age of zero falls through to
                // the adult message.
                if (!(target instanceof AgeableMob age) || !(target instanceof Animal)) return null;
                if (age.isBaby()) return Insight.no("Baby; wait for adulthood");
                if (age.getAge() > 0) return Insight.no("Breeding cooldown: " + age.getAge() + " ticks (when client-synced)");
                return Insight.info("Adult animal. Jade provides additional breeding timers when synced.");
            }
            case MOUNT_GEAR -> {
                // Only the listed species get any answer; an empty hand gives the generic rideable
                // message.
                if (!VanillaProbe.knownSpecies(type, "horse", "donkey", "mule", "pig", "strider", "camel", "llama", "trader_llama", "happy_ghast", "wolf", "nautilus", "zombie_nautilus", "camel_husk", "skeleton_horse", "zombie_horse")) return null;
                if (held.isEmpty()) return Insight.info("Rideable species; equip rules depend on state");
                // Any item whose id ends in _harness is judged before the saddle check: yes only
                // for happy_ghast, no for every other listed species.
                if (VanillaProbe.heldId(held).endsWith("_harness")) return type.equals("happy_ghast") ? Insight.yes("Happy Ghast harness") : Insight.no("Harness belongs on a Happy Ghast");
                // Saddles count as yes for every listed species except the happy ghast, both
                // llama kinds and the wolf.
                if (held.is(Items.SADDLE)) return !type.equals("happy_ghast") && !type.equals("llama") && !type.equals("trader_llama") && !type.equals("wolf") ? Insight.yes("Species supports saddles; individual readiness may vary") : Insight.no("This species does not use a regular saddle");
                // Reached when the hand holds something that is neither a harness nor a saddle.
                return Insight.info("Rideable species; gear requirements depend on species and tame state");
            }
            case VILLAGER_FOOD -> {
                // Only plain villagers with something in hand; the answer is whether VanillaProbe
                // finds the component named VILLAGER_FOOD on the held stack.
                if (!type.equals("villager") || held.isEmpty()) return null;
                return VanillaProbe.component(held, "VILLAGER_FOOD")
                        ? Insight.yes("Held item has the 26.3 villager-food component")
                        : Insight.no("Held item is not flagged villager food");
            }
            case PIGLIN_TRADE -> {
                // Order matters here: brutes are refused before any item test, a gold ingot is
                // checked before the piglin_loved tag, and piglin_loved comes before
                // piglin_repellents, so an item in both tags gets the loved message.
                if (!VanillaProbe.knownSpecies(type, "piglin", "piglin_brute") || held.isEmpty()) return null;
                if (type.equals("piglin_brute")) return Insight.no("Brutes cannot barter");
                if (held.is(Items.GOLD_INGOT)) return Insight.yes("Gold ingots can barter with adult Piglins");
                if (VanillaProbe.itemTag(held, "piglin_loved")) return Insight.info("Piglin-loved item, but not necessarily a barter item");
                if (VanillaProbe.itemTag(held, "piglin_repellents")) return Insight.info("Tagged piglin repellent; response varies with surroundings");
                return Insight.no("Not a piglin-loved item");
            }
            case COPPER_SORTING -> {
                // Fixed text for copper golems, whatever is held.
                if (!type.equals("copper_golem")) return null;
                return Insight.info("Copper golem sorts matching items into chests; destination inventory remains server-owned");
            }
            case AQUATIC_HABITAT -> {
                // Frog and tadpole share one tag; other species return null.
                String tag = switch (type) {
                    case "axolotl" -> "axolotl_try_find_liquid";
                    case "frog", "tadpole" -> "frog_try_find_land_near_liquid";
                    case "dolphin" -> "dolphin_try_find_liquid";
                    default -> "";
                };
                if (tag.isEmpty()) return null;
                // The tag is always in the minecraft namespace; e.g. an axolotl checks
                // #minecraft:axolotl_try_find_liquid against the fluid state in the block that
                // contains its position.
                TagKey<Fluid> fluidTag = TagKey.create(Registries.FLUID, Identifier.fromNamespaceAndPath("minecraft", tag));
                boolean present = accessor.getLevel().getFluidState(target.blockPosition()).is(fluidTag);
                return present
                        ? Insight.yes("Current fluid is tagged #" + tag)
                        : Insight.no("Current fluid isn't tagged #" + tag + " (not a habitat guarantee)");
            }
        }
        // Needed after the switch statement; each case above returns on its own.
        return null;
    }
}
