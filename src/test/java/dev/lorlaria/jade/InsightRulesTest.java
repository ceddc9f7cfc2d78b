/*
 * Drives every BlockInsightProvider and EntityInsightProvider directly and checks the kind and the
 * start of the detail text for each branch of their inspect methods. Block cases are built from
 * "dy block" strings in a new column for each call. Entity cases spawn a new mob and pass an
 * optional held item. Results are flattened to "KIND detail" or "null", and check compares only
 * prefixes, so wording after the prefix can change without breaking a test.
 */
package dev.lorlaria.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.EntityAccessor;

/** The branches of BlockInsightProvider.inspect and EntityInsightProvider.inspect. */
class InsightRulesTest {
    /**
     * Each block call adds 20 before use, so the first column is x 1020 and each later probe sits
     * 20 blocks past the previous one. The dripstone test reads and advances this field directly
     * too.
     */
    private static int column = 1000;

    @BeforeAll
    static void start() {
        // Runs no commands; touching Game starts and joins the client before any test calls
        // Minecraft.getInstance().
        Game.run();
    }

    private static ItemStack stack(String item) {
        // Null means an empty hand. An id missing from the item registry throws through
        // orElseThrow instead of returning an empty stack.
        return item == null ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.getOptional(Identifier.parse(item)).orElseThrow());
    }

    /** "KIND detail", or "null". */
    private static String text(Insight insight) {
        return insight == null ? "null" : insight.kind() + " " + insight.detail();
    }

    /** Places "dy block" entries in a fresh column, far from other light, and inspects the block at dy 0. */
    private static String block(String feature, String held, String... blocks) {
        // Each entry is split on its single space, so block specs such as "oak_slab[type=top]"
        // must contain no spaces. dy is added to y 64, and the inspected position is always dy 0.
        int x = column += 20;
        for (String b : blocks) Game.run("place " + x + " " + (64 + Integer.parseInt(b.split(" ")[0])) + " 0 " + b.split(" ")[1]);
        var provider = BlockInsightProvider.ALL.stream().filter(p -> p.featureId().equals(feature)).findFirst().orElseThrow();
        var mc = Minecraft.getInstance();
        // The provider is looked up by feature id, and orElseThrow fails the test if no provider
        // has that id.
        return text(provider.inspect(new BlockAccessor(mc.level, mc.player, new BlockPos(x, 64, 0), false), stack(held)));
    }

    private static String entity(String feature, String spawn, String held) {
        var provider = EntityInsightProvider.ALL.stream().filter(p -> p.featureId().equals(feature)).findFirst().orElseThrow();
        var mc = Minecraft.getInstance();
        // Spawns a fresh mob for every call, so earlier interactions never affect the result.
        var target = mc.level.getEntity(Game.spawn(spawn));
        return text(provider.inspect(target, stack(held), new EntityAccessor(mc.level, mc.player, target, false)));
    }

    private static void check(String expectedStart, String actual) {
        // The message is a supplier, so it is built only when the assertion fails.
        assertTrue(actual.startsWith(expectedStart), () -> "expected " + expectedStart + "... but was " + actual);
    }

    @Test
    void spawnSurfaceNeedsAFullHeightTopThatIsNotListed() {
        // Full-height stone gives NO with a "possible surface" detail. Leaves, farmland, bottom
        // slabs, torches and water give YES, while a top slab, which presents a full-height top,
        // gives NO like stone.
        check("NO Possible hostile-spawn surface", block("mob_spawn", null, "0 stone"));
        check("YES Spawn-proof", block("mob_spawn", null, "0 oak_leaves"));
        check("YES", block("mob_spawn", null, "0 farmland"));
        check("YES", block("mob_spawn", null, "0 oak_slab"));
        check("NO", block("mob_spawn", null, "0 oak_slab[type=top]"));
        check("YES", block("mob_spawn", null, "0 torch"));
        check("YES", block("mob_spawn", null, "0 water"));
    }

    @Test
    void tagFeaturesAnswerOnlyOnTaggedBlocks() {
        check("YES Listed in #dampens_vibrations", block("sculk_dampening", null, "0 white_wool"));
        check("YES Endermen CAN carry", block("enderman_pickup", null, "0 dirt"));
        check("YES Valid beacon", block("beacon_base", null, "0 iron_block"));
        check("YES May speed up", block("zombie_curing", null, "0 iron_bars"));
        check("YES This block is existing sculk", block("sculk_growth", null, "0 sculk"));
        // Untagged stone gives null for every tag feature, meaning no badge at all rather than a
        // NO.
        for (String feature : List.of("sculk_dampening", "enderman_pickup", "beacon_base", "zombie_curing", "sculk_growth"))
            assertEquals("null", block(feature, null, "0 stone"), feature);
    }

    @Test
    void strippingBlastAndWaterloggingReadTheBlock() {
        check("INFO Stripping result: stripped_oak_log", block("tool_transform", null, "0 oak_log"));
        // An already stripped log and stone both have no stripping result, so the provider gives
        // null.
        check("null", block("tool_transform", null, "0 stripped_oak_log"));
        check("null", block("tool_transform", null, "0 stone"));
        // Obsidian and bedrock pass the very-high threshold, and stone is reported as below it.
        check("YES Very high", block("explosion_resistance", null, "0 obsidian"));
        check("YES", block("explosion_resistance", null, "0 bedrock"));
        check("NO Below", block("explosion_resistance", null, "0 stone"));
        check("YES Waterlogged now", block("waterlogging", null, "0 oak_slab[waterlogged=true]"));
        check("YES Supports waterlogging; currently dry", block("waterlogging", null, "0 oak_slab"));
        check("null", block("waterlogging", null, "0 stone"));
    }

    @Test
    void heldItemFeaturesNeedTheirBlockAndAHeldItem() {
        // The held item decides YES or NO. An empty hand, or a block of the wrong kind, gives
        // null.
        check("YES Held item has minecraft:compostable", block("composting", "wheat", "0 composter"));
        check("NO", block("composting", "stick", "0 composter"));
        check("null", block("composting", null, "0 composter"));
        check("null", block("composting", "wheat", "0 furnace"));
        check("YES Held item has minecraft:cooking_fuel", block("furnace_fuel", "coal", "0 furnace"));
        check("NO", block("furnace_fuel", "wheat", "0 smoker"));
        check("null", block("furnace_fuel", null, "0 blast_furnace"));
    }

    @Test
    void lowSeedLightWarnsOnlyForCropSeedsInTheDark() {
        // Light 0 darkens the world so that only placed light sources count. Glowstone ten blocks
        // up raises the farmland reading to 6, still under the 9 needed. Bread is not a crop seed
        // and dirt is not farmland, so both give null.
        Game.run("light 0");
        try {
            check("INFO Too dark for ordinary crop growth (light 0 / 9 needed)", block("plant_placement", "wheat_seeds", "0 farmland"));
            check("INFO Too dark for ordinary crop growth (light 6 / 9 needed)", block("plant_placement", "potato", "0 farmland", "10 glowstone"));
            check("null", block("plant_placement", "bread", "0 farmland"));
            check("null", block("plant_placement", "wheat_seeds", "0 dirt"));
        } finally {
            // Light is restored in finally. The following check shows that no warning appears at
            // light 15.
            Game.run("light 15");
        }
        check("null", block("plant_placement", "wheat_seeds", "0 farmland"));
    }

    @Test
    void farmlandHiveHopperAndComparatorStates() {
        check("INFO Dry farmland", block("farmland_hydration", null, "0 farmland"));
        // Fully moist farmland (moisture 7) gives null, so only dry farmland carries a note.
        check("null", block("farmland_hydration", null, "0 farmland[moisture=7]"));
        // A lit campfire three blocks under a hive gives YES. An unlit one gives NO, and so does a
        // lit one with stone between it and the hive. Stone is not a hive, so the last case gives
        // null.
        check("YES Vanilla reports smoke", block("beehive_smoke", null, "0 beehive", "-3 campfire"));
        check("NO Vanilla reports insufficient smoke", block("beehive_smoke", null, "0 bee_nest", "-2 campfire[lit=false]"));
        check("NO", block("beehive_smoke", null, "0 beehive", "-1 stone", "-2 campfire"));
        check("null", block("beehive_smoke", null, "0 stone", "-1 campfire"));
        check("INFO Hopper output faces", block("hopper_io", null, "0 hopper"));
        check("INFO Comparator mode: SUBTRACT", block("comparator", null, "0 comparator[mode=subtract]"));
        check("INFO Comparator mode: COMPARE", block("comparator", null, "0 comparator"));
    }

    @Test
    void dripstoneNeedsAColumnUnderASourceFluid() {
        // A farm needs a cauldron, pointed dripstone hanging below a block, and a source fluid on
        // top; the gap above the cauldron may vary. Flowing water (level 2) and dripstone placed
        // above the block instead of below it both give null.
        check("INFO WATER dripstone farm", block("dripstone", null, "0 cauldron", "2 pointed_dripstone", "3 pointed_dripstone", "4 stone", "5 water"));
        check("INFO LAVA dripstone farm", block("dripstone", null, "0 cauldron", "1 pointed_dripstone", "2 stone", "3 lava"));
        check("null", block("dripstone", null, "0 cauldron", "1 pointed_dripstone", "2 stone", "3 water[level=2]"));
        check("null", block("dripstone", null, "0 cauldron", "2 stone", "3 pointed_dripstone"));
        check("null", block("dripstone", null, "0 cauldron"));
        // getLast() is taken to be the brewing provider. It is first probed on an empty new
        // column, then the same column is reused after a brewing stand is placed there.
        Insight brewing = BlockInsightProvider.ALL.getLast().inspect(
                new BlockAccessor(Minecraft.getInstance().level, Minecraft.getInstance().player, new BlockPos(column += 20, 64, 0), false), ItemStack.EMPTY);
        assertEquals("null", text(brewing));
        Game.run("place " + column + " 64 0 brewing_stand");
        brewing = BlockInsightProvider.ALL.getLast().inspect(
                new BlockAccessor(Minecraft.getInstance().level, Minecraft.getInstance().player, new BlockPos(column, 64, 0), false), ItemStack.EMPTY);
        // The item list is compared in order, so reordering the provider's items breaks this
        // check.
        assertEquals(List.of(Items.GLASS_BOTTLE, Items.POTION, Items.SPLASH_POTION, Items.LINGERING_POTION), brewing.items());
    }

    @Test
    void breedingAndTamingFoodsPerSpecies() {
        // A single breeding food is named, while pigs' three foods are summed up. Mules and
        // villagers get no breeding badge, and horses and cows get no taming badge.
        check("FOODS Feed Wheat", entity("breeding_foods", "cow adult", null));
        check("FOODS 3 valid foods (details key)", entity("breeding_foods", "pig adult", null));
        check("null", entity("breeding_foods", "mule adult", null));
        check("null", entity("breeding_foods", "villager adult", null));
        check("FOODS Bone: wolf taming item", entity("taming_foods", "wolf adult", null));
        check("FOODS Possible feed items", entity("taming_foods", "cat adult", null));
        check("null", entity("taming_foods", "horse adult", null));
        check("null", entity("taming_foods", "cow adult", null));
    }

    @Test
    void milkingShearingGearAndVillagerFoodFollowTheHeldItem() {
        // The held item picks the wording: a bucket on a cow is YES, and with an empty hand a
        // mooshroom gets a hint. Mobs that cannot be milked or sheared, such as the zombie, give
        // null.
        check("YES Bucket can collect milk", entity("milk_shear", "cow adult", "bucket"));
        check("INFO Milk: use a bucket", entity("milk_shear", "mooshroom adult", null));
        check("INFO Compatible shears interaction", entity("milk_shear", "mooshroom adult", "shears"));
        check("INFO Compatible shears interaction", entity("milk_shear", "sheep adult", "shears"));
        check("INFO Shears: species-dependent", entity("milk_shear", "snow_golem", null));
        check("null", entity("milk_shear", "zombie", "bucket"));
        check("INFO Rideable species; equip rules", entity("mount_gear", "pig adult", null));
        check("YES Species supports saddles", entity("mount_gear", "horse adult", "saddle"));
        // A saddle held toward a llama or a wolf gives NO. A harness gives YES only on a happy
        // ghast. An unrelated held item on a rideable mob falls back to an INFO hint.
        check("NO This species does not use a regular saddle", entity("mount_gear", "llama adult", "saddle"));
        check("NO This species does not use a regular saddle", entity("mount_gear", "wolf adult", "saddle"));
        check("NO Harness belongs on a Happy Ghast", entity("mount_gear", "horse adult", "white_harness"));
        check("YES Happy Ghast harness", entity("mount_gear", "happy_ghast adult", "red_harness"));
        check("INFO Rideable species; gear requirements", entity("mount_gear", "horse adult", "bread"));
        check("null", entity("mount_gear", "cow adult", "saddle"));
        check("YES Held item has the 26.3 villager-food component", entity("villager_food", "villager adult", "bread"));
        // A villager gives NO for an item without the component and null for an empty hand, and a
        // cow gives null even when bread is held.
        check("NO", entity("villager_food", "villager adult", "stick"));
        check("null", entity("villager_food", "villager adult", null));
        check("null", entity("villager_food", "cow adult", "bread"));
    }
}
