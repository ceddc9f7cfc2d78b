/*
 * Collects feature badges for one targeted block or entity and lays them out as rows of small
 * icons inside a Jade tooltip. Callers set context first (entityType, qaTarget), because the gear,
 * harvest and taming paths switch on entityType when they run. They then call the adder methods,
 * which resolve icon overrides and push Badge records into cells. render records a QA snapshot,
 * sorts cells by per-group priority and packs them greedily: first into an optional inline row
 * after the title, then into following lines. Each badge is an icon plus at most one corner layer
 * (glyph, overlay sprite or corner item), with optional heart and sparkle glyphs.
 */
package dev.lorlaria.jade;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.level.block.LightBlock;

import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.Element;
import snownee.jade.api.ui.JadeUI;

/** Compact Jade HUD cells with independent status, heart, and cornerIcon layers. */
final class LorlariaGrid {
    /**
     * Square edge of every badge icon; badge widths and the row height floor are derived from it.
     */
    private static final int ICON_PIXELS = 12;
    /**
     * Scale applied to status, heart and star glyphs, and to the font measurements taken of them,
     * so layout width matches drawn width.
     */
    private static final float STATUS_SCALE = 0.75f;
    static final Component GOOD = Component.literal("✔").withStyle(ChatFormatting.GREEN);
    static final Component BAD = Component.literal("✕").withStyle(ChatFormatting.RED);
    private static final Component MINUS = Component.literal("−").withStyle(ChatFormatting.GRAY);
    private static final Component PRIDE_HEART =
            Component.literal("♥").withStyle(s -> s.withColor(TextColor.fromRgb(0xF5A9B8)));
    private static final Identifier FIRE_SPRITE = Identifier.fromNamespaceAndPath("lorlaria", "icons/fire");
    /**
     * Registry id and key passed only to LorlariaQaSnapshot.record in render; they stay at their
     * initial values until qaTarget is called.
     */
    private String qaRegistryId = "";
    private String qaTargetKey = "";

    void qaTarget(String registryId, String uniqueKey) { this.qaRegistryId = registryId; this.qaTargetKey = uniqueKey; }
    /**
     * One cell of the grid. number switches the corner to a white numeral. heart shows PRIDE_HEART
     * when status is null, or stacks it under the status glyph otherwise. overlay and cornerItem
     * are alternative corner layers, and either one suppresses the status glyph. stableStatusSpace
     * reserves glyph room even when no glyph is drawn.
     */
    private record Badge(String key, Item item, Identifier sprite, Boolean status, String description,
            boolean stableStatusSpace, Integer number, boolean heart, Identifier overlay,
            Item cornerItem, boolean sparkle) {
        /**
         * Short form used for plain badges: no number, heart, corner layer or sparkle.
         */
        Badge(String key, Item item, Identifier sprite, Boolean status, String desc, boolean stable) {
            this(key, item, sprite, status, desc, stable, null, false, null, null, false);
        }

        Badge withHeart() {
            return new Badge(key, item, sprite, status, description, stableStatusSpace, number, true, overlay, cornerItem, sparkle);
        }

        /**
         * Sets heart as well as sparkle, so a sparkling badge also follows every heart rule in
         * marker and addBadge.
         */
        Badge withSparkle() {
            return new Badge(key, item, sprite, status, description, stableStatusSpace, number, true, overlay, cornerItem, true);
        }

        /**
         * Clears cornerItem while setting overlay, and withCornerItem does the reverse, so a badge
         * carries at most one of the two corner layers.
         */
        Badge withCorner(String name) {
            return new Badge(key, item, sprite, status, description, stableStatusSpace, number,
                    heart, icon(name), null, sparkle);
        }

        Badge withCornerItem(Item replacement) {
            return new Badge(key, item, sprite, status, description, stableStatusSpace, number, heart, null, replacement, sparkle);
        }
    }

    /**
     * Badges accumulate here in call order; render sorts the list in place, and nothing in this
     * class clears it.
     */
    private final List<Badge> cells = new ArrayList<>();
    private String entityType = "";

    void entityType(String type) { this.entityType = type; }

