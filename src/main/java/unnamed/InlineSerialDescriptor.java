package unnamed;

/** The descriptor of a value class that is written as the single value it wraps. */
public final class InlineSerialDescriptor extends SerialDescriptor {
    public InlineSerialDescriptor(String serialName, KSerializer valueSerializer) {
        super(serialName, valueSerializer.getDescriptor().kind(), false);
    }
}
