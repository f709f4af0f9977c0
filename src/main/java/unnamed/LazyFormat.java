package unnamed;

import java.time.format.DateTimeFormatter;

/** An offset formatter, built once on first use. */
public final class LazyFormat implements Lazy {
    private final Lazy formatter;

    public LazyFormat(FormatFactory factory) {
        formatter = LazyKt.lazy(factory);
    }

    @Override
    public DateTimeFormatter getValue() {
        return (DateTimeFormatter) formatter.getValue();
    }
}
