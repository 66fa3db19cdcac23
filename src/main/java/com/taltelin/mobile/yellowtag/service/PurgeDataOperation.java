package com.taltelin.mobile.yellowtag.service;

import android.content.ContentResolver;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.yellowtag.provider.YellowTagUriDelegate;

/**
 * Purges the stored yellow tag items, so that the next download for a store starts afresh.
 */
public class PurgeDataOperation {

    /**
     * Deletes every yellow tag item and tells the observers of the items.
     */
    public void execute(TaltelinContext taltelinContext, ContentResolver contentResolver)
            throws ApplicationException {
        contentResolver.delete(YellowTagUriDelegate.YELLOW_TAG_ITEMS_URI, null, null);
        contentResolver.notifyChange(YellowTagUriDelegate.YELLOW_TAG_ITEMS_URI, null);
    }

    /**
     * The same purge, through the application's content resolver.
     */
    public void clearCache(TaltelinContext taltelinContext) {
        taltelinContext.getApplicationContext().getContentResolver()
                .delete(YellowTagUriDelegate.YELLOW_TAG_ITEMS_URI, null, null);
    }
}
