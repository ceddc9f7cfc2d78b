/*
 * Keeps the user's icon choices as a map from target key to icon id, stored as a properties file
 * under the game directory's config/lorlaria folder. The file is read lazily on the first call to
 * any entry point and the map then lives in memory. Each accepted change rewrites the whole file.
 * All entry points are synchronized on the class, so loading, lookups and the write-through in
 * choose do not interleave.
 */
package dev.lorlaria.jade;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import net.minecraft.client.Minecraft;

final class IconOverrideStore {
    private static final Properties values = new Properties();
    private static boolean loaded;
    private IconOverrideStore() {}

    static synchronized void load() {
        if (loaded) return;
        // Set before reading, so a missing or unreadable file is not retried on later calls; the
        // map simply stays empty.
        loaded = true;
        Path p = path();
        if (!Files.isRegularFile(p)) return;
        try (InputStream in = Files.newInputStream(p)) {
            values.load(in);
        } catch (IOException e) {
            System.err.println("[Lorlaria] Cannot read icon choices: " + e);
        }
    }

    static synchronized IconChoice selected(String key) {
        load();
        String id = values.getProperty(key);
        return id == null ? null : IconCatalog.find(id);
    }

    static synchronized boolean has(String key) {
        load();
        return values.containsKey(key);
    }

    static synchronized void choose(String key, String id) {
        load();
        // Keys unknown to IconPickerTargets are ignored, and that includes every key while its
        // target list has not been initialized.
        if (!IconPickerTargets.valid(key)) return;
        // A null or blank id removes the choice; a non-blank id is stored only if IconCatalog.find
        // resolves it, otherwise nothing changes and nothing is saved.
        if (id == null || id.isBlank()) values.remove(key);
        else if (IconCatalog.find(id) != null) values.setProperty(key, id);
        else return;
        save();
    }

    private static Path path() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("config/lorlaria/icon-overrides.properties");
    }

    private static void save() {
        Path p = path();
        try {
            Files.createDirectories(p.getParent());
            // The temp file sits in the same directory, so a failed write never replaces the
            // existing file; if the atomic move is rejected, a plain replacing move is tried.
            Path tmp = Files.createTempFile(p.getParent(), "icons-", ".tmp");
            try (OutputStream out = Files.newOutputStream(tmp)) { values.store(out, "Lorlaria personal icon selection; no game items are granted."); }
            try { Files.move(tmp, p, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE); }
            catch (IOException ex) { Files.move(tmp, p, StandardCopyOption.REPLACE_EXISTING); }
        } catch (IOException e) { System.err.println("[Lorlaria] Cannot write icon choices: " + e); }
    }
}
