/*
 * Debug logging that writes only while the volatile enabled flag is on.
 */
package dorvovel;

import android.util.Log;

public class LogUtil {
    public static volatile boolean enabled;

    public static void log(String message) {
        if (enabled) {
            Log.d("DorvoVel", message);
        }
    }
}
