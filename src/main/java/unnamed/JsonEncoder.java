package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Writes values into an org.json tree: into a JSONObject under element names, into a JSONArray in order, or as the result. */
final class JsonEncoder extends StructureEncoder {
    private final Object target;
    private String key;
    private Object result;

    /** target is the JSONObject or JSONArray written into, or null for the top-level value. */
    JsonEncoder(JsonSettings configuration, Object target) {
        super(configuration);
        this.target = target;
    }

    @Override
    public StructureEncoder beginStructure(SerialDescriptor descriptor) {
        Object structure = descriptor.kind() == StructureKinds.LIST ? new JSONArray() : new JSONObject();
        encodeValue(structure);
        return new JsonEncoder(configuration, structure);
    }

    @Override
    public void encodeElement(SerialDescriptor descriptor, int index) {
        if (target instanceof JSONObject) {
            NamingOption naming = configuration.naming;
            String name = descriptor.elementName(index);
            key = naming != null && descriptor.kind() == StructureKinds.CLASS ? naming.serialNameForJson(name) : name;
        }
    }

    @Override
    protected void encodeValue(Object value) {
        Object json = value == null ? JSONObject.NULL : value;
        if (target == null) {
            result = json;
        } else if (target instanceof JSONArray) {
            ((JSONArray) target).put(json);
        } else {
            try {
                ((JSONObject) target).put(key, json);
            } catch (JSONException e) {
                throw new SerializationError(e.getMessage());
            }
        }
    }

    String text() {
        return result instanceof String ? JSONObject.quote((String) result) : String.valueOf(result);
    }
}
