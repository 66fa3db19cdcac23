package com.taltelin.mobile.esbg.repository;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.taltelin.mobile.esbg.model.data.SbgExceptionItem;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of {@link SbgExceptionsItemDAO} over the sbg_exception_item table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SbgExceptionsItemDAO_Impl implements SbgExceptionsItemDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SbgExceptionItem> __insertionAdapterOfSbgExceptionItem;

  public SbgExceptionsItemDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSbgExceptionItem = new EntityInsertionAdapter<SbgExceptionItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sbg_exception_item` (`upc`,`reason`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SbgExceptionItem value) {
        if (value.getUpc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUpc());
        }
        if (value.getReason() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReason());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<SbgExceptionItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSbgExceptionItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SbgExceptionItem find(final String upc) {
    final String _sql = "SELECT * FROM sbg_exception_item WHERE upc = ?";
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
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final SbgExceptionItem _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUpc = _cursor.isNull(_cursorIndexOfUpc) ? null : _cursor.getString(_cursorIndexOfUpc);
        final String _tmpReason = _cursor.isNull(_cursorIndexOfReason) ? null : _cursor.getString(_cursorIndexOfReason);
        _result = new SbgExceptionItem(_tmpUpc,_tmpReason);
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
