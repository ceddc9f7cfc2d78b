// Stand-in for Minecraft's FireBlock, written for this project: the per-block ignite odds, which the
// game keeps private.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class FireBlock extends Block {
    private final Map<Block, Integer> igniteOdds = new HashMap<>();

    public FireBlock(Properties properties) { super(properties); }

    public void setFlammable(Block block, int odds) { igniteOdds.put(block, odds); }

    private int getIgniteOdds(BlockState state) {
        // Waterlogged blocks never catch fire.
        return state.hasProperty(BlockStateProperties.WATERLOGGED) && state.getValue(BlockStateProperties.WATERLOGGED)
                ? 0 : igniteOdds.getOrDefault(state.getBlock(), 0);
    }
}
