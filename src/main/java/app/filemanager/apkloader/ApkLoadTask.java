/*
 * Builds the APK list for display by merging a caller-supplied list of APK items with APK records
 * from the media database, then handing the merged list to the provider. run reads the database's
 * .apk records, gathers installed package names and keeps every supplied item. It then appends
 * each database file that was not supplied, still exists on disk and parses as an archive. Each
 * appended item carries the archive's icon, label, version, file size, modification time and
 * whether its package is installed.
 */
package app.filemanager.apkloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.quavomex.server.ctshelper.cleanlib.function.filemanager.control.FileDataProvider;
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium;

import lib.clean.core.base.app.function.filemanager.data.MediaDatabase;
import app.filemanager.items.ApkFileItem;
import app.runtime.ContextHolder;

import app.log.AppLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ApkLoadTask implements Runnable {
    public final FileDataProvider provider;
    /**
     * Must hold only ApkFileItem elements: run casts each one and throws ClassCastException
     * otherwise.
     */
    public final List apks;

    @Override
    public final void run() {
        List items = this.apks;
        FileDataProvider dataProvider = this.provider;
        AppLog.debug("loadApkFileData callback:" + items.size());
        Context context = dataProvider.context;
        List apkMedias = MediaDatabase.getMediaDao(context).getApkFiles();
        AppLog.debug("loadApkFileData apkMedias:" + apkMedias.size());
        PackageManager manager = dataProvider.context.getPackageManager();

        // Flag 0 asks for no extra package details, since only the package names are used to mark
        // archives that are already installed.
        List<PackageInfo> installedPackages = manager.getInstalledPackages(0);
        List installedPkgList = new ArrayList();
        Iterator packageIterator = installedPackages.iterator();
        while (packageIterator.hasNext()) {
            PackageInfo info = (PackageInfo) packageIterator.next();
            String packageName = info.packageName;
            installedPkgList.add(packageName);
        }

        // Copying the supplied items into a new list keeps the caller's list unchanged by the
        // appends below.
        List apksList = new ArrayList();
        apksList.addAll(items);
        AppLog.debug("loadApkFileData apksList:" + apksList.size());
        // Paths are compared as exact, case-sensitive strings. For example, with three supplied
        // items and five database records, two of them at supplied paths, three records go on to
        // the file-existence check.
        List pathList = new ArrayList();
        Iterator itemIterator = items.iterator();
        while (itemIterator.hasNext()) {
            pathList.add(((ApkFileItem) itemIterator.next()).path);
        }
        AppLog.debug("loadApkFileData paths:" + pathList.size());
        // Add APK files from the media database that are not listed yet
        Iterator mediumIterator = apkMedias.iterator();
        while (mediumIterator.hasNext()) {
            Medium medium = (Medium) mediumIterator.next();
            if (!pathList.contains(medium.getPath())) {
                File file = new File(medium.getPath());
                if (file.exists()) {

                    PackageInfo packageArchiveInfo;
                    try {
                        // Flag 1 is PackageManager.GET_ACTIVITIES. A parse that throws is treated
                        // like one that returns null, and the record is skipped.
                        packageArchiveInfo = manager.getPackageArchiveInfo(medium.getPath(), 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        packageArchiveInfo = null;
                    }


                    if (packageArchiveInfo != null) {
                        PackageInfo info = packageArchiveInfo;
                        ApplicationInfo applicationInfo = info.applicationInfo;
                        // Pointing both source directories at the archive lets loadIcon and
                        // loadLabel read resources from the uninstalled APK file.
                        applicationInfo.sourceDir = medium.getPath();
                        applicationInfo.publicSourceDir = medium.getPath();

                        String path = medium.getPath();
                        // The archive is parsed a second time through the context held by
                        // ContextHolder. Only whether this result is null is used below.
                        PackageManager artifactManager = ContextHolder.accessor.getContext().getPackageManager();
                        PackageInfo packageArchiveInfo1 = artifactManager.getPackageArchiveInfo(path, 1);

                        if (packageArchiveInfo1 != null) {
                            PackageInfo packageArchiveInfo2 = packageArchiveInfo1;
                            ApplicationInfo applicationInfo2 = packageArchiveInfo2.applicationInfo;
                            applicationInfo2.sourceDir = path;
                            applicationInfo2.publicSourceDir = path;
                        }

                        // The item is added only when both parses succeeded. Icon, label and
                        // version come from the first parse, read through the data provider's
                        // package manager.
                        if (packageArchiveInfo1 != null) {
                            Drawable appIcon = applicationInfo.loadIcon(manager);
                            // The final argument is true when the archive's package name matches
                            // an installed package.
                            apksList.add(new ApkFileItem(appIcon, medium.getPath(), applicationInfo.loadLabel(manager).toString(),
                                    info.versionCode, info.versionName, file.length(), file.lastModified(), info.packageName,
                                    false, false, installedPkgList.contains(info.packageName)));
                        }
                    }
                }
            }
        }
        AppLog.debug("loadApkFileData apksList size:" + apksList.size());
        // The posted list holds the supplied items first, then the database additions in query
        // order.
        dataProvider.directories.postValue(apksList);
    }

    /**
     * Stores the list reference without copying it. Its contents are read only when run executes.
     */
    public ApkLoadTask(List list, FileDataProvider fileDataProvider) {
        this.apks = list;
        this.provider = fileDataProvider;
    }
}
