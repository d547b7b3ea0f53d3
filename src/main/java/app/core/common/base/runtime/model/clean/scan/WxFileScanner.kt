package app.core.common.base.runtime.model.clean.scan

import android.content.Context
import android.os.Environment
import app.model.clean.WxFileInfo
import app.model.clean.scan.ScanCallback
import java.io.File
import java.util.Locale

/**
 * Finds WeChat's files under external storage. Each source type lists folders relative to the
 * storage root; "*" stands for any one folder (WeChat keeps one folder per account). A file is
 * typed by its extension when that names a picture, video or voice file, otherwise by the type of
 * the source it was found under.
 */
class WxFileScanner {

    val sources: Map<Int, List<String>> = linkedMapOf(
        TYPE_IMAGE to listOf("tencent/MicroMsg/*/image2", "tencent/MicroMsg/WeiXin", "Pictures/WeiXin"),
        TYPE_VIDEO to listOf("tencent/MicroMsg/*/video"),
        TYPE_VOICE to listOf("tencent/MicroMsg/*/voice2"),
        TYPE_FILE to listOf("tencent/MicroMsg/Download", "Download/WeiXin")
    )

    fun scan(context: Context, sourceList: List<String>, out: ArrayList<WxFileInfo>, callback: ScanCallback) {
        val sourceType = sources.entries.firstOrNull { it.value === sourceList }?.key ?: TYPE_FILE
        val root = Environment.getExternalStorageDirectory()
        for (pattern in sourceList) {
            for (dir in resolve(root, pattern.split('/'))) {
                collect(dir, sourceType, out, callback)
            }
        }
    }

    private fun resolve(base: File, segments: List<String>): List<File> {
        if (segments.isEmpty()) {
            return if (base.isDirectory) listOf(base) else emptyList()
        }
        val rest = segments.subList(1, segments.size)
        if (segments[0] != "*") {
            return resolve(File(base, segments[0]), rest)
        }
        return base.listFiles()?.filter { it.isDirectory }?.flatMap { resolve(it, rest) } ?: emptyList()
    }

    private fun collect(dir: File, sourceType: Int, out: ArrayList<WxFileInfo>, callback: ScanCallback) {
        for (file in dir.listFiles() ?: return) {
            if (callback.isCanceled) {
                return
            }
            if (file.isDirectory) {
                collect(file, sourceType, out, callback)
                continue
            }
            val type = typeOf(file.name) ?: sourceType
            callback.onFile(file.path)
            out.add(WxFileInfo(type, file, file.length(), file.lastModified(), true, 0))
            callback.onProgress(type, file.length())
        }
    }

    private fun typeOf(name: String): Int? {
        return when (name.substringAfterLast('.', "").lowercase(Locale.US)) {
            "jpg", "jpeg", "png", "gif", "webp", "bmp" -> TYPE_IMAGE
            "mp4", "3gp", "mov", "mkv", "avi" -> TYPE_VIDEO
            "amr", "silk", "slk", "mp3", "aac", "m4a" -> TYPE_VOICE
            else -> null
        }
    }

    companion object {
        const val TYPE_IMAGE = 257
        const val TYPE_VIDEO = 258
        const val TYPE_VOICE = 259
        const val TYPE_FILE = 263
    }
}
