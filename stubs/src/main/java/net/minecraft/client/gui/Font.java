// Stand-in for Minecraft's Font, written for this project: the default font's glyph advances.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public final class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.codePoints().map(c -> c == ' ' ? 4 : "i.,:;!'|".indexOf(c) >= 0 ? 2 : c == 'l' ? 3 : 6).sum();
    }

    public int width(Component text) { return width(text.getString()); }
}
