/*
 * Backs WeeklyCollectionDao with Room over the weekly_collection table, whose rows hold a upc
 * string and an integer quantity_on_collection. The constructor builds statement holders for
 * insert-or-replace, delete by entity, update, delete by upc and delete all, each bound to the
 * same RoomDatabase. Every write wraps its work in beginTransaction, setTransactionSuccessful and
 * endTransaction, so a thrown exception rolls it back. Reads come in two forms. LiveData queries
 * register a weak invalidation observer on weekly_collection and rerun when the table changes.
 * Sync variants query at once on the calling thread and release their statement immediately.
 */
package com.taltelin.mobile.weeklyitems.data.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class WeeklyCollectionDao_Impl extends WeeklyCollectionDao {
  // Shared by every adapter and statement below; all transactions and queries in this class run
  // through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWeeklyCollectionItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWeeklyCollectionItem;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWeeklyCollectionItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUpc;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public WeeklyCollectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that conflicts on a unique key is replaced rather than making
    // the insert fail.
    this.__insertionAdapterOfWeeklyCollectionItem = new EntityInsertionAdapter<WeeklyCollectionItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `weekly_collection`(`upc`,`quantity_on_collection`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeeklyCollectionItem value) {
        // Binding positions follow the column order in the query: 1 for upc, 2 for quantity. A
        // null upc is bound as SQL NULL.
        if (value.getUpc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUpc());
        }
        stmt.bindLong(2, value.getQuantityOnCollection());
      }
    };
    // Deletes match on upc only, so the quantity in the passed item plays no part.
    this.__deletionAdapterOfWeeklyCollectionItem = new EntityDeletionOrUpdateAdapter<WeeklyCollectionItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `weekly_collection` WHERE `upc` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeeklyCollectionItem value) {
        if (value.getUpc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUpc());
        }
      }
    };
    this.__updateAdapterOfWeeklyCollectionItem = new EntityDeletionOrUpdateAdapter<WeeklyCollectionItem>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT fails the statement on a constraint conflict. The item's own upc is
        // bound both as the new value (slot 1) and as the WHERE key (slot 3), so this path can
        // change the quantity but cannot rename a row's upc.
        return "UPDATE OR ABORT `weekly_collection` SET `upc` = ?,`quantity_on_collection` = ? WHERE `upc` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeeklyCollectionItem value) {
        if (value.getUpc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUpc());
        }
        stmt.bindLong(2, value.getQuantityOnCollection());
        if (value.getUpc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpc());
        }
      }
    };
    // SharedSQLiteStatement lets deleteByUpc and clear reuse one compiled statement; callers must
    // acquire and release it around each use.
    this.__preparedStmtOfDeleteByUpc = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM weekly_collection WHERE upc = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM weekly_collection";
        return _query;
      }
    };
  }

  // All items in one varargs call are written in a single transaction, so either every row is
  // stored or, if one throws, none are.
  @Override
  public void insert(WeeklyCollectionItem... items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeeklyCollectionItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(WeeklyCollectionItem item) {
    __db.beginTransaction();
    try {
      // Runs the delete for this single item; a upc with no matching row simply deletes nothing.
      __deletionAdapterOfWeeklyCollectionItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(WeeklyCollectionItem weeklyItemsEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWeeklyCollectionItem.handle(weeklyItemsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the parent class's incrementQuantity inside one transaction, so whatever statements it
  // issues commit together or roll back together if it throws.
  @Override
  public void incrementQuantity(String upc, int incrementValue,
      ResultListener listener) {
    __db.beginTransaction();
    try {
      super.incrementQuantity(upc, incrementValue, listener);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUpc(String upc) {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is handed back even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUpc.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null upc binds SQL NULL, and because `upc = NULL` is never true in SQL, nothing is
      // deleted in that case.
      if (upc == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, upc);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUpc.release(_stmt);
    }
  }

  @Override
  public void clear() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of weekly_collection, since the statement has no WHERE clause.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<List<WeeklyCollectionItem>> getWeeklyItems() {
    final String _sql = "SELECT * FROM weekly_collection";
    // Acquired once and reused by every compute() run of the returned LiveData; it is released
    // only in finalize, when the ComputableLiveData is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<WeeklyCollectionItem>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<WeeklyCollectionItem> compute() {
        // The observer is created lazily on the first compute and registered weakly. Holding it in
        // a field keeps it reachable as long as this ComputableLiveData lives, and its
        // onInvalidated calls invalidate() so the query reruns when weekly_collection changes.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("weekly_collection") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUpc = _cursor.getColumnIndexOrThrow("upc");
          final int _cursorIndexOfQuantityOnCollection = _cursor.getColumnIndexOrThrow("quantity_on_collection");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<WeeklyCollectionItem> _result = new ArrayList<WeeklyCollectionItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeeklyCollectionItem _item;
            final String _tmpUpc;
            _tmpUpc = _cursor.getString(_cursorIndexOfUpc);
            final int _tmpQuantityOnCollection;
            _tmpQuantityOnCollection = _cursor.getInt(_cursorIndexOfQuantityOnCollection);
            _item = new WeeklyCollectionItem(_tmpUpc,_tmpQuantityOnCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each compute; the statement stays open for the next
          // run.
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
  public LiveData<WeeklyCollectionItem> getWeeklyItemByUpc(String upc) {
    final String _sql = "SELECT * FROM weekly_collection WHERE upc = ?";
    // Bound once at creation, so this LiveData always tracks the upc passed here; querying another
    // upc needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (upc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, upc);
    }
    return new ComputableLiveData<WeeklyCollectionItem>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected WeeklyCollectionItem compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("weekly_collection") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUpc = _cursor.getColumnIndexOrThrow("upc");
          final int _cursorIndexOfQuantityOnCollection = _cursor.getColumnIndexOrThrow("quantity_on_collection");
          final WeeklyCollectionItem _result;
          // Only the first row is read; when no row matches, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpUpc;
            _tmpUpc = _cursor.getString(_cursorIndexOfUpc);
            final int _tmpQuantityOnCollection;
            _tmpQuantityOnCollection = _cursor.getInt(_cursorIndexOfQuantityOnCollection);
            _result = new WeeklyCollectionItem(_tmpUpc,_tmpQuantityOnCollection);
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
        _statement.release();
      }
    }.getLiveData();
  }

  // Runs on the calling thread without any observer; the statement is released in finally together
  // with the cursor because nothing reuses it.
  @Override
  public WeeklyCollectionItem getWeeklyItemByUpcSync(String upc) {
    final String _sql = "SELECT * FROM weekly_collection WHERE upc = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (upc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, upc);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUpc = _cursor.getColumnIndexOrThrow("upc");
      final int _cursorIndexOfQuantityOnCollection = _cursor.getColumnIndexOrThrow("quantity_on_collection");
      final WeeklyCollectionItem _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUpc;
        _tmpUpc = _cursor.getString(_cursorIndexOfUpc);
        final int _tmpQuantityOnCollection;
        _tmpQuantityOnCollection = _cursor.getInt(_cursorIndexOfQuantityOnCollection);
        _result = new WeeklyCollectionItem(_tmpUpc,_tmpQuantityOnCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<WeeklyCollectionItem>> getWeeklyItemsByUpcs(List<String> upcs) {
    // Builds the IN list with one placeholder per upc; for example, three upcs give `upc IN
    // (?,?,?)` with arguments bound at positions 1 to 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM weekly_collection WHERE upc IN (");
    // upcs must be non-null, since size() is called on it directly.
    final int _inputSize = upcs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null entries bind SQL NULL and match no row. Duplicate upcs each take a placeholder, but a
    // matching row is still returned only once because IN tests membership.
    for (String _item : upcs) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // As with getWeeklyItems, the bound statement is reused on every recompute, so the same upc
    // set is queried each time the table changes.
    return new ComputableLiveData<List<WeeklyCollectionItem>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<WeeklyCollectionItem> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("weekly_collection") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUpc = _cursor.getColumnIndexOrThrow("upc");
          final int _cursorIndexOfQuantityOnCollection = _cursor.getColumnIndexOrThrow("quantity_on_collection");
          final List<WeeklyCollectionItem> _result = new ArrayList<WeeklyCollectionItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeeklyCollectionItem _item_1;
            final String _tmpUpc;
            _tmpUpc = _cursor.getString(_cursorIndexOfUpc);
            final int _tmpQuantityOnCollection;
            _tmpQuantityOnCollection = _cursor.getInt(_cursorIndexOfQuantityOnCollection);
            _item_1 = new WeeklyCollectionItem(_tmpUpc,_tmpQuantityOnCollection);
            _result.add(_item_1);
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

  // Synchronous twin of getWeeklyItemsByUpcs: same SQL and binding, but the query runs now and the
  // statement is released after the cursor closes.
  @Override
  public List<WeeklyCollectionItem> getWeeklyItemsByUpcsSync(List<String> upcs) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM weekly_collection WHERE upc IN (");
    final int _inputSize = upcs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : upcs) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUpc = _cursor.getColumnIndexOrThrow("upc");
      final int _cursorIndexOfQuantityOnCollection = _cursor.getColumnIndexOrThrow("quantity_on_collection");
      final List<WeeklyCollectionItem> _result = new ArrayList<WeeklyCollectionItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeeklyCollectionItem _item_1;
        final String _tmpUpc;
        _tmpUpc = _cursor.getString(_cursorIndexOfUpc);
        final int _tmpQuantityOnCollection;
        _tmpQuantityOnCollection = _cursor.getInt(_cursorIndexOfQuantityOnCollection);
        _item_1 = new WeeklyCollectionItem(_tmpUpc,_tmpQuantityOnCollection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
