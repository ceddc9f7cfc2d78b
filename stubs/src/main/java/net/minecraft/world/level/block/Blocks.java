// Stand-in for Minecraft's blocks, written for this project: a small vanilla-like data set with the
// strength, light, piston reaction, shape, properties, tags and ignite odds of each block.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.SlabType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.ComparatorMode;
import net.minecraft.core.Direction;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.VoxelShape;

import static net.minecraft.world.level.block.Block.Properties.of;

public final class Blocks {
    public static final Block AIR = block("air", of().air());
    public static final Block STONE = block("stone", of().strength(1.5F, 6.0F));
    public static final Block OBSIDIAN = block("obsidian", of().strength(50.0F, 1200.0F));
    public static final Block BEDROCK = block("bedrock", of().strength(-1.0F, 3600000.0F));
    public static final Block DIRT = block("dirt", of().strength(0.5F, 0.5F));
    public static final Block GRASS_BLOCK = block("grass_block", of().strength(0.6F, 0.6F));
    public static final Block SAND = block("sand", of().strength(0.5F, 0.5F));
    public static final Block FARMLAND = block("farmland", of().strength(0.6F, 0.6F).height(0.9375).with(BlockStateProperties.MOISTURE, 0));
    public static final Block OAK_LOG = block("oak_log", of().strength(2.0F, 2.0F));
    public static final Block STRIPPED_OAK_LOG = block("stripped_oak_log", of().strength(2.0F, 2.0F));
    public static final Block OAK_PLANKS = block("oak_planks", of().strength(2.0F, 3.0F));
    public static final Block OAK_SLAB = block("oak_slab", of().strength(2.0F, 3.0F)
            .with(BlockStateProperties.SLAB_TYPE, SlabType.BOTTOM).with(BlockStateProperties.WATERLOGGED, false)
            .shape(state -> switch (state.getValue(BlockStateProperties.SLAB_TYPE)) {
                case BOTTOM -> new VoxelShape(0, 0.5);
                case TOP -> new VoxelShape(0.5, 1);
                case DOUBLE -> new VoxelShape(0, 1);
            }));
    public static final Block OAK_LEAVES = block("oak_leaves", of().strength(0.2F, 0.2F).pushReaction(PushReaction.DESTROY));
    public static final Block OAK_SAPLING = block("oak_sapling", of().noCollision().pushReaction(PushReaction.DESTROY).survivesOn("dirt", "grass_block", "farmland"));
    public static final Block DANDELION = block("dandelion", of().noCollision().pushReaction(PushReaction.DESTROY).survivesOn("dirt", "grass_block", "farmland"));
    public static final Block RED_MUSHROOM = block("red_mushroom", of().noCollision().pushReaction(PushReaction.DESTROY).lightLevel(state -> 1));
    public static final Block CACTUS = block("cactus", of().strength(0.4F, 0.4F).height(0.9375).pushReaction(PushReaction.DESTROY).survivesOn("sand"));
    public static final Block WHITE_WOOL = block("white_wool", of().strength(0.8F, 0.8F));
    public static final Block RED_WOOL = block("red_wool", of().strength(0.8F, 0.8F));
    public static final Block WHITE_CARPET = block("white_carpet", of().strength(0.1F, 0.1F).height(0.0625).pushReaction(PushReaction.DESTROY));
    public static final Block RED_CARPET = block("red_carpet", of().strength(0.1F, 0.1F).height(0.0625).pushReaction(PushReaction.DESTROY));
    public static final Block YELLOW_CARPET = block("yellow_carpet", of().strength(0.1F, 0.1F).height(0.0625).pushReaction(PushReaction.DESTROY));
    public static final Block GLASS = block("glass", of().strength(0.3F, 0.3F));
    public static final Block GLOWSTONE = block("glowstone", of().strength(0.3F, 0.3F).lightLevel(state -> 15));
    public static final Block TORCH = block("torch", of().noCollision().pushReaction(PushReaction.DESTROY).lightLevel(state -> 14));
    public static final Block LIGHT = block("light", new LightBlock(of().strength(-1.0F, 3600000.8F).noCollision().pushReaction(PushReaction.DESTROY)));
    public static final FireBlock FIRE = block("fire", new FireBlock(of().noCollision().pushReaction(PushReaction.DESTROY).lightLevel(state -> 15)));
    public static final Block WATER = block("water", of().strength(100.0F, 100.0F).noCollision().pushReaction(PushReaction.DESTROY)
            .liquid(Fluids.WATER).with(BlockStateProperties.LEVEL, 0));
    public static final Block LAVA = block("lava", of().strength(100.0F, 100.0F).noCollision().pushReaction(PushReaction.DESTROY)
            .liquid(Fluids.LAVA).with(BlockStateProperties.LEVEL, 0).lightLevel(state -> 15));
    public static final Block TNT = block("tnt", of());
    public static final Block SCULK = block("sculk", of().strength(0.2F, 0.2F));
    public static final Block SCULK_SENSOR = block("sculk_sensor", of().strength(1.5F, 1.5F).height(0.5).blockEntity().with(BlockStateProperties.WATERLOGGED, false).lightLevel(state -> 1));
    public static final Block SCULK_CATALYST = block("sculk_catalyst", of().strength(3.0F, 3.0F).blockEntity().lightLevel(state -> 6));
    public static final Block IRON_BLOCK = block("iron_block", of().strength(5.0F, 6.0F));
    public static final Block GOLD_BLOCK = block("gold_block", of().strength(3.0F, 6.0F));
    public static final Block DIAMOND_BLOCK = block("diamond_block", of().strength(5.0F, 6.0F));
    public static final Block IRON_BARS = block("iron_bars", of().strength(5.0F, 6.0F).with(BlockStateProperties.WATERLOGGED, false));
    public static final Block BEACON = block("beacon", of().strength(3.0F, 3.0F).blockEntity().lightLevel(state -> 15));
    public static final Block HOPPER = block("hopper", of().strength(3.0F, 4.8F).blockEntity().with(BlockStateProperties.FACING_HOPPER, Direction.DOWN));
    /**
     * Only the waterlogged value is kept for chests here, while the game's chests also carry a
     * facing and a single, left or right type.
     */
    public static final Block CHEST = block("chest", of().strength(2.5F, 2.5F).height(0.875).blockEntity().with(BlockStateProperties.WATERLOGGED, false));
    public static final Block COPPER_CHEST = block("copper_chest", of().strength(3.0F, 6.0F).height(0.875).blockEntity().with(BlockStateProperties.WATERLOGGED, false));
    /**
     * Only the mode is kept for the comparator here, while the game's also carries a facing and a
     * powered flag.
     */
    public static final Block COMPARATOR = block("comparator", of().height(0.125).pushReaction(PushReaction.DESTROY).blockEntity()
            .with(BlockStateProperties.MODE_COMPARATOR, ComparatorMode.COMPARE));
    public static final Block CAULDRON = block("cauldron", of().strength(2.0F, 2.0F));
    public static final Block POINTED_DRIPSTONE = block("pointed_dripstone", of().strength(1.5F, 3.0F).height(0.75).pushReaction(PushReaction.DESTROY)
            .with(BlockStateProperties.WATERLOGGED, false));
    /**
     * The composter has no fill level property here, unlike the game's, whose level runs from 0 to
     * 8.
     */
    public static final Block COMPOSTER = block("composter", of().strength(0.6F, 0.6F));
    /**
     * Furnace, smoker and blast furnace states carry no facing or lit value here, unlike the
     * game's.
     */
    public static final Block FURNACE = block("furnace", of().strength(3.5F, 3.5F).blockEntity());
    public static final Block SMOKER = block("smoker", of().strength(3.5F, 3.5F).blockEntity());
    public static final Block BLAST_FURNACE = block("blast_furnace", of().strength(3.5F, 3.5F).blockEntity());
    public static final Block BREWING_STAND = block("brewing_stand", of().strength(0.5F, 0.5F).height(0.875).blockEntity().lightLevel(state -> 1));
    /**
     * Beehive and bee nest states lack the game's facing and honey level values.
     */
    public static final Block BEEHIVE = block("beehive", of().strength(0.6F, 0.6F).blockEntity());
    public static final Block BEE_NEST = block("bee_nest", of().strength(0.3F, 0.3F).blockEntity());
    /**
     * The campfire keeps only the lit value here, while the game's also carries facing, signal
     * fire and waterlogged.
     */
    public static final Block CAMPFIRE = block("campfire", new CampfireBlock(of().strength(2.0F, 2.0F).height(0.4375).blockEntity()));
    public static final Block PISTON = block("piston", new PistonBaseBlock(of().strength(1.5F, 1.5F)));
    public static final Block STICKY_PISTON = block("sticky_piston", new PistonBaseBlock(of().strength(1.5F, 1.5F)));
    public static final Block HAY_BLOCK = block("hay_block", of().strength(0.5F, 0.5F));
    public static final Block CARVED_PUMPKIN = block("carved_pumpkin", of().strength(1.0F, 1.0F));
    // Crops: their items (seeds, carrot, potato) are registered in Items.
    public static final Block WHEAT = crop("wheat");
    /**
     * Beetroots age from 0 to 7 here, unlike the game, where they stop at age 3.
     */
    public static final Block BEETROOTS = crop("beetroots");
    public static final Block CARROTS = crop("carrots");
    public static final Block POTATOES = crop("potatoes");

