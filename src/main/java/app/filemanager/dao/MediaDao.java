/*
 * Room data-access interface for the media table, where deleted_ts is zero for live rows and
 * nonzero otherwise. Every query except getDeleted returns only rows with deleted_ts = 0. All of
 * these queries select the same eleven columns and filter by parent folder, type, extension, a
 * Download path segment, shared size, favorite flag or size bounds.
 */
package app.filemanager.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium;

import java.util.List;

@Dao
public interface MediaDao {
    @Delete
    void delete(Medium... mediumEntityArr);

    @Query("DELETE FROM media WHERE full_path = :path COLLATE NOCASE")
    void deleteByPath(String path);

    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND parent_path = :path COLLATE NOCASE")
    List<Medium> getByParentPath(String path);

    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND type = :type COLLATE NOCASE")
    List<Medium> getByType(int type);

    /**
     * SQLite's LIKE ignores ASCII case by default, so paths ending in .APK also match.
     */
    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND full_path LIKE '%.apk' COLLATE NOCASE")
    List<Medium> getApkFiles();

    /**
     * The parent path must contain '/Download/' with a slash after it, so a parent_path ending in
     * '/Download' with no trailing slash is not matched.
     */
    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND parent_path LIKE '%/Download/%' COLLATE NOCASE")
    List<Medium> getDownloadMedia();

    /**
     * The subquery counts sizes over every row, including those with nonzero deleted_ts. For sizes
     * 10, 10 and 20, both rows of size 10 are returned. A NULL size is never counted or matched.
     */
    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND (size IN (SELECT size FROM media GROUP BY size HAVING count(size) > 1 )) COLLATE NOCASE")
    List<Medium> getDuplicateSizeMedia();

    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND is_favorite = 1")
    List<Medium> getFavorites();

    /**
     * 10*1024*1024 evaluates to 10485760, and only rows with size strictly above it are returned.
     */
    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND size > 10*1024*1024 COLLATE NOCASE")
    List<Medium> getLargeFiles();

    /**
     * Both conditions are strict: size must be below 10240, and type must equal 1.
     */
    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND size < 10*1024 AND  type = 1 COLLATE NOCASE")
    List<Medium> getSmallImages();

    /**
     * Conflict strategy 1 is REPLACE, so a conflicting row is overwritten. insertAll applies the
     * same rule to each element of its list.
     */
    @Insert(onConflict = 1)
    void insert(Medium mediumEntity);

    @Insert(onConflict = 1)
    void insertAll(List<Medium> media);

    @Query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts != 0")
    List<Medium> getDeleted();
}
