package unnamed;

/**
 * Token for {@link OffsetFieldSpecs#paddedCountField}: two digits wide when zero-padded, one
 * otherwise, and space-padded to two when the padding is {@code SPACE}.
 */
public final class PaddedCountToken extends NumericFieldToken {
  public final PaddingMode kind;

  public PaddedCountToken(PaddingMode kind) {
    super(OffsetFieldSpecs.paddedCountField, kind == PaddingMode.ZERO ? 2 : 1, kind == PaddingMode.SPACE ? (Integer) 2 : null);
    this.kind = kind;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof PaddedCountToken && kind == ((PaddedCountToken) other).kind;
  }

  @Override
  public int hashCode() {
    return kind.hashCode();
  }
}
