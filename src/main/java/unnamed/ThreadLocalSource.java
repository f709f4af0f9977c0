/*
 * Thread-local that gives each thread its own value chosen by kind: 0 gives a US-locale date
 * formatter in HttpUtil.UTC, 1 gives a new ThreadState, and any other value gives a new Random.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalSource extends ThreadLocal {
    public final byte kind;

    public ThreadLocalSource(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0: {
                final DateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Strict parsing rejects out-of-range fields, such as day 32, instead of rolling
                // them over.
                sdf.setLenient(false);
                sdf.setTimeZone(HttpUtil.UTC);
                return sdf;
            }

            case 1:
                return new ThreadState();

            default:
                return new Random();
        }
    }
}
