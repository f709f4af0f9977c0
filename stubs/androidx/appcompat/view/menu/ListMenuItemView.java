// Stand-in for AndroidX AppCompat's menu row view: a group divider line above the item's title,
// with the item's icon beside the title only while the icon is forced to show.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.MenuEntry;
import unnamed.MenuEntryView;

public class ListMenuItemView extends LinearLayout implements MenuEntryView {
    private final View groupDivider;
    private final TextView titleView;
    private boolean forceShowIcon;

    public ListMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        groupDivider = new View(context);
        groupDivider.setBackgroundColor(Color.GRAY);
        groupDivider.setVisibility(GONE);
        addView(groupDivider, LayoutParams.MATCH_PARENT, 2);
        titleView = new TextView(context);
        titleView.setPadding(32, 24, 32, 24);
        addView(titleView);
    }

    public void setGroupDividerEnabled(boolean enabled) {
        groupDivider.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setForceShowIcon(boolean forceShow) {
        forceShowIcon = forceShow;
    }

    @Override
    public void bind(MenuEntry item) {
        titleView.setText(item.title);
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(forceShowIcon ? item.icon : null, null, null, null);
    }
}
