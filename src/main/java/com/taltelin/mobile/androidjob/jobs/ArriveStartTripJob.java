package com.taltelin.mobile.androidjob.jobs;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.taltelin.mobile.arrive.ArriveEventWrapper;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.purchasehistory.model.OrderSummary;
import com.taltelin.mobile.util.app.ApplicationException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads its store, tracking token and pickup window from extras written by scheduleJob. If those
 * fail, it falls back to the earliest pending order.
 */
public class ArriveStartTripJob extends Job implements TaltelinContextProvider
{
    public static final String TAG = "ArriveStartTripJobTag";
    private static final String STORE_ID = "store_id";
    private static final String TRACK_TOKEN = "track_token";
    private static final String START_DATE = "start_date";
    private static final String END_DATE = "end_date";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";

    private static final String LOG_TAG = "ArriveStartTripJob";

    /**
     * SimpleDateFormat is not thread-safe, and this shared instance is used both by scheduling
     * callers and by the job. Locale.US keeps the digits stable for the parse/format round trip.
     */
    private static final SimpleDateFormat DATE_FORMAT
            = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);


    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params)
    {

        Result result = Result.SUCCESS;

        // Only run when the elvetro SDK feature is enabled.
        if (!ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                BootstrapFeatureWrapper.BootstrapFeature.ELVETRO_SDK))
        {
            // Returned before any profile lookup, so a disabled feature never runs the fallback
            // either.
            return Result.FAILURE;
        }

        //Retrieves customer profile associate with current user to register the SDK
        CustomerProfile customerProfile
                = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());

        if (customerProfile != null)
        {
            try
            {
                PersistableBundleCompat extras = params.getExtras();

                // Obtain your ArriveEventWrapper
                ArriveEventWrapper arriveSDKWrapper =
                        ArriveEventWrapper.getInstance(getTaltelinContext());

                // Settings required for User Registration
                arriveSDKWrapper.registerUser(customerProfile.getEmailAddress());

                // Values we need to read out of the bundle.
                String storeIDString = extras.getString(STORE_ID, null);
                // This is also a string lookup. A missing date string makes parse throw, which
                // sends control to the fallback path.
                String trackingToken = extras.getString(TRACK_TOKEN, null);
                Date startTime;
                Date endTime;
                synchronized (DATE_FORMAT)
                {
                    startTime = DATE_FORMAT.parse(extras.getString(START_DATE, null));
                    endTime = DATE_FORMAT.parse(extras.getString(END_DATE, null));
                }


                // The trip uses the bundle values only when both the store and the token are
                // present. Otherwise the exception below routes to the fallback.
                if (storeIDString != null && trackingToken != null)
                {
                    // An order that is already being tracked is left alone, and the job still
                    // succeeds.
                    if(!arriveSDKWrapper.isOrderBeingTracked(trackingToken))
                    {
                        // Get the name from the args if we have a name
                        if (extras.getString(FIRST_NAME, null) != null && extras
                                .getString(LAST_NAME,null) != null)
                        {
                            // The bundle name is used only when both parts are present. The
                            // profile fallback can format a null part as the text "null".
                            arriveSDKWrapper.setUserInfo(String.format("%s %s",
                                    extras.getString(FIRST_NAME, null),
                                    extras.getString(LAST_NAME, null)));
                        }
                        else
                        {
                            // Fall back to the customer profile if there's not a name
                            // in the bundle.
                            arriveSDKWrapper.setUserInfo(String.format("%s %s",
                                    customerProfile.getFirstName(),
                                    customerProfile.getLastName()));
                        }

                        arriveSDKWrapper.startTrip(storeIDString, trackingToken, startTime,
                                endTime);
                    }
                }
                else
                {
                    throw new ApplicationException("Order details not on bundle");
                }
            }
            catch (Throwable throwable)
            {
                // Catches every Throwable, including parse failures and the missing-details
                // exception. The result then depends entirely on handleNoOrderSummary.
                com.taltelin.mobile.util.log.Log.e(LOG_TAG, Log.getStackTraceString(throwable));

                // Fall back to the earliest pending order.
                result = handleNoOrderSummary();
            }
        }
        else
        {
            result = Result.FAILURE;
        }

        return result;

    }

    /**
     * Starts a trip for the earliest pending order. It succeeds only when that order exists and is
     * a pickup rather than a delivery.
     */
    private Result handleNoOrderSummary()
    {
        Result result = Result.SUCCESS;

        OrderSummary orderSummary =
                ClickListManager.getEarliestPendingOrder(getTaltelinContext());
        if (orderSummary != null && !orderSummary.isDelivery())
        {
            // Obtain your ArriveEventWrapper
            ArriveEventWrapper arriveSDKWrapper =
                    ArriveEventWrapper.getInstance(getTaltelinContext());

            arriveSDKWrapper.startTrip(orderSummary.getStoreId(),
                    orderSummary.getOrderNo(),
                    orderSummary.getTimeSlotStart(),
                    orderSummary.getTimeSlotEnd());
        }
        else
        {
            result = Result.FAILURE;
        }

        return result;
    }

    /**
     * Schedules a specific arrive job to run now
     * @param storeId The id of the store the order will be picked up at
     * @param trackingID the tracking ID being used to attempt to start tracking the order
     * @param pickupStartTime the time that the pickup will start
     * @param pickupEndTime the time that the pickup will end
     */
    public static void scheduleJob(String storeId,
                                   String trackingID,
                                   Date pickupStartTime,
                                   Date pickupEndTime)
    {
        // The dates are formatted with the same pattern that onRunJob parses, so minutes are kept
        // and seconds are dropped. With no name given, the job later uses the customer profile
        // name.
        String startString;
        String endString;
        synchronized (DATE_FORMAT)
        {
            startString = DATE_FORMAT.format(pickupStartTime);
            endString = DATE_FORMAT.format(pickupEndTime);
        }
        scheduleJob(null,
                    null,
                    storeId,
                    trackingID,
                    startString,
                    endString);
    }

    /**
     * Schedules a specific arrive job to run now
     * @param firstName The first name of the person to be used with the order
     * @param lastName The last name of the person to be used with the order
     * @param storeId The id of the store the order will be picked up at
     * @param trackingID the tracking ID being used to attempt to start tracking the order
     * @param pickupStartTime the time that the pickup will start
     * @param pickupEndTime the time that the pickup will end
     */
    public static void scheduleJob(@Nullable String firstName,
                                   @Nullable String lastName,
                                   String storeId,
                                   String trackingID,
                                   String pickupStartTime,
                                   String pickupEndTime)
    {
        PersistableBundleCompat bundle = new PersistableBundleCompat();

        bundle.putString(FIRST_NAME, firstName);
        bundle.putString(LAST_NAME, lastName);
        bundle.putString(STORE_ID, storeId);
        bundle.putString(TRACK_TOKEN, trackingID);
        bundle.putString(START_DATE, pickupStartTime);
        bundle.putString(END_DATE, pickupEndTime);

        // Runs immediately. No update-current is set, so each call queues a separate job.
        new JobRequest.Builder(TAG).addExtras(bundle).startNow().build().schedule();
    }

    @Override
    public TaltelinContext getTaltelinContext()
    {
        // The application context must implement TaltelinContextProvider, or this cast throws.
        return ((TaltelinContextProvider) getContext().getApplicationContext())
                .getTaltelinContext();
    }


}
