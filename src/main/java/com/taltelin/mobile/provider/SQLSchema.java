package com.taltelin.mobile.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * One table of the application's database: the SQL that creates and drops it, the date of its last
 * change (yyyyMMddNN, which sets the database version) and the delegates that serve its content paths.
 */
public abstract class SQLSchema extends DelegateSchema implements BaseColumns {

    /**
     * The SQL that creates this schema's table.
     */
    public abstract String getCreateSQL();

    /**
     * The SQL that drops this schema's table.
     */
    public abstract String getDropSQL();

    /**
     * The date of the last change of this table, as yyyyMMddNN. A higher value than the one the
     * installed database was made with rebuilds the database.
     */
    protected abstract int getLastUpdate();

    /**
     * Called once the table is created, to fill in rows the table starts with. None by default.
     */
    public void populateInitialData(Context context, SQLiteDatabase db) {
        // no initial rows
    }

}
