/*
 * Full-screen editor where the user picks a feature target, narrows the icon catalog by category
 * and search text, and clicks a grid cell to save that icon through IconOverrideStore. init
 * reloads targets and the catalog, lays out widgets from the current size, and computes the grid
 * geometry that both rendering and click handling rely on. filter produces matches, which the
 * render pass pages through and mouseClicked indexes with the same page, column and row
 * arithmetic. While a dropdown is open, it takes over clicks and scrolling until it closes.
 */
package dev.lorlaria.jade;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** Icon picker with a feature dropdown, a category dropdown and a paged icon grid. */
public final class IconPickerScreen extends Screen {
    /**
     * Grid cell size in pixels; cells are filled one pixel short on the right and bottom, which
     * leaves a gap between neighbours.
     */
    private static final int CELL = 21;
    /**
     * Height of one dropdown row; rows are filled 20 pixels tall, so a 1-pixel gap separates them.
     */
    private static final int MENU_ROW = 21;
    private final Screen parent;
    private final List<IconPickerTargets.Target> targets = new ArrayList<>();
    /**
     * Holds one entry so categories.get(categoryIndex) succeeds before init has replaced it.
     */
    private List<String> categories = List.of("All");
    private List<IconChoice> matches = List.of();
    private EditBox search;
    private Button targetButton;
    private Button categoryButton;
    private int targetIndex;
    private int categoryIndex;
    private int page;
    private String feedback = "Pick an icon. Your inventory and server are never modified.";
    private int cols;
    private int rows;
    private int startX;
    private int startY;
    private int left;
    private int panel;
    /**
     * Empty when no dropdown is open; otherwise "target" or "category", which picks the menu's
     * list, its vertical position and what a row click does.
     */
    private String dropdown = "";
    /**
     * Index of the first visible dropdown row; reset to 0 whenever a dropdown is toggled.
     */
    private int menuScroll;

    public IconPickerScreen(Screen parent) { super(Component.literal("Lorlaria - Icon Studio")); this.parent = parent; }

