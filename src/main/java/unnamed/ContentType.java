package unnamed;

/** A media type such as "application/json", sent as a request body's Content-Type. */
public final class ContentType {
    public final String value;

    public ContentType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
