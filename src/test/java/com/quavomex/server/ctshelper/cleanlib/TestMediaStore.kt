package com.quavomex.server.ctshelper.cleanlib

import java.time.Duration
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import app.runtime.ContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import android.os.Environment

/** The device's media store for the tests: the files a test places, in one in-memory table. */
class TestMediaStore : ContentProvider() {
    private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _size INTEGER, mime_type TEXT, date_modified INTEGER, _display_name TEXT, title TEXT, datetaken INTEGER)")
    }

    override fun onCreate() = true

    fun add(file: File, mime: String) {
        db.insert("files", null, ContentValues().apply {
            put("_data", file.absolutePath); put("_size", file.length()); put("mime_type", mime)
            put("date_modified", file.lastModified()); put("_display_name", file.name); put("title", file.name)
            put("datetaken", file.lastModified())
        })
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val kind = when (uri.pathSegments.getOrNull(1)) { "video" -> "video/%"; "images" -> "image/%"; "audio" -> "audio/%"; else -> "%" }
        val where = "mime_type LIKE '$kind'" + if (selection != null) " AND ($selection)" else ""
        return db.query("files", projection, where, args, null, null, sort)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("files", selection, args)
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null
}

/** What App does before the library is used, plus mounted storage and a media store. */
fun startLibrary(): TestMediaStore {
    ContextHolder.appContext = RuntimeEnvironment.getApplication()
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    Environment.getExternalStorageDirectory().mkdirs()
    return Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
}

fun placeFile(relative: String, size: Int, fill: Int = 7): File {
    val file = File(Environment.getExternalStorageDirectory(), relative)
    file.parentFile!!.mkdirs()
    file.writeBytes(ByteArray(size) { fill.toByte() })
    return file
}

/** Runs a library call off the main thread and lets the main looper run its posts until it ends. */
fun <T> runPumping(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    while (!result.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return runBlocking { result.await() }
}

/**
 * Lets the main looper's clock follow real time in steps until check holds (work that waits on
 * both: delayed main-thread steps and background threads).
 */
fun runUntil(timeoutMillis: Long, stepMillis: Long = 50, check: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!check()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(stepMillis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
    }
}

/** Lets the main looper run until check holds (background work posts its results there). */
fun waitFor(timeoutMillis: Long = 10000, check: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!check()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