    private static Identifier icon(String path) { return Identifier.fromNamespaceAndPath("lorlaria", "icons/" + path); }

    private static Identifier asset(String path) { return Identifier.fromNamespaceAndPath("lorlaria", path); }

    private Item byName(String name) { return VanillaProbe.itemByName(name); }

    /**
     * Resolves names through VanillaProbe and drops null or AIR results, so the list can be
     * shorter than the names given or empty. Callers return early on an empty list.
     */
    private List<Item> items(String... names) {
        List<Item> result = new ArrayList<>();
        for (String name : names) {
            Item item = byName(name);
            if (item != null && item != Items.AIR) result.add(item);
        }
        return result;
    }

    private final IPluginConfig config;

    LorlariaGrid(IPluginConfig config) { this.config = config; }

    /** Adds a badge with a pass/fail status. */
    void safety(Item item, String key, boolean ok, String tooltip) {
        cells.add(createBadge(item, key, ok, tooltip));
    }

    /**
     * Skips levels of zero or below; the clamp then only caps values above 15, e.g. 20 becomes 15.
     * An override item replaces the light item, and the override sprite (possibly null) is kept.
     * With no override the item is the light block and the sprite is null. In that case marker
     * hides the numeral and addBadge encodes the level into the item's block state instead.
     */
    void blockLight(int level) {
        if (level <= 0) return;
        int clamped = Math.max(0, Math.min(15, level));
        IconChoice override = IconOverrideStore.selected("lorlaria:mob_spawn");
        Item base = override != null && override.item() != null ? override.item() : Items.LIGHT;
        Identifier sprite = override == null ? null : override.sprite();
        cells.add(new Badge("mob_spawn", base, sprite, null,
                "Block emits light level " + clamped + " / 15 (not ambient light)", true, clamped, false, null, null, false));
    }

    /**
     * Non-burning blocks add nothing. Without an override the badge uses the fixed fire sprite and
     * no item. The rate string becomes the tooltip text.
     */
    void fire(boolean burns, String rate) {
        if (!burns) return;
        IconChoice override = IconOverrideStore.selected("lorlaria:flammability");
        cells.add(override == null
                ? new Badge("flammability", null, FIRE_SPRITE, null, rate, false)
                : new Badge("flammability", override.item(), override.sprite(), null, rate, false));
    }

    /**
     * Shows the seed with a torch as corner item; a null or AIR seed adds nothing.
     */
    void lowSeedLight(Item seed, String description) {
        if (seed == null || seed == Items.AIR) return;
        Badge base = createBadge(seed, "plant_placement", null, description);
        cells.add(base.withCornerItem(Items.TORCH));
    }

    void pistonImmovable() {
        cells.add(createBadge(Items.PISTON, "sticky_piston", false,
                "This block cannot be moved by a normal piston"));
    }

    /**
     * A null or AIR target gets the "waves" overlay and an explanatory text. Any other target
     * appears as the corner item, named through its default stack.
     */
    void hopperTarget(Item target) {
        Badge base = createBadge(Items.HOPPER, "hopper_io", null, target == null || target == Items.AIR
                ? "Hopper points into air; no output inventory, so items remain in hopper"
                : "Hopper output points into: " + target.getName(new ItemStack(target)).getString());
        cells.add(target == null || target == Items.AIR ? base.withCorner("waves") : base.withCornerItem(target));
    }

    /** Appends the badges for one insight result. */
    void insight(Item item, String key, String tooltip, Insight insight) {
        insight(item, key, tooltip, insight, ItemStack.EMPTY);
    }

