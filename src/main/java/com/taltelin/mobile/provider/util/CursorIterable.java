package com.taltelin.mobile.provider.util;

import android.database.Cursor;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the rows of a cursor from the first, reading each with a {@link CursorReader}. A null
 * cursor has no rows. The caller closes the cursor.
 *
 * @param <T> the type read
 */
public class CursorIterable<T> implements Iterable<T> {

    private final Cursor mCursor;

    private final CursorReader<T> mReader;

    public CursorIterable(Cursor cursor, CursorReader<T> reader) {
        mCursor = cursor;
        mReader = reader;
    }

    @Override
    public Iterator<T> iterator() {
        if (mCursor != null) {
            mCursor.moveToPosition(-1);
        }
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return mCursor != null && !mCursor.isClosed() && mCursor.getCount() > mCursor.getPosition() + 1;
            }

            @Override
            public T next() {
                if (!hasNext() || !mCursor.moveToNext()) {
                    throw new NoSuchElementException();
                }
                return mReader.readFromCursor(mCursor);
            }
        };
    }
}
