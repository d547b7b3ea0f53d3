@file:JvmName("VideoBeans")

package app.shared.util.ext

import android.content.pm.PackageManager
import android.util.ArrayMap
import app.runtime.ContextHolder
import clean.video.model.MobileShortVideoInfo
import clean.video.model.VideoCleanBean
import clean.video.model.VideoEntry
import java.io.File
import java.util.Locale

private const val DOUYIN = "com.ss.android.ugc.aweme"
private const val KUAISHOU = "com.smile.gifmaker"

private val videoLabels = mapOf(DOUYIN to "抖音", KUAISHOU to "快手")

private val videoExtensions = setOf("mp4", "3gp", "mov", "mkv", "flv", "webm", "m4v", "ts")

/** Short-video type 17: the first app's video folders, by package, relative to the storage root. */
fun getPrimaryVideoDirMap(): ArrayMap<String, Array<String>> = ArrayMap<String, Array<String>>().apply {
    put(DOUYIN, arrayOf("/Android/data/$DOUYIN/cache", "/Android/data/$DOUYIN/files", "/DCIM/Douyin"))
}

/** Short-video type 18: the second app's video folders. */
fun getSecondaryVideoDirMap(): ArrayMap<String, Array<String>> = ArrayMap<String, Array<String>>().apply {
    put(KUAISHOU, arrayOf("/Android/data/$KUAISHOU/cache", "/Android/data/$KUAISHOU/files", "/DCIM/Kwai"))
}

/** Adds every video file under dir (at any depth) to videoList, as a checked entry of pkgName. */
fun collectVideos(dir: File, pkgName: String, videoList: ArrayList<MobileShortVideoInfo>) {
    for (file in dir.listFiles() ?: return) {
        if (file.isDirectory) {
            collectVideos(file, pkgName, videoList)
        } else if (file.name.substringAfterLast('.', "").lowercase(Locale.US) in videoExtensions) {
            videoList.add(
                MobileShortVideoInfo(
                    dir.path, pkgName, videoLabels[pkgName] ?: pkgName, true, file.length(), file.name,
                    file.lastModified(), file.path, 1, 0
                )
            )
        }
    }
}

/**
 * Makes the scan result of a video map: its total size and count, and one entry per app (label,
 * icon when installed, size, videos) added to entries.
 */
fun rebuildVideoBean(
    videoInfoMap: ArrayMap<String, ArrayList<MobileShortVideoInfo>>,
    entries: ArrayList<VideoEntry>
): VideoCleanBean {
    var totalSize = 0L
    var videoNum = 0
    val packageManager = ContextHolder.getContext().packageManager
    for ((pkgName, videos) in videoInfoMap) {
        val size = videos.sumOf { it.size }
        totalSize += size
        videoNum += videos.size
        val icon = try {
            packageManager.getApplicationIcon(pkgName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        entries.add(VideoEntry(pkgName, videoLabels[pkgName] ?: pkgName, icon, size, true, false, videos, 0))
    }
    return VideoCleanBean(totalSize, videoNum, videoInfoMap)
}
