package unnamed;

/**
 * A component that the HTTP setup hands on: with a JSON format it is the serializer that
 * SerializationConverterFactory writes and reads bodies with; bare, it is the client builder's
 * extension, which the code gives no behaviour.
 */
public final class ConfigurableComponent {
    public final JsonFormat format;
    public ComponentDelegate delegate;

    public ConfigurableComponent() {
        format = null;
    }

    // The flag has no behaviour that can be read from its caller.
    public ConfigurableComponent(JsonFormat format, boolean flag) {
        this.format = format;
    }
}
