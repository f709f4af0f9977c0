/*
 * Keeps key/value entries in insertion order as a doubly linked list, with tail the oldest entry
 * and head the newest. put appends only keys not already present, and remove unlinks by key. Every
 * iterator handed out is registered in a weak map, so remove can first tell each live iterator to
 * step off the entry being removed. equals, hashCode and toString all walk the entries through
 * iterator().
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public final class EntryList implements Iterable {
    public ListEntry tail;
    public ListEntry head;
    /**
     * Weak keys let iterators that nothing else references drop out of the map; only the keys
     * matter, and the shown code always stores FALSE.
     */
    public final WeakHashMap<RemovalAwareIterator, Boolean> cache = new WeakHashMap<>();
    public int size = 0;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof EntryList)) {
            return false;
        }

        final EntryList other = (EntryList) o;
        if (size != other.size) {
            return false;
        }

        final Iterator thisIterator = this.iterator();
        final Iterator thatIterator = other.iterator();
        while (thisIterator.hasNext() && thatIterator.hasNext()) {
            final Map.Entry thisEntry = (Map.Entry) thisIterator.next();
            final Object thatEntry = thatIterator.next();
            if (!Objects.equals(thisEntry, thatEntry)) {
                return false;
            }
        }

        return !thisIterator.hasNext() && !thatIterator.hasNext();
    }

    @Override
    public final int hashCode() {
        int result = 0;
        final Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            // Summing the entry hashes makes the result independent of entry order.
            result += iterator.next().hashCode();
        }

        return result;
    }

    @Override
    public final Iterator iterator() {
        final EntryIterator entryIterator = new EntryIterator();
        entryIterator.last = head;
        entryIterator.current = tail;
        cache.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    /**
     * An existing key keeps its old value and that value is returned with nothing replaced;
     * otherwise the entry is appended at head and null is returned. The lookup is a linear scan
     * from tail.
     */
    public final Object put(EntryKey key, EntryValue value) {
        for (ListEntry entry = tail; entry != null; entry = entry.next) {
            if (entry.key.equals(key)) {
                return entry.value;
            }
        }

        ListEntry entry = new ListEntry(key, value);
        ++size;

        ListEntry last = head;
        // In an empty list, the new entry is both tail and head.
        if (last == null) {
            head = tail = entry;
        } else {
            last.next = entry;
            entry.previous = last;
            head = entry;
        }

        return null;
    }

    /**
     * Unlinks the key's entry and returns its value, or null when the key is absent. Live
     * iterators step past the entry first.
     */
    public final Object remove(EntryKey key) {
        ListEntry entry = tail;
        while (entry != null && !entry.key.equals(key)) {
            entry = entry.next;
        }
        if (entry == null) {
            return null;
        }
        --size;
        // Iterators are told first because they read the entry's previous and next links, which
        // must still be intact when they step past it.
        for (RemovalAwareIterator iterator : cache.keySet()) {
            iterator.remove(entry);
        }
        if (entry.previous != null) {
            entry.previous.next = entry.next;
        } else {
            // The removed entry was the oldest, so its successor becomes tail.
            tail = entry.next;
        }
        if (entry.next != null) {
            entry.next.previous = entry.previous;
        } else {
            head = entry.previous;
        }
        return entry.value;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("[");

        final Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }

        return builder.append("]").toString();
    }
}
