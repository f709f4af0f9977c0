package unnamed;

/**
 * Token for {@link OffsetFieldSpecs#hoursField}: two digits wide when zero-padded, one
 * otherwise, and space-padded to two when the padding is {@code SPACE}.
 */
public final class OffsetHoursToken extends NumericFieldToken {
  public final PaddingMode kind;

  public OffsetHoursToken(PaddingMode kind) {
    super(OffsetFieldSpecs.hoursField, kind == PaddingMode.ZERO ? 2 : 1, kind == PaddingMode.SPACE ? (Integer) 2 : null);

    this.kind = kind;
  }

  /**
   * Equality depends only on kind, which matches hashCode, so tokens with the same padding mode
   * are interchangeable.
   */
  @Override
  public boolean equals(Object other) {
    return other instanceof OffsetHoursToken
        && kind == ((OffsetHoursToken) other).kind;
  }

  @Override
  public int hashCode() {
    return kind.hashCode();
  }
}
