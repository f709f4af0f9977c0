package unnamed;

/** Text that does not match its date-time format. */
public final class FormatParseException extends IllegalArgumentException {
    public FormatParseException(Throwable cause) {
        super(cause);
    }
}
