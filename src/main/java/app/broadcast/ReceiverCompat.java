/*
 * Wraps Context calls for starting a foreground service and for registering a broadcast receiver,
 * turning the not-exported flag into a permission when no permission is given.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import common.StringUtils;

public abstract class ReceiverCompat {
	public static ComponentName startForegroundService(Context context, Intent intent) {
		return context.startForegroundService(intent);
	}

	public static Intent registerReceiver(
			Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String str, Handler handler, int i) {
		// a not-exported receiver without its own permission is guarded by the app's own permission
		if ((i & 4) != 0 && str == null) {
			// The permission name is the package name plus a fixed suffix, so each app checks its
			// own. A checkSelfPermission result of 0 (PERMISSION_GRANTED) registers with it, and
			// any other result throws RuntimeException.
			String p = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
			if (ContextCompat.checkSelfPermission(context, p) == 0) {
				return context.registerReceiver(broadcastReceiver, intentFilter, p, handler);
			}
			throw new RuntimeException(StringUtils.concat("Permission ", p, " is required by your application to receive broadcasts, please add it to your manifest"));
		} else {
			// Only the flag with value 1 is passed on, so when a permission string is given the
			// not-exported flag 4 is dropped along with all other bits.
			return context.registerReceiver(broadcastReceiver, intentFilter, str, handler, i & 1);
		}
	}
}
