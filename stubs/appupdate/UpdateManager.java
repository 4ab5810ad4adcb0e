// Stand-in for Play Core startUpdateFlowForResult: with the Play Store absent there is no flow to start.
package appupdate;

import android.app.Activity;
import android.content.IntentSender;

public final class UpdateManager {
    public static void startUpdateFlow(UpdateInfo info, Activity activity) throws IntentSender.SendIntentException {
    }
}
