// Stand-in for Minecraft's ConfirmLinkScreen, written for this project: asks before a link is opened.
package net.minecraft.client.gui.screens;

import java.net.URI;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmLinkScreen extends Screen {
    private final Screen returnTo;
    private final URI uri;
    private final boolean trusted;

    private ConfirmLinkScreen(Screen returnTo, URI uri, boolean trusted) {
        super(Component.literal("Do you want to open the following website?"));
        this.returnTo = returnTo;
        this.uri = uri;
        this.trusted = trusted;
    }

    public static void confirmLinkNow(Screen returnTo, URI uri, boolean trusted) {
        Minecraft.getInstance().gui.setScreen(new ConfirmLinkScreen(returnTo, uri, trusted));
    }

    /**
     * Only Yes and No are laid out here; the game's link screen also has a button that copies the
     * link to the clipboard.
     */
    @Override protected void init() {
        addRenderableWidget(Button.builder(Component.literal("Yes"), b -> {
            Util.getPlatform().openUri(uri);
            onClose();
        }).bounds(width / 2 - 155, height / 6 + 96, 150, 20).build());
        addRenderableWidget(Button.builder(Component.literal("No"), b -> onClose()).bounds(width / 2 + 5, height / 6 + 96, 150, 20).build());
    }

    @Override public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(font, title.getString(), width / 2, 70, 0xFFFFFFFF);
        graphics.centeredText(font, uri.toString(), width / 2, 90, 0xFFFFFFFF);
        if (!trusted) graphics.centeredText(font, "Never open links from people that you don't trust!", width / 2, 110, 0xFFFF5555);
    }

    @Override public void onClose() { minecraft.gui.setScreen(returnTo); }
}
