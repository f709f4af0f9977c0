package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Takes the result of a runtime permission request: kind 2 a map of permission to granted flag,
 * kinds 0 and 1 one flag. Granted moves the step on; otherwise the rationale is shown for the
 * denied permissions (for a flag, the pending ones).
 */
public final class ValueRequestTask extends AbstractTask implements ActionTask {
    public final PermissionHost host;
    public final Object value;
    public final byte kind;

    public ValueRequestTask(PermissionHost host, Object value, byte kind) {
        this.host = host;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object run() {
        List<String> denied = new ArrayList<>();
        boolean granted;
        if (kind == 2) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!Boolean.TRUE.equals(entry.getValue())) {
                    denied.add((String) entry.getKey());
                }
            }
            granted = denied.isEmpty();
        } else {
            granted = (Boolean) value;
            denied.addAll(host.pending.pendingPermissions);
        }
        if (granted) {
            host.step.proceed();
        } else if (host.pending.rationale != null) {
            host.pending.rationale.accept(denied);
        }
        return Unit.INSTANCE;
    }
}
