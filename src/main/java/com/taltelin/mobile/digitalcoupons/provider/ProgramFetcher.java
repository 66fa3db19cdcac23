package com.taltelin.mobile.digitalcoupons.provider;

import android.content.ContentResolver;
import android.database.Cursor;

import com.taltelin.mobile.digitalcoupons.domain.Program;
import com.taltelin.mobile.digitalcoupons.sql.CouponProgramSQLSchema;
import com.taltelin.mobile.digitalcoupons.sql.ProgramSQLSchema;
import com.taltelin.mobile.provider.util.CursorHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the coupon programs of the coupon cache: a program by its name, and the programs a coupon
 * is in that have not expired.
 */
public class ProgramFetcher {

    /**
     * The program named {@code name}, or null when the cache holds none.
     */
    public Program fetchProgramByName(ContentResolver contentResolver, String name) {
        if (name == null) {
            return null;
        }
        return CursorHelper.readFromCursorAndCloseCursor(
                contentResolver.query(ProgramSQLSchema.getContentUriPrograms(), null,
                        ProgramSQLSchema.COLUMN_NAME + " = ?", new String[]{name}, null),
                Program.READER);
    }

    /**
     * The programs the coupon {@code couponId} is in whose expiration date is unset or still to come.
     */
    public List<Program> fetchNonExpiredProgramsForCouponId(ContentResolver contentResolver, String couponId) {
        if (couponId == null) {
            return Collections.emptyList();
        }
        List<String> programNames = new ArrayList<>();
        Cursor cursor = contentResolver.query(CouponProgramSQLSchema.getContentUriCouponPrograms(),
                new String[]{CouponProgramSQLSchema.COLUMN_PROGRAM_NAME},
                CouponProgramSQLSchema.COLUMN_COUPON_ID + " = ?", new String[]{couponId}, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    programNames.add(CursorHelper.getString(cursor, CouponProgramSQLSchema.COLUMN_PROGRAM_NAME));
                }
            } finally {
                cursor.close();
            }
        }
        if (programNames.isEmpty()) {
            return Collections.emptyList();
        }
        StringBuilder selection = new StringBuilder(ProgramSQLSchema.COLUMN_NAME).append(" IN (");
        List<String> arguments = new ArrayList<>(programNames);
        for (int i = 0; i < programNames.size(); i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        selection.append(") AND (").append(ProgramSQLSchema.COLUMN_EXPIRATION_DATE).append(" IS NULL OR ")
                .append(ProgramSQLSchema.COLUMN_EXPIRATION_DATE).append(" > ?)");
        arguments.add(String.valueOf(System.currentTimeMillis()));
        return CursorHelper.readAllFromCursorAndCloseCursor(
                contentResolver.query(ProgramSQLSchema.getContentUriPrograms(), null, selection.toString(),
                        arguments.toArray(new String[0]), null),
                Program.READER);
    }
}
