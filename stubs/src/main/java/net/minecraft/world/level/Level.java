// Stand-in for Minecraft's client level, written for this project: placed blocks, entities and light.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Level implements LevelReader {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private int skyLight = 15;

    @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    @Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    /** The sky light, or the light of a nearby source that loses one level per block, whichever is brighter. */
    @Override public int getMaxLocalRawBrightness(BlockPos pos) {
        int light = skyLight;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            // Light here reaches through opaque blocks, unlike the game's light engine, where they
            // stop it.
            int distance = Math.abs(p.getX() - pos.getX()) + Math.abs(p.getY() - pos.getY()) + Math.abs(p.getZ() - pos.getZ());
            light = Math.max(light, e.getValue().getLightEmission() - distance);
        }
        return light;
    }

    /**
     * Build height is fixed at -64 to 319 here, unlike the game, which reads it from the
     * dimension.
     */
    public boolean isInsideBuildHeight(BlockPos pos) { return pos.getY() >= -64 && pos.getY() < 320; }

    public void setBlock(BlockPos pos, BlockState state) {
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
    }

    public void setSkyLight(int level) { skyLight = level; }

    public void addFreshEntity(Entity entity) { entities.add(entity); }

    public Entity getEntity(int id) { return entities.stream().filter(e -> e.getId() == id).findFirst().orElse(null); }
}
