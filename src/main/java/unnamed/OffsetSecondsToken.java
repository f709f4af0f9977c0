package unnamed;

/**
 * Token for {@link OffsetFieldSpecs#secondsField}: two digits wide when zero-padded, one
 * otherwise, and space-padded to two when the padding is {@code SPACE}.
 */
public final class OffsetSecondsToken extends NumericFieldToken {
  public final PaddingMode kind;

  public OffsetSecondsToken(PaddingMode kind) {
    super(OffsetFieldSpecs.secondsField, kind == PaddingMode.ZERO ? 2 : 1, kind == PaddingMode.SPACE ? (Integer) 2 : null);
    this.kind = kind;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof OffsetSecondsToken && kind == ((OffsetSecondsToken) other).kind;
  }

  @Override
  public int hashCode() {
    return kind.hashCode();
  }
}
