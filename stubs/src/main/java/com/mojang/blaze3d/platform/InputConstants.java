// Stand-in for Minecraft's InputConstants, written for this project: keys by SDL scancode, with the
// names the options file and the stand-in client's "press" command use.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public final class InputConstants {
    private static final Map<Integer, String> KEY_NAMES = new HashMap<>();

    static {
        for (char c = 'a'; c <= 'z'; c++) KEY_NAMES.put(4 + c - 'a', String.valueOf(c));
        for (int d = 1; d <= 9; d++) KEY_NAMES.put(29 + d, String.valueOf(d));
        KEY_NAMES.put(39, "0");
        String[] named = {"enter", "escape", "backspace", "tab", "space"};
        for (int i = 0; i < named.length; i++) KEY_NAMES.put(40 + i, named[i]);
        for (int f = 1; f <= 12; f++) KEY_NAMES.put(57 + f, "f" + f);
        KEY_NAMES.put(98, "keypad.0");
        String[] modifiers = {"left.control", "left.shift", "left.alt", "left.win", "right.control", "right.shift", "right.alt", "right.win"};
        for (int i = 0; i < modifiers.length; i++) KEY_NAMES.put(224 + i, modifiers[i]);
    }

    private InputConstants() {}

    public enum Type {
        KEYBOARD, MOUSE;

        public Key getOrCreate(int value) { return new Key(this, value); }
    }

    public record Key(Type type, int value) {
        public String getName() {
            return type == Type.MOUSE ? "key.mouse." + (value + 1) : "key.keyboard." + KEY_NAMES.getOrDefault(value, "unknown");
        }
    }

    /** The key with the given name, such as "key.keyboard.o"; null for a name no key has. */
    public static Key getKey(String name) {
        if (name.startsWith("key.mouse.")) return Type.MOUSE.getOrCreate(Integer.parseInt(name.substring(10)) - 1);
        for (Map.Entry<Integer, String> e : KEY_NAMES.entrySet())
            if (name.equals("key.keyboard." + e.getValue())) return Type.KEYBOARD.getOrCreate(e.getKey());
        return null;
    }
}
