// Stand-in for AppCompat AlertController.AlertParams.
package h;

import android.view.View;

public class i_2 {
    public View j;
    public boolean f;
}
