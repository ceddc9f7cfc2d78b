// Stand-in for Jade's element factory, written for this project.
package snownee.jade.api.ui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;

public final class JadeUI {
    private JadeUI() {}

    /** An item icon, 18 pixels at scale 1. */
    public static Element item(ItemStack stack, float scale) { return new ItemElement(stack, scale); }

    public static Element sprite(Identifier sprite, int width, int height) { return new SpriteElement(sprite, width, height); }

    public static Element spacer(int width, int height) { return new SpacerElement(new Vec2(width, height)); }

    public static TextElement text(Component text) { return new TextElement(text); }

    private static final class ItemElement extends Element {
        private final ItemStack stack;
        private final float scale;

        ItemElement(ItemStack stack, float scale) { this.stack = stack; this.scale = scale; }

        @Override public Vec2 getSize() { return stack.isEmpty() ? Vec2.ZERO : new Vec2(18 * scale, 18 * scale); }

        @Override public void render(GuiGraphicsExtractor graphics, float x, float y, float maxX, float maxY) {
            // Draws the item at full size whatever the scale, which only sizes the element; Jade
            // draws it scaled.
            if (!stack.isEmpty()) graphics.item(stack, Math.round(x), Math.round(y));
        }
    }

    private static final class SpriteElement extends Element {
        private final Identifier sprite;
        private final int width;
        private final int height;

        SpriteElement(Identifier sprite, int width, int height) { this.sprite = sprite; this.width = width; this.height = height; }

        @Override public Vec2 getSize() { return new Vec2(width, height); }

        @Override public void render(GuiGraphicsExtractor graphics, float x, float y, float maxX, float maxY) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, Math.round(x), Math.round(y), width, height);
        }
    }

    private static final class SpacerElement extends Element {
        private final Vec2 size;

        SpacerElement(Vec2 size) { this.size = size; }

        @Override public Vec2 getSize() { return size; }

        @Override public void render(GuiGraphicsExtractor graphics, float x, float y, float maxX, float maxY) {
            // A spacer only takes room.
        }
    }
}
