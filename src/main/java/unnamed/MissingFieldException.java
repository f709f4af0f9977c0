package unnamed;

/** A required field was absent from the input. */
public final class MissingFieldException extends SerializationError {
    public MissingFieldException(String message) {
        super(message);
    }
}
