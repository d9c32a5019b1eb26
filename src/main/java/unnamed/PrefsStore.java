/*
 * Stores strings and ints in a single private preferences file named "secure", written
 * synchronously with commit. getString returns the literal text "null" rather than a null
 * reference when a key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public static String getString(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("secure", Context.MODE_PRIVATE);
        return settings.getString(key, "null");
    }

    public static void putInt(Context context, String key, int data) {
        SharedPreferences settings = context.getSharedPreferences("secure", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, data);
        editor.commit();
    }

    public static void putString(Context context, String key, String data) {
        SharedPreferences settings = context.getSharedPreferences("secure", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, data);
        editor.commit();
    }
}
