// Stand-in for the Play Core logger.
package logging;

import android.util.Log;

import java.util.Locale;

public final class ReviewLogger {
    public final String a;

    public ReviewLogger(String tag) {
        a = tag;
    }

    public void b(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", c(a, format, args));
        }
    }

    public static String c(String tag, String format, Object[] args) {
        return tag + " : " + (args.length > 0 ? String.format(Locale.US, format, args) : format);
    }
}
