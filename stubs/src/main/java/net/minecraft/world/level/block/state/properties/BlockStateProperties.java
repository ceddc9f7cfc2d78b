// Stand-in for Minecraft's shared block state properties, written for this project.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final BooleanProperty WATERLOGGED = new BooleanProperty("waterlogged");
    public static final BooleanProperty LIT = new BooleanProperty("lit");
    public static final EnumProperty<Direction> FACING_HOPPER = new EnumProperty<>("facing",
            Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public static final IntegerProperty MOISTURE = new IntegerProperty("moisture", 0, 7);
    public static final IntegerProperty LEVEL = new IntegerProperty("level", 0, 15);
    public static final IntegerProperty AGE_7 = new IntegerProperty("age", 0, 7);
    public static final EnumProperty<SlabType> SLAB_TYPE = new EnumProperty<>("type", SlabType.values());
    public static final EnumProperty<ComparatorMode> MODE_COMPARATOR = new EnumProperty<>("mode", ComparatorMode.values());

    private BlockStateProperties() {}

    /**
     * Nested here, while in the game SlabType and ComparatorMode are top-level enums of this
     * package.
     */
    public enum SlabType { TOP, BOTTOM, DOUBLE; @Override public String toString() { return name().toLowerCase(); } }

    public enum ComparatorMode { COMPARE, SUBTRACT; @Override public String toString() { return name().toLowerCase(); } }
}
