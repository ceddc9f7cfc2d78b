/*
 * Turns the block under the crosshair and the player's main-hand item into at most one Insight per
 * feature, then hands it to InsightHud together with the feature's icon, id and title. Jade calls
 * appendTooltip, which delegates to inspect. Inspect switches on the feature, reads block state,
 * tags, the level or the held item, and returns null when the feature does not apply. Instances
 * are immutable and are created once, into ALL.
 */
package dev.lorlaria.jade;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.ConfigIcon;
import snownee.jade.api.config.IPluginConfig;

/**
 * Each instance covers one Feature. Its uid is "lorlaria:" plus the feature id, for example
 * lorlaria:mob_spawn.
 */
public final class BlockInsightProvider implements IBlockComponentProvider {
    /**
     * Each constant carries the uid path, the item used both as config icon and tooltip icon, and
     * the tooltip title; PLANT_PLACEMENT and PLANT_CONDITIONS share the wheat seeds icon.
     */
    public enum Feature {
        MOB_SPAWN("mob_spawn", Items.LIGHT, "Emitted light"),
        SCULK_DAMPENING("sculk_dampening", Items.SCULK_SENSOR, "Dampens vibrations"),
        ENDERMAN_PICKUP("enderman_pickup", Items.ENDER_PEARL, "Enderman can pick up"),
        TOOL_TRANSFORM("tool_transform", Items.IRON_AXE, "Stripping info"),
        EXPLOSION_RESISTANCE("explosion_resistance", Items.TNT, "Blast resistance"),
        PLANT_PLACEMENT("plant_placement", Items.WHEAT_SEEDS, "Low seed lighting"),
        WATERLOGGING("waterlogging", Items.WATER_BUCKET, "Waterloggable blocks"),
        BEACON_BASE("beacon_base", Items.BEACON, "Beacon Foundation Material"),
        SCULK_GROWTH("sculk_growth", Items.SCULK_CATALYST, "Existing sculk growth"),
        ZOMBIE_CURING("zombie_curing", Items.ZOMBIE_HEAD, "Speeds up zombie curing"),
        COMPOSTING("composting", Items.COMPOSTER, "Compost items"),
        FURNACE_FUEL("furnace_fuel", Items.COAL, "Furnace fuel items"),
        FARMLAND_HYDRATION("farmland_hydration", Items.FARMLAND, "Dry farmland"),
        BREWING_FUEL("brewing_fuel", Items.BLAZE_POWDER, "Held item brewing fuel"),
        BEEHIVE_SMOKE("beehive_smoke", Items.CAMPFIRE, "Hive pacified"),
        HOPPER_IO("hopper_io", Items.HOPPER, "Hopper output destination"),
        COMPARATOR("comparator", Items.COMPARATOR, "Comparator mode"),
        DRIPSTONE("dripstone", Items.CAULDRON, "Dripstone fluid collection"),
        PLANT_CONDITIONS("plant_conditions", Items.WHEAT_SEEDS, "Plant conditions"),
        BREWING_POTION_INPUT("brewing_potion_input", Items.GLASS_BOTTLE, "Brewing potion items");
        final String id;
        final Item icon;
        final String title;
        Feature(String id, Item icon, String title) {
            this.id = id;
            this.icon = icon;
            this.title = title;
        }
    }

    /**
     * Built once when the class loads, as an unmodifiable list. BREWING_FUEL and PLANT_CONDITIONS
     * are filtered out, so no instance here reaches those cases in inspect.
     */
    public static final List<BlockInsightProvider> ALL = Arrays.stream(Feature.values())
            .filter(f -> f != Feature.BREWING_FUEL && f != Feature.PLANT_CONDITIONS)
            .map(BlockInsightProvider::new)
            .toList();

    private final Feature feature;
    private final Identifier id;

    private BlockInsightProvider(Feature feature) {
        this.feature = feature;
        this.id = Identifier.fromNamespaceAndPath("lorlaria", feature.id);
    }

    @Override
    public Identifier getUid() {
        return id;
    }

    Item featureIcon() {
        return feature.icon;
    }

    String featureId() {
        return feature.id;
    }

    String featureTitle() {
        return feature.title;
    }

    @Override
    public boolean enabledByDefault() {
        return true;
    }

