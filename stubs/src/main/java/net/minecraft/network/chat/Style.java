// Stand-in for Minecraft's Style, written for this project: a text colour, or none.
package net.minecraft.network.chat;

public record Style(TextColor color) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(TextColor color) { return new Style(color); }

    public TextColor getColor() { return color; }
}
