package lib.clean.core.base.app.function.filemanager.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One folder holding indexed files, a row of the directories table, keyed by its path.
 * location: 1 on the primary external storage, 2 elsewhere. mediaTypes: the media types found,
 * OR-ed.
 */
@Entity(tableName = "directories")
data class DirectoryItem(
    @ColumnInfo(name = "id") var id: Long?,
    @PrimaryKey @ColumnInfo(name = "path") var path: String,
    @ColumnInfo(name = "thumbnail") var coverPath: String,
    @ColumnInfo(name = "filename") var name: String,
    @ColumnInfo(name = "media_count") var mediaCount: Int,
    @ColumnInfo(name = "last_modified") var lastModified: Long,
    @ColumnInfo(name = "date_taken") var dateTaken: Long,
    @ColumnInfo(name = "size") var totalSize: Long,
    @ColumnInfo(name = "location") var location: Int,
    @ColumnInfo(name = "media_types") var mediaTypes: Int,
    @ColumnInfo(name = "sort_value") var sortOrder: String,
    @Ignore var subfolderCount: Int = 0,
    @Ignore var subfolderMediaCount: Int = 0,
    @Ignore var displayName: String = ""
) {
    /** True for a row read back with its id; a freshly built item has none. */
    fun isCached(): Boolean = id != null
}
