package unnamed;

/**
 * Token for {@link OffsetFieldSpecs#minutesField}: two digits wide when zero-padded, one
 * otherwise, and space-padded to two when the padding is {@code SPACE}.
 */
public final class OffsetMinutesToken extends NumericFieldToken {
  public final PaddingMode kind;

  public OffsetMinutesToken(PaddingMode kind) {
    super(OffsetFieldSpecs.minutesField, kind == PaddingMode.ZERO ? 2 : 1, kind == PaddingMode.SPACE ? (Integer) 2 : null);

    this.kind = kind;
  }

  /**
   * Equality depends only on kind, which matches hashCode, so tokens with the same padding mode
   * are interchangeable.
   */
  @Override
  public boolean equals(Object other) {
    return other instanceof OffsetMinutesToken
        && kind == ((OffsetMinutesToken) other).kind;
  }

  @Override
  public int hashCode() {
    return kind.hashCode();
  }
}
