/*
 * Reorders the icon priority list of one of two groups, Blocks or Entities, kept by
 * IconPriorityStore. init builds up and down buttons only for the rows in the visible window, so
 * every scroll, group switch or reorder calls refresh, which sets this same screen again to rerun
 * init. Rows can also be dragged: mouseClicked records the row, mouseDragged tracks the hovered
 * drop row, and mouseReleased moves the entry there through moveTo before clearing the drag state.
 */
package dev.lorlaria.jade;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public final class IconPriorityScreen extends Screen {
    private final Screen parent; private String group = "Blocks";
    /**
     * visible is the number of list rows that fit; init recomputes it from the screen height.
     */
    private int scroll = 0; private int visible = 8; private int left; private int panelWidth;
        private String dragging;
        /**
         * draggedFrom and dropIndex are -1 when no drag is active.
         */
        private int draggedFrom = -1;
        private int dropIndex = -1;
    IconPriorityScreen(Screen parent) { super(Component.literal("Lorlaria - Icon order")); this.parent = parent; }
    private List<String> list() { return IconPriorityStore.order(group); }
    private void refresh() { minecraft.gui.setScreen(this); }

    @Override protected void init() {
        panelWidth = Math.min(440, width - 22); left = (width - panelWidth) / 2;
         // Rows sit 22 pixels apart from y 62; e.g. height 300 gives (300 - 119) / 22 = 8 rows.
         // scroll is clamped because the group or height may have changed since it was set.
         visible = Math.max(2, (height - 119) / 22); scroll = Math.min(scroll, Math.max(0, list().size() - visible));
        addRenderableWidget(Button.builder(Component.literal(group + "  ⇄"), b -> {
            group = group.equals("Blocks") ? "Entities" : "Blocks"; scroll = 0; refresh();
        }).bounds(left, 28, Math.min(130, panelWidth / 3), 20).build());
        addRenderableWidget(Button.builder(Component.literal("Reset order"), b -> {
            IconPriorityStore.reset(group); scroll = 0; refresh();
         }).bounds(left + panelWidth - 106, 28, 106, 20).build());
         int end = Math.min(list().size(), scroll + visible);
        for (int i = scroll; i < end; i++) {
            String id = list().get(i); int y = 62 + (i - scroll) * 22;
            // Each button captures its row's id rather than its index, so the move applies to that
            // entry; moving up also scrolls up one row unless already at the top.
            addRenderableWidget(Button.builder(Component.literal("↑"), b -> { IconPriorityStore.move(group, id, -1); if (scroll > 0) scroll--; refresh(); }).bounds(left + panelWidth - 50, y, 24, 20).build());
            addRenderableWidget(Button.builder(Component.literal("↓"), b -> { IconPriorityStore.move(group, id, 1); refresh(); }).bounds(left + panelWidth - 24, y, 24, 20).build());
        }
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose()).bounds(width / 2 - 40, height - 25, 80, 20).build());
    }

    private static String label(String id) {
        // Uses the guide's title when the guide knows the id, otherwise the id with underscores
        // turned into spaces.
        LorlariaFeatureGuide.Feature f = LorlariaFeatureGuide.byId(id); return f != null ? f.title() : id.replace('_', ' ');
    }

     private int hoverRow(double x, double y) {
         // The hit area ends 52 pixels before the right edge, so clicks on the arrow buttons are
         // not taken as row drags.
         if (x < left || x >= left + panelWidth - 52) return -1;
         // Returns the absolute list index, or -1 outside the listed rows; the y < 62 check
         // catches points just above the first row, which the truncating division would read as
         // row 0.
         int r = ((int) y - 62) / 22; if (y < 62 || r < 0 || r >= visible || scroll + r >= list().size()) return -1; return scroll + r;
     }

    @Override public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float tick) {
        super.extractRenderState(g, mx, my, tick);
        g.centeredText(font, "LORLARIA  |  ICON ORDER", width / 2, 10, 0xFFE9D4A3);
         g.centeredText(font, "Scroll to browse  |  drag to reorder  |  ↑/↓ also work", width / 2, 51, 0xFFA9D2CE);
         int end = Math.min(list().size(), scroll + visible);
        for (int i = scroll; i < end; i++) {
            String id = list().get(i); int y = 62 + (i - scroll) * 22;
            boolean target = dragging != null && dropIndex == i; boolean hover = hoverRow(mx, my) == i;
            g.fill(left, y, left + panelWidth - 52, y + 20, target ? 0xFF568870 : hover ? 0xFF566360 : 0xBB242424);
            IconVisual.draw(g, "lorlaria:" + id, left + 2, y + 2);
             String title = (i + 1) + ". " + label(id); while (font.width(title) > panelWidth - 81 && title.length() > 6) title = title.substring(0, title.length() - 2) + "…";
             g.text(font, title, left + 23, y + 6, 0xFFEEECDD, true);
        }
         if (dragging != null) g.centeredText(font, "Moving: " + label(dragging), width / 2, height - 47, 0xFFA7EFCB);
         g.centeredText(font, "Items " + (scroll + 1) + "–" + end + " / " + list().size(), width / 2, height - 40, 0xFFE0E0E0);
    }



     @Override public boolean mouseScrolled(double mx, double my, double dx, double dy) {
         // Each wheel notch moves two rows, clamped between 0 and the list size minus the visible
         // rows.
         if (dy != 0.0) { scroll = Math.max(0, Math.min(Math.max(0, list().size() - visible), scroll - (int) Math.signum(dy) * 2)); refresh(); return true; }
         return super.mouseScrolled(mx, my, dx, dy);
     }

     @Override public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
         // A click on a row only starts a drag; the order changes on release.
         int idx = hoverRow(event.x(), event.y()); if (idx >= 0) { dragging = list().get(idx); draggedFrom = idx; dropIndex = idx; return true; }
         return super.mouseClicked(event, doubleClick);
     }

     @Override public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
         if (dragging != null) { int idx = hoverRow(event.x(), event.y()); if (idx >= 0) dropIndex = idx; return true; }
         return super.mouseDragged(event, dx, dy);
     }

     @Override public boolean mouseReleased(MouseButtonEvent event) {
         // A release outside the rows keeps the last hovered drop row; dropping on the starting
         // row changes nothing.
         if (dragging != null) { int idx = hoverRow(event.x(), event.y()); if (idx >= 0) dropIndex = idx; if (dropIndex >= 0 && dropIndex != draggedFrom) IconPriorityStore.moveTo(group, dragging, dropIndex); dragging = null; dropIndex = -1; refresh(); return true; }
         return super.mouseReleased(event);
     }

    @Override public boolean isPauseScreen() { return false; }
    @Override public void onClose() { minecraft.gui.setScreen(parent); }
}
