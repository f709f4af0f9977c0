package unnamed;

/** The platform and its callback executor, which resumes API callers on the main thread. */
public final class PlatformAccess {
    public static final RuntimePlatform platform = PlatformRegistry.CURRENT;
    public static final CallbackExecutor callbackExecutor = new MainThreadExecutor();
}
