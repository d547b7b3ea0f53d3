package app.filemanager.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import lib.clean.core.base.app.function.filemanager.model.DirectoryItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DirectoryDaoImpl implements DirectoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DirectoryItem> __insertionAdapterOfDirectoryItem;

  public final SharedSQLiteStatement __preparedStmtOfDeleteDirectory;

  public final SharedSQLiteStatement __preparedStmtOfUpdateDirectory;

  public DirectoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDirectoryItem = new EntityInsertionAdapter<DirectoryItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `directories` (`id`,`path`,`thumbnail`,`filename`,`media_count`,`last_modified`,`date_taken`,`size`,`location`,`media_types`,`sort_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DirectoryItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindString(2, value.getPath());
        stmt.bindString(3, value.getCoverPath());
        stmt.bindString(4, value.getName());
        stmt.bindLong(5, value.getMediaCount());
        stmt.bindLong(6, value.getLastModified());
        stmt.bindLong(7, value.getDateTaken());
        stmt.bindLong(8, value.getTotalSize());
        stmt.bindLong(9, value.getLocation());
        stmt.bindLong(10, value.getMediaTypes());
        stmt.bindString(11, value.getSortOrder());
      }
    };
    this.__preparedStmtOfDeleteDirectory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM directories WHERE path = ? COLLATE NOCASE";
      }
    };
    this.__preparedStmtOfUpdateDirectory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE directories SET thumbnail = ?, media_count = ?, last_modified = ?, date_taken = ?, size = ?, media_types = ?, sort_value = ? WHERE path = ? COLLATE NOCASE";
      }
    };
  }

  @Override
  public List<DirectoryItem> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM directories", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _path = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _thumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _count = CursorUtil.getColumnIndexOrThrow(_cursor, "media_count");
      final int _modified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _taken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
      final int _size = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _location = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _types = CursorUtil.getColumnIndexOrThrow(_cursor, "media_types");
      final int _sort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_value");
      final List<DirectoryItem> _result = new ArrayList<DirectoryItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new DirectoryItem(null, _cursor.getString(_path), _cursor.getString(_thumbnail), _cursor.getString(_name),
            _cursor.getInt(_count), _cursor.getLong(_modified), _cursor.getLong(_taken), _cursor.getLong(_size),
            _cursor.getInt(_location), _cursor.getInt(_types), _cursor.getString(_sort), 0, 0, ""));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteDirectory(final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirectory.acquire();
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
      __preparedStmtOfDeleteDirectory.release(_stmt);
    }
  }

  @Override
  public void insert(final DirectoryItem directoryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDirectoryItem.insert(directoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDirectory(final String path, final String thumbnail, final int mediaCnt, final long lastModified, final long dateTaken, final long size, final int mediaTypes, final String sortValue) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDirectory.acquire();
    _stmt.bindString(1, thumbnail);
    _stmt.bindLong(2, mediaCnt);
    _stmt.bindLong(3, lastModified);
    _stmt.bindLong(4, dateTaken);
    _stmt.bindLong(5, size);
    _stmt.bindLong(6, mediaTypes);
    _stmt.bindString(7, sortValue);
    _stmt.bindString(8, path);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDirectory.release(_stmt);
    }
  }
}