    /**
     * A null insight or one of kind UNKNOWN adds nothing. The three special keys are handled
     * before the kind is examined, so they ignore the insight's items and status entirely. FOODS
     * insights branch by key. Every other kind becomes one status badge, with a corner layer
     * chosen from the key and, for some keys, from text inside value.
     */
    void insight(Item item, String key, String tooltip, Insight insight, ItemStack held) {
        if (insight == null || insight.kind() == Insight.Kind.UNKNOWN) return;
        String value = tooltip + ": " + insight.detail();
        if (key.equals("mount_gear")) { addGearBadge(held); return; }
        if (key.equals("milk_shear")) { addHarvestBadge(held); return; }
        if (key.equals("copper_sorting")) {
            // Falls back to an ordinary chest when the copper chest name does not resolve.
            Item copperChest = VanillaProbe.itemByName("copper_chest");
            Badge sorting = createBadge(copperChest == null ? Items.CHEST : copperChest, "copper_sorting", null,
                    "Copper golems move items from copper chests to matching or empty ordinary chests");
            cells.add(sorting.withCorner("sort_arrows")); return;
        }
        if (insight.kind() == Insight.Kind.FOODS) {
            IconChoice override = IconOverrideStore.selected("lorlaria:" + key);
            if (key.equals("taming_foods")) {
                addTamingBadge(insight.items(), override);
                return;
            }
            if (key.equals("brewing_potion_input")) {
                // The configured seconds are raised to at least 1 and turned into milliseconds,
                // e.g. 0 or -3 become 1000 ms and 4 becomes 4000 ms. That period and the current
                // time go to BreedingFoodCycle.displayed, which returns the single item to show.
                long period = Math.max(1, config.getInt(LorlariaJadePlugin.FOOD_SECONDS)) * 1000L;
                Item base = BreedingFoodCycle.displayed(insight.items(), null, false, System.currentTimeMillis(), period);
                cells.add(new Badge(key, base, null, null,
                        "Brewing potion slot: " + base.getName(new ItemStack(base)).getString(), false));
                return;
            }
            if (key.equals("breeding_foods")) {
                addBreedingFoodBadge(insight.items(), override, held);
                return;
            }
            // With an override one badge stands for the whole list. Otherwise each of the first
            // three items gets its own badge, e.g. five foods give three badges and two foods give
            // two.
            if (override != null) cells.add(new Badge(key, override.item(), override.sprite(), null, value, false));
            else for (int i = 0; i < Math.min(3, insight.items().size()); ++i)
                cells.add(new Badge(key, insight.items().get(i), null, null, value, false));
        } else {
            Badge cell = createBadge(item, key, insight.status(), value);
            if (key.equals("zombie_curing")) cell = cell.withCornerItem(Items.SUGAR);
            if (key.equals("farmland_hydration")) cell = cell.withCorner("sun");
            if (key.equals("beacon_base")) cell = cell.withCorner("check");
            if (key.equals("tool_transform")) {
                // The corner item name is read from the detail text after this marker. For
                // example, value "Strip: Stripping result: stripped_oak_log " yields
                // byName("stripped_oak_log"). If the marker is absent or the name does not
                // resolve, no corner is added.
                String marker = "Stripping result: ";
                int idx = value.indexOf(marker);
                if (idx >= 0) {
                    Item output = byName(value.substring(idx + marker.length()).trim());
                    if (output != null) cell = cell.withCornerItem(output);
                }
            }
            // Any occurrence of LAVA in the text selects the lava bucket; every other text,
            // including an empty detail, selects the water bucket.
            if (key.equals("dripstone")) cell = cell.withCornerItem(value.contains("LAVA") ? Items.LAVA_BUCKET : Items.WATER_BUCKET);
            if (key.equals("comparator") && value.contains("SUBTRACT")) cell = cell.withCorner("subtract");
            cells.add(cell);
        }
    }

