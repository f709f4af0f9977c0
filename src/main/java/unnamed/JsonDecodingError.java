package unnamed;

/** The JSON text does not fit what the serializer reads. */
public final class JsonDecodingError extends SerializationError {
    public JsonDecodingError(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
