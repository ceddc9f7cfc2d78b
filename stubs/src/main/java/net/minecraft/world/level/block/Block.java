// Stand-in for Minecraft's Block, written for this project: the block behaviour the mod reads.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block {
    private final Properties properties;
    private final BlockState defaultState;
    private Item item;

    public Block(Properties properties) {
        this.properties = properties;
        this.defaultState = new BlockState(this, properties.defaults);
    }

    public static final class Properties {
        float hardness;
        float resistance;
        ToIntFunction<BlockState> light = state -> 0;
        PushReaction push = PushReaction.NORMAL;
        Function<BlockState, VoxelShape> shape = state -> new VoxelShape(0, 1);
        boolean air;
        boolean blockEntity;
        Fluid fluid;
        List<String> soils;
        final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();

        public static Properties of() { return new Properties(); }

        public Properties strength(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; }

        public Properties lightLevel(ToIntFunction<BlockState> light) { this.light = light; return this; }

        public Properties pushReaction(PushReaction push) { this.push = push; return this; }

        public Properties shape(Function<BlockState, VoxelShape> shape) { this.shape = shape; return this; }

        public Properties height(double height) { return shape(state -> new VoxelShape(0, height)); }

        public Properties noCollision() { return shape(state -> VoxelShape.EMPTY); }

        public Properties air() { this.air = true; return noCollision(); }

        public Properties blockEntity() { this.blockEntity = true; return this; }

        /** A liquid block: the fluid is a source at level 0 and flowing otherwise. */
        public Properties liquid(Fluid fluid) { this.fluid = fluid; return this; }

        /** A plant that survives only on one of these blocks. */
        public Properties survivesOn(String... soils) { this.soils = List.of(soils); return this; }

        public <T extends Comparable<T>> Properties with(Property<T> property, T value) { defaults.put(property, value); return this; }
    }

    public float getExplosionResistance() { return properties.resistance; }

    public float defaultDestroyTime() { return properties.hardness; }

    public boolean hasBlockEntity() { return properties.blockEntity; }

    public BlockState defaultBlockState() { return defaultState; }

    /**
     * Gives null for a block that no block item has bound, such as fire or the liquids, unlike the
     * game, which gives the air item.
     */
    public Item asItem() { return item; }

    /** Called by the block item that places this block; the first one is the block's item. */
    public void bindItem(Item blockItem) { if (item == null) item = blockItem; }

    /**
     * The namespace is always minecraft here, unlike the game, which takes it from the block's
     * registry id.
     */
    public String getDescriptionId() { return "block.minecraft." + BuiltInRegistries.BLOCK.getKey(this).getPath(); }

    /**
     * Falls back to the title-cased id when no translation exists, unlike the game, which gives a
     * plain translatable name.
     */
    public Component getName() { return Component.translatableWithFallback(getDescriptionId(), Item.titleCase(BuiltInRegistries.BLOCK.getKey(this).getPath())); }

    public VoxelShape getShape(BlockState state) { return properties.shape.apply(state); }

    public int lightEmission(BlockState state) { return properties.light.applyAsInt(state); }

    public PushReaction getPushReaction() { return properties.push; }

    public Fluid fluid() { return properties.fluid; }

    public boolean isAir() { return properties.air; }

    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return properties.soils == null
                || properties.soils.contains(BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos.below(1)).getBlock()).getPath());
    }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.BLOCK.getKey(this)); }
}
