/*
 * Keeps per-feature flags that invert a check/X indicator, stored as invert.<id> entries in a
 * properties file under the game directory. The file is read lazily on the first call to inverted
 * or toggle, and toggle writes the whole set back after each change. inverted, toggle and load are
 * synchronized on the class; save is called only from toggle.
 */
package dev.lorlaria.jade;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import net.minecraft.client.Minecraft;

/** Local check/X presentation preferences; they never affect game behavior. */
final class FeatureSymbolPreferences {
    private static final Properties values = new Properties();
    /**
     * Set before the read is attempted, so a missing or unreadable file is never retried and
     * defaults apply until toggle saves.
     */
    private static boolean loaded;

    private FeatureSymbolPreferences() {}

    static synchronized boolean inverted(String id) {
        load();
        // An absent key reads as false, as does any value other than a case-insensitive "true".
        return Boolean.parseBoolean(values.getProperty("invert." + id, "false"));
    }

    static synchronized void toggle(String id) {
        LorlariaFeatureGuide.Feature f = LorlariaFeatureGuide.byId(id);
        // Unknown ids and features that LorlariaFeatureGuide does not mark binary are ignored, so
        // nothing is written for them.
        if (f == null || !f.binary()) return;
        load();
        // Flips the current value; a second toggle writes false rather than removing the key.
        values.setProperty("invert." + id, Boolean.toString(!inverted(id)));
        save();
    }

    private static synchronized void load() {
        if (loaded) return; loaded = true;
        try (InputStream in = Files.newInputStream(path())) { values.load(in); }
        catch (NoSuchFileException ignored) {} catch (IOException e) { System.err.println("[Lorlaria] Symbol preferences unavailable: " + e); }
    }

    private static Path path() { return Minecraft.getInstance().gameDirectory.toPath().resolve("config/lorlaria/symbol-preferences.properties"); }

    private static void save() {
        Path file = path();
        try {
            Files.createDirectories(file.getParent());
            // The properties go to a temporary file in the same directory that is then moved over
            // the target; if an atomic move fails, a plain replacing move is tried.
            Path tmp = Files.createTempFile(file.getParent(), "symbols-", ".tmp");
            try (OutputStream out = Files.newOutputStream(tmp)) { values.store(out, "Lorlaria icon check/X presentation; client-only"); }
            try { Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE); }
            catch (IOException atomicUnsupported) { Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING); }
        } catch (IOException e) { System.err.println("[Lorlaria] Could not save status preferences: " + e); }
    }
}
