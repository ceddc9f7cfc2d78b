// Stand-in for Fabric API's Screens, written for this project.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public final class Screens {
    private Screens() {}

    /** The screen's own widget list: what is added here is drawn and clicked like the screen's widgets. */
    public static List<AbstractWidget> getWidgets(Screen screen) { return screen.widgets(); }
}
