// Stand-in for Minecraft's BlockPos, written for this project.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public BlockPos above() { return above(1); }

    public BlockPos above(int n) { return new BlockPos(x, y + n, z); }

    public BlockPos below(int n) { return new BlockPos(x, y - n, z); }

    public BlockPos relative(Direction d) { return new BlockPos(x + d.stepX, y + d.stepY, z + d.stepZ); }

    /**
     * Prints "1 2 3", where the game's BlockPos prints BlockPos{x=1, y=2, z=3}.
     */
    @Override public String toString() { return x + " " + y + " " + z; }
}
