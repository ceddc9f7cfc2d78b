// Stand-in for Minecraft's Fluid, written for this project.
package net.minecraft.world.level.material;

public final class Fluid {
    private final boolean source;
    private final boolean empty;

    Fluid(boolean source, boolean empty) { this.source = source; this.empty = empty; }

    public FluidState defaultFluidState() { return new FluidState(this, source, empty); }
}
