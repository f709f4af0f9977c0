package unnamed;

/** The platform the app runs on: the default one. */
public final class PlatformRegistry {
    public static final RuntimePlatform CURRENT = PlatformDefaults.DEFAULT;
}
