package unnamed;

/**
 * Token for {@link OffsetFieldSpecs#zeroCountField}: two digits wide when zero-padded, one
 * otherwise, and space-padded to two when the padding is {@code SPACE}.
 */
public final class ZeroCountToken extends NumericFieldToken {
  public final PaddingMode kind;

  public ZeroCountToken(PaddingMode kind) {
    super(OffsetFieldSpecs.zeroCountField, kind == PaddingMode.ZERO ? 2 : 1, kind == PaddingMode.SPACE ? (Integer) 2 : null);

    this.kind = kind;
  }

  /**
   * Equality depends only on kind, which matches hashCode, so tokens with the same padding mode
   * are interchangeable.
   */
  @Override
  public boolean equals(Object other) {
    return other instanceof ZeroCountToken
        && kind == ((ZeroCountToken) other).kind;
  }

  @Override
  public int hashCode() {
    return kind.hashCode();
  }
}
