package com.quavomex.server.ctshelper;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.evvavex.wifi.dialog.AppContextHolder;
import com.evvavex.wifi.dialog.HybridPopupProviderImpl;
import com.global.ads.internal.GlobalAdsControllerImpl;
import com.global.ads.internal.ScreenOffReceiver;
import com.zenralix.policy.PolicyManager;
import com.zenralix.policy.PolicyPreferences;
import com.zennora.outside.ui.power.OtsPowerStateWatchDogKt;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import ads.AdsSdk;
import app.ads.presenter.AdsConfigLoader;
import app.config.ConfigValues;
import app.lib.AppContext;
import app.lib.config.ScanPageConfig;
import app.lib.lockscreen.LsSdk;
import app.navigation.LsFragmentResolver;
import app.runtime.ContextHolder;
import com.quavomex.server.ctshelper.cleanlib.common.utils.ProcessObservable;
import com.quavomex.server.ctshelper.cleanlib.function.locker.model.DatabaseModule;
import events.EventTracker;
import i.p.b.f.receiver.PackageReceiver;
import i.q.a.app.AnalyticsReporter;
import i.q.a.app.LockScreenOptingLauncher;
import i.q.a.app.PerLsAdapterFactory;
import i.q.a.app.PolicyChangeReceiver;
import i.q.a.app.ProcessObserver;
import i.q.a.app.VerifyModeManager;
import i.q.a.app.QuickSpeedTextBinder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import outside.power.dialog.UserPresentReceiver;

/**
 * The application: holds the app-wide state the screens read and sets up the holders and the
 * policy before anything else runs.
 */
public final class App extends Application {

    public static App mApplication;

    /**
     * The distribution channel, from the manifest's "CHANNEL" meta-data.
     */
    public static String channel = "";

    /**
     * Review mode ("page_default" policy, key_is_verify): hides the news tab and some ads. Read when
     * the app starts.
     */
    public static boolean isVerified = true;

    /**
     * Whether the policy pauses starting activities from the background (key_pause_lazarus).
     */
    public static boolean lazarusPaused = true;

    public static App getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        ContextHolder.appContext = this;
        AppContextHolder.mApplication = this;
        AppContextHolder.appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        AppContextHolder.appIconRes = getApplicationInfo().icon;
        channel = readChannel(this);
        PolicyManager.init(this, AnalyticsReporter.INSTANCE);
        isVerified = PolicyManager.get().getPreference("page_default").getBoolean("key_is_verify", true);
        registerActivityLifecycleCallbacks(ProcessObservable.Companion.getInstance().getLifecycleCallbacks());
        ProcessObservable.Companion.getInstance().getState().observeForever(ProcessObserver.INSTANCE);
        DatabaseModule.Companion.getInstance().init(this);
        ConfigValues.values.put("key_channel", channel);
        AdsSdk.init(this, new app.ads.presenter.EventTracker(this));
        AdsConfigLoader.loadAdsConfig();
        AdsSdk.sdkContext.hybridPopupFactory = new HybridPopupProviderImpl(this);
        ContextCompat.registerReceiver(this, new PolicyChangeReceiver(this),
                new IntentFilter(PolicyManager.ACTION_POLICY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
        ScanPageConfig outsideConfig = new ScanPageConfig(null);
        outsideConfig.textAction = new QuickSpeedTextBinder();
        outsideConfig.accelerateAction = new LockScreenOptingLauncher();
        outsideConfig.titleRes = R.string.app_name;
        outsideConfig.logoText = outsideConfig.appName = AppContextHolder.appName;
        AppContext.sContext = this;
        AppContext.sConfig = outsideConfig;
        AppContext.init();
        // The deferred start-up runs once strict verify mode is off: now, or when it goes off.
        PolicyPreferences pageDefault = PolicyManager.get().getPreference("page_default");
        pageDefault.registerOnSharedPreferenceChangeListener(VerifyModeManager.preferenceListener);
        VerifyModeManager.preferenceListener.onSharedPreferenceChanged(pageDefault, "strict_verify_mode");
        initAliveReport();
        PackageReceiver.instance = new PackageReceiver(outsideConfig, null);
        registerReceiver(PackageReceiver.instance, PackageReceiver.instance.filter);
        IntentFilter presentFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        presentFilter.addAction(Intent.ACTION_SCREEN_ON);
        presentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(UserPresentReceiver.instance, presentFilter);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, OtsPowerStateWatchDogKt::startLoopPolling);
        LsSdk.sConfig.logoText = AppContextHolder.appName;
        LsSdk.sConfig.adapterProvider = new PerLsAdapterFactory();
        GlobalAdsControllerImpl.INSTANCE.fragmentSpecFactory = new LsFragmentResolver();
        registerReceiver(new ScreenOffReceiver(), new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    private static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String value = metaData == null ? null : metaData.getString("CHANNEL");
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Crash reporting: from now on an uncaught exception is logged with the channel before the
     * usual handling.
     */
    public void initBugly() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e("CrashReport", "channel " + channel + ", thread " + thread.getName(), throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * Takes the pause of background activity starts from the policy.
     */
    public void syncLazarusPause() {
        lazarusPaused = PolicyManager.get().getPreference("page_default").getBoolean("key_pause_lazarus", true);
    }

    /**
     * Takes the events the policy tells the tracker to drop ("page_default", ignore_events).
     */
    public void updateIgnoreEvents() {
        PolicyPreferences preference = PolicyManager.get().getPreference("page_default");
        EventTracker.ignoredEvents = new HashSet<>(Arrays.asList(preference.getStringArray("ignore_events", new String[0])));
    }

    /**
     * Sets the alarm for the alive report, ten minutes after the install; the report itself is
     * sent once (AliveReportThread).
     */
    public void initAliveReport() {
        if (getSharedPreferences("AliveReportPrefs", Context.MODE_PRIVATE).getBoolean("AliveReportHasTriggered", false)) {
            return;
        }
        long installTime;
        try {
            installTime = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            installTime = System.currentTimeMillis();
        }
        Intent intent = new Intent(getPackageName() + ".ALIVE_REPORT_ALARM_ACTION").setPackage(getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC, installTime + TimeUnit.MINUTES.toMillis(10), pendingIntent);
        }
    }
}
