/*
 * Client entry point for the Fabric side. Joining a server clears the food caches and rebuilds the
 * icon catalog, while leaving only clears the caches. It registers the icon studio key in its own
 * category and adds three buttons whenever Jade's home config screen initialises. Each client tick
 * applies QA requests and then opens the icon picker for a queued key press if no screen is open.
 */
package dev.lorlaria.jade;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class LorlariaClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            VanillaProbe.clearFoodCaches();
            IconCatalog.rebuild();
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> VanillaProbe.clearFoodCaches());
        var category = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath("lorlaria", "controls"));
        var open = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.lorlaria.icon_studio", InputConstants.Type.KEYBOARD, 18, category));
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            // Matched by exact class name, so any other screen, including a subclass of this one,
            // gets no buttons.
            if (screen.getClass().getName().equals("snownee.jade.gui.HomeConfigScreen")) {
                // All three buttons are centred on the screen; features sits at +47, studio at +70
                // and the 230-wide third button at +97, each screen opening with Jade's screen
                // passed in.
                Screens.getWidgets(screen).add(Button.builder(Component.literal("Lorlaria Icon Studio"),
                                b -> client.gui.setScreen(new IconPickerScreen(screen)))
                        .bounds(width / 2 - 66, height / 2 + 70, 132, 20).build());
                Screens.getWidgets(screen).add(Button.builder(Component.literal("Lorlaria Features"),
                                b -> client.gui.setScreen(new LorlariaFeatureSettingsScreen(screen)))
                        .bounds(width / 2 - 66, height / 2 + 47, 132, 20).build());
                // Opens the author's page after a confirmation, then returns to Jade's screen.
                Screens.getWidgets(screen).add(Button.builder(Component.literal("Extras made with ♥♥ by Modder_Example"),
                                b -> LorlariaAuthorLinks.openCurseForge(screen))
                        .bounds(width / 2 - 115, height / 2 + 97, 230, 20).build());
            }
        });
        // QA requests are applied before key presses are handled on each tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            LorlariaQaControls.applyIfRequested(client);
            // Drains every press queued since the last tick; presses while a screen is showing are
            // consumed without effect.
            while (open.consumeClick()) {
                if (client.gui.screen() == null) {
                    // A null argument, since this path opens from gameplay rather than from Jade's
                    // screen.
                    client.gui.setScreen(new IconPickerScreen(null));
                }
            }
        });
    }
}
