/*
 * An immutable key-value pair that also carries next and previous links for chaining. The links
 * take no part in equality or hashing.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/** One entry of an EntryList, linked to its neighbours. */
public final class ListEntry implements Map.Entry<EntryKey, EntryValue> {
    public final EntryKey key;
    public final EntryValue value;
    public ListEntry next;
    public ListEntry previous;

    public ListEntry(EntryKey key, EntryValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public EntryKey getKey() {
        return key;
    }

    @Override
    public EntryValue getValue() {
        return value;
    }

    /**
     * The value is fixed at construction, so replacing it always fails.
     */
    @Override
    public EntryValue setValue(EntryValue value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object o) {
        // key must be non-null. A null value matches another null value and hashes to 0, so only
        // other ListEntry objects can be equal.
        return o instanceof ListEntry && key.equals(((ListEntry) o).key) && Objects.equals(value, ((ListEntry) o).value);
    }

    @Override
    public int hashCode() {
        return key.hashCode() ^ Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
