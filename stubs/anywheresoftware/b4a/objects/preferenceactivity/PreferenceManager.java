// Stand-in for the B4A runtime: the app's default shared preferences.
package anywheresoftware.b4a.objects.preferenceactivity;

import android.content.SharedPreferences;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class PreferenceManager {
    private static SharedPreferences preferences() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
    }

    /** "" for a key that holds nothing. */
    public String GetString(String key) {
        return preferences().getString(key, "");
    }

    public void SetString(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }
}