    /**
     * Picks the gear list for the current entity type; unknown types, or lists whose names all
     * fail to resolve, add nothing. The held item goes to BreedingFoodCycle.displayed so the shown
     * item can depend on it, and an empty hand is passed as null. The badge reserves stable status
     * space so its width stays the same while the shown item changes.
     */
    private void addGearBadge(ItemStack held) {
        List<Item> gear = switch (entityType) {
            case "horse" -> items("saddle", "leather_horse_armor", "copper_horse_armor", "iron_horse_armor",
                    "golden_horse_armor", "diamond_horse_armor", "netherite_horse_armor");
            case "donkey", "mule" -> items("saddle", "chest");
            case "pig", "strider", "camel", "camel_husk", "skeleton_horse", "zombie_horse" -> items("saddle");
            case "llama", "trader_llama" -> items("red_carpet", "yellow_carpet", "blue_carpet");
            case "wolf" -> items("wolf_armor");
            case "happy_ghast" -> items("white_harness", "orange_harness", "magenta_harness", "light_blue_harness",
                    "yellow_harness", "lime_harness", "pink_harness", "gray_harness", "light_gray_harness",
                    "cyan_harness", "purple_harness", "blue_harness", "brown_harness", "green_harness",
                    "red_harness", "black_harness");
            case "nautilus", "zombie_nautilus" -> items("saddle", "copper_nautilus_armor", "golden_nautilus_armor",
                    "iron_nautilus_armor", "diamond_nautilus_armor", "netherite_nautilus_armor");
            default -> List.of();
        };
        if (gear.isEmpty()) return;
        Item base = BreedingFoodCycle.displayed(gear, held.isEmpty() ? null : held.getItem(), false,
                System.currentTimeMillis(), Math.max(1, config.getInt(LorlariaJadePlugin.FOOD_SECONDS)) * 1000L);
        IconChoice override = IconOverrideStore.selected("lorlaria:mount_gear");
        String value = "Compatible equipment for " + entityType + ": " + base.getName(new ItemStack(base)).getString();
        cells.add(override == null ? new Badge("mount_gear", base, null, null, value, true)
                : new Badge("mount_gear", override.item(), override.sprite(), null, value, true));
    }

    /**
     * Only types in the table get a badge. A corner product is added only while shears are the
     * displayed item; a milk bucket badge has no corner. Mooshrooms get the "cow_head" overlay
     * instead of a product item.
     */
    private void addHarvestBadge(ItemStack held) {
        List<Item> actions = switch (entityType) {
            case "cow", "goat" -> items("milk_bucket");
            case "mooshroom" -> items("milk_bucket", "shears");
            case "sheep", "snow_golem", "bogged" -> items("shears");
            default -> List.of();
        };
        if (actions.isEmpty()) return;
        Item base = BreedingFoodCycle.displayed(actions, held.isEmpty() ? null : held.getItem(), false,
                System.currentTimeMillis(), Math.max(1, config.getInt(LorlariaJadePlugin.FOOD_SECONDS)) * 1000L);
        String action = base.getName(new ItemStack(base)).getString() + " interaction";
        Badge badge = createBadge(base, "milk_shear", null, action);
        if (base == Items.SHEARS) {
            String product = switch (entityType) {
                case "sheep" -> "white_wool";
                case "mooshroom", "bogged" -> "red_mushroom";
                case "snow_golem" -> "carved_pumpkin";
                default -> "";
            };
            Item cornerItem = byName(product);
            if (entityType.equals("mooshroom")) badge = badge.withCorner("cow_head");
            else if (cornerItem != null) badge = badge.withCornerItem(cornerItem);
        }
        cells.add(badge);
    }

    /**
     * The shown item is chosen without regard to the held item. The badge icon comes from the
     * override, otherwise from a per-type atlas cell, otherwise from the item itself. The shown
     * item is always added as the corner item. The index is zero-padded to two digits, e.g. 13
     * gives "cell13" and 35 gives "cell35".
     */
    private void addTamingBadge(List<Item> itemCycle, IconChoice override) {
        if (itemCycle.isEmpty()) return;
        Item base = BreedingFoodCycle.displayed(itemCycle, null, false, System.currentTimeMillis(),
                Math.max(1, config.getInt(LorlariaJadePlugin.FOOD_SECONDS)) * 1000L);
        int portraitIndex = switch (entityType) {
            case "wolf" -> 35;
            case "cat" -> 37;
            case "ocelot" -> 38;
            case "parrot" -> 56;
            case "nautilus" -> 13;
            default -> 0;
        };
        String value = "Taming item: " + base.getName(new ItemStack(base)).getString();
        Badge cell = override != null
                ? new Badge("taming_foods", override.item(), override.sprite(), null, value, true)
                : portraitIndex > 0
                ? new Badge("taming_foods", null, asset(String.format("picker/atlas02/cell%02d", portraitIndex)), null, value, true)
                : new Badge("taming_foods", base, null, null, value, true);
        cells.add(cell.withCornerItem(base));
    }

