package unnamed;

/**
 * Builder whose append helpers add zero-padded directives to the shared structure list. newPadding
 * starts a separate sink with its own list instead of sharing this one.
 */
public final class ZeroPaddingSink implements FormatBuilder, StructureHolder {
  public final AppendableFormat delegate;

  public ZeroPaddingSink(AppendableFormat delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns a new instance of {@link ZeroPaddingSink} backed by an empty structure list.
   */
  @Override public FormatBuilder newPadding() {
    return new ZeroPaddingSink(new AppendableFormat());
  }

  @Override public AppendableFormat getDelegate() {
    return delegate;
  }

  /**
   * Adds a signed, zero-padded {@link OffsetHoursToken} to the sink's structure list.
   */
  public static void appendOffsetHours(ZeroPaddingSink sink) {
    // Unlike the other helpers, this wraps the directive in SignedNode, so the count is
    // formatted with a sign.
    SignedNode structure = new SignedNode(new BasicNode(new OffsetHoursToken(PaddingMode.ZERO)));
    sink.delegate.add(structure);
  }

  /**
   * Adds a zero-padded {@link OffsetMinutesToken} to the sink's structure list.
   */
  public static void appendOffsetMinutes(ZeroPaddingSink sink) {
    BasicNode structure = new BasicNode(new OffsetMinutesToken(PaddingMode.ZERO));
    sink.delegate.add(structure);
  }

  /**
   * Adds a zero-padded {@link OffsetSecondsToken} to the sink's structure list.
   */
  public static void appendOffsetSeconds(ZeroPaddingSink sink) {
    BasicNode structure = new BasicNode(new OffsetSecondsToken(PaddingMode.ZERO));
    sink.delegate.add(structure);
  }
}
