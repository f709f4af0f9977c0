package unnamed;

/** How a hex format lays out bytes: the default has no line or group separators, prefixes or suffixes. */
public final class HexBytesSpec {
    public final boolean noLineOrGroupSeparator = true;
    public final boolean noSeparatorsOrAffixes = true;
}