    @Override
    public ConfigIcon getConfigIcon() {
        return ConfigIcon.item(feature.icon);
    }

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        // Only the main hand is read; an item in the off hand never affects the result.
        Insight insight = inspect(accessor, accessor.getPlayer().getMainHandItem());
        InsightHud.add(tooltip, feature.icon, feature.id, feature.title, insight, accessor.showDetails(), config);
    }

    Insight inspect(BlockAccessor target, ItemStack held) {
        BlockState state = target.getBlockState();
        // Cases compare this to bare names such as "farmland" and prefix it with "stripped_", so
        // they match only when it has that un-namespaced form.
        String block = VanillaProbe.blockId(state);

        return switch (feature) {
            case MOB_SPAWN -> {
                boolean spawnable = VanillaProbe.potentialMonsterSpawnSurface(state, target.getLevel(), target.getPosition());
                // The answer is inverted: a possible spawn surface is a "no" and a spawn-proof one
                // a "yes".
                yield spawnable
                        ? Insight.no("Possible hostile-spawn surface (light and species still matter)")
                        : Insight.yes("Spawn-proof by surface geometry under ordinary vanilla rules");
            }

            // Tag checks like this one yield null instead of a "no", so a block outside the tag
            // shows nothing.
            case SCULK_DAMPENING -> VanillaProbe.blockTag(state, "dampens_vibrations")
                    ? Insight.yes("Listed in #dampens_vibrations (includes 26.3 wool slabs/stairs)")
                    : null;

            case ENDERMAN_PICKUP -> VanillaProbe.blockTag(state, "enderman_holdable")
                    ? Insight.yes("Endermen CAN carry this block, according to the current block tag")
                    : null;

            case TOOL_TRANSFORM -> {
                // For example, "oak_log" becomes "stripped_oak_log". Already-stripped names are
                // excluded so they never become "stripped_stripped_…".
                if ((block.endsWith("_log") || block.endsWith("_wood") || block.endsWith("_stem") || block.endsWith("_hyphae"))
                        && !block.startsWith("stripped_")) {
                    String stripped = "stripped_" + block;
                    // The info is shown only if an item with the built name exists; otherwise
                    // control falls through to null.
                    if (VanillaProbe.itemByName(stripped) != null) {
                        yield Insight.info("Stripping result: " + stripped);
                    }
                }
                yield null;
            }

            case EXPLOSION_RESISTANCE -> {
                float blast = state.getBlock().getExplosionResistance();
                // Infinite, NaN or negative resistance shows nothing.
                if (!Float.isFinite(blast) || blast < 0) yield null;
                // The threshold is inclusive: 1200 reports "yes", while 6 reports "no".
                boolean veryHigh = blast >= 1200f;
                yield veryHigh
                        ? Insight.yes("Very high blast resistance (1200+); explosion outcomes vary")
                        : Insight.no("Below the very-high blast resistance threshold (1200)");
            }

            case PLANT_PLACEMENT -> {
                if (held.isEmpty() || !block.equals("farmland")) yield null;
                String seed = VanillaProbe.heldId(held);
                if (!Set.of("wheat_seeds", "beetroot_seeds", "carrot", "potato").contains(seed)) yield null;
                // Light is sampled in the block above the farmland, where the crop would stand.
                int light = target.getLevel().getMaxLocalRawBrightness(target.getPosition().above());
                // For example, light 8 reports "light 8 / 9 needed", while 9 or more shows
                // nothing.
                yield light < 9 ? Insight.info("Too dark for ordinary crop growth (light " + light + " / 9 needed)") : null;
            }

            case WATERLOGGING -> {
                if (!state.hasProperty(BlockStateProperties.WATERLOGGED)) yield null;
                boolean watered = state.getValue(BlockStateProperties.WATERLOGGED);
                // Both dry and waterlogged states are a "yes"; only blocks without the property
                // show nothing.
                yield Insight.yes(watered
                        ? "Waterlogged now; state supports waterlogging"
                        : "Supports waterlogging; currently dry");
            }

            case BEACON_BASE -> VanillaProbe.blockTag(state, "beacon_base_blocks")
                    ? Insight.yes("Valid beacon pyramid material") : null;

            case SCULK_GROWTH -> state.is(Blocks.SCULK)
                    ? Insight.yes("This block is existing sculk growth; not a sculk-growth inhibitor") : null;

            case ZOMBIE_CURING -> VanillaProbe.blockTag(state, "speeds_up_zombie_villager_curing")
                    ? Insight.yes("May speed up zombie villager curing within game-defined range") : null;

            case COMPOSTING -> {
                if (!VanillaProbe.knownSpecies(block, "composter") || held.isEmpty()) yield null;
                // Components are looked up by name string, so an unknown name depends on how
                // VanillaProbe.component handles it.
                yield VanillaProbe.component(held, "COMPOSTABLE")
                        ? Insight.yes("Held item has minecraft:compostable")
                        : Insight.no("Held item has no compostable component");
            }

            case FURNACE_FUEL -> {
                // Any one of the three cooking blocks qualifies, and an empty hand shows nothing.
                if (!VanillaProbe.knownSpecies(block, "furnace", "smoker", "blast_furnace") || held.isEmpty()) yield null;
                yield VanillaProbe.component(held, "COOKING_FUEL")
                        ? Insight.yes("Held item has minecraft:cooking_fuel")
                        : Insight.no("Held item is not a cooking fuel");
            }

            case FARMLAND_HYDRATION -> {
                if (!block.equals("farmland")) yield null;
                int moisture = VanillaProbe.stateInt(state, "moisture");
                // A negative value is treated as a missing moisture property and shows nothing.
                if (moisture < 0) yield null;
                // Only moisture 0 is reported; any hydrated level yields null.
                yield moisture == 0 ? Insight.info("Dry farmland: requires nearby water to hydrate") : null;
            }

            case BREWING_FUEL -> {
                if (!block.equals("brewing_stand") || held.isEmpty()) yield null;
                yield VanillaProbe.component(held, "BREWING_FUEL")
                        ? Insight.yes("Held item contains minecraft:brewing_fuel")
                        : Insight.no("Held item is not brewing fuel");
            }

            case BEEHIVE_SMOKE -> {
                if (!VanillaProbe.knownSpecies(block, "beehive", "bee_nest")) yield null;
                try {
                    Class<?> campfire = Class.forName("net.minecraft.world.level.block.CampfireBlock");
                    // The first public method named isSmokeyPos with two parameters is invoked
                    // statically with the level and position.
                    for (Method m : campfire.getMethods()) {
                        if (m.getName().equals("isSmokeyPos") && m.getParameterCount() == 2) {
                            Object smoky = m.invoke(null, target.getLevel(), target.getPosition());
                            // A null or non-Boolean result counts as insufficient smoke.
                            yield Boolean.TRUE.equals(smoky)
                                    ? Insight.yes("Vanilla reports smoke at this hive")
                                    : Insight.no("Vanilla reports insufficient smoke at hive");
                        }
                    }
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                }
                // This is reached when no matching method exists or any reflective or runtime
                // failure was swallowed.
                yield null;
            }

            case HOPPER_IO -> {
                if (!block.equals("hopper")) yield null;
                // Any hopper gets the same fixed text, whatever its facing.
                yield Insight.info("Hopper output faces its adjacent target block; this is not an inventory-access guarantee");
            }

            case COMPARATOR -> {
                if (!block.equals("comparator")) yield null;
                boolean subtract = state.getProperties().stream()
                        .filter(p -> p.getName().equals("mode"))
                        .anyMatch(p -> state.getValue(p).toString().equals("subtract"));
                yield Insight.info(subtract
                        ? "Comparator mode: SUBTRACT (rear input minus strongest side input)"
                        : "Comparator mode: COMPARE (rear input passes unless side input is stronger)");
            }

            case DRIPSTONE -> {
                if (!block.equals("cauldron")) yield null;
                BlockPos pos = target.getPosition();
                // The scan skips air upward for up to 10 blocks. The first non-air block decides
                // everything: anything but pointed dripstone yields null, so the null after the
                // loop means all 10 were air.
                for (int dist = 1; dist <= 10; dist++) {
                    BlockState above = target.getLevel().getBlockState(pos.above(dist));
                    String aboveId = VanillaProbe.blockId(above);
                    if (above.isAir()) continue;
                    if (!aboveId.equals("pointed_dripstone")) yield null;
                    int tip = dist;
                    // This extends to the top of a contiguous dripstone column, capped at 11. For
                    // example, with dripstone at heights 2 and 3 above the cauldron, tip ends at 3
                    // and the fluid is read at height 5.
                    while (tip < 11
                            && VanillaProbe.blockId(target.getLevel().getBlockState(pos.above(tip + 1))).equals("pointed_dripstone")) {
                        tip++;
                    }
                    // The fluid sits on top of the block that holds the dripstone column.
                    FluidState fluid = target.getLevel().getFluidState(pos.above(tip + 2));
                    // Only source blocks count, and lava is tested before water; any other source
                    // fluid shows nothing.
                    if (!fluid.isSource()) yield null;
                    if (fluid.is(FluidTags.LAVA)) yield Insight.info("LAVA dripstone farm: the cauldron may fill with lava on random ticks");
                    if (fluid.is(FluidTags.WATER)) yield Insight.info("WATER dripstone farm: the cauldron may fill with water on random ticks");
                    yield null;
                }
                yield null;
            }

            case PLANT_CONDITIONS -> {
                // This is a suffix match on the block name, so any block ending in one of these
                // words is treated as a plant.
                if (!VanillaProbe.suffix(block, "crop", "sapling", "flower", "bush", "roots", "mushroom", "stem", "seagrass", "cactus", "sugar_cane")) yield null;
                yield state.canSurvive(target.getLevel(), target.getPosition())
                        ? Insight.yes("Plant survival rules pass at this location (growth may require more)")
                        : Insight.no("Current plant survival conditions fail");
            }

            case BREWING_POTION_INPUT -> {
                if (!block.equals("brewing_stand")) yield null;
                List<Item> foods = VanillaProbe.foodsFromTag("brewing_potion_inputs");
                // If the tag yields no items, these four vanilla containers are used, so the list
                // is never empty for a brewing stand.
                if (foods.isEmpty()) foods = List.of(Items.GLASS_BOTTLE, Items.POTION, Items.SPLASH_POTION, Items.LINGERING_POTION);
                yield Insight.foods("Valid brewing stand potion containers", foods);
            }
        };
    }
}
