// Stand-in for Jade's text element, written for this project.
package snownee.jade.api.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec2;

public class TextElement extends Element {
    private final Component text;
    private float scale = 1;

    public TextElement(Component text) { this.text = text; }

    public TextElement scale(float scale) { this.scale = scale; return this; }

    @Override public Vec2 getSize() {
        var font = Minecraft.getInstance().font;
        return new Vec2(font.width(text) * scale, font.lineHeight * scale);
    }

    @Override public void render(GuiGraphicsExtractor graphics, float x, float y, float maxX, float maxY) {
        // Uses only the top style's colour and draws unscaled, whereas Jade draws the styled text
        // at its scale.
        int color = text.getStyle().getColor() == null ? 0xFFFFFFFF : 0xFF000000 | text.getStyle().getColor().value();
        graphics.text(Minecraft.getInstance().font, text.getString(), Math.round(x), Math.round(y), color);
    }
}
