/*
 * Builds and caches the icons the symbol picker can offer: every registered item except air, fixed
 * atlas cells in the lorlaria namespace, GUI sprites found in loaded resources, and raw PNGs from
 * the status-effect, particle and GUI texture folders. all() builds the catalog on first use, and
 * rebuild() can run again to rescan, replacing both the sorted list and the id index that find()
 * reads. Categories come from keyword matching on paths, and categories() derives the filter list
 * from the sorted catalog.
 */
package dev.lorlaria.jade;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

final class IconCatalog {
    private static List<IconChoice> catalog;
    /**
     * Keyed by entry id and filled only by rebuild; if an id repeats, the entry that sorts last
     * wins.
     */
    private static final Map<String, IconChoice> index = new ConcurrentHashMap<>();

    private IconCatalog() {}

    /**
     * Shares the class lock with rebuild; the returned list cannot be modified.
     */
    static synchronized List<IconChoice> all() { if (catalog == null) rebuild(); return catalog; }

    static synchronized void rebuild() {
        List<IconChoice> list = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM) {
            if (item == Items.AIR) continue;
            Identifier key = BuiltInRegistries.ITEM.getKey(item);
            String namespace = key.getNamespace();
            String path = key.getPath();
            // Ids look like item:minecraft:stone; the label is the stack's display name as
            // resolved when the catalog is built.
            String cat = namespace.equals("minecraft") ? vanillaCategory(path) : "Modded: " + namespace;
            list.add(new IconChoice("item:" + key, new ItemStack(item).getHoverName().getString(), cat, item, null));
        }
        // Three atlases of 64 cells give 192 fixed entries, e.g. lorlaria:picker/atlas02/cell07.
        for (int atlas = 1; atlas <= 3; atlas++) {
            String pack = String.format(Locale.ROOT, "atlas%02d", atlas);
            for (int cell = 1; cell <= 64; cell++) {
                String number = String.format(Locale.ROOT, "cell%02d", cell);
                Identifier sprite = Identifier.fromNamespaceAndPath("lorlaria", "picker/" + pack + "/" + number);
                // The id is sprite:lorlaria:picker/atlas02/cell07 for cell 7 of atlas 2, and the
                // pack name also appears in the label and category.
                list.add(new IconChoice("sprite:" + sprite, "PixelLab " + pack + " / " + number, "PixelLab: " + pack, null, sprite));
            }
        }
        // GUI sprites from all loaded namespaces, except the picker's own atlas cells.
        try {
            String prefix = "textures/gui/sprites/";
            // Lists resources under textures/gui/sprites, the folder name without its trailing
            // slash, and keeps only PNG paths.
            Minecraft.getInstance().getResourceManager().listResources(prefix.substring(0, prefix.length() - 1),
                            id -> id.getPath().startsWith(prefix) && id.getPath().endsWith(".png"))
                    .keySet().forEach(texture -> {
                        String file = texture.getPath();
                        // Strips the folder prefix and the four-character .png suffix:
                        // minecraft:textures/gui/sprites/hud/heart/full.png becomes sprite
                        // minecraft:hud/heart/full, with label "hud heart full" and, through
                        // guiCategory, "Vanilla: HUD symbols".
                        String name = file.substring(prefix.length(), file.length() - 4);
                        // Skips the picker atlas cells, which the loop above already added with
                        // their own labels.
                        if (texture.getNamespace().equals("lorlaria") && name.startsWith("picker/")) return;
                        Identifier sprite = Identifier.fromNamespaceAndPath(texture.getNamespace(), name);
                        String cat = texture.getNamespace().equals("minecraft") ? guiCategory(name) : "Modded: " + texture.getNamespace() + " GUI";
                        String label = name.replace('/', ' ').replace('_', ' ');
                        list.add(new IconChoice("sprite:" + sprite, label, cat, null, sprite));
                    });
        } catch (RuntimeException ex) {
            System.err.println("[Lorlaria] GUI sprite scan skipped: " + ex);
        }
        // Raw textures outside the GUI sprite folder.
        for (String prefix : List.of("textures/mob_effect/", "textures/particle/", "textures/gui/")) {
            try {
                Minecraft.getInstance().getResourceManager().listResources(
                        prefix.substring(0, prefix.length() - 1),
                        id -> id.getPath().startsWith(prefix) && id.getPath().endsWith(".png")
                                && !id.getPath().startsWith("textures/gui/sprites/") && !id.getNamespace().equals("lorlaria"))
                        .keySet().forEach(texture -> {
                            String path = texture.getPath();
                            String category = path.startsWith("textures/mob_effect/")
                                    ? "Vanilla: Status effects" : path.startsWith("textures/particle/")
                                    ? "Vanilla: Particle textures" : "Vanilla: UI textures";
                            // Assets from other namespaces replace the vanilla category with
                            // "Modded: <namespace> assets".
                            if (!texture.getNamespace().equals("minecraft")) category = "Modded: " + texture.getNamespace() + " assets";
                            // The label is the bare file name without .png:
                            // textures/mob_effect/night_vision.png gives "night vision" under
                            // "Vanilla: Status effects".
                            String label = path.substring(path.lastIndexOf('/') + 1, path.length() - 4).replace('_', ' ');
                            list.add(new IconChoice("texture:" + texture, label, category, null, null, texture));
                        });
            } catch (RuntimeException e) { System.err.println("[Lorlaria] Could not scan " + prefix + ": " + e); }
        }
        // Entries with equal category and label are still ordered deterministically by id.
        list.sort(Comparator.comparing(IconChoice::category).thenComparing(IconChoice::label, String.CASE_INSENSITIVE_ORDER).thenComparing(IconChoice::id));
        // The index is cleared and refilled before the catalog field is replaced.
        index.clear(); for (IconChoice entry : list) index.put(entry.id(), entry);
        catalog = List.copyOf(list);
    }

    /**
     * Calls all() first so the index is built before lookup; an unknown id gives null.
     */
    static IconChoice find(String id) { all(); return index.get(id); }

    /**
     * Starts with "All", then lists each category once in the catalog's sort order.
     */
    static List<String> categories() {
        List<String> names = new ArrayList<>(); names.add("All");
        for (IconChoice entry : all()) if (!names.contains(entry.category())) names.add(entry.category());
        return names;
    }

    /**
     * The first matching keyword group wins, so order matters: a name containing both "effect" and
     * "heart" counts as status UI, and a name matching nothing becomes GUI artwork.
     */
    private static String guiCategory(String name) {
        String s = name.toLowerCase(Locale.ROOT);
        if (s.contains("effect") || s.contains("potion")
                || s.contains("status") || s.contains("buff") || s.contains("debuff"))
            return "Vanilla: Status & effect UI";
        if (s.contains("particle") || s.contains("glint") || s.contains("sparkle")
                || s.contains("flash") || s.contains("smoke") || s.contains("flame"))
            return "Vanilla: Particle-style GUI";
        if (s.contains("heart") || s.contains("armor") || s.contains("food")
                || s.contains("experience") || s.contains("hunger"))
            return "Vanilla: HUD symbols";
        if (s.contains("button") || s.contains("checkbox") || s.contains("slider")
                || s.contains("scroll") || s.contains("progress") || s.contains("arrow")
                || s.contains("widget") || s.contains("container") || s.contains("slot"))
            return "Vanilla: Buttons & UI elements";
        return "Vanilla: GUI artwork";
    }

    /**
     * Tests path substrings in a fixed order and returns on the first hit: redstone reaches
     * Redstone before the Building test for "stone", stone_sword lands in Tools & weapons, and
     * mushroom_stew is Food, not Nature.
     */
    private static String vanillaCategory(String s) {
        if (s.contains("spawn_egg")) return "Vanilla: Spawn eggs";
        if (s.contains("sword") || s.contains("axe") || s.contains("pickaxe") || s.contains("shovel")
                || s.contains("hoe") || s.contains("shears") || s.contains("fishing_rod")) return "Vanilla: Tools & weapons";
        if (s.contains("helmet") || s.contains("chestplate") || s.contains("leggings") || s.contains("boots")
                || s.contains("shield") || s.contains("elytra")) return "Vanilla: Equipment";
        if (s.contains("boat") || s.contains("minecart") || s.contains("saddle") || s.contains("harness")) return "Vanilla: Transport";
        if (s.contains("redstone") || s.contains("piston") || s.contains("hopper") || s.contains("repeater")
                || s.contains("comparator") || s.contains("observer") || s.contains("dispenser")
                || s.contains("dropper") || s.contains("lever")) return "Vanilla: Redstone";
        if (s.contains("planks") || s.contains("stairs") || s.contains("slab") || s.contains("brick")
                || s.contains("stone") || s.contains("wood") || s.contains("glass") || s.contains("door")
                || s.contains("wall") || s.contains("fence")) return "Vanilla: Building";
        if (s.contains("apple") || s.contains("carrot") || s.contains("potato") || s.contains("bread")
                || s.contains("meat") || s.contains("cooked") || s.contains("berry") || s.contains("fish")
                || s.contains("stew") || s.contains("beef") || s.contains("chicken")) return "Vanilla: Food";
        if (s.contains("flower") || s.contains("leaves") || s.contains("sapling") || s.contains("mushroom")
                || s.contains("seeds") || s.contains("vines") || s.contains("grass")) return "Vanilla: Nature";
        return "Vanilla: Misc";
    }
}
