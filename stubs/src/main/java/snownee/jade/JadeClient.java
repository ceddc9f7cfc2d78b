// Stand-in for Jade's client entry point, written for this project: Jade's config key, which opens
// its config screen, and the plugins' registration.
package snownee.jade;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import snownee.jade.gui.HomeConfigScreen;
import snownee.jade.impl.WailaClientRegistration;

public final class JadeClient implements ClientModInitializer {
    public static KeyMapping openConfig;

    @Override public void onInitializeClient() {
        // Only the config key is registered here, while Jade also registers keys such as the
        // overlay and details toggles.
        openConfig = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.jade.config", InputConstants.Type.KEYBOARD, 98,
                KeyMapping.Category.register(Identifier.fromNamespaceAndPath("jade", "jade"))));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (openConfig.consumeClick()) if (client.gui.screen() == null) client.gui.setScreen(new HomeConfigScreen(null));
        });
        WailaClientRegistration.reload();
    }
}
