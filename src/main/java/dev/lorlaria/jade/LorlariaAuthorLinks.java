/*
 * Holds a fixed project-page address and opens it behind the game's link-confirmation prompt,
 * which returns to the given screen afterwards.
 */
package dev.lorlaria.jade;

import java.net.URI;

import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;

/** External link to the author's project page. */
final class LorlariaAuthorLinks {

    static final URI CURSEFORGE_PROFILE =
            URI.create("https://author.example/projects");

    /**
     * Private constructor blocks instantiation, since every member is static.
     */
    private LorlariaAuthorLinks() {}

    static void openCurseForge(Screen returnTo) {
        ConfirmLinkScreen.confirmLinkNow(returnTo, CURSEFORGE_PROFILE, false);
    }
}
