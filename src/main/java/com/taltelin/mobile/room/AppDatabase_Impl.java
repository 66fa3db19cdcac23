package com.taltelin.mobile.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.taltelin.mobile.couponsreformation.database.PendingCouponDao;
import com.taltelin.mobile.couponsreformation.database.PendingCouponDao_Impl;
import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao;
import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room SQL database for the pending coupons and the weekly collection items.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
  private volatile PendingCouponDao _pendingCouponDao;

  private volatile WeeklyCollectionDao _weeklyCollectionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pending_coupon` (`id` TEXT NOT NULL, `taltelin_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weekly_collection` (`upc` TEXT NOT NULL, `quantity_on_collection` INTEGER NOT NULL, PRIMARY KEY(`upc`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"62b4f8b63d76e3ae6df2908777fcf2aa\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `pending_coupon`");
        _db.execSQL("DROP TABLE IF EXISTS `weekly_collection`");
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
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPendingCoupon = new HashMap<String, TableInfo.Column>(2);
        _columnsPendingCoupon.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPendingCoupon.put("taltelin_id", new TableInfo.Column("taltelin_id", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingCoupon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingCoupon = new TableInfo("pending_coupon", _columnsPendingCoupon, _foreignKeysPendingCoupon, _indicesPendingCoupon);
        final TableInfo _existingPendingCoupon = TableInfo.read(_db, "pending_coupon");
        if (! _infoPendingCoupon.equals(_existingPendingCoupon)) {
          throw new IllegalStateException("Migration didn't properly handle pending_coupon(com.taltelin.mobile.couponsreformation.database.PendingCoupon).\n"
                  + " Expected:\n" + _infoPendingCoupon + "\n"
                  + " Found:\n" + _existingPendingCoupon);
        }
        final HashMap<String, TableInfo.Column> _columnsWeeklyCollection = new HashMap<String, TableInfo.Column>(2);
        _columnsWeeklyCollection.put("upc", new TableInfo.Column("upc", "TEXT", true, 1));
        _columnsWeeklyCollection.put("quantity_on_collection", new TableInfo.Column("quantity_on_collection", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeeklyCollection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeeklyCollection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeeklyCollection = new TableInfo("weekly_collection", _columnsWeeklyCollection, _foreignKeysWeeklyCollection, _indicesWeeklyCollection);
        final TableInfo _existingWeeklyCollection = TableInfo.read(_db, "weekly_collection");
        if (! _infoWeeklyCollection.equals(_existingWeeklyCollection)) {
          throw new IllegalStateException("Migration didn't properly handle weekly_collection(com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionItem).\n"
                  + " Expected:\n" + _infoWeeklyCollection + "\n"
                  + " Found:\n" + _existingWeeklyCollection);
        }
      }
    }, "62b4f8b63d76e3ae6df2908777fcf2aa", "c5b7bda69e72c745140fe6c091974d97");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "pending_coupon","weekly_collection");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pending_coupon`");
      _db.execSQL("DELETE FROM `weekly_collection`");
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
  public PendingCouponDao pendingCouponDao() {
    if (_pendingCouponDao != null) {
      return _pendingCouponDao;
    } else {
      synchronized(this) {
        if(_pendingCouponDao == null) {
          _pendingCouponDao = new PendingCouponDao_Impl(this);
        }
        return _pendingCouponDao;
      }
    }
  }

  @Override
  public WeeklyCollectionDao weeklyCollectionDao() {
    if (_weeklyCollectionDao != null) {
      return _weeklyCollectionDao;
    } else {
      synchronized(this) {
        if(_weeklyCollectionDao == null) {
          _weeklyCollectionDao = new WeeklyCollectionDao_Impl(this);
        }
        return _weeklyCollectionDao;
      }
    }
  }
}