    /**
     * valid means the held item is in the food list. invalidEdible means a non-empty held stack is
     * not in the list but has the FOOD component. With FOOD_ALL on, every food gets its own heart
     * badge, the held match sparkles, and an extra badge with status false is added for a wrong
     * held food. With FOOD_ALL off, a single cycling badge is produced. It sparkles when the held
     * item is valid and carries status false when the held food is wrong.
     */
    private void addBreedingFoodBadge(List<Item> foods, IconChoice override, ItemStack held) {
        if (foods.isEmpty()) return;
        int seconds = Math.max(1, config.getInt(LorlariaJadePlugin.FOOD_SECONDS));
        boolean showAll = config.get(LorlariaJadePlugin.FOOD_ALL);
        Item heldItem = held.isEmpty() ? null : held.getItem();
        boolean valid = BreedingFoodCycle.contains(foods, heldItem);
        boolean invalidEdible = !valid && !held.isEmpty() && VanillaProbe.component(held, "FOOD");
        if (showAll) {
            for (Item item : foods) {
                String value = "Breeding food: " + VanillaProbe.pretty(BuiltInRegistries.ITEM.getKey(item).getPath());
                cells.add(override == null
                        ? valid && heldItem == item ? new Badge("breeding_foods", item, null, null, value, true).withSparkle() : new Badge("breeding_foods", item, null, null, value, true).withHeart()
                    : valid && heldItem == item ? new Badge("breeding_foods", override.item(), override.sprite(), null, value, true).withSparkle() : new Badge("breeding_foods", override.item(), override.sprite(), null, value, true).withHeart());
            }
            if (invalidEdible) {
                cells.add(override == null
                        ? new Badge("breeding_foods", heldItem, null, false, "Held food cannot breed this mob", true).withHeart()
                        : new Badge("breeding_foods", override.item(), override.sprite(), false, "Held food cannot breed this mob", true).withHeart());
            }
            return;
        }
        Item food = BreedingFoodCycle.displayed(foods, heldItem, invalidEdible, System.currentTimeMillis(),
                seconds * 1000L);
        // A null status keeps the plain heart as the only glyph. False makes addBadge raise the
        // BAD glyph and stack the heart beneath it.
        Boolean status = invalidEdible ? false : null;
        String value = "Breeding food: " + VanillaProbe.pretty(BuiltInRegistries.ITEM.getKey(food).getPath());
        if (valid) value += " (valid held breeding food; sparkling heart)";
        if (invalidEdible) value += " (held food cannot breed this mob)";
        cells.add(override == null
                ? valid ? new Badge("breeding_foods", food, null, status, value, true).withSparkle() : new Badge("breeding_foods", food, null, status, value, true).withHeart()
                : valid ? new Badge("breeding_foods", override.item(), override.sprite(), status, value, true).withSparkle() : new Badge("breeding_foods", override.item(), override.sprite(), status, value, true).withHeart());
    }

    /**
     * The resolution order is: a user override, then a fixed asset path per key, then the
     * generated feature sprite, then the given item. The generated sprite wins only when
     * PIXEL_ICONS is on and its PNG exists in the resource manager, e.g. key "beacon_base" checks
     * textures/gui/sprites/generated/feature/beacon_base.png. Override badges are always built
     * without stable status space.
     */
    private Badge createBadge(Item item, String key, Boolean status, String description) {
        IconChoice override = IconOverrideStore.selected("lorlaria:" + key);
        if (override != null) {
            return new Badge(key, override.item(), override.sprite(), status, description, false);
        }
        String path = switch (key) {
            case "ghast_resistance" -> "picker/atlas03/cell18";
            case "explosion_resistance" -> "icons/explosion_particles";
            case "enderman_pickup" -> "icons/enderman_head";
            case "zombie_curing" -> "picker/atlas02/cell25";
            case "farmland_hydration" -> null;
            default -> null;
        };
        if (path != null) {
            return new Badge(key, null, Identifier.fromNamespaceAndPath("lorlaria", path), status, description, false);
        }
        // Forces the light item for this key, so the numeral logic in marker and addBadge applies
        // to it.
        if (key.equals("mob_spawn")) item = Items.LIGHT;
        Identifier sprite = Identifier.fromNamespaceAndPath("lorlaria", "generated/feature/" + key);
        Identifier pixels = Identifier.fromNamespaceAndPath("lorlaria", "textures/gui/sprites/generated/feature/" + key + ".png");
        boolean explicitPixels = config.get(InsightHud.PIXEL_ICONS)
                && Minecraft.getInstance().getResourceManager().getResource(pixels).isPresent();
        return new Badge(key, explicitPixels ? null : item, explicitPixels ? sprite : null, status, description, false);
    }

