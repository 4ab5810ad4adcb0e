// Stand-in for AndroidX AccessibilityViewCommand (perform on a view).
package callbacks;

import android.view.View;

public interface FlowCallback {
    boolean perform(View view);
}
