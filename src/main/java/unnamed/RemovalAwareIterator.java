package unnamed;

/** An iterator that the list tells of each entry removed before it is unlinked. */
public abstract class RemovalAwareIterator {
    public abstract void remove(ListEntry entry);
}
