/*
 * Property accessor naming DateInfo's day getter, shared through the single DAY instance.
 */
package unnamed;

public final class DayProperty extends PropertyAccessor {
    public static final DayProperty DAY = new DayProperty(DateInfo.class, "day", "getDay()Ljava/lang/Integer;");

    public DayProperty(Class owner, String name, String signature) {
        super(owner, name, signature);
    }
}
