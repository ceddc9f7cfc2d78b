/*
 * Checks how LorlariaGrid turns provider results into badge marks, corner icons, numbers and
 * wrapped rows, reading both the QA snapshot JSON and the printed tooltip layout. Every test
 * targets blocks placed once around x 2000 or an entity spawned for it. All tests share one client
 * and one Jade config, so each test that changes a toggle, symbol inversion, icon override or mark
 * inset restores it in a finally block; otherwise the change would leak into later tests.
 */
package dev.lorlaria.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import snownee.jade.api.config.IWailaConfig;

/** LorlariaGrid's markers, corners, numbers and rows, as Jade shows them. */
class GridRulesTest {
    /**
     * Runs once before the tests, leaving even gaps between targets so each look hits one block.
     * The east-facing hopper at 2004 points into the chest at 2005, which gives the chest corner;
     * the hopper at 2008 is the case with no output inventory.
     */
    @BeforeAll
    static void place() {
        Game.run("place 2000 64 0 stone", "place 2002 64 0 glowstone", "place 2004 64 0 hopper[facing=east]", "place 2005 64 0 chest",
                "place 2008 64 0 hopper", "place 2010 64 0 farmland", "place 2012 64 0 comparator[mode=subtract]", "place 2014 64 0 iron_block");
    }

    /**
     * Game.badge returns null when the feature has no badge, so this throws instead of comparing
     * when a badge is missing.
     */
    private static String symbol(String target, String feature) {
        return Game.badge(target, feature).get("displaySymbol").getAsString();
    }

    @Test
    void failedBlastShowsAMinusUnlessInvertedAndInversionSwapsTheMarks() {
        // A failed blast check is drawn as a minus rather than a cross, while a passed ghast check
        // is a tick. Toggling inversion flips each one: the blast badge becomes a tick and the
        // ghast badge a cross.
        assertEquals("−", symbol("block 2000 64 0", "explosion_resistance"));
        assertEquals("✔", symbol("block 2000 64 0", "ghast_resistance"));
        FeatureSymbolPreferences.toggle("explosion_resistance");
        FeatureSymbolPreferences.toggle("ghast_resistance");
        try {
            assertEquals("✔", symbol("block 2000 64 0", "explosion_resistance"));
            assertEquals("✕", symbol("block 2000 64 0", "ghast_resistance"));
        } finally {
            // Toggling a second time restores the original symbols, because toggle flips the
            // preference rather than setting it.
            FeatureSymbolPreferences.toggle("explosion_resistance");
            FeatureSymbolPreferences.toggle("ghast_resistance");
        }
    }

    @Test
    void lightLevelRidesOnTheLightItemUnlessASpriteIsChosen() {
        // Glowstone's light level travels as the badge number, with an empty symbol, and is drawn
        // on a light item whose block state carries the level. Once a sprite is chosen for the
        // feature, the number moves into the symbol text instead.
        var light = Game.badge("block 2002 64 0", "mob_spawn");
        assertEquals(15, light.get("number").getAsInt());
        assertEquals("", light.get("displaySymbol").getAsString());
        assertTrue(Game.run("look block 2002 64 0").contains("ItemElement item minecraft:light[block_state={level=15}] size 12x"));
        IconOverrideStore.choose("lorlaria:mob_spawn", "sprite:lorlaria:icons/sun");
        try {
            light = Game.badge("block 2002 64 0", "mob_spawn");
            assertEquals("15", light.get("displaySymbol").getAsString());
            assertEquals("lorlaria:icons/sun", light.get("icon").getAsString());
        } finally {
            // Choosing null removes the override, so the light item comes back for other tests.
            IconOverrideStore.choose("lorlaria:mob_spawn", null);
        }
    }

