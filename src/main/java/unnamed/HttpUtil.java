package unnamed;

import java.util.TimeZone;

/** Shared values of the HTTP client. */
public final class HttpUtil {
    /** The zone of HTTP dates. */
    public static final TimeZone UTC = TimeZone.getTimeZone("GMT");

    /** A timeout in milliseconds as the int that connections take. */
    public static int checkedMillis(long millis) {
        if (millis < 0 || millis > Integer.MAX_VALUE) {
            Failures.failArgument("timeout out of range: " + millis);
        }
        return (int) millis;
    }
}
