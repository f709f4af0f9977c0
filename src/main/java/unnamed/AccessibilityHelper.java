package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Holds the accessibility node whose actions the host's spans perform. */
public final class AccessibilityHelper {
    public final AccessibilityNodeInfo nodeInfo;

    public AccessibilityHelper(AccessibilityNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }
}
