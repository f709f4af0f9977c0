/*
 * Fetches the platform's Unsafe once, when the class loads, by reading its private static
 * theUnsafe field through reflection.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/** The platform's Unsafe, for the compare-and-set of ReusableContinuation's state. */
public final class UnsafeAccess {
    public static final Unsafe unsafe;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            unsafe = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails class initialisation, so later uses of this class throw
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }
}
