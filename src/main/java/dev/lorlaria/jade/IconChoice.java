/*
 * A picker entry that renders from the first non-null of item, texture or sprite, chosen in that
 * order by jadeElement.
 */
package dev.lorlaria.jade;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import snownee.jade.api.ui.Element;
import snownee.jade.api.ui.JadeUI;

/** A renderable catalog entry for the symbol picker. */
record IconChoice(String id, String label, String category, Item item, Identifier sprite, Identifier texture) {
    /**
     * Shorter form for item and sprite entries; texture is left null.
     */
    IconChoice(String id, String label, String category, Item item, Identifier sprite) {
        this(id, label, category, item, sprite, null);
    }

    /**
     * The scale applies only to items; texture and sprite entries are drawn pixels wide and pixels
     * high.
     */
    Element jadeElement(float scale, int pixels) {
        if (item != null) return JadeUI.item(new ItemStack(item), scale);
        if (texture != null) return new LorlariaRawTextureElement(texture, pixels);
        return JadeUI.sprite(sprite, pixels, pixels);
    }
}
