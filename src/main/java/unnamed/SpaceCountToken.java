package unnamed;

/**
 * Token for {@link OffsetFieldSpecs#spaceCountField}: two digits wide when zero-padded, one
 * otherwise, and space-padded to two when the padding is {@code SPACE}.
 */
public final class SpaceCountToken extends NumericFieldToken {
  public final PaddingMode kind;

  public SpaceCountToken(PaddingMode kind) {
    super(OffsetFieldSpecs.spaceCountField, kind == PaddingMode.ZERO ? 2 : 1, kind == PaddingMode.SPACE ? (Integer) 2 : null);

    this.kind = kind;
  }

  /**
   * Equality depends only on kind, which matches hashCode, so tokens with the same padding mode
   * are interchangeable.
   */
  @Override
  public boolean equals(Object other) {
    return other instanceof SpaceCountToken
        && kind == ((SpaceCountToken) other).kind;
  }

  @Override
  public int hashCode() {
    return kind.hashCode();
  }
}
