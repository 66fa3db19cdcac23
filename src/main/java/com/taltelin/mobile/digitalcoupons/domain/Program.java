package com.taltelin.mobile.digitalcoupons.domain;

import android.content.ContentValues;
import android.database.Cursor;

import com.taltelin.mobile.digitalcoupons.sql.ProgramSQLSchema;
import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorReader;

import java.util.Date;

/**
 * A coupon program (a special offer that groups coupons), with the colour its coupons are marked
 * with.
 */
public class Program {

    public String name;

    public String displayName;

    public String description;

    public String color;

    public Date expirationDate;

    public String getDisplayName() {
        return displayName != null ? displayName : name;
    }

    public static final CursorReader<Program> READER = new CursorReader<Program>() {
        @Override
        public Program readFromCursor(Cursor cursor) {
            Program program = new Program();
            program.name = CursorHelper.getString(cursor, ProgramSQLSchema.COLUMN_NAME);
            program.displayName = CursorHelper.getString(cursor, ProgramSQLSchema.COLUMN_DISPLAY_NAME);
            program.description = CursorHelper.getString(cursor, ProgramSQLSchema.COLUMN_DESCRIPTION);
            program.color = CursorHelper.getString(cursor, ProgramSQLSchema.COLUMN_COLOR);
            program.expirationDate = CursorHelper.getNullableDate(cursor, ProgramSQLSchema.COLUMN_EXPIRATION_DATE);
            return program;
        }
    };

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(ProgramSQLSchema.COLUMN_NAME, name);
        values.put(ProgramSQLSchema.COLUMN_DISPLAY_NAME, displayName);
        values.put(ProgramSQLSchema.COLUMN_DESCRIPTION, description);
        values.put(ProgramSQLSchema.COLUMN_COLOR, color);
        if (expirationDate != null) {
            values.put(ProgramSQLSchema.COLUMN_EXPIRATION_DATE, expirationDate.getTime());
        }
        return values;
    }
}
