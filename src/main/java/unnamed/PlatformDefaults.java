package unnamed;

/** The one RuntimePlatform instance. */
public final class PlatformDefaults {
    public static final RuntimePlatform DEFAULT = new RuntimePlatform();
}
