package unnamed;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

/**
 * Writes and reads the serializable models as JSON through the serializer's JsonFormat. A model
 * is a class whose static Companion answers serializer(); other types are left to the next factory.
 */
public final class SerializationConverterFactory extends BuiltInConverterFactory {
    public final ConfigurableComponent serializer;

    public SerializationConverterFactory(ContentType contentType, ConfigurableComponent serializer) {
        // -1: not one of the built-in kinds.
        super((byte) -1, contentType);
        this.serializer = serializer;
    }

    private static KSerializer serializerOf(Type type) {
        if (!(type instanceof Class)) {
            return null;
        }
        try {
            Object companion = ((Class<?>) type).getField("Companion").get(null);
            return (KSerializer) companion.getClass().getMethod("serializer").invoke(companion);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public Function<byte[], Object> responseConverter(Type type) {
        KSerializer model = serializerOf(type);
        if (model == null) {
            return null;
        }
        return body -> serializer.format.decode(model, new String(body, StandardCharsets.UTF_8));
    }

    @Override
    public Function<Object, byte[]> requestConverter(Type type) {
        KSerializer model = serializerOf(type);
        if (model == null) {
            return null;
        }
        return value -> serializer.format.encode(model, value).getBytes(StandardCharsets.UTF_8);
    }
}
