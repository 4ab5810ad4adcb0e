// Stand-in for AndroidX ActivityResultContracts.PickVisualMedia (images only): result is the picked Uri or null.
package contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

public class MediaPickerContract extends ResultContract {
    @Override
    public Intent createIntent(Context context, Object input) {
        // Ignores the input and always picks images, where AndroidX takes the type from the
        // request.
        Intent intent = new Intent(Build.VERSION.SDK_INT >= 33 ? MediaStore.ACTION_PICK_IMAGES : Intent.ACTION_GET_CONTENT);
        return intent.setType("image/*");
    }

    @Override
    public Object parseResult(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }
}