    /**
     * The checks run in priority order. A numeral shows unless the light item already shows the
     * level. A corner layer hides any glyph. A null status shows the heart or nothing. Otherwise
     * the user's inversion preference flips the result. A non-inverted failed explosion_resistance
     * shows a grey minus instead of a cross.
     */
    private Component marker(Badge badge) {
        if (badge.number() != null && badge.item() == Items.LIGHT && badge.sprite() == null) return null;
        if (badge.number() != null) return Component.literal(Integer.toString(badge.number())).withStyle(ChatFormatting.WHITE);
        if (badge.overlay() != null || badge.cornerItem() != null) return null;
        if (badge.status() == null) return badge.heart() ? PRIDE_HEART : null;
        boolean positive = badge.status();
        if (FeatureSymbolPreferences.inverted(badge.key())) positive = !positive;
        if (badge.key().equals("explosion_resistance") && !badge.status()
                && !FeatureSymbolPreferences.inverted(badge.key())) return MINUS;
        return positive ? GOOD : BAD;
    }

    /**
     * Corner layers always take a fixed 7 pixels. Glyphs take their scaled font width, at least 1,
     * e.g. a 6-pixel glyph gives round(4.5) = 5.
     */
    private int markerWidth(Badge badge) {
        Component mark = marker(badge);
        if (badge.overlay() != null || badge.cornerItem() != null) return 7;
        return mark == null ? 0 : Math.max(1, Math.round(Minecraft.getInstance().font.width(mark) * STATUS_SCALE));
    }

    /**
     * Width either status glyph would take; a null status reserves nothing.
     */
    private static int statusPixelWidth(Boolean status) {
        if (status == null) return 0;
        Component mark = status ? GOOD : BAD;
        return Math.max(1, Math.round(Minecraft.getInstance().font.width(mark) * STATUS_SCALE));
    }

    private int overlayPosition() {
        return config.getInt(LorlariaJadePlugin.MARK_INSET);
    }

    /**
     * For stable badges the mark room is at least as wide as the wider of the check and cross
     * glyphs. This keeps the row from shifting when a status appears or flips. The sum with the
     * icon and inset comes from BadgeGeometry.
     */
    private int badgeWidth(Badge badge) {
        int markerWidth = badge.stableStatusSpace()
                ? Math.max(markerWidth(badge), Math.max(statusPixelWidth(true), statusPixelWidth(false)))
                : markerWidth(badge);
        return BadgeGeometry.badgeWidth(ICON_PIXELS, markerWidth, overlayPosition());
    }

