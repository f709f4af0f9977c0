package unnamed;

/** The default JSON configuration, whose indent is four spaces, and the empty type module. */
public final class JsonDefaults {
    public static final JsonDefaults INSTANCE = new JsonDefaults();
    public final JsonSettings configuration = new JsonSettings(false, false, false, "    ", true, "type", false, null, null, false, (short) 0);
    public final TypeModule module = new TypeModule();
}
