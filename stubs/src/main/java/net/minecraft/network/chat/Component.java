// Stand-in for Minecraft's Component, written for this project: literal or translated text with a style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class Component {
    private final String text;
    private final String key;
    private final Style style;

    private Component(String text, String key, Style style) { this.text = text; this.key = key; this.style = style; }

    public static Component literal(String text) { return new Component(text, null, Style.EMPTY); }

    public static Component translatable(String key) { return new Component(key, key, Style.EMPTY); }

    /** Shows the fallback where no language file names the key. */
    public static Component translatableWithFallback(String key, String fallback) { return new Component(fallback, key, Style.EMPTY); }

    public Component withStyle(ChatFormatting format) { return withStyle(s -> s.withColor(TextColor.fromRgb(format.getColor()))); }

    public Component withStyle(UnaryOperator<Style> change) { return new Component(text, key, change.apply(style)); }

    public Style getStyle() { return style; }

    public String getString() { return key == null ? text : Language.getInstance().getOrDefault(key, text); }

    @Override public String toString() { return getString(); }
}
