// Stand-in for Minecraft's items, written for this project: a small vanilla-like data set with the
// food, compost, fuel and villager food components and the item tags the features read.
package net.minecraft.world.item;

import static net.minecraft.core.component.DataComponents.BREWING_FUEL;
import static net.minecraft.core.component.DataComponents.COMPOSTABLE;
import static net.minecraft.core.component.DataComponents.COOKING_FUEL;
import static net.minecraft.core.component.DataComponents.FOOD;
import static net.minecraft.core.component.DataComponents.VILLAGER_FOOD;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = Blocks.AIR.asItem();
    public static final Item GRASS_BLOCK = Blocks.GRASS_BLOCK.asItem();
    public static final Item FARMLAND = Blocks.FARMLAND.asItem();
    public static final Item LIGHT = Blocks.LIGHT.asItem();
    public static final Item TNT = Blocks.TNT.asItem();
    public static final Item TORCH = Blocks.TORCH.asItem();
    public static final Item SCULK_SENSOR = Blocks.SCULK_SENSOR.asItem();
    public static final Item SCULK_CATALYST = Blocks.SCULK_CATALYST.asItem();
    public static final Item BEACON = Blocks.BEACON.asItem();
    public static final Item HOPPER = Blocks.HOPPER.asItem();
    public static final Item CHEST = Blocks.CHEST.asItem();
    public static final Item COMPARATOR = Blocks.COMPARATOR.asItem();
    public static final Item CAULDRON = Blocks.CAULDRON.asItem();
    /**
     * Fuel, compost, brewing fuel and villager food values are item components only here, while
     * the game keeps them in separate lookups rather than on the item.
     */
    public static final Item COMPOSTER = Blocks.COMPOSTER.asItem().component(COOKING_FUEL, 300);
    public static final Item CAMPFIRE = Blocks.CAMPFIRE.asItem();
    public static final Item PISTON = Blocks.PISTON.asItem();
    public static final Item STICKY_PISTON = Blocks.STICKY_PISTON.asItem();
    public static final Item HAY_BLOCK = Blocks.HAY_BLOCK.asItem().component(COMPOSTABLE, 85);
    public static final Item WHEAT_SEEDS = seeds("wheat_seeds", new BlockItem(Blocks.WHEAT));
    public static final Item BEETROOT_SEEDS = seeds("beetroot_seeds", new BlockItem(Blocks.BEETROOTS));
    /**
     * These are plain items here, while in the game melon, pumpkin and torchflower seeds are block
     * items that place their crops.
     */
    public static final Item MELON_SEEDS = seeds("melon_seeds", new Item());
    public static final Item PUMPKIN_SEEDS = seeds("pumpkin_seeds", new Item());
    public static final Item TORCHFLOWER_SEEDS = seeds("torchflower_seeds", new Item());
    /**
     * FOOD holds nutrition alone, while the game's food component also holds saturation and
     * whether the food can always be eaten.
     */
    public static final Item CARROT = item("carrot", new BlockItem(Blocks.CARROTS).component(FOOD, 3).component(COMPOSTABLE, 65).component(VILLAGER_FOOD, 1));
    public static final Item POTATO = item("potato", new BlockItem(Blocks.POTATOES).component(FOOD, 1).component(COMPOSTABLE, 65).component(VILLAGER_FOOD, 1));
    public static final Item BEETROOT = item("beetroot", new Item().component(FOOD, 1).component(COMPOSTABLE, 65).component(VILLAGER_FOOD, 1));
    public static final Item WHEAT = item("wheat", new Item().component(COMPOSTABLE, 65));
    public static final Item BREAD = item("bread", new Item().component(FOOD, 5).component(COMPOSTABLE, 85).component(VILLAGER_FOOD, 4));
    public static final Item APPLE = item("apple", new Item().component(FOOD, 4).component(COMPOSTABLE, 65));
    public static final Item GOLDEN_APPLE = item("golden_apple", new Item().component(FOOD, 4));
    public static final Item ENCHANTED_GOLDEN_APPLE = item("enchanted_golden_apple", new Item().component(FOOD, 4));
    public static final Item GOLDEN_CARROT = item("golden_carrot", new Item().component(FOOD, 6));
    public static final Item BEEF = item("beef", new Item().component(FOOD, 3));
    public static final Item PORKCHOP = item("porkchop", new Item().component(FOOD, 3));
    public static final Item CHICKEN = item("chicken", new Item().component(FOOD, 2));
    public static final Item MUTTON = item("mutton", new Item().component(FOOD, 2));
    public static final Item RABBIT = item("rabbit", new Item().component(FOOD, 3));
    public static final Item COOKED_BEEF = item("cooked_beef", new Item().component(FOOD, 8));
    public static final Item COOKED_PORKCHOP = item("cooked_porkchop", new Item().component(FOOD, 8));
    public static final Item COOKED_CHICKEN = item("cooked_chicken", new Item().component(FOOD, 6));
    public static final Item COOKED_MUTTON = item("cooked_mutton", new Item().component(FOOD, 6));
    public static final Item COOKED_RABBIT = item("cooked_rabbit", new Item().component(FOOD, 5));
    public static final Item ROTTEN_FLESH = item("rotten_flesh", new Item().component(FOOD, 4));
    public static final Item COD = item("cod", new Item().component(FOOD, 2));
    public static final Item SALMON = item("salmon", new Item().component(FOOD, 2));
    public static final Item SWEET_BERRIES = item("sweet_berries", new Item().component(FOOD, 2).component(COMPOSTABLE, 30));
    public static final Item SUGAR = item("sugar", new Item());
    public static final Item BONE = item("bone", new Item());
    public static final Item SNOWBALL = item("snowball", new Item());
    public static final Item COAL = item("coal", new Item().component(COOKING_FUEL, 1600));
    public static final Item STICK = item("stick", new Item().component(COOKING_FUEL, 100));
    public static final Item BLAZE_POWDER = item("blaze_powder", new Item().component(BREWING_FUEL, 20));
    public static final Item BUCKET = item("bucket", new Item());
    public static final Item WATER_BUCKET = item("water_bucket", new Item());
    public static final Item LAVA_BUCKET = item("lava_bucket", new Item().component(COOKING_FUEL, 20000));
    public static final Item MILK_BUCKET = item("milk_bucket", new Item());
    public static final Item GLASS_BOTTLE = item("glass_bottle", new Item());
    public static final Item POTION = item("potion", new Item());
    public static final Item SPLASH_POTION = item("splash_potion", new Item());
    public static final Item LINGERING_POTION = item("lingering_potion", new Item());
    public static final Item SHEARS = item("shears", new Item());
    public static final Item IRON_AXE = item("iron_axe", new Item());
    public static final Item IRON_PICKAXE = item("iron_pickaxe", new Item());
    public static final Item WOODEN_PICKAXE = item("wooden_pickaxe", new Item().component(COOKING_FUEL, 200));
    public static final Item IRON_SHOVEL = item("iron_shovel", new Item());
    public static final Item IRON_HOE = item("iron_hoe", new Item());
    public static final Item FLINT_AND_STEEL = item("flint_and_steel", new Item());
    public static final Item FIRE_CHARGE = item("fire_charge", new Item());
    public static final Item ENDER_PEARL = item("ender_pearl", new Item());
    public static final Item NAME_TAG = item("name_tag", new Item());
    public static final Item ITEM_FRAME = item("item_frame", new Item());
    public static final Item PAINTING = item("painting", new Item());
    public static final Item CLOCK = item("clock", new Item());
    public static final Item ZOMBIE_HEAD = item("zombie_head", new Item());
    public static final Item HEART_OF_THE_SEA = item("heart_of_the_sea", new Item());
    public static final Item GOLD_INGOT = item("gold_ingot", new Item());
    public static final Item COPPER_INGOT = item("copper_ingot", new Item());
    public static final Item SADDLE = item("saddle", new Item());
    public static final Item LEATHER_HORSE_ARMOR = item("leather_horse_armor", new Item());
    public static final Item IRON_HORSE_ARMOR = item("iron_horse_armor", new Item());
    public static final Item DIAMOND_HORSE_ARMOR = item("diamond_horse_armor", new Item());
    public static final Item WOLF_ARMOR = item("wolf_armor", new Item());
    public static final Item WHITE_HARNESS = item("white_harness", new Item());
    public static final Item RED_HARNESS = item("red_harness", new Item());
    public static final Item IRON_NAUTILUS_ARMOR = item("iron_nautilus_armor", new Item());

    static {
        for (Item fuel : new Item[] {Blocks.OAK_LOG.asItem(), Blocks.STRIPPED_OAK_LOG.asItem(), Blocks.OAK_PLANKS.asItem(), Blocks.CHEST.asItem()})
            fuel.component(COOKING_FUEL, 300);
        Blocks.OAK_SLAB.asItem().component(COOKING_FUEL, 150);
        // Dandelion and cactus get a chance of 30 here, while the game's composter gives
        // dandelions 65 and cactus 50.
        for (Item plant : new Item[] {Blocks.OAK_LEAVES.asItem(), Blocks.OAK_SAPLING.asItem(), Blocks.DANDELION.asItem(), Blocks.CACTUS.asItem()})
            plant.component(COMPOSTABLE, 30);
        Blocks.RED_MUSHROOM.asItem().component(COMPOSTABLE, 65);
        var tags = BuiltInRegistries.ITEM;
        // Tags are set in code here, while the game loads item tags from data pack files.
        tags.tag("cow_food", "wheat");
        tags.tag("sheep_food", "wheat");
        tags.tag("goat_food", "wheat");
        tags.tag("pig_food", "carrot", "potato", "beetroot");
        tags.tag("chicken_food", "wheat_seeds", "melon_seeds", "pumpkin_seeds", "beetroot_seeds", "torchflower_seeds");
        tags.tag("parrot_food", "wheat_seeds", "melon_seeds", "pumpkin_seeds", "beetroot_seeds", "torchflower_seeds");
        tags.tag("wolf_food", "beef", "porkchop", "chicken", "mutton", "rabbit", "rotten_flesh", "cooked_beef", "cooked_porkchop",
                "cooked_chicken", "cooked_mutton", "cooked_rabbit");
        tags.tag("cat_food", "cod", "salmon");
        tags.tag("ocelot_food", "cod", "salmon");
        tags.tag("camel_food", "cactus");
        tags.tag("happy_ghast_food", "snowball");
    }

    private Items() {}

    public static void bootstrap() {}

    private static Item item(String id, Item item) { return BuiltInRegistries.ITEM.register(id, item); }

    private static Item seeds(String id, Item item) { return item(id, item.component(COMPOSTABLE, 30)); }
}
