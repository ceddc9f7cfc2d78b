/*
 * Mixin accessor that lets other code call FireBlock's private ignite-odds lookup through this
 * interface.
 */
package dev.lorlaria.mixin;

import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes FireBlock's private per-block ignite-odds lookup.
 */
@Mixin(FireBlock.class)
public interface FireBlockAccess {

    /**
     * Mixin generates this method's body; callers cast a FireBlock instance to FireBlockAccess to
     * use it.
     */
    @Invoker("getIgniteOdds")
    int lorlaria$getIgniteOdds(BlockState state);
}
