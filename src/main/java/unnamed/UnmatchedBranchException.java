package unnamed;

/** A value that none of the expected cases matches. */
public final class UnmatchedBranchException extends RuntimeException {
}
