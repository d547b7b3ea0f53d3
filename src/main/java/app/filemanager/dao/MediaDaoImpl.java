package app.filemanager.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDaoImpl implements MediaDao {
  private static final String COLUMNS = "SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE ";

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Medium> __insertionAdapterOfMedium;

  public final EntityDeletionOrUpdateAdapter<Medium> __deletionAdapterOfMedium;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  public MediaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedium = new EntityInsertionAdapter<Medium>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `media` (`id`,`filename`,`full_path`,`parent_path`,`last_modified`,`date_taken`,`size`,`type`,`video_duration`,`is_favorite`,`deleted_ts`,`file_md5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Medium value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getPath());
        stmt.bindString(4, value.getParentPath());
        stmt.bindLong(5, value.getModified());
        stmt.bindLong(6, value.getTaken());
        stmt.bindLong(7, value.getSize());
        stmt.bindLong(8, value.getType());
        stmt.bindLong(9, value.getVideoDuration());
        stmt.bindLong(10, value.isFavorite() ? 1 : 0);
        stmt.bindLong(11, value.getDeletedTS());
        stmt.bindString(12, value.getFileMd5());
      }
    };
    // Rows are matched by the primary key, full_path.
    this.__deletionAdapterOfMedium = new EntityDeletionOrUpdateAdapter<Medium>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `media` WHERE `full_path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Medium value) {
        stmt.bindString(1, value.getPath());
      }
    };
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM media WHERE full_path = ? COLLATE NOCASE";
      }
    };
  }

  @Override
  public void delete(final Medium... mediumEntityArr) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMedium.handleMultiple(mediumEntityArr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPath(final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
    if (path == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPath.release(_stmt);
    }
  }

  @Override
  public void insert(final Medium mediumEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMedium.insert(mediumEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Medium> media) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMedium.insert(media);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Medium> getByParentPath(final String path) {
    return query(COLUMNS + "deleted_ts = 0 AND parent_path = ? COLLATE NOCASE", path);
  }

  @Override
  public List<Medium> getByType(final int type) {
    return query(COLUMNS + "deleted_ts = 0 AND type = ? COLLATE NOCASE", (long) type);
  }

  @Override
  public List<Medium> getApkFiles() {
    return query(COLUMNS + "deleted_ts = 0 AND full_path LIKE '%.apk' COLLATE NOCASE", null);
  }

  @Override
  public List<Medium> getDownloadMedia() {
    return query(COLUMNS + "deleted_ts = 0 AND parent_path LIKE '%/Download/%' COLLATE NOCASE", null);
  }

  @Override
  public List<Medium> getDuplicateSizeMedia() {
    return query(COLUMNS + "deleted_ts = 0 AND (size IN (SELECT size FROM media GROUP BY size HAVING count(size) > 1 )) COLLATE NOCASE", null);
  }

  @Override
  public List<Medium> getFavorites() {
    return query(COLUMNS + "deleted_ts = 0 AND is_favorite = 1", null);
  }

  @Override
  public List<Medium> getLargeFiles() {
    return query(COLUMNS + "deleted_ts = 0 AND size > 10*1024*1024 COLLATE NOCASE", null);
  }

  @Override
  public List<Medium> getSmallImages() {
    return query(COLUMNS + "deleted_ts = 0 AND size < 10*1024 AND  type = 1 COLLATE NOCASE", null);
  }

  @Override
  public List<Medium> getDeleted() {
    return query(COLUMNS + "deleted_ts != 0", null);
  }

  // Runs one of the DAO's selects with at most one bound argument (a String or a Long).
  private List<Medium> query(final String _sql, final Object arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, arg == null ? 0 : 1);
    if (arg instanceof Long) {
      _statement.bindLong(1, (Long) arg);
    } else if (arg != null) {
      _statement.bindString(1, (String) arg);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _path = CursorUtil.getColumnIndexOrThrow(_cursor, "full_path");
      final int _parent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_path");
      final int _modified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _taken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
      final int _size = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _duration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
      final int _favorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _deleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_ts");
      final int _md5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
      final List<Medium> _result = new ArrayList<Medium>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Medium(null, _cursor.getString(_name), _cursor.getString(_path), _cursor.getString(_parent),
            _cursor.getLong(_modified), _cursor.getLong(_taken), _cursor.getLong(_size), _cursor.getInt(_type),
            _cursor.getInt(_duration), _cursor.getInt(_favorite) != 0, _cursor.getLong(_deleted), _cursor.getString(_md5)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
