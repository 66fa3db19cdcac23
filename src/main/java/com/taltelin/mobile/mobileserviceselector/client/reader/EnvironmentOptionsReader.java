package com.taltelin.mobile.mobileserviceselector.client.reader;

import android.database.Cursor;

import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorReader;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Reads a pair of name value pairs from the configuration provider options table.
 */
public class EnvironmentOptionsReader implements CursorReader<Map.Entry<String, String>> {

    @Override
    public Map.Entry<String, String> readFromCursor(Cursor cursor) {
        // Column names must match the options table; the immutable entry keeps later code from
        // changing a pair.
        return new AbstractMap.SimpleImmutableEntry<>(
            CursorHelper.getString(cursor, "optionName"),
            CursorHelper.getString(cursor, "optionValue")
        );
    }
}
