/*
 * Routes a result value to the PermissionHost according to the type byte by submitting a follow-up
 * task. Types 0, 1 and 7 cast the value to a Map or a Boolean and pass it to a ValueRequestTask of
 * kind 2, 0 or 1. Types 2 to 6 ignore the value and submit a PermissionRequestTask. Any other
 * type, while the host is added, asks the step to request all pending permissions at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback implements ValueCallback {
    public final byte type;

    public final PermissionHost host;

    public ResultCallback(PermissionHost host, byte type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                // A value that is not a Map throws ClassCastException here, and types 1 and 7
                // likewise need a Boolean.
                Map map = (Map) value;
                this.host.submit(new ValueRequestTask(this.host, map, (byte) 2));
                break;
            case 1:
                Boolean flag = (Boolean) value;
                this.host.submit(new ValueRequestTask(this.host, flag, (byte) 0));
                break;
            case 2:
                this.host.submit(new PermissionRequestTask(this.host, (byte) 7));
                break;
            // Kind 8 has no case of its own in PermissionRequestTask, so it takes that task's
            // default branch and rechecks write settings (kind 3) when the host is added.
            case 3:
                this.host.submit(new PermissionRequestTask(this.host, (byte) 8));
                break;
            // Types 4 and 5 cross over: 4 submits kind 5, the storage recheck, and 5 submits kind
            // 4, the install-packages recheck.
            case 4:
                this.host.submit(new PermissionRequestTask(this.host, (byte) 5));
                break;
            case 5:
                this.host.submit(new PermissionRequestTask(this.host, (byte) 4));
                break;
            case 6:
                this.host.submit(new PermissionRequestTask(this.host, (byte) 6));
                break;
            case 7:
                flag = (Boolean) value;
                this.host.submit(new ValueRequestTask(this.host, flag, (byte) 1));
                break;
            default:
                if (this.host.isAdded()) {
                    PermissionStep step = this.host.step;
                    if (step == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("task");
                        throw null;
                    }

                    PendingRequest pending = this.host.pending;
                    if (pending == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pb");
                        throw null;
                    }

                    // Copies the LinkedHashSet into a new ArrayList in insertion order, so the
                    // request receives a list separate from the set.
                    LinkedHashSet permissions = pending.pendingPermissions;
                    step.request(new ArrayList<>(permissions));
                }
        }

    }
}