    /**
     * Nothing is rendered or recorded when the tooltip root is empty. The QA snapshot is taken
     * before the empty-cells check and before sorting, so it lists badges in call order. Sorting
     * uses List.sort, which is stable, so badges of equal priority keep their call order.
     */
    void render(ITooltip root, Component title, String captureGroup) {
        if (root.isEmpty()) return;
        LorlariaQaSnapshot.record(captureGroup, title.getString(), qaRegistryId, qaTargetKey,
                cells.stream().map(b -> new LorlariaQaSnapshot.BadgeView(b.key(), b.status(), b.description(),
                        b.sprite() != null ? b.sprite().toString() : b.item() == null ? "" : BuiltInRegistries.ITEM.getKey(b.item()).toString(),
                        b.overlay() != null ? b.overlay().toString() : b.cornerItem() == null ? "" : BuiltInRegistries.ITEM.getKey(b.cornerItem()).toString(),
                        b.number(), b.heart(), b.sparkle(),
                        marker(b) == null ? "" : marker(b).getString())).toList());
        if (cells.isEmpty()) return;
        cells.sort(Comparator.comparingInt(badge -> IconPriorityStore.priority(captureGroup, badge.key())));
        Minecraft minecraft = Minecraft.getInstance();
        int screenWidth = minecraft.getWindow().getGuiScaledWidth();
        int maxWidth = BadgeGeometry.maxRowWidth(screenWidth);
        int index = 0;
        if (config.get(LorlariaJadePlugin.INLINE_LAYOUT)) {
            // Leave room for the title text and the space before it.
            int titleWidth = minecraft.font.width(title) + ICON_PIXELS + 12;
            int inlineWidth = BadgeGeometry.inlineAvailable(maxWidth, titleWidth);
            int end = findRowEnd(0, inlineWidth, false);
            if (end > 0) {
                List<Element> inlineRow = makeRow(0, end);
                root.append(0, JadeUI.spacer(2, 0));
                root.append(0, inlineRow);
                index = end;
            }
        }
        int lineIndex = 1;
        while (index < cells.size()) {
            // Passing true lets an oversized first badge stand alone, so each pass advances index
            // by at least one and the loop ends.
            int end = findRowEnd(index, maxWidth, true);
            List<Element> row = makeRow(index, end);
            root.add(lineIndex++, row);
            index = end;
        }
    }

    /**
     * Greedy packing: badges are taken while the running width stays within maxWidth, and the
     * exclusive end is returned. For example, widths 20, 20, 20 with a limit of 50 return start +
     * 2. When allowOversizedFirst is false, a first badge wider than the limit returns start,
     * meaning no badge fits.
     */
    private int findRowEnd(int start, int maxWidth, boolean allowOversizedFirst) {
        int width = 0;
        int end = start;
        while (end < cells.size()) {
            int cellWidth = badgeWidth(cells.get(end));
            boolean tooWide = (end == start && !allowOversizedFirst && cellWidth > maxWidth)
                    || (end > start && width + cellWidth > maxWidth);
            if (tooWide) break;
            width += cellWidth;
            ++end;
        }
        return end;
    }

    /**
     * Row height starts at the icon size plus 2 and grows to fit the tallest corner mark in the
     * row. A leading zero-width spacer carries that height so every badge can be sized to it.
     */
    private List<Element> makeRow(int start, int end) {
        List<Element> row = new ArrayList<>();
        int height = ICON_PIXELS + 2;
        int markInset = overlayPosition();
        for (int index = start; index < end; ++index) {
            Badge cell = cells.get(index);
            int markHeight = marker(cell) == null && cell.overlay() == null && cell.cornerItem() == null
                    ? 0 : scaledGlyphHeight();
            height = Math.max(height, BadgeGeometry.rowHeight(BadgeGeometry.ICON_TOP, ICON_PIXELS, markHeight, markInset));
        }
        row.add(JadeUI.spacer(0, height));
        for (int index = start; index < end; ++index) addBadge(row, cells.get(index), height, markInset);
        return row;
    }

    private static int scaledGlyphHeight() {
        return Math.max(1, Math.round(Minecraft.getInstance().font.lineHeight * STATUS_SCALE));
    }

