package unnamed;

/** Null-safe equality and int comparison, for every caller. */
public final class ValueUtils {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static int compareInts(int first, int second) {
        return Integer.compare(first, second);
    }
}
