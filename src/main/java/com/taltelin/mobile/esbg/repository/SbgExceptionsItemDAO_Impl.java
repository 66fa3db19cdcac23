package com.taltelin.mobile.esbg.repository;

import androidx.room.RoomDatabase;
import java.lang.Class;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of {@link SbgExceptionsItemDAO} over the sbg_exception_item table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SbgExceptionsItemDAO_Impl implements SbgExceptionsItemDAO {
  private final RoomDatabase __db;

  public SbgExceptionsItemDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
