package unnamed;

import java.time.ZoneOffset;

/** A UTC offset read from text. */
public final class ParsedOffset {
    public final ZoneOffset offset;

    public ParsedOffset(ZoneOffset offset) {
        this.offset = offset;
    }
}
