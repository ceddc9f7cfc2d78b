/*
 * Shows a paged list of the catalogue's features, filtered by category, with an On/Off button that
 * writes the Jade plugin config and a Normal/Reversed button that flips symbol meaning through
 * FeatureSymbolPreferences. The state lives in fields (group, page, dropdown, scroll), and the
 * buttons are built from it in init(). Each button callback calls setScreen(this), which runs
 * init() again, so labels and rows follow the new state. The category dropdown is not a widget. It
 * is drawn in extractRenderState and driven by overriding mouseClicked and mouseScrolled. Hovering
 * a row, or qaPreview, shows a tooltip with the feature's explanation and its current ✔ and ✕
 * meanings.
 */
package dev.lorlaria.jade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import snownee.jade.api.config.IWailaConfig;

public final class LorlariaFeatureSettingsScreen extends Screen {
    private final Screen parent;
    private boolean qaPreview = false;
    /**
     * "All" comes first, followed by each distinct feature group in catalogue order, giving eight
     * entries for the current catalogue.
     */
    private static final List<String> GROUPS = createGroups();

    private static List<String> createGroups() {
        List<String> groups = new ArrayList<>();
        groups.add("All");
        LorlariaFeatureGuide.all().stream().map(LorlariaFeatureGuide.Feature::group).distinct().forEach(groups::add);
        return List.copyOf(groups);
    }
    /**
     * Always one of GROUPS. The constructor keeps "All" when given any other name.
     */
    private String group = "All";
    private int page;
    private int perPage;
    private int left;
    private int panel;
    private int firstY;
    /**
     * Index in GROUPS of the first row shown in the dropdown. It goes back to 0 each time the
     * category button is pressed.
     */
    private int menuScroll = 0;
    private boolean dropdown = false;
    private List<LorlariaFeatureGuide.Feature> shown = List.of();
    private Button groupButton;

    LorlariaFeatureSettingsScreen(Screen parent) {
        this(parent, "All", false);
    }

    LorlariaFeatureSettingsScreen(Screen parent, String initialGroup) {
        this(parent, initialGroup, false);
    }

    LorlariaFeatureSettingsScreen(Screen parent, String initialGroup, boolean qaPreview) {
        super(Component.literal("Lorlaria - Feature settings"));
        this.parent = parent;
        this.qaPreview = qaPreview;
        // An unknown name, such as a mistyped QA page string, leaves the screen on "All" instead
        // of showing an empty list.
        if (GROUPS.contains(initialGroup)) this.group = initialGroup;
    }

