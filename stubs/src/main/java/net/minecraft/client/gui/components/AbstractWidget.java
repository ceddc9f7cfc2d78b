// Stand-in for Minecraft's AbstractWidget, written for this project: a labelled box on a screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    /**
     * Position and size are fixed at construction here, whereas the game's widgets can be moved
     * and resized after they are made.
     */
    protected final int x, y, width, height;
    private Component message;
    private boolean focused;
    public boolean active = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    public boolean isFocused() { return focused; }

    public void setFocused(boolean focused) { this.focused = focused; }

    public boolean isMouseOver(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }

    public abstract void onClick(MouseButtonEvent event);

    public abstract void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY);

    @Override public String toString() {
        return "\"" + message.getString() + "\" at " + x + "," + y + " " + width + "x" + height + (active ? "" : " (inactive)");
    }
}
