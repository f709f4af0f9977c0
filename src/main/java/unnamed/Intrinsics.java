package unnamed;

/** The uninitialised-property error. */
public final class Intrinsics {
    public static void throwUninitializedPropertyAccessException(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
