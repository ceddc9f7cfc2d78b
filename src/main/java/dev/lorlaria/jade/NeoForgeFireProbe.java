/*
 * Tests whether the looked-at block can catch fire by querying its flammability from every face.
 */
package dev.lorlaria.jade;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

import snownee.jade.api.BlockAccessor;

final class NeoForgeFireProbe {
    private NeoForgeFireProbe() {}

    static boolean canIgnite(BlockAccessor accessor) {
        BlockState state = accessor.getBlockState();
        for (var side : Direction.values()) {
            // One face with flammability above zero is enough; zero on all six falls through to
            // false.
            if (state.getFlammability(accessor.getLevel(), accessor.getPosition(), side) > 0) return true;
        }
        return false;
    }
}
