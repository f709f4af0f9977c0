/*
 * Wraps a Java class in a ClassRef.
 */
package unnamed;

public final class TypeNames {
    public static ClassRef of(Class type) {
        return new ClassRef(type);
    }
}