    @Override protected void init() {
        // Targets and catalog are re-read on every init, including after a resize or a return from
        // a child screen, so the saved indices are clamped to the new list sizes.
        targets.clear(); targets.addAll(IconPickerTargets.all()); IconCatalog.rebuild();
        categories = IconCatalog.categories(); categoryIndex = Math.min(categoryIndex, categories.size() - 1);
        targetIndex = Math.min(targetIndex, Math.max(0, targets.size() - 1));
        panel = Math.min(440, width - 28); left = (width - panel) / 2;

        targetButton = addRenderableWidget(Button.builder(Component.literal("Choose feature  ▾"), b -> toggleDropdown("target")).bounds(left, 34, panel - 78, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Reset"), b -> reset()).bounds(left + panel - 74, 34, 74, 20).build());
        search = new EditBox(font, left, 60, panel, 18, Component.literal("Search icons"));
        search.setMaxLength(100); search.setHint(Component.literal("Search all icon items, sprites, particles, effects, or namespaces"));
        search.setResponder(s -> { page = 0; filter(); }); addRenderableWidget(search);
        categoryButton = addRenderableWidget(Button.builder(Component.literal("All icon categories  ▾"), b -> toggleDropdown("category")).bounds(left, 83, panel, 20).build());

        // Example: a 440-pixel panel gives 440 / 21 = 20 columns, capped to 19; a height of 350
        // gives (350 - 182) / 21 = 8 rows, so one page holds 152 icons.
        cols = Math.max(1, Math.min(19, panel / CELL)); rows = Math.max(1, (height - 182) / CELL);
        startX = (width - cols * CELL) / 2; startY = 117;
        addRenderableWidget(Button.builder(Component.literal("< Page"), b -> page = Math.max(0, page - 1)).bounds(left, height - 48, 74, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Page >"), b -> page = Math.min(lastPage(), page + 1)).bounds(left + panel - 74, height - 48, 74, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Icon order"), b -> minecraft.gui.setScreen(new IconPriorityScreen(this))).bounds(width / 2 - 164, height - 24, 105, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Features"), b -> minecraft.gui.setScreen(new LorlariaFeatureSettingsScreen(this))).bounds(width / 2 - 52, height - 24, 92, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose()).bounds(width / 2 + 47, height - 24, 84, 20).build());
        updateTargetLabel(); filter();
    }

    private IconPickerTargets.Target current() { return targets.isEmpty() ? null : targets.get(targetIndex); }
    /**
     * Trims three characters at a time and adds an ellipsis until the label fits the button or is
     * 10 characters or fewer.
     */
    private void updateTargetLabel() { if (targetButton == null) return; var t = current(); String name = t == null ? "No features" : t.title(); while (font.width(name + "  ▾") > panel - 106 && name.length() > 10) name = name.substring(0, name.length() - 3) + "…"; targetButton.setMessage(Component.literal(" " + name + "   ▼")); }
    private void toggleDropdown(String which) { dropdown = dropdown.equals(which) ? "" : which; menuScroll = 0; }
    private int perPage() { return Math.max(1, cols * rows); }
    /**
     * Zero-based index of the last page: with 152 per page, 152 matches give 0 and 153 give 1; an
     * empty list also gives 0, because -1 / 152 truncates to 0.
     */
    private int lastPage() { return Math.max(0, (matches.size() - 1) / perPage()); }
    private void reset() { var t = current(); if (t != null) { IconOverrideStore.choose(t.key(), null); feedback = "Restored default for " + t.title(); } }

    /**
     * The category filter and the search filter must both pass; a search term may appear in the
     * lowercased label, id or category. The page is then clamped so it stays valid when the match
     * list shrinks.
     */
    private void filter() {
        String q = search == null ? "" : search.getValue().toLowerCase(Locale.ROOT).strip();
        String cat = categories.get(categoryIndex);
        matches = IconCatalog.all().stream().filter(i -> (cat.equals("All") || i.category().equals(cat)) && (q.isBlank() || i.label().toLowerCase(Locale.ROOT).contains(q) || i.id().toLowerCase(Locale.ROOT).contains(q) || i.category().toLowerCase(Locale.ROOT).contains(q))).toList();
        page = Math.min(page, lastPage());
        if (categoryButton != null) { String name = cat; while (font.width(name) > panel - 42 && name.length() > 8) name = name.substring(0, name.length() - 2) + "…"; categoryButton.setMessage(Component.literal(" " + name + "   ▼")); }
    }

    private List<?> menuItems() { return dropdown.equals("target") ? targets : categories; }
    private int menuY() { return dropdown.equals("target") ? 56 : 106; }
    /**
     * Between 2 and 8 rows, as many as fit from the menu top down to 20 pixels above the screen
     * bottom.
     */
    private int visibleRows() { return Math.max(2, Math.min(8, (height - menuY() - 20) / MENU_ROW)); }

    /**
     * Draws the open menu with a preview icon on each row; a category row previews the first
     * catalog icon in that category, found by scanning the catalog on every draw.
     */
    private void drawMenu(GuiGraphicsExtractor g, int mx, int my) {
        int y0 = menuY(); int count = menuItems().size(); int visible = Math.min(visibleRows(), count);
        g.fill(left - 2, y0 - 2, left + panel + 2, y0 + visible * MENU_ROW + 3, 0xFF080B0C);
        for (int n = 0; n < visible; n++) {
            int idx = n + menuScroll; int y = y0 + n * MENU_ROW; if (idx >= count) break;
            boolean hovered = mx >= left && mx < left + panel && my >= y && my < y + MENU_ROW;
            g.fill(left, y, left + panel, y + 20, hovered ? 0xFF53645F : 0xFF2F3535);
            String name; if (dropdown.equals("target")) { IconPickerTargets.Target t = targets.get(idx); name = t.title(); IconVisual.draw(g, t.key(), left + 3, y + 2); }
            else { String categoryName = categories.get(idx); name = categoryName; IconChoice preview = IconCatalog.all().stream().filter(icon -> categoryName.equals("All") || icon.category().equals(categoryName)).findFirst().orElse(null); if (preview != null) IconVisual.draw(g, preview, left + 3, y + 2); }
            while (font.width(name) > panel - 41 && name.length() > 10) name = name.substring(0, name.length() - 3) + "…";
            g.text(font, name, left + 25, y + 6, 0xFFEDEBDD, true);
        }
        // Shows the visible window when the list is longer than the menu, e.g. menuScroll 3 with 8
        // of 20 rows visible shows "4-11 / 20".
        if (count > visible) { g.text(font, (menuScroll + 1) + "-" + Math.min(count, menuScroll + visible) + " / " + count, left + panel - 78, y0 - 13, 0xFFAFCFC9); }
    }

    @Override public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float tick) {
        super.extractRenderState(g, mx, my, tick); g.centeredText(font, "LORLARIA  |  ICON STUDIO", width / 2, 10, 0xFFE9D4A3);
        var target = current(); if (target != null) IconVisual.draw(g, target.key(), left + 5, 36);
        String cat = categories.get(categoryIndex); var preview = IconCatalog.all().stream().filter(i -> cat.equals("All") || i.category().equals(cat)).findFirst().orElse(null);
        if (preview != null) IconVisual.draw(g, preview, left + 5, 85);

        int start = page * perPage(); int end = Math.min(matches.size(), start + perPage());
        // Id saved for the current target, used to highlight its grid cell; null when no target
        // exists or nothing resolvable is stored.
        String selected = target == null ? null : Optional.ofNullable(IconOverrideStore.selected(target.key())).map(IconChoice::id).orElse(null);
        for (int i = start; i < end; i++) {
            // Cells fill row by row: with 19 columns, cell 19 on a page lands in column 0 of row
            // 1.
            int cell = i - start; int x = startX + cell % cols * CELL; int y = startY + cell / cols * CELL;
            IconChoice choice = matches.get(i); boolean picked = choice.id().equals(selected); boolean hover = mx >= x && mx < x + CELL && my >= y && my < y + CELL;
            g.fill(x, y, x + CELL - 1, y + CELL - 1, picked ? 0xFF528354 : hover ? 0xFF6E6455 : 0xAA242424);
            g.fill(x + 1, y + 1, x + CELL - 2, y + CELL - 2, 0xBB111111); IconVisual.draw(g, choice, x + 2, y + 2);
            // No tooltip while a dropdown is open, since the menu is painted over the grid.
            if (hover && dropdown.isEmpty()) g.setTooltipForNextFrame(Component.literal(choice.label() + " | " + choice.id()), mx, my);
        }
        g.centeredText(font, (matches.isEmpty() ? "0 results" : "Page " + (page + 1) + "/" + (lastPage() + 1)) + "  |  " + matches.size() + " icons", width / 2, height - 44, 0xFFDFDFC8);
        g.centeredText(font, feedback.length() > 76 ? feedback.substring(0, 76) : feedback, width / 2, height - 65, 0xFFA5C8C9);
        if (target != null) { String chosen = selected == null ? "Default icon" : selected; while (font.width(chosen) > panel - 5 && chosen.length() > 8) chosen = chosen.substring(0, chosen.length() - 4) + "…"; g.centeredText(font, "Current: " + chosen, width / 2, height - 79, 0xFF99DCA1); }
        // Drawn last so the menu covers the grid and the status lines.
        if (!dropdown.isEmpty()) drawMenu(g, mx, my);
    }

    @Override public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mx = event.x(); double my = event.y();
        // While a menu is open, every click closes it and is consumed; a click on a listed row
        // first applies that target or category.
        if (!dropdown.isEmpty()) {
            // The cast truncates toward zero, so a click just above y0 would give row 0; the my >=
            // y0 check below excludes it.
            int y0 = menuY(); int row = (int) (my - y0) / MENU_ROW;
            if (mx >= left && mx < left + panel && my >= y0 && row >= 0 && row < visibleRows()) { int idx = menuScroll + row; if (idx < menuItems().size()) { if (dropdown.equals("target")) { targetIndex = idx; updateTargetLabel(); } else { categoryIndex = idx; page = 0; filter(); } } }
            dropdown = ""; return true;
        }
        // Widgets get the click before the grid hit test, so buttons and the search box keep
        // working over the grid area.
        if (super.mouseClicked(event, doubleClick)) return true;
        if (mx >= startX && my >= startY && mx < startX + cols * CELL && my < startY + rows * CELL) {
            // Uses the same layout math as rendering; e.g. page 1 with 152 per page, row 2, column
            // 3 gives 152 + 2 * 19 + 3 = 193.
            int c = (int) (mx - startX) / CELL; int r = (int) (my - startY) / CELL; int idx = page * perPage() + r * cols + c;
            if (idx >= 0 && idx < matches.size() && current() != null) {
                IconChoice icon = matches.get(idx);
                // Targets keyed jade:setting: reject icons that carry a texture; nothing is saved
                // and only the feedback line changes.
                if (current().key().startsWith("jade:setting:") && icon.texture() != null) { feedback = "Jade setting icons require item or GUI atlas sprite. Select another icon."; return true; }
                // choose applies its own key and catalog checks before storing the id.
                IconOverrideStore.choose(current().key(), icon.id());
                feedback = "Saved " + icon.label() + " for " + current().title();
                if (current().key().startsWith("jade:setting:")) feedback = "Jade settings icon saved. Reopen/restart Minecraft to refresh.";
                return true;
            }
        }
        return false;
    }


    @Override public boolean mouseScrolled(double mx, double my, double dx, double dy) {
        // One notch moves the menu window by one row, clamped so it never scrolls past the last
        // entry.
        if (dy != 0.0 && !dropdown.isEmpty()) { menuScroll = Math.max(0, Math.min(Math.max(0, menuItems().size() - visibleRows()), menuScroll - (int) Math.signum(dy))); return true; }
        // Without a menu, one wheel notch turns one page, kept between 0 and lastPage.
        if (dy != 0.0) { page = Math.max(0, Math.min(lastPage(), page - (int) Math.signum(dy))); return true; }
        return super.mouseScrolled(mx, my, dx, dy);
    }

    /**
     * Goes back to the screen that opened this one.
     */
    @Override public void onClose() { minecraft.gui.setScreen(parent); }
    @Override public boolean isPauseScreen() { return false; }
}
