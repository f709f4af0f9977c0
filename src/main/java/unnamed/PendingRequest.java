package unnamed;

import java.util.LinkedHashSet;

/** The permission flow's open request: how to explain a missing access, and what to ask again. */
public final class PendingRequest {
    /** The activity's rationale callback, given the missing permissions; without it nothing is shown. */
    public ValueCallback rationale;
    /** The permissions whose rationale was shown, asked again on coming back from the app's settings page. */
    public final LinkedHashSet<String> pendingPermissions = new LinkedHashSet<>();
}
