package com.taltelin.mobile.yellowtag.provider.sql;

import android.database.Cursor;

import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorReader;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.yellowtag.domain.YellowTag;

/**
 * A {@link CursorReader} implementation for reading out Yellow Tag objects from a Cursor.
 *
 * @param <T> The class of Yellow Tag object that this class will produce
 */
public abstract class BaseYellowTagCursorReader<T extends YellowTag> implements CursorReader<T> {

    private static final String LOG_TAG = BaseYellowTagCursorReader.class.getSimpleName();

    /**
     * The class of object that this class will produce
     */
    private Class<T> clazz;

    /**
     * Constructor.  Initializes the {@link BaseYellowTagCursorReader#clazz} attribute.
     *
     * @param clazz
     */
    protected BaseYellowTagCursorReader(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Produces a Yellow Tag object from the passed in Cursor object
     * @param cursor The Cursor from which the Yellow Tag object data should be read
     */
    @Override
    public T readFromCursor(Cursor cursor) {
        T obj = null;
        try {
            // Requires T to have an accessible no-argument constructor; without one, newInstance
            // fails and the failure is only logged.
            obj = clazz.newInstance();
        } catch (InstantiationException e) {
            Log.v(LOG_TAG, "Could not create instance of " + clazz.getSimpleName(), e);
        } catch (IllegalAccessException e) {
            Log.v(LOG_TAG, "Could not access constructor for class " + clazz.getSimpleName(), e);
        }
        // When the instance cannot be created, null is returned and the cursor is left unread, so
        // callers must handle a null result.
        if (obj != null) {
            // Subclasses read their own columns; this base fills only the store, division and rank
            // columns shared by every Yellow Tag row.
            obj.setStoreNumber(CursorHelper.getString(cursor, "store_number"));
            obj.setDivisionNumber(CursorHelper.getString(cursor, "division"));
            obj.setRankOrder(CursorHelper.getInt(cursor, "rank_order"));
        }
        return obj;
    }

}
