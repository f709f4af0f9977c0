package unnamed;

/** The key of an EntryList entry, compared with equals. */
public interface EntryKey {
}