    @Override
    protected void init() {
        // The panel is capped at 490 px wide and keeps at least 11 px of margin on each side of
        // narrow windows.
        panel = Math.min(490, width - 22);
        left = (width - panel) / 2;
        firstY = 73;
        // Rows are 24 px apart, and 153 px are reserved for the header and footer. Example: at
        // height 400, (400-153)/24 = 10 rows per page. Very short windows still get 2.
        perPage = Math.max(2, (height - 153) / 24);
        shown = LorlariaFeatureGuide.all().stream()
                .filter(feature -> group.equals("All") || feature.group().equals(group))
                .toList();
        // Keeps page within range after a category change or a resize. Example: 26 features at 10
        // per page gives a last page index of 25/10 = 2. With an empty list, (0-1)/perPage
        // truncates to 0.
        page = Math.min(page, Math.max(0, (shown.size() - 1) / perPage));

        // The button's width of panel-138 leaves a 6 px gap before the 132 px Icon Studio button.
        // The dropdown and the ▼ marker are drawn to the same width.
        groupButton = addRenderableWidget(Button.builder(Component.literal("Category: " + group), b -> {
            dropdown = !dropdown;
            menuScroll = 0;
        }).bounds(left, 28, panel - 138, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Icon Studio"), b -> minecraft.gui.setScreen(new IconPickerScreen(this))).bounds(left + panel - 132, 28, 132, 20).build());

        int start = page * perPage;
        int end = Math.min(shown.size(), start + perPage);
        for (int i = start; i < end; i++) {
            LorlariaFeatureGuide.Feature f = shown.get(i);
            int y = firstY + (i - start) * 24;
            // Widgets are built only for the rows on the current page. Row i on the page sits at
            // firstY + i*24, which matches the drawing in extractRenderState.
            boolean enabled = IWailaConfig.get().plugin().get(f.key());
            addRenderableWidget(Button.builder(Component.literal(enabled ? "ON" : "OFF"), b -> {
                // The value is read again at click time rather than taken from enabled. The config
                // is saved only when set reports success.
                boolean on = IWailaConfig.get().plugin().get(f.key());
                if (IWailaConfig.get().plugin().set(f.key(), !on)) IWailaConfig.get().save();
                minecraft.gui.setScreen(this);
            }).bounds(left + panel - 120, y, 56, 20).build());
            // The label shows the current preference for binary features and "N/A" for the rest.
            // The button is then made inactive for non-binary rows.
            String label = f.binary() ? (FeatureSymbolPreferences.inverted(f.id()) ? "Reversed" : "Normal") : "N/A";
            Button invert = addRenderableWidget(Button.builder(Component.literal(label), b -> {
                FeatureSymbolPreferences.toggle(f.id());
                minecraft.gui.setScreen(this);
            }).bounds(left + panel - 60, y, 60, 20).build());
            invert.active = f.binary();
        }

        addRenderableWidget(Button.builder(Component.literal("<"), b -> { page = Math.max(0, page - 1); minecraft.gui.setScreen(this); }).bounds(left, height - 38, 30, 20).build());
        // Same last-page formula as in init(), so ">" stops on the last page.
        addRenderableWidget(Button.builder(Component.literal(">"), b -> { page = Math.min((shown.size() - 1) / perPage, page + 1); minecraft.gui.setScreen(this); }).bounds(left + 36, height - 38, 30, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose()).bounds(left + panel - 74, height - 38, 74, 20).build());
    }

    /**
     * Greedy word wrap measured with the screen font. A single word wider than maxWidth stays
     * whole on its own line. Any run of whitespace counts as one break.
     */
    private List<String> wrap(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        for (String word : text.split("\\s+")) {
            String candidate = current.isEmpty() ? word : current + " " + word;
            // The !current.isEmpty() check stops an empty line being emitted when the first word
            // alone is already too wide.
            if (font.width(candidate) > maxWidth && !current.isEmpty()) {
                lines.add(current.toString());
                current = new StringBuilder();
            }
            if (!current.isEmpty()) current.append(' ');
            current.append(word);
        }
        if (!current.isEmpty()) lines.add(current.toString());
        return lines;
    }

    /**
     * The box is 180 to 350 px wide, but never more than the screen width minus 24 when that is at
     * least 180. Example: width 300 gives w = 276, and text wraps at 260.
     */
    private void explain(GuiGraphicsExtractor gfx, LorlariaFeatureGuide.Feature f, int mx, int my) {
        int w = Math.min(Math.max(180, width - 24), 350);
        // When reversed, the no text goes with ✔ in green and the yes text with ✕ in red, to match
        // how the icons are shown.
        boolean reverse = f.binary() && FeatureSymbolPreferences.inverted(f.id());
        String good = reverse ? f.no() : f.yes();
        String bad = reverse ? f.yes() : f.no();
        List<String> lines = wrap(f.explanation(), w - 16);
        List<String> green = f.binary() ? wrap("✔ = " + good, w - 16) : List.of();
        List<String> red = f.binary() ? wrap("✕ = " + bad, w - 16) : List.of();
        // The extra line is the title. Example: 2 explanation lines plus 1 green and 1 red line
        // give 5 lines, and h = 5*11+12 = 67. The title sits at y+6 and the body starts at y+19.
        int lineCount = lines.size() + green.size() + red.size() + 1;
        int h = lineCount * 11 + 12;
        // Placed just below and right of the cursor, then pulled back so it stays 8 px inside the
        // right and bottom edges, and never less than 8 px from the left and top.
        int x = Math.max(8, Math.min(mx + 10, width - w - 8));
        int y = Math.max(8, Math.min(my + 12, height - h - 8));
        gfx.fill(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF090909);
        gfx.fill(x, y, x + w, y + h, 0xF5222530);
        gfx.text(font, f.title(), x + 8, y + 6, 0xFFFFD891, true);
        int row = y + 19;
        for (String line : lines) { gfx.text(font, line, x + 8, row, 0xFFEDEBDD, false); row += 11; }
        for (String line : green) { gfx.text(font, line, x + 8, row, 0xFF55FF55, false); row += 11; }
        for (String line : red) { gfx.text(font, line, x + 8, row, 0xFFFF5555, false); row += 11; }
    }

    /**
     * Counts the 20 px dropdown rows that fit from y=50 down to 15 px above the bottom, between 1
     * and GROUPS.size(). Example: height 200 gives 135/20 = 6.
     */
    private int menuVisible() {
        return Math.min(GROUPS.size(), Math.max(1, (height - 65) / 20));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor gfx, int mx, int my, float tick) {
        super.extractRenderState(gfx, mx, my, tick);
        gfx.centeredText(font, "LORLARIA  |  FEATURE SETTINGS", width / 2, 9, 0xFFE9D4A3);
        // The ▼ is drawn on top of the category button's right end, which is panel-138 px wide.
        gfx.text(font, "▼", left + panel - 157, 35, 0xFFFFFFFF, true);
        gfx.text(font, "Feature", left + 23, 58, 0xFFE9E9DA, true);
        gfx.text(font, "On/Off", left + panel - 121, 58, 0xFFA5D6AF);
        gfx.text(font, "Symbols", left + panel - 61, 58, 0xFFA5D6AF);
        int start = page * perPage;
        int end = Math.min(shown.size(), start + perPage);
        int hovered = -1;
        for (int i = start; i < end; i++) {
            LorlariaFeatureGuide.Feature f = shown.get(i);
            int y = firstY + (i - start) * 24;
            // Only the 20 px button height counts as a hit, so the 4 px gaps between rows hover
            // nothing.
            if (mx >= left && mx < left + panel && my >= y && my < y + 20) hovered = i;
            if (hovered == i) gfx.fill(left, y, left + panel, y + 20, 0x66526670);
            IconVisual.draw(gfx, "lorlaria:" + f.id(), left + 2, y + 2);
            String name = f.title();
            while (font.width(name) > panel - 151 && name.length() > 4) name = name.substring(0, name.length() - 2) + "…";
            gfx.text(font, name, left + 23, y + 6, 0xFFF0EBDD, true);
        }
        // Ceiling division for the page count, shown as at least "1" when the filter leaves no
        // rows.
        gfx.centeredText(font, "Page " + (page + 1) + "/" + Math.max(1, (shown.size() + perPage - 1) / perPage), width / 2, height - 33, 0xFFBBBBB0);
        gfx.centeredText(font, "Hover a row to see its CURRENT status meanings", width / 2, height - 56, 0xFFBFD9C8);
        // In QA preview, with nothing hovered, the tooltip falls back to the first row of the
        // current page.
        if (!dropdown && qaPreview && hovered < 0 && !shown.isEmpty()) hovered = page * perPage;
        // The tooltip is hidden while the dropdown is open so the two never overlap.
        if (hovered >= 0 && !dropdown) explain(gfx, shown.get(hovered), mx, my);

        if (dropdown) {
            int visible = menuVisible();
            int y0 = 50;
            gfx.fill(left - 2, y0 - 2, left + panel - 136, y0 + visible * 20 + 2, 0xFF090909);
            for (int n = 0; n < visible; n++) {
                int idx = n + menuScroll;
                if (idx >= GROUPS.size()) break;
                int y = y0 + n * 20;
                // The current group's row is highlighted, found by looking up its index in GROUPS.
                gfx.fill(left, y, left + panel - 138, y + 19, idx == GROUPS.indexOf(group) ? 0xFF536E60 : 0xFF34383C);
                gfx.text(font, GROUPS.get(idx), left + 10, y + 6, 0xFFF1F1E8, true);
            }
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // While the dropdown is open, every click is taken here and never reaches the buttons
        // beneath it. A click inside the list selects a group. A click anywhere else just closes
        // the list.
        if (dropdown) {
            int x = (int) event.x(), y = (int) event.y();
            if (x >= left && x < left + panel - 138 && y >= 50 && y < 50 + menuVisible() * 20) {
                // Maps the click to a row. Example: y=95 with menuScroll=1 gives 1 + 45/20 = index
                // 3.
                int idx = menuScroll + (y - 50) / 20;
                // Page returns to 0 because the new filter may have fewer pages. setScreen then
                // rebuilds the rows for that group.
                if (idx >= 0 && idx < GROUPS.size()) { group = GROUPS.get(idx); page = 0; }
            }
            dropdown = false;
            minecraft.gui.setScreen(this);
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double dx, double dy) {
        if (dropdown) {
            // Scrolling up (positive dy) moves toward the top of the list. The value stays between
            // 0 and GROUPS.size() - menuVisible(). Example: 8 groups with 6 visible gives a
            // maximum of 2.
            menuScroll = Math.max(0, Math.min(Math.max(0, GROUPS.size() - menuVisible()), menuScroll - (int) Math.signum(dy)));
            return true;
        }
        return super.mouseScrolled(x, y, dx, dy);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void onClose() {
        // parent is null when opened through LorlariaQaScreens.
        minecraft.gui.setScreen(parent);
    }
}
