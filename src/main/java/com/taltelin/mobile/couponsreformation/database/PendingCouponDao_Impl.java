/*
 * Stores and reads `PendingCoupon` rows in the `pending_coupon` table through Room, mapping each
 * object to an `id` and a `taltelin_id` column. Each of the three writes (insert, delete by id,
 * clear all) runs inside a transaction on the shared `RoomDatabase`. The transaction is marked
 * successful only after its statement returns, so `endTransaction` in the `finally` block rolls
 * back on any exception. Two reads return `LiveData` that rerun their query whenever the
 * invalidation tracker reports a change to `pending_coupon`. `getPendingCouponsSync` runs the same
 * list query once on the calling thread.
 */
package com.taltelin.mobile.couponsreformation.database;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class PendingCouponDao_Impl implements PendingCouponDao {
  /**
   * Shared by every adapter, statement and query below, so all of them run in the transactions
   * this database opens.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPendingCoupon;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPendingCoupon;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PendingCouponDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // `INSERT OR REPLACE` means a row that conflicts with a unique constraint is overwritten
    // rather than raising an error, so re-adding a coupon replaces the stored values.
    this.__insertionAdapterOfPendingCoupon = new EntityInsertionAdapter<PendingCoupon>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pending_coupon`(`id`,`taltelin_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingCoupon value) {
        // Null fields are bound as SQL NULL instead of being passed to `bindString`, which does
        // not accept null; the same pattern follows for column 2.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTaltelinId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaltelinId());
        }
      }
    };
    this.__deletionAdapterOfPendingCoupon = new EntityDeletionOrUpdateAdapter<PendingCoupon>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by id, so taltelinId on the passed object is ignored when deleting.
        return "DELETE FROM `pending_coupon` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingCoupon value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // One pooled statement with no parameters, acquired and released on each `clear` call; it
    // removes every row.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pending_coupon";
        return _query;
      }
    };
  }

  @Override
  public void addPendingCoupon(PendingCoupon... pendingCoupon) {
    // The whole varargs batch shares one transaction: if inserting the third of five coupons
    // throws, `setTransactionSuccessful` is skipped and none of the five are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPendingCoupon.insert(pendingCoupon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removePendingCoupon(PendingCoupon... pendingCoupon) {
    __db.beginTransaction();
    try {
      // Runs the delete once per element inside the same transaction; an element whose id matches
      // no row deletes nothing and does not fail.
      __deletionAdapterOfPendingCoupon.handleMultiple(pendingCoupon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The statement is acquired before the transaction and released in `finally` after
    // `endTransaction`, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<PendingCoupon> getPendingCoupon(String id) {
    final String _sql = "SELECT * FROM pending_coupon where id = ?";
    // The second argument is the number of bind placeholders in `_sql`, here the single `?` for
    // id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `id = NULL` is never true in SQL, so this `LiveData` then always
    // yields null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<PendingCoupon>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected PendingCoupon compute() {
        // The observer is registered once, on the first `compute`. The weak registration lets the
        // tracker drop it once this object is no longer referenced. `invalidate` makes the
        // `LiveData` run `compute` again after any change to the table.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("pending_coupon") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTaltelinId = _cursor.getColumnIndexOrThrow("taltelin_id");
          final PendingCoupon _result;
          // Only the first matching row is read; with no match the `LiveData` emits null rather
          // than throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTaltelinId;
            _tmpTaltelinId = _cursor.getString(_cursorIndexOfTaltelinId);
            _result = new PendingCoupon(_tmpId,_tmpTaltelinId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused by every recompute, so it goes back to the pool only when this
        // object is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<PendingCoupon>> getPendingCoupons() {
    final String _sql = "SELECT * FROM pending_coupon";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<PendingCoupon>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PendingCoupon> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("pending_coupon") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTaltelinId = _cursor.getColumnIndexOrThrow("taltelin_id");
          // The initial capacity comes from the row count; an empty table gives an empty list,
          // never null.
          final List<PendingCoupon> _result = new ArrayList<PendingCoupon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PendingCoupon _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTaltelinId;
            _tmpTaltelinId = _cursor.getString(_cursorIndexOfTaltelinId);
            _item = new PendingCoupon(_tmpId,_tmpTaltelinId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<PendingCoupon> getPendingCouponsSync() {
    final String _sql = "SELECT * FROM pending_coupon";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs immediately and blocks the caller until all rows are read, with no invalidation
    // tracking.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTaltelinId = _cursor.getColumnIndexOrThrow("taltelin_id");
      final List<PendingCoupon> _result = new ArrayList<PendingCoupon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PendingCoupon _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTaltelinId;
        _tmpTaltelinId = _cursor.getString(_cursorIndexOfTaltelinId);
        _item = new PendingCoupon(_tmpId,_tmpTaltelinId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, in `finally`, so both are freed even when a column
      // lookup throws.
      _statement.release();
    }
  }
}
