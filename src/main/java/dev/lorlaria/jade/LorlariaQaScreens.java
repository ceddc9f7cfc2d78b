/*
 * Opens a QA screen by name with no parent: two fixed names open the icon screens, and any other
 * string is a feature group, optionally ending in "|help".
 */
package dev.lorlaria.jade;

import net.minecraft.client.Minecraft;

public final class LorlariaQaScreens {
    private LorlariaQaScreens() {}

    public static boolean open(String page) {
        Minecraft mc = Minecraft.getInstance();
        if (mc == null) return false;
        if (page.equals("Icon Studio")) { mc.gui.setScreen(new IconPickerScreen(null)); return true; }
        if (page.equals("Icon order")) { mc.gui.setScreen(new IconPriorityScreen(null)); return true; }

        // A trailing |help opens the group with the first row's explanation shown without hovering.
        boolean help = page.endsWith("|help");
        // 5 is the length of "|help". Example: "Farming|help" opens "Farming" with the preview on.
        String group = help ? page.substring(0, page.length() - 5) : page;
        mc.gui.setScreen(new LorlariaFeatureSettingsScreen(null, group, help));
        return true;
    }
}
