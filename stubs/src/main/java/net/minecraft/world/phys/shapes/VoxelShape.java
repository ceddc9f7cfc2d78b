// Stand-in for Minecraft's VoxelShape, written for this project: a box spanning the full width of
// the block between two heights, or nothing.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public record VoxelShape(double minY, double maxY) {
    public static final VoxelShape EMPTY = new VoxelShape(0, 0);

    public boolean isEmpty() { return maxY <= minY; }

    public double max(Direction.Axis axis) { return isEmpty() ? Double.NEGATIVE_INFINITY : axis == Direction.Axis.Y ? maxY : 1.0; }
}
