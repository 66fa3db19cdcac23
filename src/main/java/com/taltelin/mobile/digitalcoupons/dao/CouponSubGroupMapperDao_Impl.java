package com.taltelin.mobile.digitalcoupons.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import com.taltelin.mobile.digitalcoupons.domain.CouponSubGroupMapper;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CouponSubGroupMapperDao_Impl implements CouponSubGroupMapperDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCouponSubGroupMapper;

  public CouponSubGroupMapperDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCouponSubGroupMapper = new EntityInsertionAdapter<CouponSubGroupMapper>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `coupon_filter_sub_group`(`id`,`coupon_id`,`sub_group_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CouponSubGroupMapper value) {
        stmt.bindLong(1, value.getId());
        if (value.getCouponId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCouponId());
        }
        if (value.getSubGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubGroupId());
        }
      }
    };
  }

  @Override
  public void insertAll(List<CouponSubGroupMapper> mappers) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCouponSubGroupMapper.insert(mappers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getCouponIds(List<String> subGroupIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT coupon_id FROM coupon_filter_sub_group WHERE sub_group_id IN (");
    final int _inputSize = subGroupIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : subGroupIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
