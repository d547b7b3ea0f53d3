package common.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import ads.proto.messages.VideoSettings;

/**
 * Turns the GDT placement parameters of the ads configuration into the SDK's settings.
 */
public final class GdtConfigs {
    private GdtConfigs() {
    }

    /**
     * 0 the SDK's default browser, 1 its in-app browser, 2 the system browser; others: default.
     */
    public static int toBrowserType(int browserType) {
        return browserType >= 0 && browserType <= 2 ? browserType : 0;
    }

    /**
     * 0 the SDK's default (it asks before downloading on mobile data), 1 never ask; others:
     * default.
     */
    public static int toDownloadConfirmPolicy(int policy) {
        return policy == 1 ? 1 : 0;
    }

    /**
     * Autoplay policy 1 (always) plays on its own, 2 (never) waits for a tap, 0 (Wi-Fi) plays on
     * its own only while on Wi-Fi.
     */
    public static int toVideoPlayPolicy(Context context, int autoPlayPolicy) {
        switch (autoPlayPolicy) {
            case VideoOption.AutoPlayPolicy.ALWAYS:
                return VideoOption.VideoPlayPolicy.AUTO;
            case VideoOption.AutoPlayPolicy.NEVER:
                return VideoOption.VideoPlayPolicy.MANUAL;
            default:
                return isOnWifi(context) ? VideoOption.VideoPlayPolicy.AUTO : VideoOption.VideoPlayPolicy.MANUAL;
        }
    }

    public static VideoOption toVideoOption(VideoSettings settings) {
        return new VideoOption.Builder()
                .setAutoPlayMuted(settings.autoPlayMuted)
                .setAutoPlayPolicy(settings.autoPlayPolicy)
                .build();
    }

    /**
     * The SDK's call-to-action text, else "下载" for an app ad and "查看详情" for others.
     */
    public static String getButtonText(NativeUnifiedADData adData) {
        String text = adData.getCTAText();
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        return adData.isAppAd() ? "下载" : "查看详情";
    }

    /**
     * An ad with its own call-to-action text handles taps on the button itself.
     */
    public static boolean isCtaClickable(NativeUnifiedADData adData) {
        return !TextUtils.isEmpty(adData.getCTAText());
    }

    @SuppressWarnings("deprecation")
    private static boolean isOnWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
