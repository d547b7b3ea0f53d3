/*
 * A preference listener that triggers a single immediate PolicyManager update once privacy
 * agreement is granted. It tags the update with source privacy_agree and then sets the manager's
 * flag so that later changes do not repeat it.
 */
package policy.prefs;

import android.content.SharedPreferences;

import com.zenralix.policy.PolicyManager;

import java.util.HashMap;

public final class PrivacyAgreeListener
  implements SharedPreferences.OnSharedPreferenceChangeListener
{
  public final PolicyManager policyManager;
  
  public PrivacyAgreeListener(PolicyManager policyManager)
  {
    this.policyManager = policyManager;
  }
  
  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
  {
    PolicyManager manager = this.policyManager;
    // The key is ignored, so every preference change rechecks agreement while the flag is still
    // false.
    if ((!manager.privacyAgreeUpdated) && (PolicyManager.isPrivacyAgreed(manager.context)))
    {
      HashMap<String, String> params = new HashMap<>();
      params.put("source", "privacy_agree");
      manager.updateNow(params);
      manager.privacyAgreeUpdated = true;
    }
  }
}
