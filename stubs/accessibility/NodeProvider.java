// Stand-in for AndroidX AccessibilityNodeProviderCompat's platform provider: forwards the framework's calls to the compat object.
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.ui.ScreenDelegate;

public class NodeProvider extends AccessibilityNodeProvider {
    public final Object compat;

    public NodeProvider(Object compat) {
        this.compat = compat;
    }

    // NodeInfo holds no platform node in this stand-in, so a node is always null.
    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        ((ScreenDelegate) compat).createNodeInfo(virtualViewId);
        return null;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return ((ScreenDelegate) compat).performAction(virtualViewId, action, arguments);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        ((ScreenDelegate) compat).findFocusedNode(focus);
        // AndroidX hands back the compat focus node unwrapped; here the node returned by
        // findFocusedNode is dropped.
        return null;
    }
}
