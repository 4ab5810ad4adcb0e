// Stand-in for the UMP store: wraps SharedPreferences; as a storage target it applies "clear" to a key.
package consent;

import android.content.SharedPreferences;

public final class ConsentStore implements StorageTarget {
    public final SharedPreferences preferences;

    public ConsentStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    // A "write" action carries no value, so only "clear" changes the preferences.
    @Override
    public void apply(String op, String key) {
        if ("clear".equals(op)) {
            preferences.edit().remove(key).apply();
        }
    }
}
