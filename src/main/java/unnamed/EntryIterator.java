/*
 * Walks an EntryList forward from current along next links and stops after reaching last, which is
 * the newest entry when iteration began. EntryList.remove calls remove(entry) before unlinking, so
 * current and last move off the removed entry first.
 */
package unnamed;

import java.util.Iterator;

public final class EntryIterator extends RemovalAwareIterator implements Iterator<ListEntry> {
    public ListEntry current;
    public ListEntry last;

    @Override
    public final boolean hasNext() {
        return current != null;
    }

    @Override
    public final ListEntry next() {
        final ListEntry result = current;
        current = result != last && last != null ? result.next : null;
        return result;
    }

    @Override
    public final void remove(ListEntry entry) {
        if (last == entry && entry == current) {
            last = current = null;
        }

        if (last == entry) {
            last = last.previous;
        }

        if (current == entry) {
            current = current != last && last != null ? current.next : null;
        }
    }
}
