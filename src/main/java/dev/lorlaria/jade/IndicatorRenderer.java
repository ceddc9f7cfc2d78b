/*
 * Appends one indicator cell to the tooltip's first line as three elements: a 3-pixel spacer, a
 * shrunken icon, and a green check or red cross drawn small over the icon's lower corner. item and
 * sprite differ only in how the icon element is built; both hand it to append.
 */
package dev.lorlaria.jade;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import snownee.jade.api.ITooltip;
import snownee.jade.api.ui.Element;
import snownee.jade.api.ui.JadeUI;

/** Shared Jade-native two-layer indicator styling for both overlay grids. */
final class IndicatorRenderer {
    private static final Component CHECK = Component.literal("✔").withStyle(ChatFormatting.GREEN);
    private static final Component X = Component.literal("✕").withStyle(ChatFormatting.RED);

    private IndicatorRenderer() {}

    static void item(ITooltip tooltip, Item icon, boolean yes, Component narration) {
        // The icon reserves a 10-wide, zero-height box and is nudged up and left, leaving room for
        // the mark appended after it to overlap.
        append(tooltip, JadeUI.item(new ItemStack(icon), 0.75F).offset(-1, -3).size(10, 0).narration(narration), yes, narration);
    }

    static void sprite(ITooltip tooltip, Identifier texture, boolean yes, Component narration) {
        append(tooltip, JadeUI.sprite(texture, 10, 10).offset(-1, -3).size(10, 0).narration(narration), yes, narration);
    }

    private static void append(ITooltip tooltip, Element icon, boolean yes, Component narration) {
        tooltip.append(0, JadeUI.spacer(3, 0));
        tooltip.append(0, icon);
        // Zero size with offset (-3, 3) draws the mark back over the icon's lower corner instead
        // of taking its own space; icon and mark carry the same narration.
        tooltip.append(0, JadeUI.text(yes ? CHECK : X).scale(0.75F).size(0, 0).offset(-3, 3).narration(narration));
    }
}
