package com.taltelin.mobile.yellowtag.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.yellowtag.domain.YellowTag;
import com.taltelin.mobile.yellowtag.provider.YellowTagUriDelegate;
import com.taltelin.mobile.yellowtag.provider.sql.YellowTagSQLSchema;
import com.taltelin.mobile.yellowtag.service.ws.YellowTagItemsWebServiceAdapter;

import java.util.List;

/**
 * Intent Service that downloads the yellow tag items of a store into The Yellow Tag Local Table,
 * then tells the caller's handler and the registered service event handlers how it went.
 */
public class YellowTagDownloadIntentService extends IntentService implements TaltelinContextProvider {

    private static final String LOG_TAG = YellowTagDownloadIntentService.class.getSimpleName();

    private static final String EXTRA_HANDLER = "YELLOW_TAG_HANDLER";

    private static final String EXTRA_BANNER = "YELLOW_TAG_BANNER";

    private static final String EXTRA_DIVISION = "YELLOW_TAG_DIVISION";

    private static final String EXTRA_STORE = "YELLOW_TAG_STORE";

    /**
     * Key of the error message in the data of the message sent to the handler.
     */
    public static final String ERROR = "ERROR";

    public YellowTagDownloadIntentService() {
        super(YellowTagDownloadIntentService.class.getSimpleName());
    }

    /**
     * Builds a {@link android.content.Intent} for this service.
     *
     * @param context The context used to build the intent
     * @param handler Receives a message when the download ends (its data holds {@link #ERROR} on a
     *                failure); may be null
     * @param bannerKey The banner of the store
     * @param divisionNumber The division of the store
     * @param storeNumber The store whose yellow tag items are downloaded
     * @return An Intent for this service with the parameters supplied
     */
    public static Intent buildIntent(@NonNull Context context, @Nullable Handler handler, String bannerKey,
                                     String divisionNumber, String storeNumber) {
        Intent i = new Intent(context, YellowTagDownloadIntentService.class);
        if (handler != null) {
            i.putExtra(EXTRA_HANDLER, new Messenger(handler));
        }
        i.putExtra(EXTRA_BANNER, bannerKey);
        i.putExtra(EXTRA_DIVISION, divisionNumber);
        i.putExtra(EXTRA_STORE, storeNumber);
        return i;
    }

    /**
     * Downloads the store's yellow tag items and puts them into the yellow tag items URI in place of
     * the store's earlier rows, then notifies the listeners of that URI.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle args = new Bundle();
        ServiceEvent.ServiceResponseType result = ServiceEvent.ServiceResponseType.Success;
        try {
            List<YellowTag> items = YellowTagItemsWebServiceAdapter.create().getYellowTagItems(
                    getTaltelinContext(), intent.getStringExtra(EXTRA_BANNER),
                    intent.getStringExtra(EXTRA_DIVISION), intent.getStringExtra(EXTRA_STORE));
            ContentValues[] rows = new ContentValues[items.size()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = YellowTagSQLSchema.convertToContentValues(items.get(i));
            }
            getContentResolver().delete(YellowTagUriDelegate.YELLOW_TAG_ITEMS_URI,
                    YellowTagSQLSchema.COLUMN_STORE_NUMBER + " = ? AND " + YellowTagSQLSchema.COLUMN_DIVISION + " = ?",
                    new String[] { intent.getStringExtra(EXTRA_STORE), intent.getStringExtra(EXTRA_DIVISION) });
            getContentResolver().bulkInsert(YellowTagUriDelegate.YELLOW_TAG_ITEMS_URI, rows);
            getContentResolver().notifyChange(YellowTagUriDelegate.YELLOW_TAG_ITEMS_URI, null);
        } catch (ApplicationException e) {
            Log.v(LOG_TAG, "onHandleIntent: the yellow tag download failed " + e.getMessage());
            result = ServiceEvent.ServiceResponseType.Error;
            args.putString(ERROR, e.getMessageToDisplay());
        }

        Messenger handler = intent.getParcelableExtra(EXTRA_HANDLER);
        if (handler != null) {
            Message msg = Message.obtain();
            msg.setData(args);
            try {
                handler.send(msg);
            } catch (RemoteException re) {
                Log.d(LOG_TAG, "YellowTagDownloadIntentService had an error sending message.", re);
            }
        }
        new YellowTagServiceEvent(result).post();
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
