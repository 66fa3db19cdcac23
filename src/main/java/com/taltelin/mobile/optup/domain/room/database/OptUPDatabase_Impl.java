package com.taltelin.mobile.optup.domain.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.taltelin.mobile.optup.domain.room.dao.OptUPScoreDao;
import com.taltelin.mobile.optup.domain.room.dao.OptUPScoreDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of {@link OptUPDatabase}: the optup_score table, keyed by loyaltyId and
 * startDate, and its DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OptUPDatabase_Impl extends OptUPDatabase {
  private volatile OptUPScoreDao _optUPScoreDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2021012101) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `optup_score` (`loyaltyId` TEXT NOT NULL, `dateRangeType` TEXT NOT NULL, `goalScore` INTEGER NOT NULL, `averageScore` INTEGER NOT NULL, `recentChange` INTEGER NOT NULL, `lastReceiptDate` INTEGER, `overallScore` INTEGER NOT NULL, `overallMaintainPercent` INTEGER NOT NULL, `overallModeratePercent` INTEGER NOT NULL, `overallMinimizePercent` INTEGER NOT NULL, `receiptCount` INTEGER NOT NULL, `productCount` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER, PRIMARY KEY(`loyaltyId`, `startDate`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1f3c0e2d7a4f9e8c6b1a2d3e4f5a6b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `optup_score`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsOptupScore = new HashMap<String, TableInfo.Column>(14);
        _columnsOptupScore.put("loyaltyId", new TableInfo.Column("loyaltyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptupScore.put("dateRangeType", new TableInfo.Column("dateRangeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptupScore.put("goalScore", new TableInfo.Column("goalScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptupScore.put("averageScore", new TableInfo.Column("averageScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptupScore.put("recentChange", new TableInfo.Column("recentChange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptupScore.put("lastReceiptDate", new TableInfo.Column("lastReceiptDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptupScore.put("overallScore", new TableInfo.Column("overallScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptupScore.put("overallMaintainPercent", new TableInfo.Column("overallMaintainPercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptupScore.put("overallModeratePercent", new TableInfo.Column("overallModeratePercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptupScore.put("overallMinimizePercent", new TableInfo.Column("overallMinimizePercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptupScore.put("receiptCount", new TableInfo.Column("receiptCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptupScore.put("productCount", new TableInfo.Column("productCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptupScore.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptupScore.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOptupScore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOptupScore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOptupScore = new TableInfo("optup_score", _columnsOptupScore, _foreignKeysOptupScore, _indicesOptupScore);
        final TableInfo _existingOptupScore = TableInfo.read(_db, "optup_score");
        if (! _infoOptupScore.equals(_existingOptupScore)) {
          return new RoomOpenHelper.ValidationResult(false, "optup_score(com.taltelin.mobile.optup.domain.room.entities.OptUPScoreEntity).\n"
                  + " Expected:\n" + _infoOptupScore + "\n"
                  + " Found:\n" + _existingOptupScore);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b1f3c0e2d7a4f9e8c6b1a2d3e4f5a6b", "9d8c7b6a5f4e3d2c1b0a99887766554f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "optup_score");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `optup_score`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OptUPScoreDao.class, OptUPScoreDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public OptUPScoreDao optUPScoreDao() {
    if (_optUPScoreDao != null) {
      return _optUPScoreDao;
    } else {
      synchronized(this) {
        if(_optUPScoreDao == null) {
          _optUPScoreDao = new OptUPScoreDao_Impl(this);
        }
        return _optUPScoreDao;
      }
    }
  }
}
