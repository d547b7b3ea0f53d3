/*
 * Holds LiveData streams for a junk-clean screen and turns the garbage that GarbageCleanManager
 * found into display groups. loadGarbageGroups reads the manager's cache, ad, uninstall, APK and
 * system garbage in that fixed order, adding the separate app-cache entry to the cache group when
 * there is one. It passes each list to buildItems with an icon mode. buildItems wraps every entry
 * in a CleanExpandItemBean, choosing a file icon, an ad icon, or the owning app's launcher icon.
 */
package app.model.clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.runtime.ContextHolder;
import app.clean.garbage.model.CleanExpandItemBean;
import app.clean.garbage.model.CleanItemBean;

import com.quavomex.server.ctshelper.cleanlib.R;
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.AppGarbageNameType;
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageCleanManager;
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageInfoLevelOne;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.ExecutorsKt;

public final class JunkCleanViewModel extends ViewModel {
    public final MutableLiveData<List<CleanItemBean>> filesLiveData = new MutableLiveData<>();

    /** 每个子列表代表一组，每组内是 CleanExpandItemBean 列表 */
    public final MutableLiveData<List<List<CleanExpandItemBean>>> groupsLiveData = new MutableLiveData<>();

    public final MutableLiveData<Long> totalSizeLiveData = new MutableLiveData<>(0L);
    public final MutableLiveData<Long> scannedSizeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Long> cleanedSizeLiveData;
    public final MutableLiveData<Boolean> flagLiveData;

    public JunkCleanViewModel() {
        new MutableLiveData<>();
        cleanedSizeLiveData = new MutableLiveData<>();
        flagLiveData = new MutableLiveData<>();
        ExecutorService service = Executors.newFixedThreadPool(8);
        Intrinsics.checkNotNullExpressionValue(service, "newFixedThreadPool(8)");
        ExecutorsKt.from(service);
    }

    /**
     * Always returns exactly five groups, in this order: cache (0), ad (1), uninstall (2), APK
     * (3), system (4). A kind with no garbage still appears, as an empty list, so the positions
     * never shift.
     */
    public final List<List<CleanExpandItemBean>> loadGarbageGroups() {
        GarbageCleanManager manager = GarbageCleanManager.Companion.getInstance();

        List<List<CleanExpandItemBean>> groups = new ArrayList<>();

        // Copied into a mutable list so the app-cache entry can be appended without changing the
        // manager's own list.
        List<GarbageInfoLevelOne> cacheList = CollectionsKt.toMutableList(manager.getAllCacheGarbage());
        GarbageInfoLevelOne gc = manager.appCacheGarbage;
        if (gc != null) {
            ((ArrayList<GarbageInfoLevelOne>) cacheList).add(gc);
        }
        // Mode 2 looks up app icons by package name; the uninstall group below uses it too.
        groups.add(buildItems(cacheList, 2));

        List<GarbageInfoLevelOne> adList = CollectionsKt.toMutableList(manager.getAllAdGarbage());
        groups.add(buildItems(adList, 1));

        List<GarbageInfoLevelOne> uninstalledList = CollectionsKt.toMutableList(manager.getAllUninstallGarbage());
        groups.add(buildItems(uninstalledList, 2));

        List<GarbageInfoLevelOne> apkList = CollectionsKt.toMutableList(manager.getAllApkFiles());
        groups.add(buildItems(apkList, 0));

        List<GarbageInfoLevelOne> systemList = CollectionsKt.toMutableList(manager.getSystemGarbage());
        groups.add(buildItems(systemList, 0));

        return groups;
    }

    /**
     * iconType 0 gives every entry the file icon and 1 gives the ad icon. Any other value tries
     * the app's own icon, falling back to the file icon when the package name is empty, there is
     * no PackageManager, or the package is not installed. An empty source list returns an empty
     * list.
     */
    public final List<CleanExpandItemBean> buildItems(List<GarbageInfoLevelOne> sourceList, int iconType) {
        Context context = ContextHolder.accessor.getContext();
        context.getResources();
        PackageManager packageManager = context.getPackageManager();

        List<CleanExpandItemBean> outputList = new ArrayList<>();
        if (!sourceList.isEmpty()) {
            Iterator<GarbageInfoLevelOne> it = sourceList.iterator();
            while (it.hasNext()) {
                GarbageInfoLevelOne info = it.next();
                if (iconType == 0) {
                    int resId = R.drawable.att_ic_file;
                    outputList.add(new CleanExpandItemBean(resId, info.getAppGarbageName(), true, null, info));
                } else if (iconType == 1) {
                    int resId = R.drawable.att_ic_ad;
                    outputList.add(new CleanExpandItemBean(resId, info.getAppGarbageName(), true, null, info));
                } else if (TextUtils.isEmpty(info.getAppPackageName()) || packageManager == null) {
                    int resId = R.drawable.att_ic_file;
                    outputList.add(new CleanExpandItemBean(resId, info.getAppGarbageName(), true, null, info));
                } else {
                    try {
                        AppGarbageNameType garbageName = info.getAppGarbageName();
                        String pkg = info.getAppPackageName();
                        Intrinsics.checkNotNull(pkg);
                        PackageManager pm = packageManager;
                        // Flags 0 asks for no extra metadata. A package that is not installed
                        // throws NameNotFoundException; for example, residue of a removed app in
                        // mode 2 lands in the catch below and gets the file icon.
                        ApplicationInfo appInfo = pm.getApplicationInfo(pkg, 0);
                        Intrinsics.checkNotNullExpressionValue(appInfo, "manager.getApplicationInfo(packageName, 0)");
                        Drawable iconDrawable = appInfo.loadIcon(pm);
                        // Passes resource id 0 together with the loaded drawable instead of a
                        // drawable resource.
                        outputList.add(new CleanExpandItemBean(0, garbageName, true, iconDrawable, info));
                    } catch (PackageManager.NameNotFoundException e2) {
                        int resId = R.drawable.att_ic_file;
                        AppGarbageNameType garbageName = info.getAppGarbageName();
                        outputList.add(new CleanExpandItemBean(resId, garbageName, true, null, info));
                    }
                }
            }
        }
        return outputList;
    }
}
