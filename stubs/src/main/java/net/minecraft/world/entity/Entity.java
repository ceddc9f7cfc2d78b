// Stand-in for Minecraft's Entity, written for this project.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class Entity {
    private static int nextId = 1;
    private final EntityType<?> type;
    private final int id = nextId++;
    /** The stand-in world spawns every entity at the origin. */
    private final BlockPos position = new BlockPos(0, 0, 0);

    /**
     * Drops the level, which the game's Entity keeps.
     */
    public Entity(EntityType<?> type, Level level) { this.type = type; }

    public EntityType<?> getType() { return type; }

    public int getId() { return id; }

    /**
     * Never a custom name, unlike the game.
     */
    public Component getName() {
        String path = BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath();
        return Component.translatableWithFallback("entity.minecraft." + path, Item.titleCase(path));
    }

    public BlockPos blockPosition() { return position; }
}
