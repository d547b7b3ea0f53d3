package com.quavomex.server.ctshelper.cleanlib.function.filemanager.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One indexed file, a row of the media table. type: 1 picture, 2 video, 8 audio, 16 document,
 * 32 other. A row is keyed by its full path, so indexing a file again replaces its row.
 */
@Entity(tableName = "media")
data class Medium(
    @ColumnInfo(name = "id") var id: Long?,
    @ColumnInfo(name = "filename") var name: String,
    @PrimaryKey @ColumnInfo(name = "full_path") var path: String,
    @ColumnInfo(name = "parent_path") var parentPath: String,
    @ColumnInfo(name = "last_modified") var modified: Long,
    @ColumnInfo(name = "date_taken") var taken: Long,
    @ColumnInfo(name = "size") var size: Long,
    @ColumnInfo(name = "type") var type: Int,
    @ColumnInfo(name = "video_duration") var videoDuration: Int,
    @ColumnInfo(name = "is_favorite") var isFavorite: Boolean,
    @ColumnInfo(name = "deleted_ts") var deletedTS: Long,
    @ColumnInfo(name = "file_md5") var fileMd5: String
)
