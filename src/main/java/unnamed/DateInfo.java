package unnamed;

/** A date's fields as parsed; a field not yet parsed is null. */
public class DateInfo {
    public Integer day;

    public Integer getDay() {
        return day;
    }
}
