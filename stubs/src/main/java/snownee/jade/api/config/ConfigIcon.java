// Stand-in for Jade's setting icon, written for this project: an item or a GUI sprite.
package snownee.jade.api.config;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ConfigIcon {
    private final Item item;
    private final Identifier sprite;

    private ConfigIcon(Item item, Identifier sprite) { this.item = item; this.sprite = sprite; }

    public static ConfigIcon item(Item item) { return new ConfigIcon(item, null); }

    public static ConfigIcon sprite(Identifier sprite) { return new ConfigIcon(null, sprite); }

    @Override public String toString() { return item != null ? "item " + item : "sprite " + sprite; }
}
