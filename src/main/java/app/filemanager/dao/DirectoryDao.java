/*
 * Room data-access interface for the directories table: it reads all rows, inserts rows, and
 * deletes or updates a single row chosen by path.
 */
package app.filemanager.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import lib.clean.core.base.app.function.filemanager.model.DirectoryItem;

import java.util.List;

@Dao
public interface DirectoryDao {
    @Query("SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM directories")
    List<DirectoryItem> getAll();

    /**
     * COLLATE NOCASE folds ASCII letter case, so a path differing only in case also matches.
     */
    @Query("DELETE FROM directories WHERE path = :path COLLATE NOCASE")
    void deleteDirectory(String path);

    /**
     * Conflict strategy 1 is OnConflictStrategy.REPLACE, so an insert that conflicts with an
     * existing row replaces it.
     */
    @Insert(onConflict = 1)
    void insert(DirectoryItem directoryEntity);

    @Query("UPDATE OR REPLACE directories SET thumbnail = :thumbnail, media_count = :mediaCnt, last_modified = :lastModified, date_taken = :dateTaken, size = :size, media_types = :mediaTypes, sort_value = :sortValue WHERE path = :path COLLATE NOCASE")
    void updateDirectory(String path, String thumbnail, int mediaCnt, long lastModified, long dateTaken, long size, int mediaTypes, String sortValue);
}
