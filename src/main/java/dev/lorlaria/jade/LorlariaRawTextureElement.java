package dev.lorlaria.jade;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.Vec2;

import snownee.jade.api.ui.Element;

/** A Jade element that draws a whole raw texture, stretched over a square of the given size. */
final class LorlariaRawTextureElement extends Element {
    private final Identifier texture;
    private final int pixels;

    LorlariaRawTextureElement(Identifier texture, int pixels) {
        this.texture = texture;
        this.pixels = pixels;
    }

    @Override
    public Vec2 getSize() {
        return new Vec2(pixels, pixels);
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, float x, float y, float maxX, float maxY) {
        // UV 0 to 1 takes the whole texture, as IconVisual.draw does for a texture choice.
        int left = Math.round(x);
        int top = Math.round(y);
        graphics.blit(texture, left, top, left + pixels, top + pixels, 0.0F, 1.0F, 0.0F, 1.0F);
    }
}
