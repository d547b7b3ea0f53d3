/*
 * Shows a dialog of device, build and configuration details, but only on a few internal channel
 * values or on a channel containing "test" in any case. The text is built line by line in a
 * StringBuffer as label:value pairs. It draws on display metrics, Build fields, SystemInfo, the
 * policy manager's page_default preference, attribution data and the ad policy version. The text
 * is then shown in an AlertDialog, and the Android ID is also written to the app log. On any other
 * channel the click does nothing.
 */
package app.setting.click;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenralix.matrix.SystemInfo;
import com.zenralix.policy.PolicyManager;
import com.quavomex.server.ctshelper.App;
import com.quavomex.server.ctshelper.function.setting.PerSettingActivity;
import ads.AdsSdk;
import app.util.StringUtils;
import app.sdk.attribution.AttributionProvider;
import modules.sdk.report.MainHandlerHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.log.AppLog;

public final class DebugInfoClickListener implements View.OnClickListener {
    public final PerSettingActivity activity;

    public DebugInfoClickListener(PerSettingActivity perSettingActivity) {
        this.activity = perSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        PerSettingActivity owner = this.activity;
        // The activity serves as the Context for resources, SystemInfo lookups and the dialog.
        Context ctx = owner;
        // Device details are only shown on internal and test channels
        if (App.channel.equals("0") || App.channel.equals("A0") || App.channel.equals("B0") || App.channel.equals("P0") || StringsKt.contains(App.channel, "test", true)) {
            StringBuffer sb = new StringBuffer();
            Resources resources = ctx.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            sb.append("ScreenWidth:");
            sb.append(dm.widthPixels);
            sb.append("\n");
            sb.append("ScreenHeight:");
            sb.append(dm.heightPixels);
            sb.append("\n");
            sb.append("ScreenDensity:");
            sb.append(dm.density);
            sb.append("\n");
            sb.append("DensityDPI:");
            sb.append(dm.densityDpi);
            sb.append("\n");
            sb.append("VersionName:");
            // The version name and code are literals written into the text, not read from the
            // package manager.
            sb.append("1.0.2111251916");
            sb.append("\n");
            sb.append("VersionCode:");
            sb.append(2);
            sb.append("\n");
            sb.append("Channel:");
            sb.append(App.channel);
            sb.append("\n");
            sb.append("GoogleADID:");
            sb.append(SystemInfo.getAndroidId(ctx));
            sb.append("\n");
            sb.append("UserDimen:");
            sb.append(SystemInfo.getUserDimen(ctx));
            sb.append("\n");
            sb.append("AndroidID:");
            sb.append(SystemInfo.getAndroidId(ctx));
            sb.append("\n");
            sb.append("Build.MANUFACTURER:");
            // Each chained call appends three strings in order: the previous label's value, a
            // newline, then the next label. A label is therefore written one call before its
            // value. For example, this call writes the manufacturer, "\n", then "Build.MODEL:".
            StringUtils.appendThreeToBuffer(sb, Build.MANUFACTURER, "\n", "Build.MODEL:");
            StringUtils.appendThreeToBuffer(sb, Build.MODEL, "\n", "Build.PRODUCT:");
            StringUtils.appendThreeToBuffer(sb, Build.PRODUCT, "\n", "Build.VERSION.RELEASE:");
            StringUtils.appendThreeToBuffer(sb, Build.VERSION.RELEASE, "\n", "Build.VERSION.SDK_INT:");
            sb.append(Build.VERSION.SDK_INT);
            sb.append("\n");
            sb.append("policy version code:");
            sb.append(PolicyManager.get().getVersion());
            sb.append("\n");
            sb.append("Re:");
            // Both policy flags read as true when the page_default preference lacks the key.
            sb.append(PolicyManager.get().getPreference("page_default").getBoolean("key_is_verify", true));
            sb.append("\n");
            sb.append("pause_lazarus:");
            sb.append(PolicyManager.get().getPreference("page_default").getBoolean("key_pause_lazarus", true));
            sb.append("\n");
            MainHandlerHolder.AttributionInfo attributionInfo = AttributionProvider.getAttributionInfo(ctx);
            // When attribution is available, source, medium and campaign id each get their own
            // line. Without it, a single source line with "null" is written instead.
            if (attributionInfo != null) {
                sb.append("Attribution media source:");
                StringUtils.appendThreeToBuffer(sb, attributionInfo.adSource, "\n", "Attribution media adSiteId:");
                StringUtils.appendThreeToBuffer(sb, attributionInfo.adMedium, "\n", "Attribution media adCampaignId:");
                sb.append(attributionInfo.campaignId);
                sb.append("\n");
            } else {
                StringUtils.appendThreeToBuffer(sb, "Attribution media source:", "null", "\n");
            }
            // The ad policy version label has no colon, and the value is narrowed to int before it
            // is appended.
            StringBuffer append = sb.append("AdPolicy Version Code").append((int) AdsSdk.sdkContext.policyVersion).append("\n");
            // The StringBuffer is passed as a CharSequence, so the whole accumulated text becomes
            // the dialog body.
            new AlertDialog.Builder(ctx).setMessage(append).show();
            AppLog.log(Intrinsics.stringPlus("androidId:", SystemInfo.getAndroidId(ctx)));
        }
    }
}
