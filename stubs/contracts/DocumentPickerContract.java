// Stand-in for AndroidX ActivityResultContracts.StartActivityForResult: launches the given Intent.
package contracts;

import android.content.Context;
import android.content.Intent;

import result.ActivityResultData;

public class DocumentPickerContract extends ResultContract {
    @Override
    public Intent createIntent(Context context, Object input) {
        return (Intent) input;
    }

    @Override
    public Object parseResult(int resultCode, Intent data) {
        return new ActivityResultData(resultCode, data);
    }
}
