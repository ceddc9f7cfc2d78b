/*
 * Lays out an icon badge whose mark glyph may overhang the icon. It finds the mark centre, how
 * wide and tall the badge grows, and how badges pack into a row capped at a quarter of the screen
 * width.
 */
package dev.lorlaria.jade;

final class BadgeGeometry {
    static final int ICON_PIXELS = 12;
    static final int CLEARANCE = 2;
    static final int ICON_TOP = 1;
    private BadgeGeometry() {
    }

    // Centre of the mark, moved from the icon middle (0%) toward its far edge (100%).
    static int markCenter(int iconPixels, int positionPercent) {
        // Clamped to 0..100, so with 12 pixels 0% gives centre 6, 50% gives 9 and 100% or more
        // gives 12.
        int p = Math.max(0, Math.min(100, positionPercent));
        return Math.round(iconPixels * (0.5f + p / 200f));
    }
    static int glyphLeft(int iconPixels, int glyphWidth, int positionPercent) {
        return markCenter(iconPixels, positionPercent) - glyphWidth / 2;
    }
    static int glyphTop(int iconTop, int iconPixels, int glyphHeight, int positionPercent) {
        return iconTop + markCenter(iconPixels, positionPercent) - glyphHeight / 2;
    }

    static int badgeWidth(int iconPixels, int glyphWidth, int positionPercent) {
        // A zero-width glyph adds nothing; with 12 pixels, width 5 and 100%, left is 10, right 15,
        // badge 17.
        int markRight = glyphWidth == 0 ? 0 : glyphLeft(iconPixels, glyphWidth, positionPercent) + glyphWidth;
        return Math.max(iconPixels, markRight) + CLEARANCE;
    }
    static int rowHeight(int iconTop, int iconPixels, int glyphHeight, int positionPercent) {
        int markBottom = glyphHeight == 0 ? 0 : glyphTop(iconTop, iconPixels, glyphHeight, positionPercent) + glyphHeight;
        return Math.max(iconTop + iconPixels, markBottom) + CLEARANCE;
    }

    static int maxRowWidth(int scaledScreenWidth) {
        return Math.max(1, scaledScreenWidth / 4);
    }

    static boolean fits(int occupied, int nextWidth, int maxWidth) {
        // An empty row always takes its first item, even one wider than maxWidth.
        return occupied == 0 || occupied + nextWidth <= maxWidth;
    }

    static int inlineAvailable(int maxRowWidth, int textWidth) {
        return Math.max(0, maxRowWidth - textWidth);
    }
}
