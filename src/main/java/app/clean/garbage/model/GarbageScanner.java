/*
 * Builds grouped garbage entries for APK files, ad folders, app cache folders and folders left
 * behind by uninstalled apps. getApkGarbageInfo classifies a single archive path. classifyGarbage
 * matches each app against the path table in GarbagePathDB and, through addPathGarbage and
 * collectDirectorySize, measures each listed folder under external storage. Each level-one entry's
 * total is raised by the size of every child added to it, and each size is passed to the listener
 * as soon as it is measured. The path table is grouped by package under the database's lock when
 * its map is empty, and later calls reuse that grouping.
 */
package app.clean.garbage.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import app.util.StringUtils;

import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.AppGarbageNameType;
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.DescPType;
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageCleanManager;
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageInfoLevelOne;
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageInfoLevelTwo;
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbagePathDB;
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageType;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class GarbageScanner {
    /**
     * Returns null for an invalid path, a zero size, or a path that contains neither the storage
     * root nor either sdcard name. Otherwise it returns an APK entry whose name type and
     * description depend on whether the archive parses and whether its package is installed. A
     * negative size still produces an entry but is not reported to the listener.
     */
    public static final GarbageInfoLevelOne getApkGarbageInfo(Context context, String path, long size, GarbageCleanListener garbageCleanListener) {
        boolean installed;
        if (StringUtils.isValidPath(path) && size != 0) {
            GarbageInfoLevelOne garbageLevelOne = new GarbageInfoLevelOne();
            garbageLevelOne.setGarbageType(GarbageType.TYPE_APK);
            garbageLevelOne.setTotalSize(size);
            garbageLevelOne.setGarbageCatalog(path);
            boolean mounted = false;
            try {
                // If reading the storage state throws, storage is treated as unmounted, and the
                // app's internal files directory becomes the root.
                mounted = Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted");
            } catch (Exception e) {
            }
            String absolutePath = mounted ? Environment.getExternalStorageDirectory().getAbsolutePath() : context.getFilesDir().getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "absolutePath");
            // Example: with the root "/storage/emulated/0", the path
            // "/storage/emulated/0/Download/a.apk" qualifies. The ignoreCase argument is false, so
            // the matches are case-sensitive.
            if (StringsKt.contains(path, absolutePath, false) || StringsKt.contains(path, "sdcard0", false) || StringsKt.contains(path, "sdcard1", false)) {
                // A null result means the archive could not be parsed.
                PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                if (packageArchiveInfo != null) {
                    ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                    applicationInfo.sourceDir = path;
                    applicationInfo.publicSourceDir = path;
                    garbageLevelOne.setAppPackageName(packageArchiveInfo.packageName);
                    garbageLevelOne.setAppGarbageName(AppGarbageNameType.APP_NAME);
                    garbageLevelOne.setExtName(path);
                    String packageName = packageArchiveInfo.packageName;
                    Intrinsics.checkNotNullParameter(context, "context");
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager != null) {
                        // getPackageInfo throws NameNotFoundException when no such package is
                        // installed, which is how installed becomes false.
                        try {
                            Intrinsics.checkNotNull(packageName);
                            packageManager.getPackageInfo(packageName, 0);
                            installed = true;
                        } catch (PackageManager.NameNotFoundException unused) {
                            installed = false;
                        }
                    } else {
                        installed = false;
                    }
                    if (installed) {
                        garbageLevelOne.setDescp(DescPType.INSTALLED);
                    } else {
                        garbageLevelOne.setDescp(DescPType.NOT_INSTALLED);
                    }
                } else {
                    // For an unparseable archive, only the file name after the last slash is kept;
                    // for example, "/sdcard0/dl/x.apk" gives "x.apk". With no slash, lastIndexOf
                    // returns -1 and the whole path is kept.
                    String substring = path.substring(path.lastIndexOf("/") + 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                    garbageLevelOne.setExtName(substring);
                    garbageLevelOne.setAppGarbageName(AppGarbageNameType.APK_NAME);
                    // Only unparseable names that end in .apk, in any case, can be marked as a
                    // damaged installation package. Other names get no description here.
                    if (StringsKt.endsWith(substring, ".apk", true)) {
                        String garbageCatalog = garbageLevelOne.getGarbageCatalog();
                        Intrinsics.checkNotNull(garbageCatalog);
                        if (!StringsKt.endsWith(garbageCatalog, ".apk.", true)) {
                            garbageLevelOne.setDescp(DescPType.DAMAGED_INSTALLATION_PACKAGE);
                        }
                    }
                }
                // The reported root is the storage root used for the match, not the folder that
                // holds the APK.
                if (garbageCleanListener != null) {
                    garbageCleanListener.onRootPath(absolutePath);
                    if (size > 0) {
                        garbageCleanListener.onSizeFound(size);
                    }
                }
                return garbageLevelOne;
            }
        }
        return null;
    }

    /**
     * Resolves filePath against the external storage directory, so "Android/data/x/cache" becomes
     * that folder under the storage root. Returns 0 and changes nothing when the path is null or
     * not a directory, or when it holds no files or only empty ones. Otherwise it adds one
     * level-two child to garbageLevelOne, raises that entry's total by the measured bytes and
     * returns those bytes.
     */
    public static final long addPathGarbage(GarbagePathInfo garbagePathInfo, GarbageInfoLevelOne garbageLevelOne) {
        File file;
        String filePath = garbagePathInfo.filePath;
        if (filePath != null) {
            file = new File(Environment.getExternalStorageDirectory(), filePath);
        } else {
            file = null;
        }
        if (file == null || !file.isDirectory()) {
            return 0;
        }
        GarbageInfoLevelTwo garbageLevelTwo = new GarbageInfoLevelTwo();
        // The walk only adds to the child's count and size, so the totals come from a freshly made
        // child.
        collectDirectorySize(file, garbageLevelTwo);
        long garbageSize = garbageLevelTwo.getGarbageSize();
        if (garbageLevelTwo.getFilesCount() == 0 || garbageSize == 0) {
            return 0;
        }
        garbageLevelTwo.setFilecatalog(file.getPath());
        garbageLevelTwo.setChecked(true);
        garbageLevelTwo.setGarbageName(garbagePathInfo.garbageName);
        garbageLevelTwo.setAppGarbageName(garbagePathInfo.appName);
        garbageLevelOne.setTotalSize(garbageLevelOne.getTotalSize() + garbageSize);
        garbageLevelOne.getSubGarbages().add(garbageLevelTwo);
        return garbageSize;
    }

    /**
     * Handles each app that has entries in the path table; apps without entries are skipped. An
     * installed app, or the "unknow" package, yields an ad group and a cache group. Any other
     * package yields one leftover-data group. A group is appended to its output list only when it
     * measured more than zero bytes, so an app whose folders are all empty adds nothing.
     */
    public static final void classifyGarbage(Context context, List<GarbageAppInfo> appInfoList, List<GarbageInfoLevelOne> adGarbageList, List<GarbageInfoLevelOne> cacheGarbageList, List<GarbageInfoLevelOne> uninstallGarbageList, GarbageCleanListener garbageCleanListener) {
        boolean installedOrUnknown;
        boolean installed;
        boolean unknown;
        Intrinsics.checkNotNullParameter(context, "cxt");
        Intrinsics.checkNotNullParameter(appInfoList, "appInfoList");
        Intrinsics.checkNotNullParameter(adGarbageList, "adGarbageList");
        Intrinsics.checkNotNullParameter(cacheGarbageList, "cacheGarbageList");
        Intrinsics.checkNotNullParameter(uninstallGarbageList, "uninstallGarbageList");
        for (GarbageAppInfo garbageAppInfo : appInfoList) {
            String packageName = garbageAppInfo.packageName;
            String appName = garbageAppInfo.appName;
            GarbagePathDB db = GarbagePathDB.getInstance();
            List<GarbagePathInfo> garbageList = null;
            synchronized (db) {
                // Group all known garbage paths by package name on first use.
                if (db.getPathMap().isEmpty()) {
                    for (GarbagePathInfo garbagePathInfo : (ArrayList<GarbagePathInfo>) (ArrayList) db.getAllPaths()) {
                        String pathPackageName = garbagePathInfo.packageName;
                        // Paths without a package are dropped here and never match an app.
                        if (pathPackageName == null) {
                            continue;
                        }
                        List<GarbagePathInfo> list = (List) db.getPathMap().get(pathPackageName);
                        if (list == null) {
                            list = new ArrayList<>();
                            db.getPathMap().put(pathPackageName, list);
                        }
                        list.add(garbagePathInfo);
                    }
                }
                // The lookup happens inside the lock, so it cannot see a half-built map while
                // another call of this method is filling it.
                garbageList = (List) db.getPathMap().get(packageName);
            }
            if (garbageList != null) {
                // The "unknow" package, in any case, skips the installed check and is handled like
                // an installed app. Its ad group is labelled as other advertising rubbish and
                // carries no app name.
                if (StringsKt.equals("unknow", packageName, true)) {
                    unknown = true;
                } else {
                    unknown = false;
                }
                if (unknown) {
                    installedOrUnknown = true;
                } else {
                    Intrinsics.checkNotNullParameter(context, "context");
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager != null) {
                        try {
                            Intrinsics.checkNotNull(packageName);
                            packageManager.getPackageInfo(packageName, 0);
                            installed = true;
                        } catch (PackageManager.NameNotFoundException unused) {
                            installed = false;
                        }
                    } else {
                        installed = false;
                    }
                    installedOrUnknown = installed;
                }
                if (installedOrUnknown) {
                    GarbageInfoLevelOne garbageLevelOne = new GarbageInfoLevelOne();
                    garbageLevelOne.setGarbageType(GarbageType.TYPE_AD);
                    if (StringsKt.equals("unknow", packageName, true)) {
                        garbageLevelOne.setAppGarbageName(AppGarbageNameType.OTHER_ADVERTISING_RUBBISH);
                    } else {
                        garbageLevelOne.setAppGarbageName(AppGarbageNameType.ADVERTISING_FOR);
                        garbageLevelOne.setExtName(appName);
                    }
                    garbageLevelOne.setDescp(DescPType.RECOMMENDED_CLEAN_UP);
                    GarbageInfoLevelOne garbageLevelOne2 = new GarbageInfoLevelOne();
                    garbageLevelOne2.setAppPackageName(packageName);
                    garbageLevelOne2.setGarbageType(GarbageType.TYPE_CACHE);
                    garbageLevelOne2.setAppGarbageName(AppGarbageNameType.ADVERTISING_FOR);
                    garbageLevelOne2.setDescp(DescPType.RECOMMENDED_CLEAN_UP);
                    garbageLevelOne2.setExtName(appName);
                    for (GarbagePathInfo garbagePathInfo2 : garbageList) {
                        if (garbageCleanListener != null) {
                            String filePath = garbagePathInfo2.filePath;
                        }
                        // The storage state is read again for every path, so if storage is
                        // unmounted mid-scan, the remaining folders are simply skipped.
                        if (Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted") && garbagePathInfo2.filePath != null && Environment.getExternalStorageDirectory() != null) {
                            long foundSize;
                            // A case-sensitive match with the ad type's string value sends the
                            // folder to the ad group. Every other value, including null, sends it
                            // to the cache group.
                            if (StringsKt.equals(garbagePathInfo2.garbageType, GarbageType.TYPE_AD.getStringValue(), false)) {
                                foundSize = addPathGarbage(garbagePathInfo2, garbageLevelOne);
                            } else {
                                foundSize = addPathGarbage(garbagePathInfo2, garbageLevelOne2);
                            }
                            if (foundSize > 0 && garbageCleanListener != null) {
                                ((GarbageCleanManager) garbageCleanListener).onSizeFound(foundSize);
                            }
                        }
                    }
                    // Example: an app with a 2 MB ad folder and only empty cache folders adds just
                    // its ad group.
                    if (garbageLevelOne2.getTotalSize() > 0) {
                        cacheGarbageList.add(garbageLevelOne2);
                    }
                    if (garbageLevelOne.getTotalSize() > 0) {
                        adGarbageList.add(garbageLevelOne);
                    }
                } else {
                    // For a package that is not installed, every listed path counts as leftover
                    // data, whatever its garbage type.
                    GarbageInfoLevelOne garbageLevelOne3 = new GarbageInfoLevelOne();
                    garbageLevelOne3.setGarbageType(GarbageType.TYPE_REMAIN_DATA);
                    garbageLevelOne3.setAppPackageName(packageName);
                    garbageLevelOne3.setAppGarbageName(AppGarbageNameType.ADVERTISING_FOR);
                    garbageLevelOne3.setDescp(DescPType.RECOMMENDED_CLEAN_UP);
                    garbageLevelOne3.setExtName(appName);
                    for (GarbagePathInfo garbagePathInfo3 : garbageList) {
                        if (Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted") && garbagePathInfo3.filePath != null && Environment.getExternalStorageDirectory() != null) {
                            long foundSize = addPathGarbage(garbagePathInfo3, garbageLevelOne3);
                            if (foundSize > 0 && garbageCleanListener != null) {
                                ((GarbageCleanManager) garbageCleanListener).onSizeFound(foundSize);
                            }
                        }
                    }
                    if (garbageLevelOne3.getTotalSize() > 0) {
                        uninstallGarbageList.add(garbageLevelOne3);
                    }
                }
            }
        }
    }

    /**
     * Walks the tree depth first. For each non-directory it adds one to the file count and the
     * file's length to the size; directories themselves add nothing. An unreadable directory,
     * where listFiles returns null, contributes nothing. Example: a folder with files of 100 and
     * 300 bytes and a subfolder holding one 50-byte file gives a count of 3 and a size of 450.
     */
    public static final void collectDirectorySize(File file, GarbageInfoLevelTwo garbageInfo) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            int length = listFiles.length;
            int index = 0;
            while (index < length) {
                File subFile = listFiles[index];
                index++;
                if (subFile.isDirectory()) {
                    Intrinsics.checkNotNullExpressionValue(subFile, "subFile");
                    collectDirectorySize(subFile, garbageInfo);
                } else {
                    garbageInfo.setFilesCount(garbageInfo.getFilesCount() + 1);
                    garbageInfo.setGarbageSize(subFile.length() + garbageInfo.getGarbageSize());
                }
            }
        }
    }
}
