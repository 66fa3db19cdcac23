package com.taltelin.mobile.weeklyads.provider;

import android.content.ContentProvider;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate;

/**
 * Purge old weekly ad items provider delegate implementation.
 *
 */
public class PurgeOldItemsProvider extends BaseContentProviderUriDatabaseDelegate {
    
    /**
     * Default constructor.
     */
    public PurgeOldItemsProvider() {
        super();
    }
    
    /**
     * The following SQL joins weekly ad items to weekly ads on weekly ad id, divisionNumber
     * and storeNumber.  If a weekly ad gets removed on refresh, the weekly ad item table
     * will have items that no longer have a record in the weeklyad table and therefore
     * can be cleaned up. 
     */
    private static final String PURGE_OLD_WEEKLY_ADS_SQL_WHERE = 
        "_id IN ( SELECT "
            + "weeklyAdItem._id "
            + "FROM weeklyAdItem "
            + "LEFT OUTER JOIN weeklyAd ON "

                + "weeklyAdItem.weeklyAdId = weeklyAd.id AND "
                
                + "weeklyAdItem.divisionNumber = weeklyAd.divisionNumber AND "
                
                + "weeklyAdItem.storeNumber = weeklyAd.storeNumber "
                
                + "WHERE "
                    + "weeklyAd._id IS NULL " + " " 
        + ") ";
    
    /**
     * This delete implementation will only delete the weekly ad items according to the 
     * qualifications in the selection clause.  
     * 
     * @param cxt context
     * @param provider instance of the provider
     * @param db Indicates the database will be updated
     * @param uri The full {@code URI} to query.
     * @param selection Ignored.
     * @param selectionArgs Ignored.
     * @return The number of rows affected.
     */
    //CHECKSTYLE:OFF
    @Override
    public int delete(final TaltelinContext cxt, final ContentProvider provider,
            final SQLiteDatabase db, final Uri uri, final String selection,
            final String[] selectionArgs) {

        // The selection and its args are never used: this delete always removes every item whose
        // weekly ad row, matched on id, division and store, is gone.
        String where = PURGE_OLD_WEEKLY_ADS_SQL_WHERE;
        // The WHERE clause has no placeholders, so an empty argument array is required.
        String[] args = {};
        // Returns the number of orphaned items removed; zero when every item still has its weekly
        // ad.
        return db.delete("weeklyAdItem", where, args);
    }
    //CHECKSTYLE:ON
}
