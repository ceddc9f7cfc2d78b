// Stand-in for Minecraft's GuiGraphicsExtractor, written for this project: nothing is drawn on a
// screen; each call is recorded, in order, as a line of text, and the frame's tooltip is kept.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final List<String> drawn = new ArrayList<>();
    private Component tooltip;

    public void fill(int x0, int y0, int x1, int y1, int color) { drawn.add(String.format("fill %d,%d..%d,%d #%08X", x0, y0, x1, y1, color)); }

    /**
     * Colour and shadow are dropped from the record here, while the game draws the text in that
     * colour, with a shadow when asked.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) { drawn.add("text " + x + "," + y + " \"" + text + "\""); }

    public void text(Font font, String text, int x, int y, int color) { text(font, text, x, y, color, true); }

    public void centeredText(Font font, String text, int x, int y, int color) { text(font, text, x - font.width(text) / 2, y, color); }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        drawn.add("sprite " + x + "," + y + " " + width + "x" + height + " " + sprite);
    }

    public void blit(Identifier texture, int x0, int y0, int x1, int y1, float u0, float u1, float v0, float v1) {
        drawn.add("texture " + x0 + "," + y0 + " " + (x1 - x0) + "x" + (y1 - y0) + " " + texture + " uv " + u0 + "-" + u1 + "," + v0 + "-" + v1);
    }

    public void item(ItemStack stack, int x, int y) { drawn.add("item " + x + "," + y + " " + stack); }

    public void setTooltipForNextFrame(Component text, int x, int y) { tooltip = text; }

    public List<String> drawn() { return drawn; }

    public Component tooltip() { return tooltip; }
}
