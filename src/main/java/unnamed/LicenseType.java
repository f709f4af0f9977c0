package unnamed;

/** The kind of a licence. The code names no kind, and the licence server grants none, so there are no constants. */
public enum LicenseType {
}
