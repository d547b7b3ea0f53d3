package app.clean.garbage.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageInfoLevelTwo;

import app.work.job.BaseJob;


import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class GarbageScanTask extends BaseJob {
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
}
