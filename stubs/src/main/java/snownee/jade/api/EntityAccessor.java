// Stand-in for Jade's entity accessor, written for this project: the entity the player looks at.
package snownee.jade.api;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Here this is a plain class; Jade's EntityAccessor is an interface built through a builder.
 */
public final class EntityAccessor {
    private final Level level;
    private final Player player;
    private final Entity entity;
    private final boolean showDetails;

    public EntityAccessor(Level level, Player player, Entity entity, boolean showDetails) {
        this.level = level; this.player = player; this.entity = entity; this.showDetails = showDetails;
    }

    public Level getLevel() { return level; }

    public Player getPlayer() { return player; }

    public Entity getEntity() { return entity; }

    public boolean showDetails() { return showDetails; }
}
