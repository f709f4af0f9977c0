/*
 * Builds an inline descriptor from the value class's serial name and its value serializer.
 */
package unnamed;

public final class InlineDescriptors {
    public static InlineSerialDescriptor createInline(String serialName, KSerializer valueSerializer) {
        return new InlineSerialDescriptor(serialName, valueSerializer);
    }
}
