package unnamed;

/** A value could not be written or read. */
public class SerializationError extends RuntimeException {
    public SerializationError(String message) {
        super(message);
    }
}
