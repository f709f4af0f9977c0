package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The missing-field error of the models' constructors. */
public final class PluginExceptionsKt {
    /** Names each element whose bit is in required and not in seen. */
    public static void throwMissingFieldException(int seen, int required, SerialDescriptor descriptor) {
        List<String> missing = new ArrayList<>();
        int lacking = required & ~seen;
        for (int i = 0; i < 32; i++) {
            if ((lacking & (1 << i)) != 0) {
                missing.add(descriptor.elementName(i));
            }
        }
        String message = missing.size() == 1
                ? "Field '" + missing.get(0) + "' is required for type with serial name '" + descriptor.serialName() + "', but it was missing"
                : "Fields " + missing + " are required for type with serial name '" + descriptor.serialName() + "', but they were missing";
        throw new MissingFieldException(message);
    }
}
