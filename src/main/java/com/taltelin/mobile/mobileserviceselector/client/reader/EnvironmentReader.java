/*
 * Turns the row a cursor currently points at into an Environment by copying the name, host, port,
 * protocol and selected columns into an EnvironmentBuilder. The cursor is not moved.
 */
package com.taltelin.mobile.mobileserviceselector.client.reader;

import android.database.Cursor;

import com.taltelin.mobile.mobileserviceselector.client.dto.Environment;
import com.taltelin.mobile.mobileserviceselector.client.dto.EnvironmentBuilder;
import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorReader;

public class EnvironmentReader implements CursorReader<Environment> {

    @Override
    public Environment readFromCursor(Cursor cursor) {
        // No options are set, so the built Environment gets the builder's default null options
        // map.
        return new EnvironmentBuilder()
            .setName(CursorHelper.getString(cursor, "name"))
            .setHost(CursorHelper.getString(cursor, "host"))
            .setPort(CursorHelper.getInt(cursor, "port"))
            .setProtocol(CursorHelper.getString(cursor, "protocol"))
            .setSelected(CursorHelper.getBoolean(cursor, "selected"))
            .build();
    }
}
