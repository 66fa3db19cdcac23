package com.taltelin.mobile.provider.util;

import android.database.Cursor;

/**
 * Reads the object of a cursor's current row.
 *
 * @param <T> the type read
 */
public interface CursorReader<T> {

    /**
     * Reads the cursor's current row; does not move the cursor.
     */
    T readFromCursor(Cursor cursor);
}
