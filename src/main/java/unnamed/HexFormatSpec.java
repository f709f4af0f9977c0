package unnamed;

/** A hex format: the default one, lower-case digits and bytes without separators. */
public final class HexFormatSpec {
    public static final HexFormatSpec DEFAULT = new HexFormatSpec();
    public final boolean upperCase = false;
    public final HexBytesSpec bytesFormat = new HexBytesSpec();
}
