/*
 * Drives the mod's screens as a player would: each test sends command strings such as qa open,
 * click, scroll, drag and type to Game.run, then looks for expected text in what render returns,
 * or asks the stores directly. start boots the game once for the whole class, and close runs after
 * every test. Tests that change a store or a preference undo the change in a finally block, so the
 * next test sees the defaults.
 */
package dev.lorlaria.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The screens' menus, pages and clamping, clicked as a player clicks them. */
class ScreenRulesTest {
    @BeforeAll
    static void start() {
        Game.run();
    }

    @AfterEach
    void close() {
        // Runs even when a test fails, so every test ends with the same two commands whatever
        // screen it left open.
        Game.run("qa open Icon Studio", "escape");
    }

    private static void seen(String... texts) {
        // Each string is searched for anywhere in the render text, and a failure message includes
        // the whole render so the difference can be read.
        String render = Game.run("render 0 0");
        for (String text : texts) assertTrue(render.contains(text), () -> text + " not in\n" + render);
    }

    @Test
    void featureRowsAndPickerTargetsUseTheIdAfterThePrefix() {
        Game.run("qa open Safety");
        // The feature rows put their icons at x 77, one row every 24 pixels (75, 99, 123, 147):
        // the first and last rows draw sprites and the middle two draw items.
        seen("sprite 77,75 16x16 lorlaria:picker/atlas03/cell18", "item 77,99 minecraft:piston", "item 77,123 minecraft:fire_charge",
                "sprite 77,147 16x16 lorlaria:icons/explosion_particles");
        // The target's id is lorlaria:sticky_piston while its label reads Piston Compatibility, so
        // the target is named by its id, not by its label.
        assertTrue(IconPickerTargets.all().contains(new IconPickerTargets.Target("lorlaria:sticky_piston", "Piston Compatibility", "Lorlaria safety")));
    }

    @Test
    void targetMenuScrollsWithinTheListAndOnlyARowClickChoosesATarget() {
        // Scrolling up by 1 in a menu that is already at the top must leave it showing rows 1-8 of
        // 30.
        Game.run("qa open Icon Studio", "click 200 44", "scroll 200 100 1");
        seen("\"1-8 / 30\"", "text 125,62 \"Jade block title icon\"");
        // Thirty downward scrolls go past the end, so the window must stop at rows 23-30, the last
        // 8 of 30.
        for (int i = 0; i < 30; i++) Game.run("scroll 200 100 -1");
        seen("\"23-30 / 30\"");
        // The click at y 208 picks harvest tool, and the click at 10,10 falls outside the reopened
        // menu, which must close it without changing the choice.
        Game.run("click 200 208", "click 200 44", "click 10 10");
        seen("\" Jade setting: harvest tool   ▼\"");
        // A search for flame picks an icon that a Jade setting cannot use, so a message appears
        // and no override is stored.
        Game.run("click 200 65", "type flame", "click 125 122");
        seen("\"Jade setting icons require item or GUI atlas sprite. Select another icon.\"");
        assertFalse(IconOverrideStore.has("jade:setting:minecraft:harvest_tool"));
    }

    @Test
    void pagesStayInRangeAndACategoryOrASearchStartsAtTheFirstPage() {
        Game.run("qa open Icon Studio");
        seen("\"Page 1/3  |");
        // Three clicks on the next-page button go from page 1 to page 3, and three upward scrolls
        // come back to page 1.
        Game.run("click 470 320", "click 470 320", "click 470 320");
        seen("\"Page 3/3  |");
        Game.run("scroll 300 200 1", "scroll 300 200 1", "scroll 300 200 1");
        seen("\"Page 1/3  |");
        // The downward scroll leaves page 1, but picking a category must restart at page 1 of 1,
        // with 64 icons.
        Game.run("scroll 300 200 -1", "click 200 93", "click 200 153");
        seen("\" PixelLab: atlas01   ▼\"", "\"Page 1/1  |  64 icons\"");
        // A category change, a next-page click and then a search for atlas02 must also land on
        // page 1.
        Game.run("click 200 93", "click 200 112", "click 470 320", "click 200 65", "type atlas02");
        seen("\"Page 1/1  |  64 icons\"");
    }

    @Test
    void featureMenuPagesAndHelpFollowTheCategory() {
        Game.run("qa open Nowhere");
        seen("\"Category: All\"", "\"Page 1/4\"");
        // Four forward clicks from page 1 stop at page 4 of 4, and one click back at 80,328 gives
        // page 3.
        Game.run("click 115 328", "click 115 328", "click 115 328", "click 115 328");
        seen("\"Page 4/4\"");
        Game.run("click 80 328");
        seen("\"Page 3/4\"");
        // Picking Farming from the category menu restarts at page 1 of 1, and a click far outside
        // the reopened menu keeps Farming.
        Game.run("click 100 38", "scroll 100 100 -1", "click 100 135");
        seen("\"Category: Farming\"", "\"Page 1/1\"");
        Game.run("click 100 38", "click 600 300");
        seen("\"Category: Farming\"");
        Game.run("qa open Safety");
        assertTrue(Game.run("render 150 80").contains("\"✔ = resists Ghast fireballs\""));
        // The help line follows the symbol preference, so toggling ghast_resistance flips its
        // text, and the finally block toggles it back.
        FeatureSymbolPreferences.toggle("ghast_resistance");
        try {
            assertTrue(Game.run("render 150 80").contains("\"✔ = may be destroyed\""));
        } finally {
            FeatureSymbolPreferences.toggle("ghast_resistance");
        }
    }

    @Test
    void iconOrderDragsScrollsAndSwitchesGroups() {
        Game.run("qa open Icon order");
        try {
            // The drag goes down from y 67 through 100 to 133, 33 pixels at a time, and after the
            // release ghast_resistance must be at priority 3.
            Game.run("click 150 67", "drag 150 100", "drag 150 133", "release 150 133");
            assertEquals(3, IconPriorityStore.priority("Blocks", "ghast_resistance"));
            Game.run("click 150 67", "release 150 67", "click 494 66");
            assertEquals(0, IconPriorityStore.priority("Blocks", "sticky_piston"));
            // One scroll shows items 3–12 of 21, and six more must stop at 12–21, the last ten.
            Game.run("scroll 300 100 -1");
            seen("\"Items 3–12 / 21\"");
            for (int i = 0; i < 6; i++) Game.run("scroll 300 100 -1");
            seen("\"Items 12–21 / 21\"", "\"12. ");
            Game.run("click 494 66");
            seen("\"Items 11–20 / 21\"");
            Game.run("click 440 38");
            assertEquals(0, IconPriorityStore.priority("Blocks", "ghast_resistance"));
            Game.run("click 110 38");
            seen("\"Entities  ⇄\"", "\"Items 1–5 / 5\"");
        } finally {
            // The order is kept in IconPriorityStore between tests, so Blocks is reset even when
            // an assertion fails.
            IconPriorityStore.reset("Blocks");
        }
    }
}
