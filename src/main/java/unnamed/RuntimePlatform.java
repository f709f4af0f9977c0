package unnamed;

import java.util.Collections;
import java.util.List;

/** The platform's defaults for the API client: its call adapters and converter factories. */
public class RuntimePlatform {
    // The one default adapter resumes callers on the given executor, so the list holds that
    // executor; ApiInvocationHandler takes it from there.
    public List callAdapterFactories(CallbackExecutor callbackExecutor) {
        return Collections.singletonList(callbackExecutor);
    }

    // The platform adds no converters of its own.
    public List converterFactories() {
        return Collections.emptyList();
    }
}
