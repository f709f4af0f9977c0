package unnamed;

/** The configuration of a JsonFormat. */
public final class JsonSettings {
    /** Elements equal to their defaults are written too. */
    public final boolean encodeDefaults;
    /** Keys that no element has are skipped instead of failing. */
    public final boolean ignoreUnknownKeys;
    public final boolean lenient;
    public final String indent;
    /** A key that is no element's name is looked up among the alternative names. */
    public final boolean useAlternativeNames;
    public final String discriminator;
    public final boolean coerceValues;
    public final RuntimePlatform platform;
    /** The naming strategy of class elements, or null for their plain names. */
    public final NamingOption naming;
    /** With a naming strategy every class element has a second name, so every descriptor gets a name map. */
    public final boolean allNamesEnabled;
    public final boolean specialFloats;
    public final short mode;

    public JsonSettings(boolean encodeDefaults, boolean ignoreUnknownKeys, boolean lenient, String indent,
            boolean useAlternativeNames, String discriminator, boolean coerceValues, RuntimePlatform platform,
            NamingOption naming, boolean specialFloats, short mode) {
        this.encodeDefaults = encodeDefaults;
        this.ignoreUnknownKeys = ignoreUnknownKeys;
        this.lenient = lenient;
        this.indent = indent;
        this.useAlternativeNames = useAlternativeNames;
        this.discriminator = discriminator;
        this.coerceValues = coerceValues;
        this.platform = platform;
        this.naming = naming;
        this.allNamesEnabled = naming != null;
        this.specialFloats = specialFloats;
        this.mode = mode;
    }
}
