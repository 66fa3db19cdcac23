package com.taltelin.mobile.digitalcoupons.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import com.taltelin.mobile.digitalcoupons.domain.FilterSubGroup;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FilterSubGroupDao_Impl implements FilterSubGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFilterSubGroup;

  public FilterSubGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilterSubGroup = new EntityInsertionAdapter<FilterSubGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `filter_sub_group`(`id`,`name`,`color`,`clicklist_only`,`filter_group_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterSubGroup value) {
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
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        final int _tmp;
        _tmp = value.getClicklistOnly() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getFilterGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilterGroupId());
        }
      }
    };
  }

  @Override
  public void insertAll(List<FilterSubGroup> filterSubGroups) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFilterSubGroup.insert(filterSubGroups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FilterSubGroup> getForFilterGroup(String filterGroupId) {
    final String _sql = "SELECT * FROM filter_sub_group WHERE filter_group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filterGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterGroupId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfClicklistOnly = _cursor.getColumnIndexOrThrow("clicklist_only");
      final int _cursorIndexOfFilterGroupId = _cursor.getColumnIndexOrThrow("filter_group_id");
      final List<FilterSubGroup> _result = new ArrayList<FilterSubGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FilterSubGroup _item;
        _item = new FilterSubGroup();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setColor(_cursor.getString(_cursorIndexOfColor));
        _item.setClicklistOnly(_cursor.getInt(_cursorIndexOfClicklistOnly) != 0);
        _item.setFilterGroupId(_cursor.getString(_cursorIndexOfFilterGroupId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getIdByName(String name) {
    final String _sql = "SELECT id FROM filter_sub_group WHERE name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
