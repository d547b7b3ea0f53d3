package app.sdk.attribution;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenralix.attribute.UpdatePolicyUtilsKt;

import java.util.Collections;
import java.util.UUID;

import app.config.ConfigValues;
import modules.sdk.report.MainHandlerHolder;

/**
 * The install's attribution, kept in the "attribution" preferences: worked out once, when the report
 * SDK is allowed to (MainHandlerHolder, message 7), from the app's channel and the store that
 * installed it; an id is drawn for the install. The policy is then asked again, for this install.
 */
public final class AttributionProvider {
    private static final String PREFS = "attribution";

    private AttributionProvider() {
    }

    /**
     * @return the attribution, or null while it has not been worked out
     */
    public static MainHandlerHolder.AttributionInfo getAttributionInfo(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String installId = prefs.getString("install_id", null);
        if (installId == null) {
            return null;
        }
        MainHandlerHolder.AttributionInfo info = new MainHandlerHolder.AttributionInfo();
        info.appId = context.getPackageName();
        info.channel = prefs.getString("channel", "");
        info.installId = installId;
        info.adSource = prefs.getString("ad_source", "");
        return info;
    }

    public static void attribute(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.contains("install_id")) {
            return;
        }
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        prefs.edit()
                .putString("channel", ConfigValues.stringOrEmpty((String) ConfigValues.values.get("key_channel")))
                .putString("ad_source", ConfigValues.stringOrEmpty(installer))
                .putString("install_id", UUID.randomUUID().toString())
                .apply();
        UpdatePolicyUtilsKt.updatePolicy(Collections.singletonMap("source", "attribution"));
    }
}
