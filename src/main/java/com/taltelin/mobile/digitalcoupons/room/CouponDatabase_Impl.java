/*
 * Defines the Room-backed CouponDatabase with three tables: filter groups, their sub groups, and a
 * join table that maps coupon ids to sub groups. createOpenHelper attaches a RoomOpenHelper
 * delegate that creates, drops, opens and validates these tables, and the configured factory
 * builds the real helper around it. clearAllTables empties all three tables inside one
 * transaction. Each of the three DAO getters builds its implementation lazily, once, bound to this
 * database and shared with later callers.
 */
package com.taltelin.mobile.digitalcoupons.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.os.Build;

import com.taltelin.mobile.digitalcoupons.dao.CouponSubGroupMapperDao;
import com.taltelin.mobile.digitalcoupons.dao.CouponSubGroupMapperDao_Impl;
import com.taltelin.mobile.digitalcoupons.dao.FilterGroupDao;
import com.taltelin.mobile.digitalcoupons.dao.FilterGroupDao_Impl;
import com.taltelin.mobile.digitalcoupons.dao.FilterSubGroupDao;
import com.taltelin.mobile.digitalcoupons.dao.FilterSubGroupDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room SQL database for saving filters and coupon mappings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class CouponDatabase_Impl extends CouponDatabase {
  // Each DAO field is volatile so that the unlocked first read in its getter sees an instance
  // fully published by another thread. The field stays null until its getter first runs.
  private volatile CouponSubGroupMapperDao _couponSubGroupMapperDao;

  private volatile FilterGroupDao _filterGroupDao;

  private volatile FilterSubGroupDao _filterSubGroupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries the schema version passed here. RoomOpenHelper also receives two fixed
    // strings, and the first of them is the value written into room_master_table in
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20181212) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filter_group` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // A filter_sub_group row points at a filter_group by id. With ON DELETE CASCADE, deleting
        // a group removes its sub groups, and that delete cascades again to their coupon mappings.
        // This only happens while foreign keys are enabled, which onOpen does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filter_sub_group` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `color` TEXT, `clicklist_only` INTEGER NOT NULL, `filter_group_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`filter_group_id`) REFERENCES `filter_group`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index on the foreign-key column lets cascading deletes from filter_group find child
        // rows without scanning the whole table.
        _db.execSQL("CREATE  INDEX `index_filter_sub_group_filter_group_id` ON `filter_sub_group` (`filter_group_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coupon_filter_sub_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `coupon_id` TEXT NOT NULL, `sub_group_id` TEXT NOT NULL, FOREIGN KEY(`sub_group_id`) REFERENCES `filter_sub_group`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `sub_group_id` ON `coupon_filter_sub_group` (`sub_group_id`)");
        // This unique index rejects a second mapping of the same coupon to the same sub group. For
        // example, inserting coupon c1 into sub group s1 twice makes the second insert violate the
        // constraint.
        _db.execSQL("CREATE UNIQUE INDEX `sub_group_coupon_id` ON `coupon_filter_sub_group` (`sub_group_id`, `coupon_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keeps one row, id 42, holding the identity string so the next open can compare it and
        // detect a schema change. INSERT OR REPLACE overwrites that row instead of adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fbcebb9a6d9c780910210ba9f264df1a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three data tables, parent first; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `filter_group`");
        _db.execSQL("DROP TABLE IF EXISTS `filter_sub_group`");
        _db.execSQL("DROP TABLE IF EXISTS `coupon_filter_sub_group`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Listeners registered on the database are notified in list order. A null list means none
        // were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened handle is stored first so that the invalidation tracker and the callbacks
        // below work with this connection.
        mDatabase = _db;
        // SQLite turns foreign keys off for each new connection. Enabling them on every open is
        // what makes the CASCADE clauses and the references take effect.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table (column types, nullability, primary-key
        // position, foreign keys and indices) and compares it with what TableInfo.read finds after
        // a migration. The first mismatch throws with both descriptions. For example, a migration
        // that leaves color as NOT NULL fails when the database opens rather than later.
        final HashMap<String, TableInfo.Column> _columnsFilterGroup = new HashMap<String, TableInfo.Column>(2);
        // The last argument is the column's position in the primary key: 1 for id, 0 for columns
        // outside the key.
        _columnsFilterGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsFilterGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilterGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterGroup = new TableInfo("filter_group", _columnsFilterGroup, _foreignKeysFilterGroup, _indicesFilterGroup);
        final TableInfo _existingFilterGroup = TableInfo.read(_db, "filter_group");
        if (! _infoFilterGroup.equals(_existingFilterGroup)) {
          throw new IllegalStateException("Migration didn't properly handle filter_group(com.taltelin.mobile.digitalcoupons.domain.FilterGroup).\n"
                  + " Expected:\n" + _infoFilterGroup + "\n"
                  + " Found:\n" + _existingFilterGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsFilterSubGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsFilterSubGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsFilterSubGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsFilterSubGroup.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        _columnsFilterSubGroup.put("clicklist_only", new TableInfo.Column("clicklist_only", "INTEGER", true, 0));
        _columnsFilterSubGroup.put("filter_group_id", new TableInfo.Column("filter_group_id", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterSubGroup = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the delete action, the update action, then the
        // local and referenced columns. They must match the CREATE statement above exactly, or
        // validation throws.
        _foreignKeysFilterSubGroup.add(new TableInfo.ForeignKey("filter_group", "CASCADE", "NO ACTION",Arrays.asList("filter_group_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFilterSubGroup = new HashSet<TableInfo.Index>(1);
        _indicesFilterSubGroup.add(new TableInfo.Index("index_filter_sub_group_filter_group_id", false, Arrays.asList("filter_group_id")));
        final TableInfo _infoFilterSubGroup = new TableInfo("filter_sub_group", _columnsFilterSubGroup, _foreignKeysFilterSubGroup, _indicesFilterSubGroup);
        final TableInfo _existingFilterSubGroup = TableInfo.read(_db, "filter_sub_group");
        if (! _infoFilterSubGroup.equals(_existingFilterSubGroup)) {
          throw new IllegalStateException("Migration didn't properly handle filter_sub_group(com.taltelin.mobile.digitalcoupons.domain.FilterSubGroup).\n"
                  + " Expected:\n" + _infoFilterSubGroup + "\n"
                  + " Found:\n" + _existingFilterSubGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsCouponFilterSubGroup = new HashMap<String, TableInfo.Column>(3);
        _columnsCouponFilterSubGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCouponFilterSubGroup.put("coupon_id", new TableInfo.Column("coupon_id", "TEXT", true, 0));
        _columnsCouponFilterSubGroup.put("sub_group_id", new TableInfo.Column("sub_group_id", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCouponFilterSubGroup = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCouponFilterSubGroup.add(new TableInfo.ForeignKey("filter_sub_group", "CASCADE", "NO ACTION",Arrays.asList("sub_group_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCouponFilterSubGroup = new HashSet<TableInfo.Index>(2);
        _indicesCouponFilterSubGroup.add(new TableInfo.Index("sub_group_id", false, Arrays.asList("sub_group_id")));
        // The unique flag is compared too, so a migration that creates this index without UNIQUE
        // fails validation.
        _indicesCouponFilterSubGroup.add(new TableInfo.Index("sub_group_coupon_id", true, Arrays.asList("sub_group_id", "coupon_id")));
        final TableInfo _infoCouponFilterSubGroup = new TableInfo("coupon_filter_sub_group", _columnsCouponFilterSubGroup, _foreignKeysCouponFilterSubGroup, _indicesCouponFilterSubGroup);
        final TableInfo _existingCouponFilterSubGroup = TableInfo.read(_db, "coupon_filter_sub_group");
        if (! _infoCouponFilterSubGroup.equals(_existingCouponFilterSubGroup)) {
          throw new IllegalStateException("Migration didn't properly handle coupon_filter_sub_group(com.taltelin.mobile.digitalcoupons.domain.CouponSubGroupMapper).\n"
                  + " Expected:\n" + _infoCouponFilterSubGroup + "\n"
                  + " Found:\n" + _existingCouponFilterSubGroup);
        }
      }
    }, "fbcebb9a6d9c780910210ba9f264df1a", "2d6d130b7e21f478644f871b2f3e7fad");
    // The configured name selects the database file. The callback is attached so the helper's
    // create, open and upgrade events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the three tables so observers of queries on them are notified after writes. A new
    // table has to be added here as well as in createAllTables.
    return new InvalidationTracker(this, "filter_group","filter_sub_group","coupon_filter_sub_group");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, the checkpoint and VACUUM can
    // block.
    super.assertNotMainThread();
    // API 21 and later are treated as supporting deferred foreign-key checks; earlier releases
    // turn foreign keys off entirely around the deletes.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring the checks until commit lets filter_group be emptied before its child tables
        // without an immediate constraint error. By commit all three tables are empty, so no
        // violation remains.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `filter_group`");
      _db.execSQL("DELETE FROM `filter_sub_group`");
      _db.execSQL("DELETE FROM `coupon_filter_sub_group`");
      super.setTransactionSuccessful();
    } finally {
      // Running endTransaction in finally rolls back when setTransactionSuccessful was not
      // reached, for example because a DELETE threw.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Checkpoints the write-ahead log and closes the returned cursor straight away. VACUUM then
      // reclaims file space, but it cannot run inside a transaction, so it is skipped when an
      // outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FilterGroupDao filterGroupDao() {
    // The fast path returns an existing DAO without locking. The synchronized block checks again
    // so that two threads racing on first use still create only one FilterGroupDao_Impl.
    if (_filterGroupDao != null) {
      return _filterGroupDao;
    } else {
      synchronized(this) {
        if(_filterGroupDao == null) {
          _filterGroupDao = new FilterGroupDao_Impl(this);
        }
        return _filterGroupDao;
      }
    }
  }

  @Override
  public CouponSubGroupMapperDao couponSubGroupMapperDao() {
    // Uses the same lazy single-instance pattern as filterGroupDao, locking on this database.
    if (_couponSubGroupMapperDao != null) {
      return _couponSubGroupMapperDao;
    } else {
      synchronized(this) {
        if(_couponSubGroupMapperDao == null) {
          _couponSubGroupMapperDao = new CouponSubGroupMapperDao_Impl(this);
        }
        return _couponSubGroupMapperDao;
      }
    }
  }

  @Override
  public FilterSubGroupDao filterSubGroupDao() {
    // Uses the same pattern again, so all three getters share one lock, and creating one DAO
    // briefly blocks the first use of the others.
    if (_filterSubGroupDao != null) {
      return _filterSubGroupDao;
    } else {
      synchronized(this) {
        if(_filterSubGroupDao == null) {
          _filterSubGroupDao = new FilterSubGroupDao_Impl(this);
        }
        return _filterSubGroupDao;
      }
    }
  }
}
