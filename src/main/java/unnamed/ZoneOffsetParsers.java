/*
 * Holds three lazily built offset formats and parses text into a ZoneOffset with a given java.time
 * formatter.
 */
package unnamed;

import java.time.DateTimeException;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class ZoneOffsetParsers {
  public static final LazyFormat SHORT =
      new LazyFormat(new FormatFactory((byte) 21));

  public static final LazyFormat MEDIUM =
      new LazyFormat(new FormatFactory((byte) 22));

  public static final LazyFormat LONG =
      new LazyFormat(new FormatFactory((byte) 23));

  public static final ParsedOffset parseOffset(String text, DateTimeFormatter formatter) {
    try {
      return new ParsedOffset((ZoneOffset) formatter.parse(text, new ZoneOffsetQuery()));
    } catch (DateTimeException e) {
      throw new FormatParseException(e);
    }
  }
}
