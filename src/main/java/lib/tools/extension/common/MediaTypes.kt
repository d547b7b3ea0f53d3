package lib.tools.extension.common

import android.database.Cursor
import java.util.Locale

private val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif")
private val videoExtensions = setOf("mp4", "3gp", "mkv", "mov", "avi", "flv", "wmv", "webm", "m4v", "ts")
private val audioExtensions = setOf("mp3", "wav", "aac", "m4a", "ogg", "flac", "amr", "wma", "mid", "midi")
private val documentExtensions = setOf("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "wps", "rtf", "csv", "epub")

private fun extensionOf(path: String): String = path.substringAfterLast('/').substringAfterLast('.', "").lowercase(Locale.US)

fun isImage(path: String): Boolean = extensionOf(path) in imageExtensions

fun isVideo(path: String): Boolean = extensionOf(path) in videoExtensions

fun isAudio(path: String): Boolean = extensionOf(path) in audioExtensions

fun isDocument(path: String): Boolean = extensionOf(path) in documentExtensions

fun getLongValue(cursor: Cursor, column: String): Long = cursor.getLong(cursor.getColumnIndexOrThrow(column))
