package unnamed;

/** The fields of a UTC offset, by name: whole hours (the signed one), minutes and seconds. */
public final class OffsetFieldSpecs {
    public static final String zeroCountField = "offsetHours";
    public static final String spaceCountField = "offsetMinutesOfHour";
    public static final String paddedCountField = "offsetSecondsOfMinute";
}
