package com.taltelin.mobile.esbg.repository;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.taltelin.mobile.esbg.model.data.SbgBagItem;
import java.lang.Class;
import java.lang.Double;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of {@link SbgBagItemDAO} over the sbg_bag_item table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SbgBagItemDAO_Impl implements SbgBagItemDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SbgBagItem> __insertionAdapterOfSbgBagItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SbgBagItemDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSbgBagItem = new EntityInsertionAdapter<SbgBagItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sbg_bag_item` (`upc`,`description`,`price`,`quantity`,`weight`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SbgBagItem value) {
        if (value.getUpc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUpc());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        stmt.bindDouble(3, value.getPrice());
        stmt.bindLong(4, value.getQuantity());
        if (value.getWeight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getWeight());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sbg_bag_item";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SbgBagItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSbgBagItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SbgBagItem> getAll() {
    final String _sql = "SELECT * FROM sbg_bag_item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readItems(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SbgBagItem>> observeAll() {
    final String _sql = "SELECT * FROM sbg_bag_item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sbg_bag_item"}, false, new Callable<List<SbgBagItem>>() {
      @Override
      public List<SbgBagItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readItems(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private static List<SbgBagItem> readItems(Cursor _cursor) {
    final int _cursorIndexOfUpc = CursorUtil.getColumnIndexOrThrow(_cursor, "upc");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
    final List<SbgBagItem> _result = new ArrayList<SbgBagItem>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final String _tmpUpc = _cursor.isNull(_cursorIndexOfUpc) ? null : _cursor.getString(_cursorIndexOfUpc);
      final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
      final double _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
      final int _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
      final Double _tmpWeight = _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getDouble(_cursorIndexOfWeight);
      _result.add(new SbgBagItem(_tmpUpc,_tmpDescription,_tmpPrice,_tmpQuantity,_tmpWeight));
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
