package app.lib;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import app.lib.config.ScanPageConfig;
import i.p.b.dialog.OutsideDialogHelper;
import i.p.b.f.receiver.NetworkReceiver;
import i.p.b.prefs.PrefsHolder;
import app.allevex.ActionCallback;
import app.allevex.WifiSsidGuard;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppContext {

  public static final AppContext INSTANCE = new AppContext();

  public static Application sContext;

  public static ScanPageConfig sConfig;

  public static final AtomicBoolean pending =
      new AtomicBoolean(true);

  public static final AtomicBoolean initialized =
      new AtomicBoolean(false);

  /**
   * Callers must assign sConfig first; a null value is reported through Intrinsics rather than
   * returned.
   */
  public static ScanPageConfig getConfig() {
    ScanPageConfig config = sConfig;
    if (config == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sConfig");
    }
    return config;
  }

  /**
   * Same rule as getConfig, applied to sContext.
   */
  public static Application getAppContext() {
    Application context = sContext;
    if (context == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sContext");
    }
    return context;
  }

  /**
   * Called once the deferred start-up has cleared pending (strict verify mode off): runs init, which
   * registers its receiver only once.
   */
  public static void initOnDemand() {
    init();
  }

  /**
   * Runs its body only while initialized is false and the config has the bit 4 set. Otherwise it
   * returns, and a later call can try again. Example: flags 15 passes, flags 11 does not.
   */
  public static void init() {
    if (!initialized.get()) {
      if (getConfig().hasFlag(4)) {
        Context context = getAppContext();
        PrefsHolder.preferences =
            context.getSharedPreferences("library_mars_app_config", Context.MODE_PRIVATE);

        WifiSsidGuard.Companion companion = WifiSsidGuard.Companion;
        WifiSsidGuard.Companion.setSFallback(new ActionCallback() {
          @Override
          public void onAction() {
            OutsideDialogHelper.showDialogWithDefaults(OutsideDialogHelper.INSTANCE, 3, null, null, false, 14);
          }
        });
        final WifiSsidGuard lptWifiMan = companion.getInstance();
        // register the network receiver only once per instance
        if (lptWifiMan != null && lptWifiMan.receiver == null) {
          // The outer check avoids locking in the usual case. The inner check, made under the
          // instance lock, keeps two callers from registering two receivers.
          synchronized (lptWifiMan) {
            if (lptWifiMan.receiver == null) {
              lptWifiMan.receiver = new NetworkReceiver(lptWifiMan.listener);
              IntentFilter filter = new IntentFilter();
              filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
              filter.addAction("android.net.wifi.STATE_CHANGE");
              filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
              // Registered on the application context, so the receiver is not tied to the lifetime
              // of any one screen.
              getAppContext().registerReceiver(lptWifiMan.receiver, filter);
            }
          }
        }
        // Set even when getInstance returned null, so this method registers no receiver on later
        // calls.
        initialized.set(true);
      }
    }
  }
}
