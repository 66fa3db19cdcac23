package com.taltelin.mobile.yellowtag.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.yellowtag.domain.YellowTag;
import com.taltelin.mobile.yellowtag.provider.YellowTagUriDelegate;
import com.taltelin.mobile.yellowtag.provider.sql.YellowTagSQLSchema;

/**
 * Intent Service for giving an Intent Service level of abstraction when updating items in The Yellow Tag Local Table
 */
public class YellowTagUpdateIntentService extends IntentService implements TaltelinContextProvider {

    private static final String LOG_TAG = YellowTagUpdateIntentService.class.getSimpleName();

    private static final String YELLOW_TAG_OBJECT = "YELLOW_TAG_Object";

    private static final String WHERE = "WHERE";

    private static final String SELECT_ARGS = "SELECT_ARGS";

    public YellowTagUpdateIntentService() {
        super(YellowTagUpdateIntentService.class.getSimpleName());
    }

    /**
     * Builds a {@link android.content.Intent} for this service with the values supplied
     * @param context The context used to build the intent
     * @param yellowTag The yellowTag object to be used for building {@link android.content.ContentValues} object to
     *                  be used for the Update Operation.  Not null.
     * @param where The where clause for the update operation (if any)
     * @param selectArgs The select arguments for the where clause
     * @return An Intent for this service with the parameters supplied
     */
    public static Intent buildIntent(@NonNull Context context, @NonNull YellowTag yellowTag, @Nullable String where,
                                     @Nullable String[] selectArgs) {
        Intent i = new Intent(context, YellowTagUpdateIntentService.class);
        // The YellowTag is stored as a Parcelable, and onHandleIntent reads it back under the same
        // key and casts it to YellowTag.
        i.putExtra(YELLOW_TAG_OBJECT, yellowTag);
        // Null where and selectArgs are put as they are, and the update then receives them as
        // null.
        i.putExtra(WHERE, where);
        i.putExtra(SELECT_ARGS, selectArgs);
        return i;
    }

    /**
     * Handles the intent for this service.  Performs an "update" operation on the yellow tag items URI with the
     * yellow tag object, where clause, and the select args parsed from the intent provided.  Notifies other components
     * of data changes.
     * @param intent
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // IntentService can deliver a null intent, and that case is skipped with no update or
        // change notice.
        if (intent != null) {
            String where = intent.getStringExtra(WHERE);
            String[] selectArgs = intent.getStringArrayExtra(SELECT_ARGS);
            ContentValues newValues =
                    YellowTagSQLSchema.convertToContentValues((YellowTag) intent.getParcelableExtra(YELLOW_TAG_OBJECT));
            // Update and notifyChange run in order on the worker thread; the notice is sent after
            // the update returns, even when it changed no rows.
            getTaltelinContext().getApplicationContext().getContentResolver().update(
                    YellowTagUriDelegate.YELLOW_TAG_ITEMS_URI, newValues, where, selectArgs);
            // Notify the listeners of this URI about the change
            getTaltelinContext().getApplicationContext().getContentResolver()
                    .notifyChange(YellowTagUriDelegate.YELLOW_TAG_ITEMS_URI, null);
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // As with the purge service, the Application must implement TaltelinContextProvider or this
        // cast throws.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
