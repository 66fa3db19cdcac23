package com.taltelin.mobile.yellowtag.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

/**
 * Intent Service for performing Yellow Tag data purge operations
 */
public class YellowTagPurgeIntentService extends IntentService implements TaltelinContextProvider {

    private static final String LOG_TAG = YellowTagPurgeIntentService.class.getSimpleName();

    public YellowTagPurgeIntentService() {
        super(YellowTagPurgeIntentService.class.getSimpleName());
    }

    /**
     * Builds a {@link android.content.Intent} for this service
     * @param context The context used to build the intent
     * @return An Intent for this service
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, YellowTagPurgeIntentService.class);
    }

    /**
     * Handles the intent for this service.  In this case, the intent is a Purge Operation.  Performs the execution of
     * a {@link PurgeDataOperation}.  An {@link ApplicationException} is logged
     * @param intent The intent object for this service
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.v(LOG_TAG, "onHandleIntent invoked");
        try {
            // An ApplicationException is logged and swallowed, so a failed purge ends the intent
            // quietly with no retry or report to the caller.
            new PurgeDataOperation().execute(getTaltelinContext(), getContentResolver());
        } catch (ApplicationException e) {
            Log.v(LOG_TAG, "handleException: onHandleIntent threw exception " + e.getMessage());
        }
    }

    /**
     * Retrieve the {@link TaltelinContext} object for the application corresponding to this service
     * @return The {@link TaltelinContext} object that's setup for this service's application
     */
    @Override
    public TaltelinContext getTaltelinContext() {
        // Assumes the Application implements TaltelinContextProvider; any other Application makes
        // this cast throw ClassCastException.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
