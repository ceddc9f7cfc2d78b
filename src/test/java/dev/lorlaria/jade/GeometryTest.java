/*
 * Pins the pixel arithmetic of BadgeGeometry and the selection rules of BreedingFoodCycle to fixed
 * inputs and expected numbers. Neither needs the running client, so a change to either shows up
 * here as a changed number before it shows up in a rendered tooltip.
 */
package dev.lorlaria.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class GeometryTest {
    @Test
    void markPositionIsClampedBetweenTheIconMiddleAndItsEdge() {
        // The second argument acts as a percentage of the way from the middle of a 12-pixel icon
        // to its edge. At 0 the centre is 6 and at 100 it is 12. Out-of-range values are clamped,
        // so 250 still gives 12 and -40 still gives 6.
        assertEquals(6, BadgeGeometry.markCenter(12, 0));
        assertEquals(12, BadgeGeometry.markCenter(12, 100));
        assertEquals(12, BadgeGeometry.markCenter(12, 250));
        assertEquals(6, BadgeGeometry.markCenter(12, -40));
        assertEquals(9, BadgeGeometry.glyphLeft(12, 6, 100));
        assertEquals(10, BadgeGeometry.glyphTop(1, 12, 6, 100));
    }

    @Test
    void badgesAndRowsKeepTheirClearance() {
        // A 12-pixel icon gives a 14-wide badge. It widens to 17 only when a 6-pixel glyph sits at
        // 100%; a 4-pixel glyph at 0% leaves it at 14.
        assertEquals(17, BadgeGeometry.badgeWidth(12, 6, 100));
        assertEquals(14, BadgeGeometry.badgeWidth(12, 0, 100));
        assertEquals(14, BadgeGeometry.badgeWidth(12, 4, 0));
        assertEquals(15, BadgeGeometry.rowHeight(1, 12, 0, 100));
        assertEquals(19, BadgeGeometry.rowHeight(1, 12, 7, 100));
        // The row limit is a quarter of the given width, so 640 gives 160. A tiny width such as 3
        // gives 1 rather than 0.
        assertEquals(1, BadgeGeometry.maxRowWidth(3));
        assertEquals(160, BadgeGeometry.maxRowWidth(640));
        // An empty row (used width 0) accepts a badge wider than the limit. Otherwise used plus
        // new must not pass the limit: 80 + 20 fits in 100, while 90 + 20 does not.
        assertTrue(BadgeGeometry.fits(0, 500, 100));
        assertTrue(BadgeGeometry.fits(80, 20, 100));
        assertFalse(BadgeGeometry.fits(90, 20, 100));
        assertEquals(0, BadgeGeometry.inlineAvailable(50, 80));
    }

    @Test
    void foodCycleRotatesUnlessAHeldFoodIsShown() {
        // A negative time still maps into 0..count-1 (-1 with 3 foods gives 2). A zero count or a
        // zero third argument throws rather than dividing.
        assertEquals(2, BreedingFoodCycle.index(7000, 3));
        assertEquals(2, BreedingFoodCycle.index(-1, 3));
        assertThrows(IllegalArgumentException.class, () -> BreedingFoodCycle.index(0, 0));
        assertThrows(IllegalArgumentException.class, () -> BreedingFoodCycle.index(0, 3, 0));
        List<String> foods = List.of("wheat", "carrot");
        // A held food that is in the list is shown. A held food outside the list is shown only
        // when the flag is true; otherwise the cycle picks from the list. An empty list throws
        // even with a held food.
        assertEquals("carrot", BreedingFoodCycle.displayed(foods, "carrot", false, 0));
        assertEquals("bread", BreedingFoodCycle.displayed(foods, "bread", true, 0));
        assertEquals("wheat", BreedingFoodCycle.displayed(foods, "bread", false, 0));
        assertEquals("carrot", BreedingFoodCycle.displayed(foods, null, false, 3000));
        assertThrows(IllegalArgumentException.class, () -> BreedingFoodCycle.displayed(List.of(), "wheat", true, 0));
    }
}
