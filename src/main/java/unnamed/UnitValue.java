package unnamed;

/** The one value of calls that answer nothing. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public String toString() {
        return "Unit";
    }
}
