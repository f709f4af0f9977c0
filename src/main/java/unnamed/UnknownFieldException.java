package unnamed;

/** A serializer was handed an element index that its class does not have. */
public final class UnknownFieldException extends SerializationError {
    public UnknownFieldException(int index) {
        super("An unknown field for index " + index);
    }
}
