package com.quavomex.server.ctshelper.cleanlib.function.locker.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.LockedAppDao;
import app.database.LockedAppDaoImpl;
import app.database.PatternDao;
import app.database.PatternDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LockerDatabase_Impl extends LockerDatabase {
  private volatile LockedAppDao _lockedAppDao;

  private volatile PatternDao _patternDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `locked_app` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pattern` (`pattern_metadata` TEXT NOT NULL, PRIMARY KEY(`pattern_metadata`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `locked_app`");
        db.execSQL("DROP TABLE IF EXISTS `pattern`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "applocker_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "locked_app", "pattern");
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      _db.execSQL("DELETE FROM `locked_app`");
      _db.execSQL("DELETE FROM `pattern`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public LockedAppDao lockedAppDao() {
    if (_lockedAppDao != null) {
      return _lockedAppDao;
    }
    synchronized (this) {
      if (_lockedAppDao == null) {
        _lockedAppDao = new LockedAppDaoImpl(this);
      }
      return _lockedAppDao;
    }
  }

  @Override
  public PatternDao auxiliaryDao() {
    if (_patternDao != null) {
      return _patternDao;
    }
    synchronized (this) {
      if (_patternDao == null) {
        _patternDao = new PatternDaoImpl(this);
      }
      return _patternDao;
    }
  }
}
