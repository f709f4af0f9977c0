package unnamed;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.function.Supplier;

/** Makes the UTC offset formatters: kind 21 "+HH", 22 "+HH:MM", 23 "+HH:MM:SS"; a zero offset is "Z". */
public final class FormatFactory implements Supplier<DateTimeFormatter> {
    public final byte kind;

    public FormatFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public DateTimeFormatter get() {
        String pattern = kind == 21 ? "+HH" : kind == 22 ? "+HH:MM" : "+HH:MM:SS";
        return new DateTimeFormatterBuilder().appendOffset(pattern, "Z").toFormatter();
    }
}
