// Stand-in for Minecraft's LightBlock, written for this project: an invisible block that emits its level.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LightBlock extends Block {
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL;

    public LightBlock(Properties properties) { super(properties.with(LEVEL, 15).lightLevel(state -> state.getValue(LEVEL))); }
}
