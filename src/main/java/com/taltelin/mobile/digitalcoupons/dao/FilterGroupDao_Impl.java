package com.taltelin.mobile.digitalcoupons.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import com.taltelin.mobile.digitalcoupons.domain.FilterGroup;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FilterGroupDao_Impl implements FilterGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFilterGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FilterGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilterGroup = new EntityInsertionAdapter<FilterGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `filter_group`(`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterGroup value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM filter_group";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<FilterGroup> filterGroups) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFilterGroup.insert(filterGroups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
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
  public List<FilterGroup> getAll() {
    final String _sql = "SELECT * FROM filter_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final List<FilterGroup> _result = new ArrayList<FilterGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FilterGroup _item;
        _item = new FilterGroup();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
