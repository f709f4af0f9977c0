/*
 * Clickable text span that, when clicked, puts its span id into a Bundle and calls performAction
 * on the host helper's nodeInfo, passing the stored virtualId as the action argument.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickSpan extends ClickableSpan {
    public final int spanId;

    public final int virtualId;
    public final AccessibilityHelper host;

    public AccessibilityClickSpan(int spanId, AccessibilityHelper host, int virtualId) {
        this.spanId = spanId;
        this.host = host;
        this.virtualId = virtualId;
    }

    @Override
    public final void onClick(View view) {
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        int action = this.virtualId;
        this.host.nodeInfo.performAction(action, arguments);
    }
}
