/*
 * A preference listener that mirrors strict_verify_mode and disable_android_id into PolicyManager
 * fields. When either value changes, it pushes the new value to MatrixPreferencesUtil and logs it,
 * and it can request an immediate policy update. A null or empty key refreshes both settings,
 * while any other key refreshes only the matching one, if any.
 */
package policy.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenralix.matrix.MatrixPreferencesUtil;
import com.zenralix.policy.PolicyManager;
import app.util.StringUtils;

import java.util.HashMap;

public final class SettingsChangeListener
  implements SharedPreferences.OnSharedPreferenceChangeListener
{
  public final PolicyManager policyManager;
  
  public SettingsChangeListener(PolicyManager policyManager)
  {
    this.policyManager = policyManager;
  }
  
  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
  {
    PolicyManager manager = this.policyManager;
    boolean oldStrictVerifyMode = manager.strictVerifyMode;
    if ((TextUtils.isEmpty(key)) || (TextUtils.equals(key, "strict_verify_mode"))) {
      // When the setting is absent, strict mode defaults to true; Android ID disabling defaults to
      // false below.
      manager.strictVerifyMode = manager.preferences.getBoolean("strict_verify_mode", true);
    }
    boolean oldDisableAndroidId = manager.disableAndroidId;
    if ((TextUtils.isEmpty(key)) || (TextUtils.equals(key, "disable_android_id"))) {
      manager.disableAndroidId = manager.preferences.getBoolean("disable_android_id", false);
    }
    boolean strictVerifyMode = manager.strictVerifyMode;
    if ((strictVerifyMode != oldStrictVerifyMode) || (manager.disableAndroidId != oldDisableAndroidId))
    {
      // An immediate update is only requested when a restriction was switched off
      boolean needUpdate = false;
      if (strictVerifyMode != oldStrictVerifyMode)
      {
        // If strict mode goes from true to false, needUpdate becomes true; going from false to
        // true leaves it false.
        needUpdate = oldStrictVerifyMode;
        MatrixPreferencesUtil.setStrictVerifyMode(manager.context, strictVerifyMode);
        manager.log("PolicyManagerImpl onSharedPreferenceChanged setStrictVerifyMode:" + manager.strictVerifyMode);
      }
      boolean disableAndroidId = manager.disableAndroidId;
      if (disableAndroidId != oldDisableAndroidId)
      {
        // The OR keeps an earlier request. For example, strict mode going true to false with
        // disable going false to true still gives true.
        needUpdate |= oldDisableAndroidId;
        MatrixPreferencesUtil.setDisableAndroidId(manager.context, disableAndroidId);
        manager.log("PolicyManagerImpl onSharedPreferenceChanged setDisableAndroidID:" + manager.disableAndroidId);
      }
      // Before initialization, changes still reach the matrix library, but no update is sent.
      if ((manager.initialized) && (needUpdate)) {
        HashMap<String, String> params = new HashMap<>();
        // The source records the new strict mode, for example strict_mode_false.
        params.put("source", StringUtils.newBuilder("strict_mode_").append(manager.strictVerifyMode).toString());
        manager.updateNow(params);
      }
    }
  }
}
