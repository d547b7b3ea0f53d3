package com.quavomex.server.ctshelper.cleanlib.function.clean.garbage

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.clean.garbage.model.GarbagePathInfo
import app.runtime.ContextHolder

/**
 * The garbage-path database: the apps it knows (app_info_clean) and, per app, the folders under
 * external storage that hold its ad, cache and leftover files (garbage_path). It is filled on
 * creation from the asset garbage_path.tsv (packageName, appName, filePath, garbageName,
 * garbageType per line; "unknow" as package marks paths of no one app).
 */
class GarbagePathDB private constructor(private val context: Context) :
    SQLiteOpenHelper(context, "garbage_path.db", null, 1) {

    /** Paths grouped by package; GarbageScanner fills it on first use. */
    val pathMap: HashMap<String, MutableList<GarbagePathInfo>> = HashMap()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE app_info_clean (id INTEGER PRIMARY KEY AUTOINCREMENT, packageName TEXT, appName TEXT)")
        db.execSQL("CREATE TABLE garbage_path (id INTEGER PRIMARY KEY AUTOINCREMENT, packageName TEXT, appName TEXT, filePath TEXT, garbageName TEXT, garbageType TEXT)")
        val apps = LinkedHashMap<String, String>()
        context.assets.open("garbage_path.tsv").bufferedReader().useLines { lines ->
            for (line in lines) {
                val cols = line.split('\t')
                if (cols.size < 5) continue
                apps.getOrPut(cols[0]) { cols[1] }
                val values = ContentValues()
                values.put("packageName", cols[0])
                values.put("appName", cols[1])
                values.put("filePath", cols[2])
                values.put("garbageName", cols[3])
                values.put("garbageType", cols[4])
                db.insert("garbage_path", null, values)
            }
        }
        for ((packageName, appName) in apps) {
            val values = ContentValues()
            values.put("packageName", packageName)
            values.put("appName", appName)
            db.insert("app_info_clean", null, values)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun getAllPaths(): ArrayList<GarbagePathInfo> {
        val list = ArrayList<GarbagePathInfo>()
        readableDatabase.query("garbage_path", null, null, null, null, null, null).use { cursor ->
            while (cursor.moveToNext()) {
                val info = GarbagePathInfo()
                info.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
                info.packageName = cursor.getString(cursor.getColumnIndexOrThrow("packageName"))
                info.appName = cursor.getString(cursor.getColumnIndexOrThrow("appName"))
                info.filePath = cursor.getString(cursor.getColumnIndexOrThrow("filePath"))
                info.garbageName = cursor.getString(cursor.getColumnIndexOrThrow("garbageName"))
                info.garbageType = cursor.getString(cursor.getColumnIndexOrThrow("garbageType"))
                list.add(info)
            }
        }
        return list
    }

    companion object {
        private var instance: GarbagePathDB? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): GarbagePathDB {
            if (instance == null) {
                instance = GarbagePathDB(ContextHolder.getContext().applicationContext)
            }
            return instance!!
        }
    }
}
