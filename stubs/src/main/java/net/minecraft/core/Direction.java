// Stand-in for Minecraft's Direction, written for this project.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    /**
     * Minecraft's Direction exposes these steps through getStepX and the like, but this stub has
     * no such getters.
     */
    final int stepX, stepY, stepZ;

    Direction(int x, int y, int z) { stepX = x; stepY = y; stepZ = z; }

    public enum Axis { X, Y, Z }

    @Override public String toString() { return name().toLowerCase(java.util.Locale.ROOT); }
}
