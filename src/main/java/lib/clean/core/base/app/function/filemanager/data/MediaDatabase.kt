package lib.clean.core.base.app.function.filemanager.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.filemanager.dao.DirectoryDao
import app.filemanager.dao.MediaDao
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium
import lib.clean.core.base.app.function.filemanager.model.DirectoryItem
import lib.clean.core.base.common.storage.StorageUtils

/**
 * The file manager's index "media.db": every indexed file (media) and every folder holding some
 * (directories). Its Room implementation is the hand-written [MediaDatabase_Impl].
 */
@Database(entities = [Medium::class, DirectoryItem::class], version = 1, exportSchema = false)
abstract class MediaDatabase : RoomDatabase() {
    abstract fun mediaDao(): MediaDao

    abstract fun directoryDao(): DirectoryDao

    companion object {
        private var db: MediaDatabase? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MediaDatabase {
            if (db == null) {
                db = Room.databaseBuilder(context.applicationContext, MediaDatabase::class.java, "media.db").build()
            }
            return db!!
        }

        @JvmStatic
        fun getMediaDao(context: Context): MediaDao = getInstance(context).mediaDao()

        @JvmStatic
        fun getDirectoryDao(context: Context): DirectoryDao = getInstance(context).directoryDao()

        @JvmStatic
        fun getScanConfig(context: Context): ScanConfig = ScanConfig(context)

        /** The location code of a folder: 1 on the primary external storage, 2 elsewhere. */
        @JvmStatic
        fun getFolderCover(context: Context, path: String): Int =
            if (path.startsWith(StorageUtils.getExternalRoot(context))) 1 else 2

        /**
         * Builds the folder row for the files found in it: the newest file is its cover unless a
         * cover rule names one, counts, dates, size and the media types present. The name gets
         * nameSuffix appended.
         */
        @JvmStatic
        fun createDirectoryItem(
            context: Context,
            path: String,
            media: List<Medium>,
            coverRules: List<Pair<String, String>>,
            nameSuffix: String,
            excludedPaths: Set<String>,
            countSize: Boolean,
            deletedDirs: List<String>
        ): DirectoryItem {
            val newest = media.maxByOrNull { it.modified }
            val cover = coverRules.firstOrNull { it.first.equals(path, true) }?.second ?: newest?.path ?: ""
            var types = 0
            media.forEach { types = types or it.type }
            return DirectoryItem(
                null, path, cover, StorageUtils.getNameFromPath(path) + nameSuffix, media.size,
                newest?.modified ?: 0L, media.maxOfOrNull { it.taken } ?: 0L,
                if (countSize) media.sumOf { it.size } else 0L,
                getFolderCover(context, path), types, ""
            )
        }

        /** The name a folder is shown under: the storage root by its own word, others by name. */
        @JvmStatic
        fun resolveName(context: Context, media: List<Medium>, path: String, name: String, totalSize: Long): String =
            if (path.trimEnd('/') == StorageUtils.getExternalRoot(context)) "内部存储" else name

        @JvmStatic
        fun saveDirectory(context: Context, directory: DirectoryItem) {
            getDirectoryDao(context).insert(directory)
        }

        /** Rebuilds the row of one folder from the files indexed in it. */
        @JvmStatic
        fun updateFolder(context: Context, path: String) {
            val media = getMediaDao(context).getByParentPath(path)
            if (media.isEmpty()) {
                getDirectoryDao(context).deleteDirectory(path)
            } else {
                saveDirectory(context, createDirectoryItem(context, path, media, emptyList(), "", emptySet(), true, emptyList()))
            }
        }
    }
}
