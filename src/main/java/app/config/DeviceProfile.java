package app.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Process-wide device and app facts for ProtoHttpClient. The plain facts are read once; the
 * identifiers (deviceId, androidId, imsi, networkType) start empty and are filled by the caller
 * on first use.
 */
public class DeviceProfile {
    public static DeviceProfile instance;

    public final Context context;
    public final Info info;

    public DeviceProfile(Context context) {
        this.context = context.getApplicationContext();
        this.info = new Info(this.context);
    }

    /**
     * The first caller's context wins.
     */
    public static DeviceProfile getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceProfile.class) {
                if (instance == null) {
                    instance = new DeviceProfile(context);
                }
            }
        }
        return instance;
    }

    public Info getInfo() {
        return info;
    }

    /**
     * The id as sent: trimmed, and "" for none.
     */
    public String formatDeviceId(String deviceId) {
        return deviceId == null ? "" : deviceId.trim();
    }

    public static class Info {
        public String manufacturer = Build.MANUFACTURER;
        public String model = Build.MODEL;
        public String fingerprint = Build.FINGERPRINT;
        public String cpuAbi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        public String language = Locale.getDefault().getLanguage();
        public String country = Locale.getDefault().getCountry();
        public String timezone = TimeZone.getDefault().getID();
        public boolean rooted = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
        public int densityDpi;
        public int screenWidth;
        public int screenHeight;
        public String carrier;
        public String channel;
        public String packageName;
        public String versionName;
        public int versionCode;
        public long installTime;

        public String deviceId;
        public String androidId;
        public String imsi;
        public int networkType;

        public Info(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            densityDpi = dm.densityDpi;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            carrier = tm == null ? "" : tm.getNetworkOperatorName();
            Object channelName = ConfigValues.values.get("key_channel");
            channel = channelName == null ? "A0" : (String) channelName;
            packageName = context.getPackageName();
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
                installTime = packageInfo.firstInstallTime;
            } catch (Exception e) {
                // Left at null and 0.
                e.printStackTrace();
            }
        }
    }
}
