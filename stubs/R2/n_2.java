// Stand-in for Material NavigationView.OnNavigationItemSelectedListener.
package R2;

import android.view.MenuItem;

public interface n_2 {
    boolean onNavigationItemSelected(MenuItem item);
}
