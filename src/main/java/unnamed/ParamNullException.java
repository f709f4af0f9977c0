/*
 * NullPointerException subtype that only passes its message to the parent constructor.
 */
package unnamed;

public final class ParamNullException extends NullPointerException {

    public ParamNullException(String message) {
        super(message);
    }
}
