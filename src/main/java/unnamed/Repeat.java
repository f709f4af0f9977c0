/*
 * Returns text repeated count times; a negative count throws IllegalArgumentException.
 */
package unnamed;

public final class Repeat {
    public static String times(String text, int count) {
        return text.repeat(count);
    }
}
