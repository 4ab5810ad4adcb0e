// Stand-in for AndroidX AppCompatActivity/ComponentActivity: toolbar as action bar and activity-result launchers.
package compat;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import contracts.ResultContract;
import launch.ResultLauncher;
import result.ActivityResultCallback;

import java.util.ArrayList;

public class CompatActivity extends Activity {
    private final ArrayList<ResultLauncher> launchers = new ArrayList<>();

    public void setToolbar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    // Called from field initialisers (before onCreate), so it only records the launcher.
    public ResultLauncher registerForResult(ActivityResultCallback callback, Object contract) {
        ResultLauncher launcher = new ResultLauncher(this, callback, (ResultContract) contract, 1001 + launchers.size());
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach callbacks only through onActivityResult, and nothing survives recreation,
        // unlike the AndroidX registry, which saves its request codes.
        for (ResultLauncher launcher : launchers) {
            if (launcher.code == requestCode) {
                launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode, data));
            }
        }
    }
}