    static {
        BuiltInRegistries.BLOCK.tag("dampens_vibrations", "white_wool", "red_wool", "white_carpet", "red_carpet", "yellow_carpet");
        BuiltInRegistries.BLOCK.tag("enderman_holdable", "dirt", "grass_block", "sand", "cactus", "carved_pumpkin", "red_mushroom", "dandelion", "tnt");
        BuiltInRegistries.BLOCK.tag("beacon_base_blocks", "iron_block", "gold_block", "diamond_block");
        BuiltInRegistries.BLOCK.tag("speeds_up_zombie_villager_curing", "iron_bars");
        BuiltInRegistries.BLOCK.tag("mineable/pickaxe", "stone", "obsidian", "iron_block", "gold_block", "diamond_block", "iron_bars",
                "hopper", "cauldron", "pointed_dripstone", "furnace", "smoker", "blast_furnace", "brewing_stand", "piston", "sticky_piston", "copper_chest", "glowstone");
        BuiltInRegistries.BLOCK.tag("mineable/axe", "oak_log", "stripped_oak_log", "oak_planks", "oak_slab", "composter", "beehive", "bee_nest",
                "campfire", "chest", "carved_pumpkin");
        BuiltInRegistries.BLOCK.tag("mineable/shovel", "dirt", "grass_block", "sand", "farmland");
        BuiltInRegistries.BLOCK.tag("mineable/hoe", "oak_leaves", "sculk", "sculk_sensor", "sculk_catalyst", "hay_block");
        // Only ignite odds are given here, while the game's fire also takes a burn chance for each
        // block.
        for (Block b : new Block[] {OAK_PLANKS, OAK_SLAB, OAK_LOG, STRIPPED_OAK_LOG, COMPOSTER, BEEHIVE}) FIRE.setFlammable(b, 5);
        for (Block b : new Block[] {OAK_LEAVES, WHITE_WOOL, RED_WOOL, BEE_NEST}) FIRE.setFlammable(b, 30);
        for (Block b : new Block[] {WHITE_CARPET, RED_CARPET, YELLOW_CARPET, HAY_BLOCK, DANDELION}) FIRE.setFlammable(b, 60);
        FIRE.setFlammable(TNT, 15);
    }

    private Blocks() {}

    private static Block block(String id, Block.Properties properties) { return block(id, new Block(properties)); }

    /** Registers the block and, except for fire's and the liquids', its block item. */
    private static <B extends Block> B block(String id, B block) {
        BuiltInRegistries.BLOCK.register(id, block);
        if (!id.equals("fire") && block.fluid() == null) BuiltInRegistries.ITEM.register(id, new BlockItem(block));
        return block;
    }

    private static Block crop(String id) {
        return BuiltInRegistries.BLOCK.register(id, new Block(of().noCollision().pushReaction(PushReaction.DESTROY)
                .with(BlockStateProperties.AGE_7, 0).survivesOn("farmland")));
    }
}
