package com.taltelin.mobile.provider.util;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads the columns of a cursor's current row by name, and whole cursors through a
 * {@link CursorReader}. A column the cursor lacks, or that is null, reads as 0, false or null.
 * Dates are stored as milliseconds since the epoch.
 */
public final class CursorHelper {

    private CursorHelper() {
    }

    private static int index(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 && !cursor.isNull(index) ? index : -1;
    }

    public static String getString(Cursor cursor, String column) {
        int index = index(cursor, column);
        return index < 0 ? null : cursor.getString(index);
    }

    public static int getInt(Cursor cursor, String column) {
        int index = index(cursor, column);
        return index < 0 ? 0 : cursor.getInt(index);
    }

    public static long getLong(Cursor cursor, String column) {
        int index = index(cursor, column);
        return index < 0 ? 0L : cursor.getLong(index);
    }

    public static double getDouble(Cursor cursor, String column) {
        int index = index(cursor, column);
        return index < 0 ? 0d : cursor.getDouble(index);
    }

    /**
     * True when the column holds a non-zero number or the text "true".
     */
    public static boolean getBoolean(Cursor cursor, String column) {
        int index = index(cursor, column);
        if (index < 0) {
            return false;
        }
        if (cursor.getType(index) == Cursor.FIELD_TYPE_STRING) {
            return Boolean.parseBoolean(cursor.getString(index));
        }
        return cursor.getInt(index) != 0;
    }

    /**
     * The column's date; the epoch when the column is null.
     */
    public static Date getDate(Cursor cursor, String column) {
        return new Date(getLong(cursor, column));
    }

    /**
     * The column's date, or null when the column is null or holds -1 (as the schemas store a
     * missing date).
     */
    public static Date getNullableDate(Cursor cursor, String column) {
        return index(cursor, column) < 0 || getLong(cursor, column) == -1 ? null : new Date(getLong(cursor, column));
    }

    /**
     * Reads every row of the cursor from the first; the caller closes the cursor. A null cursor
     * reads as an empty list.
     */
    public static <T> List<T> readAllFromCursor(Cursor cursor, CursorReader<T> reader) {
        List<T> items = new ArrayList<>();
        for (T item : new CursorIterable<>(cursor, reader)) {
            items.add(item);
        }
        return items;
    }

    /**
     * Reads every row of the cursor from the first, then closes it.
     */
    public static <T> List<T> readAllFromCursorAndCloseCursor(Cursor cursor, CursorReader<T> reader) {
        try {
            return readAllFromCursor(cursor, reader);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads the cursor's first row, or null when it has none, then closes it.
     */
    public static <T> T readFromCursorAndCloseCursor(Cursor cursor, CursorReader<T> reader) {
        try {
            return cursor != null && cursor.moveToFirst() ? reader.readFromCursor(cursor) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
