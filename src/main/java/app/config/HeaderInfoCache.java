/*
 * Builds one snapshot of device, network, app and install details and caches it for the process.
 * getInstance creates the singleton from the application context, and getCachedInfo builds the
 * snapshot under a lock on its first call and returns that same object afterwards. The build asks
 * for an advertising ID and initialises ErrorMapper. It reads hardware identifiers only when
 * ErrorMapper does not report strict verify mode, and it records a first-open time in shared
 * preferences.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.TextUtils;

import com.zenralix.matrix.SystemInfo;
import com.zenralix.matrix.SystemInfo.NetWorkState;

import app.config.advertising.AdvertisingIdFetcher;

import app.common.ErrorMapper;

import java.util.concurrent.TimeUnit;

public class HeaderInfoCache {
	/**
	 * Volatile so that the double-checked lock in getInstance publishes a fully constructed object
	 * to other threads.
	 */
	public static volatile HeaderInfoCache instance;
	public Context appContext;
	public volatile CachedInfo cachedInfo;

	public HeaderInfoCache(Context context) {
		this.appContext = context.getApplicationContext();
	}

	/**
	 * Only the first caller's context is used; later calls return the existing instance whatever
	 * context they pass.
	 */
	public static HeaderInfoCache getInstance(Context context) {
		if (instance == null) {
			synchronized (HeaderInfoCache.class) {
				if (instance == null) {
					instance = new HeaderInfoCache(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Builds the snapshot at most once and never refreshes it, so values such as network type and
	 * screen size reflect the first call.
	 */
	public final CachedInfo getCachedInfo() {
		if (this.cachedInfo == null) {
			synchronized (this) {
				if (this.cachedInfo == null) {
					ErrorMapper.log(this.appContext, "HeaderInfoCache.getCachedInfo Try to buildCachedInfo");
					this.cachedInfo = buildCachedInfo(this.appContext);
				}
			}
		}
		return this.cachedInfo;
	}

	/**
	 * Can block on the advertising ID fetch and on ErrorMapper initialisation, each given 5000 ms,
	 * so a call on the main thread may stall it.
	 */
	public final CachedInfo buildCachedInfo(Context context) {
		HeaderInfoCache.CachedInfo cached = new HeaderInfoCache.CachedInfo();

		cached.sdkVersion = "1";

		cached.osRelease = Build.VERSION.RELEASE;

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetWorkState nw = NetWorkState.NONE;
		if (cm == null) {
			nw = NetWorkState.NONE;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// On API 23 and later the active network's transports decide the type. Cellular is
			// tested first, so a network with both transports reports CELLULAR. Null capabilities
			// or neither transport leave NONE.
			try {
				Network activeNetwork = cm.getActiveNetwork();
				if (activeNetwork == null) nw = NetWorkState.NONE;
				else {
					NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
					if (nc != null) {
						if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
							nw = NetWorkState.CELLULAR;
						} else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
							nw = NetWorkState.WIFI;
						}
					}
				}
			} catch (NoSuchMethodError e) {
				e.printStackTrace();
				nw = SystemInfo.getNetworkState(context);
			}
		} else {
			nw = SystemInfo.getNetworkState(context);
		}
		// Stores the enum ordinal, so reordering the NetWorkState constants changes the stored
		// numbers.
		cached.networkType = nw.ordinal();

		cached.manufacturer = Build.MANUFACTURER;

		cached.model = Build.MODEL;

		cached.product = Build.PRODUCT;

		cached.fingerprint = Build.FINGERPRINT;

		cached.brand = Build.BRAND;

		ErrorMapper.prepare();
		String advertisingId = "";
		try {
			AdvertisingIdFetcher fetcher = new AdvertisingIdFetcher(context, 5000L, TimeUnit.MILLISECONDS);
			AdvertisingIdFetcher.AdvertisingIdResult result = fetcher.fetch();
			// A timeout or failure leaves the ID empty, while a result whose advertisingId is null
			// stores null.
			if (result != null) {
				advertisingId = result.advertisingId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cached.advertisingId = advertisingId;

		SystemInfo.getUserAgent(context);
		cached.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		cached.screenHeight = context.getResources().getDisplayMetrics().heightPixels;

		try {
			ErrorMapper.initWithTimeout(context, 5000L);
		} catch (Exception e) {
			e.printStackTrace();
		}

		cached.deviceFlag = ErrorMapper.getDeviceFlag(context);

		cached.packageName = context.getPackageName();

		ErrorMapper.log(context, "MatrixPreferencesUtil.isStrictVerifyMode(context):" + ErrorMapper.isStrictVerifyMode(context));
		// In strict verify mode these identifiers are not read: androidId stays 0 and the three
		// strings stay null.
		if (!ErrorMapper.isStrictVerifyMode(context)) {
			ErrorMapper.log(context, "HeaderInfoCache.buildCachedInfo Try to getAndroidIdNotNull");

			cached.androidId = SystemInfo.m(context);

			String deviceId = SystemInfo.getDeviceId(context);
			// A null or empty ID becomes an empty string, but simSerial below is stored exactly as
			// returned and may be null.
			cached.deviceId = emptyIfBlank(deviceId);

			String simSerial = SystemInfo.getImsi(context);
			cached.simSerial = simSerial;

			String macAddress = SystemInfo.d(context);
			cached.macAddress = emptyIfBlank(macAddress);
		}
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
			cached.versionCode = packageInfo.versionCode;
			cached.versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		Object o = ConfigValues.values.get("key_channel");
		// Falls back to A0 when the key is absent; a value that is not a String throws
		// ClassCastException.
		cached.channelName = o == null ? "A0" : (String) o;

		SharedPreferences preferences = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
		// Writes the current time only when no positive value is stored, so it marks the first
		// build ever rather than each launch.
		if (preferences.getLong("user_first_open_time", 0) <= 0) {
			preferences.edit().putLong("user_first_open_time", System.currentTimeMillis()).apply();
		}

		// apply updates the in-memory preferences at once, so this read sees a value written just
		// above.
		cached.firstOpenTime = preferences.getLong("user_first_open_time", 0);

		return cached;
	}

	public final String emptyIfBlank(String s) {
		return TextUtils.isEmpty(s) ? "" : s;
	}

	/**
	 * Inner class with public mutable fields; getCachedInfo hands out one shared instance, so a
	 * change made by any caller is seen by all.
	 */
	public class CachedInfo {
		public String sdkVersion;
		public String osRelease;
		public int networkType;
		public String manufacturer;
		public String model;
		public String product;
		public String fingerprint;
		public String brand;
		public String advertisingId;
		public int screenWidth;
		public int screenHeight;
		public String deviceFlag;
		public String packageName;
		public int androidId = 0;
		public String simSerial;
		public String deviceId;
		public String macAddress;
		public int versionCode;
		public String versionName;
		public String channelName;
		public long firstOpenTime;
	}
}
