/*
 * Static holder for a single SharedPreferences instance, which stays null until some code assigns
 * it.
 */
package i.p.b.prefs;

import android.content.SharedPreferences;

public final class PrefsHolder {
  public static SharedPreferences preferences;
}
