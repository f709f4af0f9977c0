package unnamed;

/** A thread waiting for a pending result, in a linked stack. */
public final class Waiter {
    public Thread thread;
    public Waiter next;
}
