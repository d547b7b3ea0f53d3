/*
 * Receives per-app storage statistics from the package manager and turns an app's cache into a
 * level-two garbage entry. The shared list is locked while an entry is added, so callbacks on
 * different threads can fill it. The latch lets a caller block until the callbacks it expects have
 * each counted down, whatever their outcome.
 */
package app.clean.garbage.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.content.res.Resources;

import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageInfoLevelTwo;
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageType;


import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class GarbageScanTask extends IPackageStatsObserver.Stub {
    public final Resources resources;
    public final Context context;
    public final PackageManager packageManager;
    public final List<GarbageInfoLevelTwo> garbageList;
    public final GarbageCleanListener listener;
    public final CountDownLatch countDownLatch;

    public GarbageScanTask(Resources resources, Context context, PackageManager packageManager, List<GarbageInfoLevelTwo> list, GarbageCleanListener garbageCleanListener, CountDownLatch countDownLatch) {
        this.resources = resources;
        this.context = context;
        this.packageManager = packageManager;
        this.garbageList = list;
        this.listener = garbageCleanListener;
        this.countDownLatch = countDownLatch;
    }

    /**
     * Called by PackageManager.getPackageSizeInfo (below Android O) with one app's sizes. An app
     * with a cache adds a level-two entry; the latch is counted down in every case.
     */
    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        try {
            // Internal and external cache bytes are summed. For example, 4096 + 1024 gives 5120,
            // which passes the more-than-one-byte check.
            long cacheBytes = stats.cacheSize + stats.externalCacheSize;
            if (succeeded && cacheBytes > 1L && !listener.isCanceled()) {
                // A package that no longer resolves throws NameNotFoundException here. The catch
                // swallows it, so no entry is added, but the latch still counts down.
                String label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(stats.packageName, 0)).toString();
                GarbageInfoLevelTwo garbageInfo = new GarbageInfoLevelTwo();
                garbageInfo.setPackageName(stats.packageName);
                garbageInfo.setGarbageType(GarbageType.TYPE_APP_CACHE_IN_SYSTEM);
                // The label string is found by resource name at run time. If the resource is
                // missing, getIdentifier returns 0 and getString throws, which also skips the
                // entry.
                garbageInfo.setAppGarbageName(resources.getString(resources.getIdentifier("system_cache", "string", context.getPackageName())));
                garbageInfo.setGarbageName(label);
                garbageInfo.setChecked(true);
                garbageInfo.setGarbageSize(cacheBytes);
                // Locks on the list object itself, so any other code that touches the list must
                // hold the same monitor.
                synchronized (garbageList) {
                    garbageList.add(garbageInfo);
                }
                // The size is reported only after the entry is in the list.
                listener.onSizeFound(cacheBytes);
            }
        } catch (Exception e) {
        } finally {
            countDownLatch.countDown();
        }
    }
}
