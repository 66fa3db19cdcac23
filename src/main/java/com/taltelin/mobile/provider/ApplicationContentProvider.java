package com.taltelin.mobile.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The application's content provider: one SQLite database holding the tables of the schemas that the
 * subclass lists, each content path served by the delegate its schema registered for it. The database
 * version is the latest {@link SQLSchema#getLastUpdate()}: when a schema changes, every table is
 * dropped and created again and {@link #onDatabaseUpgrade()} is called.
 */
public abstract class ApplicationContentProvider extends ContentProvider {

    private static String sAuthority;

    private final UriMatcher mMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private final List<BaseContentProviderUriDatabaseDelegate> mDelegates = new ArrayList<>();

    private SQLiteOpenHelper mOpenHelper;

    /**
     * The schemas whose tables the database holds.
     */
    public abstract List<SQLSchema> getSQLSchemas();

    /**
     * Called after the database was rebuilt for a newer schema, to clear what was cached beside it.
     */
    public abstract void onDatabaseUpgrade();

    /**
     * The string resource that holds this provider's authority.
     */
    public abstract int getAuthorityResId();

    /**
     * The name of the database file.
     */
    public abstract String getDatabaseName();

    /**
     * The application's context object, handed to the delegates.
     */
    public abstract TaltelinContext getTaltelinContext();

    /**
     * The authority of the application's content provider.
     */
    public static String getAuthority() {
        if (sAuthority == null) {
            throw new IllegalStateException("The application content provider is not created yet");
        }
        return sAuthority;
    }

    /**
     * A content path: the root followed by the rest ("" for the root itself, "/*" for one more segment).
     */
    public static String buildPath(String root, String rest) {
        return root + rest;
    }

    /**
     * The content URI of a path on this provider's authority.
     */
    public static Uri buildUri(String path) {
        return new Uri.Builder().scheme("content").authority(getAuthority()).path(path).build();
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        sAuthority = info != null && info.authority != null
                ? info.authority : context.getString(getAuthorityResId());
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        if (sAuthority == null) {
            sAuthority = getContext().getString(getAuthorityResId());
        }
        List<Map.Entry<String, BaseContentProviderUriDatabaseDelegate>> entries = new ArrayList<>();
        for (DelegateSchema schema : getSQLSchemas()) {
            entries.addAll(schema.getDelegates().entrySet());
        }
        // UriMatcher takes the first path added that fits each segment, so a path's named segments
        // go before wildcards in the same place (weeklyads/category/... before weeklyads/*/...).
        entries.sort((a, b) -> segmentRanks(a.getKey()).compareTo(segmentRanks(b.getKey())));
        for (Map.Entry<String, BaseContentProviderUriDatabaseDelegate> entry : entries) {
            mMatcher.addURI(sAuthority, entry.getKey(), mDelegates.size());
            mDelegates.add(entry.getValue());
        }
        mOpenHelper = new DatabaseHelper(getContext(), getDatabaseName(), databaseVersion());
        return true;
    }

    /** A path's segments as 0 (named) or 1 (wildcard), compared in order; longer paths last on ties. */
    private static String segmentRanks(String path) {
        StringBuilder ranks = new StringBuilder();
        for (String segment : path.split("/")) {
            ranks.append("*".equals(segment) || "#".equals(segment) ? '1' : '0');
        }
        return ranks.toString();
    }

    private int databaseVersion() {
        int version = 1;
        for (SQLSchema schema : getSQLSchemas()) {
            version = Math.max(version, schema.getLastUpdate());
        }
        return version;
    }

    private BaseContentProviderUriDatabaseDelegate delegateFor(Uri uri) {
        int match = mMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return mDelegates.get(match);
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = delegateFor(uri).query(getTaltelinContext(), this, mOpenHelper.getReadableDatabase(), uri,
                projection, selection, selectionArgs, sortOrder);
        if (cursor != null && cursor.getNotificationUri() == null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = delegateFor(uri).insert(getTaltelinContext(), this, mOpenHelper.getWritableDatabase(), uri,
                values);
        notifyChange(uri);
        return result;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int count = delegateFor(uri).bulkInsert(getTaltelinContext(), this, mOpenHelper.getWritableDatabase(), uri,
                values);
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = delegateFor(uri).update(getTaltelinContext(), this, mOpenHelper.getWritableDatabase(), uri,
                values, selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = delegateFor(uri).delete(getTaltelinContext(), this, mOpenHelper.getWritableDatabase(), uri,
                selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    /**
     * Applies the operations in one transaction: all of them or none.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void shutdown() {
        mOpenHelper.close();
        super.shutdown();
    }

    /**
     * Creates the schemas' tables, and rebuilds them all when a schema is newer than the database.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (SQLSchema schema : getSQLSchemas()) {
                db.execSQL(schema.getCreateSQL());
            }
            for (SQLSchema schema : getSQLSchemas()) {
                schema.populateInitialData(getContext(), db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (SQLSchema schema : getSQLSchemas()) {
                db.execSQL(schema.getDropSQL());
            }
            onCreate(db);
            onDatabaseUpgrade();
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onUpgrade(db, oldVersion, newVersion);
        }
    }
}
