/*
 * A list adapter over a menu's items: either all non-action items or only the visible ones. It
 * hides the expanded item by shifting positions past it. hiddenIndex is looked up among the
 * non-action items and must be recomputed before each data change is announced, which
 * notifyDataSetChanged does. A row shows a group divider when its group differs from the row
 * above.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {

    public final ItemMenu menu;
    public final int itemLayoutRes;
    public final LayoutInflater inflater;
    public final boolean showAll;

    // Position of the expanded item, which is left out of the list, or -1
    public int hiddenIndex = -1;
    public boolean forceShowIcon;

    public MenuAdapter(ItemMenu menu, LayoutInflater inflater, boolean showAll, int itemLayoutRes) {
        this.showAll = showAll;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        updateCurrentIndex();
    }

    @Override
    public int getCount() {
        final ArrayList items;
        if (showAll) {
            menu.prepareNonActionItems();
            items = menu.nonActionItems;
        } else {
            items = menu.getVisibleItems();
        }
        // One row fewer when an item is hidden, so 5 items with one expanded gives 4.
        return (hiddenIndex < 0) ? items.size() : items.size() - 1;
    }

    @Override
    public MenuEntry getItem(int position) {
        final ArrayList items;
        if (showAll) {
            menu.prepareNonActionItems();
            items = menu.nonActionItems;
        } else {
            items = menu.getVisibleItems();
        }
        // Positions at or past the hidden slot skip it. With hiddenIndex 2, position 2 maps to
        // item 3, while position 1 stays item 1.
        return (MenuEntry) items.get(hiddenIndex >= 0 && position >= hiddenIndex ? position + 1 : position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }

        final int currentGroupId = getItem(position).groupId;
        final int previousGroupId;
        // The first row has no row above, so it compares against its own group and never shows a
        // divider.
        if (position - 1 >= 0) {
            previousGroupId = getItem(position - 1).groupId;
        } else {
            previousGroupId = currentGroupId;
        }
        ((ListMenuItemView) convertView).setGroupDividerEnabled(menu.isGroupDividerEnabled() && currentGroupId != previousGroupId);

        final MenuEntryView itemView = (MenuEntryView) convertView;
        if (forceShowIcon) {
            ((ListMenuItemView) itemView).setForceShowIcon(true);
        }
        itemView.bind(getItem(position));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputes the hidden slot first so counts and lookups match the new items.
        updateCurrentIndex();
        super.notifyDataSetChanged();
    }

    public void updateCurrentIndex() {
        final MenuEntry expanded = menu.expandedItem;
        if (expanded != null) {
            menu.prepareNonActionItems();
            final ArrayList items = menu.nonActionItems;
            for (int i = 0, size = items.size(); i < size; i++) {
                if ((MenuEntry) items.get(i) == expanded) {
                    hiddenIndex = i;
                    return;
                }
            }
        }
        // If there is no expanded item, or it is not among the non-action items, every item is
        // shown.
        hiddenIndex = -1;
    }
}
