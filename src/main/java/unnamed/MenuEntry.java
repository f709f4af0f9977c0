package unnamed;

import android.graphics.drawable.Drawable;

/** One menu item: its group, title and icon, whether it shows, and whether it shows as an action. */
public class MenuEntry {
    public final int groupId;
    public final CharSequence title;
    public Drawable icon;
    public boolean visible = true;
    public boolean action;

    public MenuEntry(int groupId, CharSequence title) {
        this.groupId = groupId;
        this.title = title;
    }
}
