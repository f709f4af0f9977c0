package unnamed;

/** Makes a ContentType from its text. */
public final class ContentTypeParser {
    public static ContentType parse(String text) {
        return new ContentType(text.trim());
    }
}
