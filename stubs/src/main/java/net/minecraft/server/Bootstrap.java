// Stand-in for Minecraft's bootstrap, written for this project: loads the vanilla data set.
package net.minecraft.server;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;

public final class Bootstrap {
    private Bootstrap() {}

    /** Fluids first, then blocks (with their block items, which Items needs), then the rest. */
    public static void bootStrap() {
        Fluids.bootstrap();
        Items.bootstrap();
        EntityType.bootstrap();
    }
}
