/*
 * On the first call only, looks for a marker file in the game directory. If the file is there, it
 * deletes it, rebinds five key mappings to fixed keyboard codes, refreshes the key lookup and
 * saves the options.
 */
package dev.lorlaria.jade;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import snownee.jade.JadeClient;

final class LorlariaQaControls {
    /**
     * Set before the file check, so the marker is looked for at most once per run. A marker
     * created later is ignored until restart.
     */
    private static boolean checked;

    static void applyIfRequested(Minecraft mc) {
        if (checked) return;
        checked = true;
        Path flag = mc.gameDirectory.toPath().resolve("lorlaria-qa-controls.enabled");
        if (!Files.isRegularFile(flag)) return;
        // The marker is deleted first so the preset is applied only once. If deletion fails, it is
        // applied again on the next launch.
        try { Files.deleteIfExists(flag); } catch (IOException ignored) {}
        if (JadeClient.openConfig != null) bind(JadeClient.openConfig, 229);
        bind(mc.options.keyInventory, 43);
        bind(mc.options.keyPickItem, 25);
        bind(mc.options.keyPlayerList, 8);
        bind(mc.options.keySprint, 231);
        // Rebuilds the key lookup after setKey so the new bindings take effect at once.
        KeyMapping.resetMapping();
        mc.options.save();
        System.out.println("[Lorlaria] Applied QA key preset: Jade RShift, Inventory Tab, Pick V, Players E, Sprint Right Command");
    }

    private static void bind(KeyMapping mapping, int key) {
        mapping.setKey(InputConstants.Type.KEYBOARD.getOrCreate(key));
    }
}