    @Test
    void cornersReplaceTheMarkAndPixelIconsReplaceTheItem() {
        // The corner shows what the hopper feeds into, here the chest, while the main icon stays
        // the hopper. PIXEL_ICONS swaps the item for a generated per-feature sprite, and this test
        // turns it off again before the remaining checks.
        var hopper = Game.badge("block 2004 64 0", "hopper_io");
        assertEquals("minecraft:chest", hopper.get("corner").getAsString());
        assertEquals("minecraft:hopper", hopper.get("icon").getAsString());
        IWailaConfig.get().plugin().set(InsightHud.PIXEL_ICONS, true);
        try {
            assertEquals("lorlaria:generated/feature/hopper_io", Game.badge("block 2004 64 0", "hopper_io").get("icon").getAsString());
            assertTrue(Game.run("look block 2010 64 0").contains("sprite 12x12 lorlaria:generated/feature/farmland_hydration"));
        } finally {
            IWailaConfig.get().plugin().set(InsightHud.PIXEL_ICONS, false);
        }
        // With nothing to feed, the corner switches to a sprite and the description explains that
        // items stay in the hopper.
        var air = Game.badge("block 2008 64 0", "hopper_io");
        assertEquals("lorlaria:icons/waves", air.get("corner").getAsString());
        assertEquals("Hopper points into air; no output inventory, so items remain in hopper", air.get("description").getAsString());
        assertEquals("lorlaria:icons/sun", Game.badge("block 2010 64 0", "farmland_hydration").get("corner").getAsString());
        assertEquals("lorlaria:icons/subtract", Game.badge("block 2012 64 0", "comparator").get("corner").getAsString());
        // The beacon badge shows its result through a check corner, so its symbol is left empty to
        // avoid a second mark.
        var beacon = Game.badge("block 2014 64 0", "beacon_base");
        assertEquals("lorlaria:icons/check", beacon.get("corner").getAsString());
        assertEquals("", beacon.get("displaySymbol").getAsString());
    }

    @Test
    void snapshotKeepsANullStatusAndOmitsAMissingNumber() {
        // A true status with no number must leave out the "number" key. A null status, as on dry
        // farmland, is written as JSON null rather than dropped.
        var fire = Game.badge("block 2014 64 0", "ghast_resistance");
        assertTrue(fire.get("status").getAsBoolean());
        assertFalse(fire.has("number"));
        assertTrue(Game.badge("block 2010 64 0", "farmland_hydration").get("status").isJsonNull());
    }

    /** The number of breeding-food badges on each tooltip line. */
    private static List<Long> foodBadgesPerLine(String look) {
        // Splitting on the "line N:" headers leaves the echoed command as the first piece, which
        // skip(1) drops. Food badges are then counted per line by their offset and narration
        // prefix.
        return Arrays.stream(look.split("line \\d+:\n")).skip(1)
                .map(line -> Pattern.compile("offset 0,1 narration \"Breeding food").matcher(line).results().count()).toList();
    }

    @Test
    void rowsWrapAtAQuarterOfTheScreenAndInlineLayoutFillsTheTitleLineFirst() {
        // With every breeding food shown, a wolf gets no food badges on its title line, ten on the
        // next line and one after that, because rows wrap at the quarter-screen limit. With inline
        // layout, seven fill the title line after the name and a 2-pixel spacer, and four move to
        // the next line.
        int wolf = Game.spawn("wolf adult");
        var plugin = IWailaConfig.get().plugin();
        plugin.set(LorlariaJadePlugin.FOOD_ALL, true);
        try {
            assertEquals(List.of(0L, 10L, 1L), foodBadgesPerLine(Game.run("look entity " + wolf)));
            plugin.set(LorlariaJadePlugin.INLINE_LAYOUT, true);
            String inline = Game.run("look entity " + wolf);
            assertEquals(List.of(7L, 4L), foodBadgesPerLine(inline));
            assertTrue(inline.startsWith("> look entity " + wolf + "\nline 0:\n  TextElement text \"Wolf\" size 21x9\n  SpacerElement size 2x0\n"));
        } finally {
            plugin.set(LorlariaJadePlugin.FOOD_ALL, false);
            plugin.set(LorlariaJadePlugin.INLINE_LAYOUT, false);
        }
    }

    @Test
    void markInsetMovesTheMarkTowardTheIconMiddle() {
        // At the default inset the tick is 3x17 at offset -4,8; at inset 0 it shrinks to 2x15 at
        // -8,4. The finally block restores 65, the default that the settings test in
        // PlayerFlowsTest expects.
        assertTrue(Game.run("look block 2000 64 0").contains("TextElement text \"✔\" size 3x17 offset -4,8 narration \"Ghast fireball resistant\""));
        IWailaConfig.get().plugin().set(LorlariaJadePlugin.MARK_INSET, 0);
        try {
            assertTrue(Game.run("look block 2000 64 0").contains("TextElement text \"✔\" size 2x15 offset -8,4 narration \"Ghast fireball resistant\""));
        } finally {
            IWailaConfig.get().plugin().set(LorlariaJadePlugin.MARK_INSET, 65);
        }
    }
}
