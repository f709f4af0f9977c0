/*
 * Decodes one node of an org.json tree. beginStructure checks that the node is an array or an
 * object and returns a decoder over it. decodeElementIndex then steps through array positions or
 * object keys, keeping the current child in element and its index in index. The element methods
 * wrap that child in a new decoder. The primitive reads check the node's type before casting.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads values from an org.json tree, finding each key's element through AppHelpers.getIndexOf. */
final class JsonDecoder implements Decoder, StructureDecoder {
    private final JsonFormat json;
    private final Object node;
    private Iterator<String> keys;
    /**
     * Starts at -1 so that the first array step reaches position 0.
     */
    private int index = -1;
    private Object element;

    JsonDecoder(JsonFormat json, Object node) {
        this.json = json;
        this.node = node;
    }

    /** The value, if it is of the type that the serializer reads. */
    private Object expect(Class<?> type) {
        if (!type.isInstance(node)) {
            throw new JsonDecodingError("Expected " + type.getSimpleName() + ", but found " + node, null);
        }
        return node;
    }

    @Override
    public StructureDecoder beginStructure(SerialDescriptor descriptor) {
        return new JsonDecoder(json, expect(descriptor.kind() == StructureKinds.LIST ? JSONArray.class : JSONObject.class));
    }

    @Override
    public int decodeElementIndex(SerialDescriptor descriptor) {
        if (node instanceof JSONArray) {
            // Returning -1 once the positions run out ends the structure.
            if (++index >= ((JSONArray) node).length()) {
                return -1;
            }
            element = ((JSONArray) node).opt(index);
            return index;
        }
        if (keys == null) {
            keys = ((JSONObject) node).keys();
        }
        while (keys.hasNext()) {
            String key = keys.next();
            // Any result other than -3 is taken as the element's index. A -3 falls through to the
            // unknown-key path, which skips the key or throws depending on ignoreUnknownKeys.
            index = AppHelpers.getIndexOf(descriptor, json, key);
            if (index != -3) {
                element = ((JSONObject) node).opt(key);
                return index;
            }
            if (!json.config.ignoreUnknownKeys) {
                throw new JsonDecodingError("Unknown key '" + key + "' in " + descriptor.serialName(), null);
            }
        }
        return -1;
    }

    @Override
    public Decoder decodeInlineElement(SerialDescriptor descriptor, int index) {
        return new JsonDecoder(json, element);
    }

    @Override
    public Object decodeNullableSerializableElement(SerialDescriptor descriptor, Object previous) {
        // The child serializer is chosen by the index from the last decodeElementIndex call, so
        // this method must follow that call.
        KSerializer serializer = ((GeneratedSerialDescriptor) descriptor).serializer.childSerializers()[index];
        return serializer.deserialize(decodeInlineElement(descriptor, index));
    }

    @Override
    public boolean decodeNotNullMark() {
        // JSON null appears as the org.json NULL marker, not as a Java null.
        return node != JSONObject.NULL;
    }

    @Override
    public long decodeLong() {
        return ((Number) expect(Number.class)).longValue();
    }

    @Override
    public boolean decodeBoolean() {
        return (Boolean) expect(Boolean.class);
    }

    @Override
    public String decodeString() {
        return (String) expect(String.class);
    }

    @Override
    public int decodeEnum(SerialDescriptor descriptor) {
        return AppHelpers.getElementIndexOrThrow(descriptor, json, decodeString(), "");
    }
}
