// Stand-in for AndroidX ActivityResult.
package result;

import android.content.Intent;

/**
 * Unlike the AndroidX ActivityResult, which is Parcelable, this class exposes public fields
 * instead of getResultCode() and getData().
 */
public class ActivityResultData {
    public final int resultCode;
    public final Intent data;

    public ActivityResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
