/*
 * Single static instance holding a mutable index and one Helper created along with it.
 */
package unnamed;

public final class SharedState {
    public static final SharedState instance = new SharedState();
    public int index;
    public final Helper helper = new Helper();
}
