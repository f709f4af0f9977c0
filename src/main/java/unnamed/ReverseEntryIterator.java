/*
 * Steps through an EntryList from tail along next links, reading tail only on the first call so
 * entries added before then are seen. It registers itself with the list, so a removal moves it
 * back to the removed entry's predecessor, or back to the start when there is none.
 */
package unnamed;

import java.util.Iterator;

public final class ReverseEntryIterator extends RemovalAwareIterator implements Iterator<ListEntry> {
    public ListEntry node;
    public final EntryList owner;
    public boolean atStart;

    public ReverseEntryIterator(EntryList owner) {
        this.owner = owner;
        atStart = true;
        owner.cache.put(this, Boolean.FALSE);
    }

    @Override
    public final boolean hasNext() {
        if (atStart) {
            return owner.tail != null;
        }

        return node != null && node.next != null;
    }

    @Override
    public final ListEntry next() {
        if (atStart) {
            atStart = false;
            node = owner.tail;
        } else {
            node = node != null ? node.next : null;
        }

        return node;
    }

    @Override
    public final void remove(ListEntry entry) {
        if (entry == node) {
            atStart = (node = node.previous) == null;
        }
    }
}
