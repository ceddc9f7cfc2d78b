// Stand-in for Jade's tooltip element, written for this project: its own size, or the size set,
// an offset from where the line places it, and a narration.
package snownee.jade.api.ui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec2;

public abstract class Element {
    private Vec2 size;
    private Vec2 offset = Vec2.ZERO;
    private Component narration;

    public Element size(int width, int height) { size = new Vec2(width, height); return this; }

    public Element offset(int x, int y) { offset = new Vec2(x, y); return this; }

    public Element narration(Component narration) { this.narration = narration; return this; }

    public Element narration(String narration) { return narration(Component.literal(narration)); }

    /** The element's own size. */
    public abstract Vec2 getSize();

    /** The size the element takes in its line. */
    public Vec2 getCachedSize() { return size != null ? size : getSize(); }

    public Vec2 getTranslation() { return offset; }

    public Component getNarration() { return narration; }

    public abstract void render(GuiGraphicsExtractor graphics, float x, float y, float maxX, float maxY);
}
