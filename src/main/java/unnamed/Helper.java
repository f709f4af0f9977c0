package unnamed;

/** SharedState's helper; it holds no state of its own. */
public final class Helper {
}
