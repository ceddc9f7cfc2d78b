// Stand-in for Jade's block accessor, written for this project: the block the player looks at.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockAccessor {
    private final Level level;
    private final Player player;
    private final BlockPos position;
    private final boolean showDetails;

    public BlockAccessor(Level level, Player player, BlockPos position, boolean showDetails) {
        this.level = level; this.player = player; this.position = position; this.showDetails = showDetails;
    }

    public Level getLevel() { return level; }

    public Player getPlayer() { return player; }

    public BlockPos getPosition() { return position; }

    /**
     * Reads the level on every call, whereas Jade's accessor returns the state it was built with.
     */
    public BlockState getBlockState() { return level.getBlockState(position); }

    public Block getBlock() { return getBlockState().getBlock(); }

    public boolean showDetails() { return showDetails; }
}
