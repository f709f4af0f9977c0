package unnamed;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

/**
 * A converter factory of the API client: each either takes a body type, giving its converter, or
 * answers null so that the next factory in line is asked. Of the built-in kinds, 2 reads String
 * answers; kind 0, first in line, takes no type of this API.
 */
public class BuiltInConverterFactory {
    public final byte kind;
    /** The media type of the request bodies this factory writes. */
    public final ContentType contentType;

    public BuiltInConverterFactory(byte kind) {
        this(kind, null);
    }

    protected BuiltInConverterFactory(byte kind, ContentType contentType) {
        this.kind = kind;
        this.contentType = contentType;
    }

    /** Reads an answer body as the given type, or null when this factory does not take it. */
    public Function<byte[], Object> responseConverter(Type type) {
        if (kind == 2 && type == String.class) {
            return body -> new String(body, StandardCharsets.UTF_8);
        }
        return null;
    }

    /** Writes a value of the given type as a request body, or null when this factory does not. */
    public Function<Object, byte[]> requestConverter(Type type) {
        return null;
    }
}
