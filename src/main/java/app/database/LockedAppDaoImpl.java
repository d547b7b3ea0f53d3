/*
 * Implements the locked-app access methods directly against the Room database. Each write runs
 * inside an explicit transaction, which is committed only if the statement completes and is ended
 * in a finally block either way. Inserts go through one insertion adapter that binds the package
 * name to an INSERT OR REPLACE. Deletes reuse one shared prepared statement, and reads map each
 * cursor row to a new entity.
 */
package app.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LockedAppDaoImpl extends LockedAppDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LockedAppEntity> __insertionAdapterOfLockedAppEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

  public LockedAppDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockedAppEntity = new EntityInsertionAdapter<LockedAppEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `locked_app` (`packageName`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockedAppEntity value) {
        // A null package name is bound as SQL NULL rather than passed to bindString.
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
      }
    };
    this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM locked_app WHERE packageName = ?";
        return _query;
      }
    };
    // 创建后未保存的清空语句
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM locked_app";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LockedAppEntity app) {
    // This check runs before the transaction starts, so a call made inside a suspending
    // transaction is rejected without touching the table.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockedAppEntity.insert(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<LockedAppEntity> appList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows of the list are written in one transaction, so a failure partway leaves none of
      // them committed.
      __insertionAdapterOfLockedAppEntity.insert(appList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPackageName(final String packageName) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired here and must be released in the finally block so the next
    // delete can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageName.acquire();
    int _argIndex = 1;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPackageName.release(_stmt);
    }
  }

  @Override
  public List<LockedAppEntity> getAll() {
    final String _sql = "SELECT * FROM locked_app";
    // The query takes zero bind arguments, and the pooled query object is released together with
    // the cursor once the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result has no packageName column, instead of reading from a wrong index.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      // The list is sized from the row count, and an empty table returns an empty list rather than
      // null.
      final List<LockedAppEntity> _result = new ArrayList<LockedAppEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockedAppEntity _item;
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item = new LockedAppEntity(_tmpPackageName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
