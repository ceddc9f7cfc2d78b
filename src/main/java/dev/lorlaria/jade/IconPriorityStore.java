/*
 * Keeps a per-group display order of feature ids in a properties file under the game directory.
 * order merges the saved comma-joined list with built-in defaults: saved ids that are unknown or
 * repeated are dropped, and default ids not yet saved are appended. priority, move and moveTo all
 * work from that merged list, and move, moveTo and reset rewrite the whole property set through
 * persist. Every non-private method is synchronized on the class and goes through load first, so
 * the shared Properties is read from disk once before anything is written back.
 */
package dev.lorlaria.jade;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.Minecraft;

/** Client-local display order for Jade's two status grids. */
final class IconPriorityStore {
    /**
     * In-memory copy of the file, keyed by group name; each value is a comma-joined id list.
     */
    private static final Properties saved = new Properties();
    private static boolean loaded;

    private IconPriorityStore() {
    }

    private static synchronized void load() {
        if (loaded) {
            return;
        }
        // Set before reading, so a missing or unreadable file leaves saved empty and is never
        // retried this session.
        loaded = true;
        // A missing file is the normal first-run case and is ignored; other read errors are only
        // logged.
        try (var in = Files.newInputStream(path())) {
            saved.load(in);
        } catch (NoSuchFileException ignored) {
        } catch (IOException e) {
            System.err.println("[Lorlaria] Could not load icon order: " + e);
        }
    }

    private static Path path() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("config/lorlaria/icon-order.properties");
    }

    /**
     * For "Blocks" the three fixed cells come first, then every block provider except mob_spawn in
     * ALL order, with mob_spawn forced last; any other group name gets the entity providers in ALL
     * order.
     */
    private static List<String> defaults(String group) {
        var ids = new ArrayList<String>();
        if (group.equals("Blocks")) {
            ids.add("ghast_resistance");
            ids.add("sticky_piston");
            ids.add("flammability");
            for (var provider : BlockInsightProvider.ALL) {
                if (!provider.featureId().equals("mob_spawn")) {
                    ids.add(provider.featureId());
                }
            }
            ids.add("mob_spawn");
        } else {
            for (var provider : EntityInsightProvider.ALL) {
                ids.add(provider.featureId());
            }
        }
        return ids;
    }

    static synchronized List<String> order(String group) {
        load();
        var base = defaults(group);
        var result = new ArrayList<String>();
        // Example: saved "b,x,a,b" with defaults [a,b,c] keeps b and a from the saved list (x is
        // unknown, the second b a duplicate), then appends c, giving [b,a,c]. With nothing saved
        // the result is just the defaults.
        var previous = saved.getProperty(group, "");
        for (var id : previous.split(",")) {
            if (base.contains(id) && !result.contains(id)) {
                result.add(id);
            }
        }
        for (var id : base) {
            if (!result.contains(id)) {
                result.add(id);
            }
        }
        return result;
    }

    static synchronized int priority(String group, String id) {
        var index = order(group).indexOf(id);
        // Ids outside the merged order sort after every known id.
        return index == -1 ? Integer.MAX_VALUE : index;
    }

    /** Move one cell earlier (-1) or later (+1); does nothing past either end. */
    static synchronized void move(String group, String id, int direction) {
        // Copies the merged order so the swap saves a complete list, including defaults that were
        // never saved before.
        var list = new ArrayList<>(order(group));
        var from = list.indexOf(id);
        var to = from + direction;
        // An unknown id, or moving the first cell earlier or the last later, returns without
        // writing; e.g. five cells, from 4, direction +1 gives to 5, which is out of range.
        if (from < 0 || to < 0 || to >= list.size()) {
            return;
        }
        Collections.swap(list, from, to);
        saved.setProperty(group, String.join(",", list));
        persist();
    }

    /** Drop an arbitrary dragged cell into a destination slot. */
    static synchronized void moveTo(String group, String id, int destination) {
        var entries = new ArrayList<>(order(group));
        var source = entries.indexOf(id);
        if (source < 0 || entries.isEmpty()) {
            return;
        }
        entries.remove(source);
        // After the removal the valid slots are 0 to size, so the destination is clamped; e.g.
        // moving a in [a,b,c,d] to 10 removes a, leaving size 3, and inserts at 3 for [b,c,d,a].
        entries.add(Math.max(0, Math.min(destination, entries.size())), id);
        saved.setProperty(group, String.join(",", entries));
        persist();
    }

    static synchronized void reset(String group) {
        // Loading first keeps the other group's saved order from being dropped when the file is
        // rewritten.
        load();
        // With the key gone, order falls back to the defaults.
        saved.remove(group);
        persist();
    }

    /**
     * Writes to a temp file in the target directory, then moves it over the file, trying an atomic
     * replace first and a plain replace if that fails. Errors are only logged; the in-memory order
     * keeps the change.
     */
    private static void persist() {
        var file = path();
        try {
            Files.createDirectories(file.getParent());
            var temp = Files.createTempFile(file.getParent(), "order-", ".tmp");
            try (var output = Files.newOutputStream(temp)) {
                saved.store(output, "Lorlaria icon ordering. Only client-side preferences, never inventory contents.");
            }
            try {
                Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (IOException ex) {
                Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            System.err.println("[Lorlaria] Could not save icon order: " + e);
        }
    }
}
