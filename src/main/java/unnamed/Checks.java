package unnamed;

/** Argument checks and error messages shared by the formats and the JSON reader. */
public final class Checks {
    /** A lambda-like block must take the given number of arguments; ours are typed, so only null fails. */
    public static void checkArity(int arity, Object block) {
        if (block == null) {
            throw new NullPointerException("block of arity " + arity + " is null");
        }
    }

    /** Fails unless 0 <= from <= to <= size. */
    public static void checkBounds(int from, int to, int size) {
        if (from < 0 || to > size || from > to) {
            throw new IndexOutOfBoundsException("from: " + from + ", to: " + to + ", size: " + size);
        }
    }

    /** A JSON error message, with the offset where it is known (not below 0) and the input when given. */
    public static String errorMessage(int offset, String message, String path, String hint, CharSequence input) {
        StringBuilder text = new StringBuilder();
        if (offset >= 0) {
            text.append("Unexpected JSON token at offset ").append(offset).append(": ");
        }
        text.append(message);
        if (path != null) {
            text.append(" at path: ").append(path);
        }
        if (hint != null) {
            text.append("\n").append(hint);
        }
        if (input != null) {
            text.append("\nJSON input: ").append(input);
        }
        return text.toString();
    }
}
