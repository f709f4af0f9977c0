package unnamed;

/** The fields of a UTC offset, by name: whole hours (the signed one), minutes and seconds. */
public final class OffsetFieldSpecs {
    public static final String hoursField = "offsetHours";
    public static final String minutesField = "offsetMinutesOfHour";
    public static final String secondsField = "offsetSecondsOfMinute";
}
