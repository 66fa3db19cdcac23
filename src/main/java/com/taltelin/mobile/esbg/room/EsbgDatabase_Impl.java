package com.taltelin.mobile.esbg.room;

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
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO;
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO_Impl;
import com.taltelin.mobile.esbg.repository.SbgExceptionsItemDAO;
import com.taltelin.mobile.esbg.repository.SbgExceptionsItemDAO_Impl;
import com.taltelin.mobile.esbg.repository.SbgProductCacheItemDAO;
import com.taltelin.mobile.esbg.repository.SbgProductCacheItemDAO_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of {@link EsbgDatabase}: the sbg_bag_item, sbg_exception_item and
 * sbg_product_cache_item tables, each keyed by its upc, and their DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EsbgDatabase_Impl extends EsbgDatabase {
  private volatile SbgBagItemDAO _sbgBagItemDAO;

  private volatile SbgExceptionsItemDAO _sbgExceptionsItemDAO;

  private volatile SbgProductCacheItemDAO _sbgProductCacheItemDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sbg_bag_item` (`upc` TEXT NOT NULL, `description` TEXT NOT NULL, `price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `weight` REAL, PRIMARY KEY(`upc`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sbg_exception_item` (`upc` TEXT NOT NULL, `reason` TEXT NOT NULL, PRIMARY KEY(`upc`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sbg_product_cache_item` (`upc` TEXT NOT NULL, `description` TEXT NOT NULL, `price` REAL NOT NULL, `soldByWeight` INTEGER NOT NULL, PRIMARY KEY(`upc`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c9e1f0a7b2d4e6f8a1b3c5d7e9f0a2b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `sbg_bag_item`");
        _db.execSQL("DROP TABLE IF EXISTS `sbg_exception_item`");
        _db.execSQL("DROP TABLE IF EXISTS `sbg_product_cache_item`");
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
        final HashMap<String, TableInfo.Column> _columnsSbgBagItem = new HashMap<String, TableInfo.Column>(5);
        _columnsSbgBagItem.put("upc", new TableInfo.Column("upc", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbgBagItem.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbgBagItem.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbgBagItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbgBagItem.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSbgBagItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSbgBagItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSbgBagItem = new TableInfo("sbg_bag_item", _columnsSbgBagItem, _foreignKeysSbgBagItem, _indicesSbgBagItem);
        final TableInfo _existingSbgBagItem = TableInfo.read(_db, "sbg_bag_item");
        if (! _infoSbgBagItem.equals(_existingSbgBagItem)) {
          return new RoomOpenHelper.ValidationResult(false, "sbg_bag_item(com.taltelin.mobile.esbg.model.data.SbgBagItem).\n"
                  + " Expected:\n" + _infoSbgBagItem + "\n"
                  + " Found:\n" + _existingSbgBagItem);
        }
        final HashMap<String, TableInfo.Column> _columnsSbgExceptionItem = new HashMap<String, TableInfo.Column>(2);
        _columnsSbgExceptionItem.put("upc", new TableInfo.Column("upc", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbgExceptionItem.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSbgExceptionItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSbgExceptionItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSbgExceptionItem = new TableInfo("sbg_exception_item", _columnsSbgExceptionItem, _foreignKeysSbgExceptionItem, _indicesSbgExceptionItem);
        final TableInfo _existingSbgExceptionItem = TableInfo.read(_db, "sbg_exception_item");
        if (! _infoSbgExceptionItem.equals(_existingSbgExceptionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "sbg_exception_item(com.taltelin.mobile.esbg.model.data.SbgExceptionItem).\n"
                  + " Expected:\n" + _infoSbgExceptionItem + "\n"
                  + " Found:\n" + _existingSbgExceptionItem);
        }
        final HashMap<String, TableInfo.Column> _columnsSbgProductCacheItem = new HashMap<String, TableInfo.Column>(4);
        _columnsSbgProductCacheItem.put("upc", new TableInfo.Column("upc", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbgProductCacheItem.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbgProductCacheItem.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbgProductCacheItem.put("soldByWeight", new TableInfo.Column("soldByWeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSbgProductCacheItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSbgProductCacheItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSbgProductCacheItem = new TableInfo("sbg_product_cache_item", _columnsSbgProductCacheItem, _foreignKeysSbgProductCacheItem, _indicesSbgProductCacheItem);
        final TableInfo _existingSbgProductCacheItem = TableInfo.read(_db, "sbg_product_cache_item");
        if (! _infoSbgProductCacheItem.equals(_existingSbgProductCacheItem)) {
          return new RoomOpenHelper.ValidationResult(false, "sbg_product_cache_item(com.taltelin.mobile.esbg.model.data.SbgProductCacheItem).\n"
                  + " Expected:\n" + _infoSbgProductCacheItem + "\n"
                  + " Found:\n" + _existingSbgProductCacheItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3c9e1f0a7b2d4e6f8a1b3c5d7e9f0a2b", "8e4d2c0b9a7f5e3d1c0b8a6f4e2d0c9b");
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
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sbg_bag_item","sbg_exception_item","sbg_product_cache_item");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sbg_bag_item`");
      _db.execSQL("DELETE FROM `sbg_exception_item`");
      _db.execSQL("DELETE FROM `sbg_product_cache_item`");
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
    _typeConvertersMap.put(SbgBagItemDAO.class, SbgBagItemDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SbgExceptionsItemDAO.class, SbgExceptionsItemDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SbgProductCacheItemDAO.class, SbgProductCacheItemDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SbgBagItemDAO bagItemDAO() {
    if (_sbgBagItemDAO != null) {
      return _sbgBagItemDAO;
    } else {
      synchronized(this) {
        if(_sbgBagItemDAO == null) {
          _sbgBagItemDAO = new SbgBagItemDAO_Impl(this);
        }
        return _sbgBagItemDAO;
      }
    }
  }

  @Override
  public SbgExceptionsItemDAO exceptionsCacheDAO() {
    if (_sbgExceptionsItemDAO != null) {
      return _sbgExceptionsItemDAO;
    } else {
      synchronized(this) {
        if(_sbgExceptionsItemDAO == null) {
          _sbgExceptionsItemDAO = new SbgExceptionsItemDAO_Impl(this);
        }
        return _sbgExceptionsItemDAO;
      }
    }
  }

  @Override
  public SbgProductCacheItemDAO productCacheDAO() {
    if (_sbgProductCacheItemDAO != null) {
      return _sbgProductCacheItemDAO;
    } else {
      synchronized(this) {
        if(_sbgProductCacheItemDAO == null) {
          _sbgProductCacheItemDAO = new SbgProductCacheItemDAO_Impl(this);
        }
        return _sbgProductCacheItemDAO;
      }
    }
  }
}
