package com.taltelin.mobile.esbg.repository;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.taltelin.mobile.esbg.model.data.SbgProductCacheItem;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of {@link SbgProductCacheItemDAO} over the sbg_product_cache_item table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SbgProductCacheItemDAO_Impl implements SbgProductCacheItemDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SbgProductCacheItem> __insertionAdapterOfSbgProductCacheItem;

  public SbgProductCacheItemDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSbgProductCacheItem = new EntityInsertionAdapter<SbgProductCacheItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sbg_product_cache_item` (`upc`,`description`,`price`,`soldByWeight`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SbgProductCacheItem value) {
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
        final int _tmp = value.getSoldByWeight() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
  }

  @Override
  public void insertAll(final List<SbgProductCacheItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSbgProductCacheItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SbgProductCacheItem find(final String upc) {
    final String _sql = "SELECT * FROM sbg_product_cache_item WHERE upc = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (upc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, upc);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpc = CursorUtil.getColumnIndexOrThrow(_cursor, "upc");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSoldByWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "soldByWeight");
      final SbgProductCacheItem _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUpc = _cursor.isNull(_cursorIndexOfUpc) ? null : _cursor.getString(_cursorIndexOfUpc);
        final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
        final double _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final boolean _tmpSoldByWeight = _cursor.getInt(_cursorIndexOfSoldByWeight) != 0;
        _result = new SbgProductCacheItem(_tmpUpc,_tmpDescription,_tmpPrice,_tmpSoldByWeight);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