    /**
     * The icon is drawn first, followed by at most one corner element. Each corner element is
     * sized to the badge's remaining width. Its x offset subtracts the icon size so it is drawn
     * back over the icon at the glyph position. A badge with no corner element instead gets a
     * plain spacer of that remaining width, so each badge ends up occupying exactly badgeWidth.
     */
    private void addBadge(List<Element> row, Badge cell, int height, int markInset) {
        Component description = Component.literal(cell.description());
        ItemStack stack = cell.item() == null ? ItemStack.EMPTY : new ItemStack(cell.item());
        // The light level is stored as the block state of the displayed stack, which is why marker
        // returns no numeral for this case.
        if (cell.number() != null && cell.key().equals("mob_spawn") && cell.item() == Items.LIGHT) {
            stack.set(DataComponents.BLOCK_STATE,
                    BlockItemStateProperties.EMPTY.with(LightBlock.LEVEL, cell.number()));
        }
        IconChoice override = IconOverrideStore.selected("lorlaria:" + cell.key());
        // An override texture takes precedence over the badge's own sprite, and a badge without a
        // sprite falls back to its item stack. An empty stack is drawn when the item is null.
        Element base = override != null && override.texture() != null
                ? new LorlariaRawTextureElement(override.texture(), ICON_PIXELS)
                : cell.sprite() == null
                ? JadeUI.item(stack, 0.75f)
                : JadeUI.sprite(cell.sprite(), ICON_PIXELS, ICON_PIXELS);
        row.add(base.size(ICON_PIXELS, height).offset(0, BadgeGeometry.ICON_TOP).narration(description));
        Component mark = marker(cell);
        if (mark != null || cell.overlay() != null || cell.cornerItem() != null) {
            int markWidth = markerWidth(cell);
            int markHeight = scaledGlyphHeight();
            // Numerals are anchored at the icon's top-left corner; other glyphs and corner layers
            // use the inset-based corner position.
            int markX = cell.number() == null ? BadgeGeometry.glyphLeft(ICON_PIXELS, markWidth, markInset) : 0;
            int markY = cell.number() == null ? BadgeGeometry.glyphTop(BadgeGeometry.ICON_TOP, ICON_PIXELS, markHeight, markInset) : 0;
            int badgeWidth = badgeWidth(cell);
            if (cell.overlay() != null) {
                row.add(JadeUI.sprite(cell.overlay(), 7, 7)
                        .size(badgeWidth - ICON_PIXELS, height).offset(markX - ICON_PIXELS, markY).narration(description));
            } else if (cell.cornerItem() != null) {
                row.add(JadeUI.item(new ItemStack(cell.cornerItem()), 0.4f)
                        .size(badgeWidth - ICON_PIXELS, height).offset(markX - ICON_PIXELS, markY).narration(description));
            } else {
                row.add(JadeUI.text(mark).scale(STATUS_SCALE)
                        .size(badgeWidth - ICON_PIXELS, height)
                        .offset(markX - ICON_PIXELS, cell.heart() && cell.status() != null ? Math.max(0, markY - 7) : markY).narration(description));
            }
            // The heart is a zero-width element, so its x offset also subtracts the corner
            // element's width to land at the same corner.
            if (cell.heart() && cell.status() != null) {
                int heartWidth = Math.max(1, Math.round(Minecraft.getInstance().font.width(PRIDE_HEART) * STATUS_SCALE));
                int heartX = BadgeGeometry.glyphLeft(ICON_PIXELS, heartWidth, markInset);
                int heartY = BadgeGeometry.glyphTop(BadgeGeometry.ICON_TOP, ICON_PIXELS, scaledGlyphHeight(), markInset);
                row.add(JadeUI.text(PRIDE_HEART).scale(STATUS_SCALE)
                        .size(0, height).offset(heartX - ICON_PIXELS - (badgeWidth - ICON_PIXELS), heartY)
                        .narration(description));
            }
        }
        // The star is zero-width and lifted 6 pixels, never above the row top. Its glyph depends
        // on the parity of whole 350 ms periods, e.g. t = 700 gives period 2 and "✦", and t = 1050
        // gives period 3 and "✧".
        if (cell.sparkle()) {
            // Alternate between two star glyphs every 350 ms.
            Component star = Component.literal(System.currentTimeMillis() / 350L % 2L == 0L ? "✦" : "✧")
                    .withStyle(s -> s.withColor(TextColor.fromRgb(0xF5A9B8)));
            int width = Math.max(1, Math.round(Minecraft.getInstance().font.width(star) * STATUS_SCALE));
            int x = BadgeGeometry.glyphLeft(ICON_PIXELS, width, markInset);
            int y = BadgeGeometry.glyphTop(BadgeGeometry.ICON_TOP, ICON_PIXELS, scaledGlyphHeight(), markInset);
            row.add(JadeUI.text(star).scale(STATUS_SCALE).size(0, height)
                    .offset(x - ICON_PIXELS, Math.max(0, y - 6)).narration(description));
        }
        if (mark == null && cell.overlay() == null && cell.cornerItem() == null) {
            row.add(JadeUI.spacer(badgeWidth(cell) - ICON_PIXELS, height));
        }
    }
}
