package app.shared.helper.util

import android.content.Context
import android.os.ConditionVariable
import app.clean.garbage.model.FileDeleter
import app.clean.garbage.model.MediaGarbageScanThread
import app.clean.storage.FileUtils
import app.cleaner.scan.AppCleaner
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageInfoLevelOne
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageType
import java.io.File

/**
 * Cleans one junk entry: an APK file is deleted, system junk is deleted through the media store
 * (MediaGarbageScanThread, waited for), memory is freed by killing background apps, and for
 * every other kind the checked folders of the entry are deleted. Apps' own caches inside the
 * system (no folder) are left as they are.
 */
fun deleteGarbage(context: Context, garbageInfo: GarbageInfoLevelOne?) {
    if (garbageInfo == null) {
        return
    }
    when (garbageInfo.garbageType) {
        GarbageType.TYPE_APK -> garbageInfo.garbageCatalog?.let { FileUtils.instance.deleteFile(context, File(it)) }
        GarbageType.TYPE_OTHER -> {
            val done = ConditionVariable()
            MediaGarbageScanThread(context, done).start()
            done.block()
        }
        GarbageType.TYPE_MEMORY -> for (app in AppCleaner.scanBackgroundApps(context)) {
            app.packageName?.let { AppCleaner.killApp(context, it) }
        }
        else -> for (sub in garbageInfo.subGarbages) {
            val folder = sub.filecatalog
            if (sub.isChecked && folder != null) {
                FileDeleter.deleteDirectory(context, File(folder))
            }
        }
    }
}
