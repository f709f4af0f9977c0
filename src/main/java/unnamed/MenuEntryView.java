package unnamed;

/** A row view that shows one menu item. */
public interface MenuEntryView {
    void bind(MenuEntry item);
}
