/*
 * Draws a 16x16 icon for a grid cell key. A choice from IconOverrideStore wins; otherwise
 * "lorlaria:" keys try a fixed sprite table, then the matching block provider's icon, then the
 * matching entity provider's, then a small item fallback, and any other key gets a pickaxe or a
 * grass block. The second overload renders an IconChoice from the first of item, sprite or texture
 * that is set.
 */
package dev.lorlaria.jade;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

final class IconVisual {
    private IconVisual() {
    }

    // Keyed by Lorlaria feature id or Jade's own registered cell id.
    static void draw(GuiGraphicsExtractor graphics, String key, int x, int y) {
        var selected = IconOverrideStore.selected(key);
        if (selected != null) {
            draw(graphics, selected, x, y);
            return;
        }
        if (key.startsWith("lorlaria:")) {
            var id = key.substring("lorlaria:".length());
            // farmland_hydration maps to null on purpose, so like any unlisted id it falls through
            // to the provider icons.
            String sprite = switch (id) {
                case "farmland_hydration" -> null;
                case "enderman_pickup" -> "icons/enderman_head";
                case "zombie_curing" -> "picker/atlas02/cell25";
                case "explosion_resistance" -> "icons/explosion_particles";
                case "ghast_resistance" -> "picker/atlas03/cell18";
                default -> null;
            };
            if (sprite != null) {
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED,
                        Identifier.fromNamespaceAndPath("lorlaria", sprite), x, y, 16, 16);
                return;
            }
            // Block providers are searched before entity providers, so an id used by both gets the
            // block provider's icon.
            for (var b : BlockInsightProvider.ALL) {
                if (b.featureId().equals(id)) {
                    graphics.item(new ItemStack(b.featureIcon()), x, y);
                    return;
                }
            }
            for (var e : EntityInsightProvider.ALL) {
                if (e.featureId().equals(id)) {
                    graphics.item(new ItemStack(e.featureIcon()), x, y);
                    return;
                }
            }
            // Reached only for ids no provider claims, such as the sticky_piston and flammability
            // cells that IconPriorityStore adds to the block defaults; anything else shows an item
            // frame.
            var item = switch (id) {
                case "sticky_piston" -> Items.PISTON;
                case "flammability" -> Items.FIRE_CHARGE;
                default -> Items.ITEM_FRAME;
            };
            graphics.item(new ItemStack(item), x, y);
        } else {
            // Only the harvest-tool cell has its own icon. Every other non-lorlaria key shares the
            // grass block.
            var item = key.equals("jade:harvest_tool") ? Items.IRON_PICKAXE : Items.GRASS_BLOCK;
            graphics.item(new ItemStack(item), x, y);
        }
    }

    /**
     * Checks item, then sprite, then texture; if all three are null nothing is drawn.
     */
    static void draw(GuiGraphicsExtractor graphics, IconChoice icon, int x, int y) {
        if (icon.item() != null) {
            graphics.item(new ItemStack(icon.item()), x, y);
        } else if (icon.sprite() != null) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, icon.sprite(), x, y, 16, 16);
        } else if (icon.texture() != null) {
            // Stretches the whole texture, UV 0 to 1, over the 16x16 square at x, y.
            graphics.blit(icon.texture(), x, y, x + 16, y + 16, 0.0F, 1.0F, 0.0F, 1.0F);
        }
    }
}
