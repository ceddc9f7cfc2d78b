// Stand-in for Minecraft's CampfireBlock, written for this project.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class CampfireBlock extends Block {
    public CampfireBlock(Properties properties) {
        super(properties.with(BlockStateProperties.LIT, true).lightLevel(state -> state.getValue(BlockStateProperties.LIT) ? 15 : 0));
    }

    /** True when a lit campfire sits up to five blocks below, with only air between. */
    public static boolean isSmokeyPos(Level level, BlockPos pos) {
        for (int down = 1; down <= 5; down++) {
            BlockState below = level.getBlockState(pos.below(down));
            if (below.getBlock() instanceof CampfireBlock) return below.getValue(BlockStateProperties.LIT);
            if (!below.isAir()) return false;
        }
        return false;
    }
}
