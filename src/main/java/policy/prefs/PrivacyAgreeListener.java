package policy.prefs;

import android.content.SharedPreferences;

import app.common.ErrorMapper;

import java.util.HashMap;

public final class PrivacyAgreeListener
  implements SharedPreferences.OnSharedPreferenceChangeListener
{
  public final PolicyManager2 policyManager;
  
  public PrivacyAgreeListener(PolicyManager2 policyManager)
  {
    this.policyManager = policyManager;
  }
  
  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
  {
    PolicyManager2 manager = this.policyManager;
    // This runs on any key change. The update is sent once, only after privacy is agreed.
    if ((!manager.privacyAgreeUpdated) && (ErrorMapper.isPrivacyAgreed(manager.context)))
    {
      HashMap<String, String> params = new HashMap<>();
      params.put("source", "privacy_agree");
      manager.updateNow(params);
      // The flag is set after updateNow, so an exception there allows another try on the next
      // change.
      manager.privacyAgreeUpdated = true;
    }
  }
}
