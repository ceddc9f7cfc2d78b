// Stand-in for Minecraft's EditBox, written for this project: a one-line text field.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

    public void setHint(Component hint) { this.hint = hint; }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public String getValue() { return value; }

    /** Adds typed text at the end, cut at the maximum length; the responder hears every change. */
    public void insertText(String text) {
        // No characters are filtered and no selection is typed over here, unlike the game's text
        // field, which drops disallowed characters and replaces selected text.
        String changed = (value + text).substring(0, Math.min(maxLength, value.length() + text.length()));
        if (changed.equals(value)) return;
        value = changed;
        if (responder != null) responder.accept(value);
    }

    @Override public void onClick(MouseButtonEvent event) { setFocused(true); }

    @Override public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        String shown = value.isEmpty() && hint != null && !isFocused() ? hint.getString() : value + (isFocused() ? "_" : "");
        graphics.text(font, shown, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
