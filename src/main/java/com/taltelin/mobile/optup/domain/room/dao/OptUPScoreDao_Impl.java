package com.taltelin.mobile.optup.domain.room.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.taltelin.mobile.optup.domain.room.entities.OptUPDateConverter;
import com.taltelin.mobile.optup.domain.room.entities.OptUPScoreEntity;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of {@link OptUPScoreDao} over the optup_score table; the dates go through
 * the entity's {@link OptUPDateConverter}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OptUPScoreDao_Impl implements OptUPScoreDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OptUPScoreEntity> __insertionAdapterOfOptUPScoreEntity;

  private final OptUPDateConverter __optUPDateConverter = new OptUPDateConverter();

  public OptUPScoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOptUPScoreEntity = new EntityInsertionAdapter<OptUPScoreEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `optup_score` (`loyaltyId`,`dateRangeType`,`goalScore`,`averageScore`,`recentChange`,`lastReceiptDate`,`overallScore`,`overallMaintainPercent`,`overallModeratePercent`,`overallMinimizePercent`,`receiptCount`,`productCount`,`startDate`,`endDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OptUPScoreEntity value) {
        if (value.getLoyaltyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLoyaltyId());
        }
        if (value.getDateRangeType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateRangeType());
        }
        stmt.bindLong(3, value.getGoalScore());
        stmt.bindLong(4, value.getAverageScore());
        stmt.bindLong(5, value.getRecentChange());
        final Long _tmp;
        _tmp = __optUPDateConverter.toTimestamp(value.getLastReceiptDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindLong(7, value.getOverallScore());
        stmt.bindLong(8, value.getOverallMaintainPercent());
        stmt.bindLong(9, value.getOverallModeratePercent());
        stmt.bindLong(10, value.getOverallMinimizePercent());
        stmt.bindLong(11, value.getReceiptCount());
        stmt.bindLong(12, value.getProductCount());
        final Long _tmp_1;
        _tmp_1 = __optUPDateConverter.toTimestamp(value.getStartDate());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __optUPDateConverter.toTimestamp(value.getEndDate());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<OptUPScoreEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOptUPScoreEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<OptUPScoreEntity>> getAllOptUPScoreEntities() {
    final String _sql = "SELECT * FROM optup_score ORDER BY startDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"optup_score"}, new Callable<List<OptUPScoreEntity>>() {
      @Override
      public List<OptUPScoreEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLoyaltyId = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyId");
          final int _cursorIndexOfDateRangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRangeType");
          final int _cursorIndexOfGoalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "goalScore");
          final int _cursorIndexOfAverageScore = CursorUtil.getColumnIndexOrThrow(_cursor, "averageScore");
          final int _cursorIndexOfRecentChange = CursorUtil.getColumnIndexOrThrow(_cursor, "recentChange");
          final int _cursorIndexOfLastReceiptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReceiptDate");
          final int _cursorIndexOfOverallScore = CursorUtil.getColumnIndexOrThrow(_cursor, "overallScore");
          final int _cursorIndexOfOverallMaintainPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "overallMaintainPercent");
          final int _cursorIndexOfOverallModeratePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "overallModeratePercent");
          final int _cursorIndexOfOverallMinimizePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "overallMinimizePercent");
          final int _cursorIndexOfReceiptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptCount");
          final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "productCount");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final List<OptUPScoreEntity> _result = new ArrayList<OptUPScoreEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OptUPScoreEntity _item;
            final String _tmpLoyaltyId = _cursor.isNull(_cursorIndexOfLoyaltyId) ? null : _cursor.getString(_cursorIndexOfLoyaltyId);
            final String _tmpDateRangeType = _cursor.isNull(_cursorIndexOfDateRangeType) ? null : _cursor.getString(_cursorIndexOfDateRangeType);
            final int _tmpGoalScore = _cursor.getInt(_cursorIndexOfGoalScore);
            final int _tmpAverageScore = _cursor.getInt(_cursorIndexOfAverageScore);
            final int _tmpRecentChange = _cursor.getInt(_cursorIndexOfRecentChange);
            final Date _tmpLastReceiptDate = __optUPDateConverter.fromTimestamp(
                _cursor.isNull(_cursorIndexOfLastReceiptDate) ? null : _cursor.getLong(_cursorIndexOfLastReceiptDate));
            final int _tmpOverallScore = _cursor.getInt(_cursorIndexOfOverallScore);
            final int _tmpOverallMaintainPercent = _cursor.getInt(_cursorIndexOfOverallMaintainPercent);
            final int _tmpOverallModeratePercent = _cursor.getInt(_cursorIndexOfOverallModeratePercent);
            final int _tmpOverallMinimizePercent = _cursor.getInt(_cursorIndexOfOverallMinimizePercent);
            final int _tmpReceiptCount = _cursor.getInt(_cursorIndexOfReceiptCount);
            final int _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
            final Date _tmpStartDate = __optUPDateConverter.fromTimestamp(
                _cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getLong(_cursorIndexOfStartDate));
            final Date _tmpEndDate = __optUPDateConverter.fromTimestamp(
                _cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getLong(_cursorIndexOfEndDate));
            _item = new OptUPScoreEntity(_tmpLoyaltyId,_tmpDateRangeType,_tmpGoalScore,_tmpAverageScore,_tmpRecentChange,_tmpLastReceiptDate,_tmpOverallScore,_tmpOverallMaintainPercent,_tmpOverallModeratePercent,_tmpOverallMinimizePercent,_tmpReceiptCount,_tmpProductCount,_tmpStartDate,_tmpEndDate);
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
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
