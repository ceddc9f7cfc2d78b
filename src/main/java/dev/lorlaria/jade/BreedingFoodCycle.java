/*
 * Picks which food a rotating display shows, advancing every three seconds of wall-clock time
 * unless the held item should be shown instead. Callers given the same list and clock window get
 * the same entry.
 */
package dev.lorlaria.jade;

import java.util.List;

final class BreedingFoodCycle {
    static final long PERIOD_MILLIS = 3_000L;
    private BreedingFoodCycle() {}

    static int index(long epochMillis, int foodCount) {
        return index(epochMillis, foodCount, PERIOD_MILLIS);
    }

    static int index(long epochMillis, int foodCount, long periodMillis) {
        if (foodCount <= 0 || periodMillis <= 0L) throw new IllegalArgumentException("Positive count and period required");
        // floorDiv and floorMod keep the index in 0..count-1 even for negative times. For example,
        // 7500 ms with 2 foods gives window 2 and index 0.
        return Math.floorMod(Math.floorDiv(epochMillis, periodMillis), foodCount);
    }

    static <T> boolean contains(List<T> foods, T held) {
        // A null held item never matches, even if the list contains null.
        return held != null && foods.contains(held);
    }

    static <T> T displayed(List<T> foods, T held, boolean heldEdible, long epochMillis) {
        return displayed(foods, held, heldEdible, epochMillis, PERIOD_MILLIS);
    }

    // A held item that is valid, or edible but rejected, is shown as-is; otherwise the foods rotate.
    static <T> T displayed(List<T> foods, T held, boolean heldEdible, long epochMillis, long periodMillis) {
        // The list is checked first, so an empty list fails here rather than inside index.
        if (foods.isEmpty()) throw new IllegalArgumentException("Food carousel must not be empty");
        return contains(foods, held) || (heldEdible && held != null) ? held : foods.get(index(epochMillis, foods.size(), periodMillis));
    }
}
