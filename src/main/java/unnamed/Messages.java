package unnamed;

/** Builds the failure messages that join text and values. */
public final class Messages {
    public static String pair(int first, int second, String before, String between) {
        return before + first + between + second;
    }

    public static String withValue(String text, int value) {
        return text + value;
    }
}
