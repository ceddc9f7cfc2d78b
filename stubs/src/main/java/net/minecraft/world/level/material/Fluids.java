// Stand-in for Minecraft's fluids and fluid tags, written for this project.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;

public final class Fluids {
    public static final Fluid EMPTY = BuiltInRegistries.FLUID.register("empty", new Fluid(false, true));
    public static final Fluid WATER = BuiltInRegistries.FLUID.register("water", new Fluid(true, false));
    public static final Fluid FLOWING_WATER = BuiltInRegistries.FLUID.register("flowing_water", new Fluid(false, false));
    public static final Fluid LAVA = BuiltInRegistries.FLUID.register("lava", new Fluid(true, false));
    public static final Fluid FLOWING_LAVA = BuiltInRegistries.FLUID.register("flowing_lava", new Fluid(false, false));

    static {
        // Tags are fixed at class load, whereas Minecraft loads fluid tags from data packs, which
        // can change them.
        BuiltInRegistries.FLUID.tag("water", "water", "flowing_water");
        BuiltInRegistries.FLUID.tag("lava", "lava", "flowing_lava");
        BuiltInRegistries.FLUID.tag("axolotl_try_find_liquid", "water", "flowing_water");
    }

    private Fluids() {}

    public static void bootstrap() {}
}
