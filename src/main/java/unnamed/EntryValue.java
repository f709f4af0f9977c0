package unnamed;

/** The value of an EntryList entry. */
public interface EntryValue {
}
