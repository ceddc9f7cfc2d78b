// Stand-in for Minecraft's PistonBaseBlock, written for this project: the rule that says which
// blocks a piston may move.
package net.minecraft.world.level.block.piston;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class PistonBaseBlock extends Block {
    public PistonBaseBlock(Properties properties) { super(properties); }

    public static boolean isPushable(BlockState state, Level level, BlockPos pos, Direction direction, boolean allowDestroy, Direction pistonFacing) {
        BlockPos next = pos.relative(direction);
        // Unlike the game, no world border check is made here.
        if (!level.isInsideBuildHeight(pos) || !level.isInsideBuildHeight(next)) return false;
        if (state.isAir()) return true;
        // The game also refuses crying obsidian and respawn anchors.
        if (state.is(Blocks.OBSIDIAN) || state.getBlock().defaultDestroyTime() == -1.0F) return false;
        switch (state.getPistonPushReaction()) {
            case BLOCK, IGNORE: return false;
            case DESTROY: return allowDestroy;
            case PUSH_ONLY: return direction == pistonFacing;
            default: return !state.getBlock().hasBlockEntity();
        }
    }
}
