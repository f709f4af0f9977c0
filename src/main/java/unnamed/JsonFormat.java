/*
 * Encoding runs the serializer into an encoder with no target and returns that encoder's text.
 * Decoding parses the text into an org.json tree first and then walks the tree with a decoder.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONTokener;

/** The JSON format: its configuration, and the name maps that its reads cache. */
public final class JsonFormat {
    public final JsonSettings config;
    public final TypeModule module;
    public final SchemaCache schemaCache = new SchemaCache();

    public JsonFormat(JsonSettings config, TypeModule module) {
        this.config = config;
        this.module = module;
    }

    public String encode(KSerializer serializer, Object value) {
        JsonEncoder encoder = new JsonEncoder(config, null);
        serializer.serialize(encoder, value);
        return encoder.text();
    }

    public Object decode(KSerializer serializer, String text) {
        Object tree;
        try {
            // nextValue reads only the first value in the text. A parse error becomes a
            // JsonDecodingError that keeps the cause.
            tree = new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            throw new JsonDecodingError(e.getMessage(), e);
        }
        return serializer.deserialize(new JsonDecoder(this, tree));
    }
}
