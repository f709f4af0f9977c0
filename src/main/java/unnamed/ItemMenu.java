package unnamed;

import java.util.ArrayList;

/**
 * A menu's items in order. Visible items that are not shown as actions are the non-action items.
 */
public class ItemMenu {
    public final ArrayList<MenuEntry> items = new ArrayList<>();
    public final ArrayList<MenuEntry> nonActionItems = new ArrayList<>();
    // The item expanded in place of the menu, or null
    public MenuEntry expandedItem;
    public boolean groupDividerEnabled;

    public ArrayList<MenuEntry> getVisibleItems() {
        ArrayList<MenuEntry> visible = new ArrayList<>();
        for (MenuEntry item : items) {
            if (item.visible) {
                visible.add(item);
            }
        }
        return visible;
    }

    public void prepareNonActionItems() {
        nonActionItems.clear();
        for (MenuEntry item : getVisibleItems()) {
            if (!item.action) {
                nonActionItems.add(item);
            }
        }
    }

    public boolean isGroupDividerEnabled() {
        return groupDividerEnabled;
    }
}
