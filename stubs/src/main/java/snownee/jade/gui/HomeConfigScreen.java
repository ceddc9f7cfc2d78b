// Stand-in for Jade's config home screen, written for this project.
package snownee.jade.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HomeConfigScreen extends Screen {
    private final Screen parent;

    public HomeConfigScreen(Screen parent) {
        super(Component.literal("Jade Config"));
        this.parent = parent;
    }

    /**
     * Only a Done button, whereas Jade's home screen also has buttons into its settings.
     */
    @Override protected void init() {
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose()).bounds(width / 2 - 50, height - 28, 100, 20).build());
    }

    @Override public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(font, title.getString(), width / 2, 20, 0xFFFFFFFF);
    }

    @Override public void onClose() { minecraft.gui.setScreen(parent); }
}
