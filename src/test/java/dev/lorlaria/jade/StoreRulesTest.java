/*
 * Checks the stores' rules directly, without clicks: how IconPriorityStore reads a saved order and
 * clamps moves, which choices IconOverrideStore accepts and how it writes them to its properties
 * file, and which features FeatureSymbolPreferences lets a player invert. The game starts once for
 * the class, and each test that changes a store restores it, either with reset in a finally block
 * or with a blank id.
 */
package dev.lorlaria.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StoreRulesTest {
    @BeforeAll
    static void start() {
        Game.run();
    }

    @Test
    void savedOrderDropsUnknownAndRepeatedIdsThenAppendsTheDefaults() {
        // The game started with "villager_food,retired_feature,villager_food" saved for Entities.
        assertEquals(List.of("villager_food", "breeding_foods", "taming_foods", "milk_shear", "mount_gear"), IconPriorityStore.order("Entities"));
        // An id that was dropped has no position, so its priority is the largest int.
        assertEquals(Integer.MAX_VALUE, IconPriorityStore.priority("Entities", "retired_feature"));
    }

    @Test
    void movesStayWithinTheListAndResetRestoresTheDefaults() {
        List<String> defaults = IconPriorityStore.order("Blocks");
        assertEquals(List.of("ghast_resistance", "sticky_piston", "flammability"), defaults.subList(0, 3));
        assertEquals("mob_spawn", defaults.getLast());
        try {
            // Moving the first id up, moving the last id down and moving an unknown id all change
            // nothing, so the order must still equal the defaults.
            IconPriorityStore.move("Blocks", "ghast_resistance", -1);
            IconPriorityStore.move("Blocks", "mob_spawn", 1);
            IconPriorityStore.move("Blocks", "no_such_feature", 1);
            IconPriorityStore.moveTo("Blocks", "no_such_feature", 0);
            assertEquals(defaults, IconPriorityStore.order("Blocks"));
            // moveTo clamps the index: 99 puts the id last, and -5 puts it first, at priority 0.
            IconPriorityStore.moveTo("Blocks", "ghast_resistance", 99);
            assertEquals("ghast_resistance", IconPriorityStore.order("Blocks").getLast());
            IconPriorityStore.moveTo("Blocks", "mob_spawn", -5);
            assertEquals(0, IconPriorityStore.priority("Blocks", "mob_spawn"));
            // One step down from index 0 gives 1, and the size check shows that no id was added or
            // lost by the moves.
            IconPriorityStore.move("Blocks", "mob_spawn", 1);
            assertEquals(1, IconPriorityStore.priority("Blocks", "mob_spawn"));
            assertEquals(defaults.size(), IconPriorityStore.order("Blocks").size());
        } finally {
            IconPriorityStore.reset("Blocks");
        }
        assertEquals(defaults, IconPriorityStore.order("Blocks"));
    }

    @Test
    void chooseIgnoresUnknownKeysAndIdsAndABlankIdRemoves() throws Exception {
        // A key that names no target is ignored, so nothing is stored for it.
        IconOverrideStore.choose("jade:no_such_target", "item:minecraft:tnt");
        assertFalse(IconOverrideStore.has("jade:no_such_target"));
        IconOverrideStore.choose("lorlaria:composting", "item:minecraft:tnt");
        // An unknown item id is rejected and the earlier tnt choice stays.
        IconOverrideStore.choose("lorlaria:composting", "item:minecraft:no_such_item");
        assertEquals("item:minecraft:tnt", IconOverrideStore.selected("lorlaria:composting").id());
        // The choice is written to the file at once, and the properties format escapes each colon
        // as \:.
        assertTrue(Files.readString(Game.DIR.resolve("config/lorlaria/icon-overrides.properties")).contains("lorlaria\\:composting=item\\:minecraft\\:tnt"));
        // A blank id made of one space removes the override, which also undoes this test's change.
        IconOverrideStore.choose("lorlaria:composting", " ");
        assertFalse(IconOverrideStore.has("lorlaria:composting"));
    }

    @Test
    void symbolToggleIgnoresUnknownAndInformationOnlyFeatures() {
        FeatureSymbolPreferences.toggle("no_such_feature");
        // flammability gives information only, so, like an unknown id, it cannot be inverted.
        FeatureSymbolPreferences.toggle("flammability");
        assertFalse(FeatureSymbolPreferences.inverted("no_such_feature"));
        assertFalse(FeatureSymbolPreferences.inverted("flammability"));
        FeatureSymbolPreferences.toggle("composting");
        assertTrue(FeatureSymbolPreferences.inverted("composting"));
        FeatureSymbolPreferences.toggle("composting");
        assertFalse(FeatureSymbolPreferences.inverted("composting"));
    }
}
