/*
 * An Android started service that runs each checkout fulfillment request on its own background
 * thread and reports the outcome to whoever started it. The request types are time slots, user
 * reservations, making a reservation, fees, opt-in, opt-in status, delivery details and address
 * validation. onStartCommand reads an ActionType from the starting Intent, pulls the request
 * extras that action needs, and starts one Thread subclass for the call. Each thread calls the
 * injected MobileFulfillmentHelper and packs the answer into a Bundle, or catches the helper's
 * ApplicationException and builds an error Bundle. Replies go through sendResults, which picks a
 * Messenger or a ResultReceiver carried on that same Intent. The time-slot and reservation threads
 * also update the shared ClickListManager.
 */
package com.taltelin.mobile.checkout.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;

import com.taltelin.mobile.checkout.domain.AddressValidationRequest;
import com.taltelin.mobile.checkout.domain.AddressValidationResponse;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsRequest;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation;
import com.taltelin.mobile.checkout.domain.FulfillmentFeeRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory;
import com.taltelin.mobile.checkout.domain.FulfillmentRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.domain.ReservationsResponse;
import com.taltelin.mobile.checkout.service.exceptions.MobileFulfillmentException;
import com.taltelin.mobile.communications.domain.OptInRequest;
import com.taltelin.mobile.communications.domain.OptInStatusRequest;
import com.taltelin.mobile.communications.domain.OptInStatusResponse;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.Optional;
import com.taltelin.mobile.util.log.Log;

import dagger.android.DaggerService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Mobile Fulfillment Options Service
 */
public class MobileFulfillmentService extends DaggerService implements TaltelinContextProvider {
    private static final String LOG_TAG = MobileFulfillmentService.class.getSimpleName();

    /**
     * Result codes reach only ResultReceiver callers; a Messenger caller gets the Bundle alone and
     * must tell an error apart by the presence of the "ERROR" key.
     */
    public static final int SUCCESS = 21;
    public static final int GENERAL_ERROR = 20;
    public static final int RESERVATION_ERROR = 22;

    /**
     * Public keys under which each thread stores its result in the reply Bundle, so callers read
     * results back with these same constants.
     */
    public static final String EXTRA_GET_TIME_RESULTS = "getTimeResults";
    public static final String EXTRA_GET_USER_RESERVATION_RESULTS = "getUserReservationResults";
    public static final String EXTRA_RESERVATION_RESULTS = "reservationResults";
    public static final String EXTRA_FEES_RESULT = "feesResult";
    public static final String EXTRA_OPT_IN_STATUS_RESPONSE = "optInStatus";
    public static final String EXTRA_DELIVERY_DETAILS_RESPONSE = "deliveryDetailsResponse";
    public static final String EXTRA_ADDRESS_VALIDATION_RESPONSE = "addressValidationResponse";

    /**
     * Keys the caller sets on the starting Intent; onStartCommand reads only the ones the chosen
     * ActionType needs.
     */
    protected static final String EXTRA_BANNER = "BANNER";
    protected static final String EXTRA_DIVISION = "division";
    protected static final String EXTRA_STORE = "store";
    protected static final String EXTRA_RESERVATION_REQUEST = "reservationRequest";
    protected static final String EXTRA_DELIVERY_DETAILS_REQUEST =
            "deliveryDetailsRequest";
    protected static final String EXTRA_ADDRESS_VALIDATION_REQUEST =
            "addressValidationRequest";
    protected static final String EXTRA_RESERVATION_FULFILLMENT_TYPE = "reservationFulfillmentType";
    protected static final String EXTRA_ACTION_TYPE = "actionType";
    /**
     * If a caller supplies both this and EXTRA_RESULTS_RECEIVER, the Messenger wins and the
     * ResultReceiver is ignored, as sendResults checks this key first.
     */
    protected static final String EXTRA_MESSAGE_HANDLER = "messageHandler";
    protected static final String EXTRA_RESULTS_RECEIVER = "resultsReceiver";
    protected static final String EXTRA_OPT_IN_REQUEST = "optInRequest";
    protected static final String EXTRA_OPT_IN_STATUS_REQUEST = "optInStatusRequest";
    protected static final String EXTRA_FEE_REQUEST = "feeRequest";

    /**
     * DaggerService injects these fields during onCreate, so both are set before onStartCommand
     * hands them to the worker threads.
     */
    @Inject
    MobileFulfillmentHelper mobileFulfillmentHelper;

    @Inject ClickListManager clickListManager;

    /**
     * Stored on the Intent as a Serializable under EXTRA_ACTION_TYPE and read back with a cast in
     * onStartCommand.
     */
    public enum ActionType {
        GET_ALL, GET_USER_RESERVATIONS, MAKE_RESERVATION, GET_FEES,
        OPT_IN, GET_OPT_IN_STATUS, CHECK_DELIVERY_ELIGIBILITY,
        DELIVERY_DETAILS, ADDRESS_VALIDATION
    }

    /**
     * Convenience method of sending error messages to a
     * currently executing activity.
     *
     * @param intent The current callback intent
     * @param errorType The type of error
     * @param errorMessage The error details
     */
    private static void sendServiceError(Intent intent,
            final int errorType, final String errorMessage) {
        // The error text sits under the literal key "ERROR"; if the exception had no message, the
        // key is present but holds null.
        Bundle serviceErrorResults = new Bundle();
        serviceErrorResults.putString("ERROR", errorMessage);
        sendResults(intent, serviceErrorResults, errorType);
    }

    private static void sendResults(Intent intent, final Bundle results, final int resultsCode) {
        // Chooses the reply channel: Messenger first, then ResultReceiver; with neither extra
        // present the result is only logged and lost.
        if (intent.hasExtra(EXTRA_MESSAGE_HANDLER)) {
            sendMessage(intent, results);
        } else if (intent.hasExtra(EXTRA_RESULTS_RECEIVER)) {
            sendReceiver(intent, results, resultsCode);
        } else {
            Log.e(LOG_TAG, "Couldn't find a path to send the message");
        }
    }

    /**
     * Convenience method of sending a message results to a
     * currently executing activity.
     *
     * @param intent The intent the service was started with
     * @param results The result of the request
     */
    private static void sendMessage(Intent intent, final Bundle results) {
        // Message.obtain takes a Message from the platform pool; only the Bundle is attached, so
        // resultsCode is not carried on this path.
        Message m = Message.obtain();
        m.setData(results);
        try {
            Messenger handler = intent.getParcelableExtra(EXTRA_MESSAGE_HANDLER);
            // A RemoteException means the receiving side is no longer reachable; it is logged and
            // swallowed so the worker thread still ends normally.
            handler.send(m);
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "sendMessage had an error", e);
        }
    }

    private static void sendReceiver(Intent intent, final Bundle results, final int resultsCode) {
        // resultsCode becomes the ResultReceiver's result code; for example, a failed reservation
        // arrives as 22 with the message under "ERROR".
        ResultReceiver handler = intent.getParcelableExtra(EXTRA_RESULTS_RECEIVER);
        handler.send(resultsCode, results);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts no thread and only returns the start mode.
        if(intent != null){
            ActionType callType = (ActionType) intent.getSerializableExtra(EXTRA_ACTION_TYPE);
            // Each branch just reads extras and starts a thread, so the main thread is never
            // blocked on network work; several intents can run at once, each on its own thread
            // with its own reply channel.
            switch (callType) {
                case MAKE_RESERVATION:
                    FulfillmentRequest request =
                            intent.getParcelableExtra(EXTRA_RESERVATION_REQUEST);
                    new MakeReservationThread(
                            getTaltelinContext(),
                            mobileFulfillmentHelper,
                            request,
                            intent,
                            clickListManager).start();
                    break;

                case GET_ALL:
                    String banner = intent.getStringExtra(EXTRA_BANNER);
                    String division = intent.getStringExtra(EXTRA_DIVISION);
                    String store = intent.getStringExtra(EXTRA_STORE);

                    Optional<FulfillmentType> fulfillmentType;

                    // The fulfillment type is optional; an absent extra becomes Optional.empty()
                    // and is passed through to getTimeSlots as is.
                    if (intent.hasExtra(EXTRA_RESERVATION_FULFILLMENT_TYPE)) {
                        fulfillmentType = Optional.of(
                                (FulfillmentType) intent.getSerializableExtra(
                                        EXTRA_RESERVATION_FULFILLMENT_TYPE));
                    } else {
                        fulfillmentType = Optional.empty();
                    }

                    new GetTimeSlotThread(
                            getTaltelinContext(),
                            intent,
                            mobileFulfillmentHelper,
                            banner,
                            division,
                            store,
                            fulfillmentType,
                            clickListManager).start();
                    break;

                case GET_USER_RESERVATIONS:
                    new GetUserReservationsThread(
                            getTaltelinContext(),
                            intent,
                            mobileFulfillmentHelper).start();
                    break;

                case GET_FEES:
                    FulfillmentFeeRequest feeRequest = intent.getParcelableExtra(EXTRA_FEE_REQUEST);

                    new GetFeeThread(
                            getTaltelinContext(),
                            mobileFulfillmentHelper, feeRequest, intent).start();
                    break;

                case OPT_IN:
                    OptInRequest optInRequest = intent.getParcelableExtra(EXTRA_OPT_IN_REQUEST);

                    new OptIn(
                            getTaltelinContext(),
                            mobileFulfillmentHelper,
                            optInRequest, intent).start();
                    break;

                case GET_OPT_IN_STATUS:
                    OptInStatusRequest optInStatusRequest =
                            intent.getParcelableExtra(EXTRA_OPT_IN_STATUS_REQUEST);

                    new OptInStatus(
                            getTaltelinContext(),
                            mobileFulfillmentHelper,
                            optInStatusRequest, intent).start();
                    break;
                case DELIVERY_DETAILS:
                    DeliveryDetailsRequest deliveryDetailsRequest =
                            intent.getParcelableExtra(EXTRA_DELIVERY_DETAILS_REQUEST);
                    new DeliveryDetailsThread(
                            getTaltelinContext(),
                            mobileFulfillmentHelper,
                            deliveryDetailsRequest,
                            intent).start();
                    break;
                case ADDRESS_VALIDATION:
                    AddressValidationRequest addressValidationRequest =
                            intent.getParcelableExtra(EXTRA_ADDRESS_VALIDATION_REQUEST);
                    new AddressValidationThread(
                            getTaltelinContext(),
                            mobileFulfillmentHelper,
                            addressValidationRequest,
                            intent).start();
                    break;
                default:
                    // An action with no branch above reaches this point, and the exception
                    // propagates out of onStartCommand on the main thread.
                    throw new UnsupportedOperationException(
                            "MobileFulfillmentOptionsService received an uknown action."
                    );
            }
        }

        // With START_NOT_STICKY the system does not recreate the service to redeliver this intent
        // if the process is killed, so in-flight requests are simply dropped.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound; all replies go through
        // the Intent's reply extras instead.
        return null;
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Requires the Application object to implement TaltelinContextProvider. Otherwise this
        // throws ClassCastException.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }

    /**
     * Fetches fulfillment options for a banner, division and store, sends them back, and records
     * the earliest time slot in ClickListManager.
     */
    private static class GetTimeSlotThread extends Thread {
        private MobileFulfillmentHelper mobileFulfillmentHelper;
        private TaltelinContext mTaltelinContext;
        private String mDivision;
        private String mStore;
        private String mBanner;
        private Intent mIntent;
        private Optional<FulfillmentType> mReservationFulfillmentType;
        private ClickListManager mClickListManager;

        public GetTimeSlotThread(
                TaltelinContext taltelinContext, Intent intent,
                MobileFulfillmentHelper mobileFulfillmentHelper,
                String banner, String division, String store,
                Optional<FulfillmentType> reservationFulfillmentType,
                ClickListManager clickListManager) {
            mTaltelinContext = taltelinContext;
            this.mobileFulfillmentHelper = mobileFulfillmentHelper;
            this.mIntent = intent;
            this.mBanner = banner;
            this.mDivision = division;
            this.mStore = store;
            this.mReservationFulfillmentType = reservationFulfillmentType;
            this.mClickListManager = clickListManager;
            }

        @Override
        public void run() {
            try {
                // getTimeSlots takes division, store, banner in that order, unlike the
                // constructor's banner, division, store; keep both orders aligned when changing
                // either.
                ArrayList<FulfillmentOption> fulfillmentOptions = mobileFulfillmentHelper
                        .getTimeSlots(mTaltelinContext, mDivision, mStore, mBanner, mReservationFulfillmentType);
                Bundle fulfillTimeSlots = new Bundle();
                // putParcelableArrayList accepts only an ArrayList, so the result is copied into
                // one.
                fulfillTimeSlots.putParcelableArrayList(EXTRA_GET_TIME_RESULTS,
                        new ArrayList<>(fulfillmentOptions));

                // The cache is updated before the reply is sent, so the ClickListManager change is
                // made before the caller is notified.
                updateCache(fulfillmentOptions);

                sendResults(mIntent, fulfillTimeSlots, SUCCESS);
            } catch (ApplicationException error) {
                // Only ApplicationException is caught; any other exception ends this thread
                // without a reply reaching the caller.
                sendServiceError(mIntent, GENERAL_ERROR, error.getMessage());
                // A failed fetch resets the earliest slot with TriggerUpdate, whereas a successful
                // but empty result resets it with WaitedSync in updateCache.
                mClickListManager.resetEarliestTimeslot(FulfillmentOptionCacheFactory.CacheActionEnum.TriggerUpdate);
            }
        }

        /**
         * Only the first option decides the cache: for options [A with no slots, B with slots] the
         * cache is reset with WaitedSync even though B has slots, while [A with slots, ...] stores
         * A via setEarliestTimeslot; a null or empty list also resets with WaitedSync.
         */
        private void updateCache(List<FulfillmentOption> fulfillmentOptions) {
            boolean isPopulated = fulfillmentOptions != null && !fulfillmentOptions.isEmpty();
            if (!isPopulated) {
                mClickListManager.resetEarliestTimeslot(FulfillmentOptionCacheFactory.CacheActionEnum.WaitedSync);
                return;
            }

            if (fulfillmentOptions.get(0).getTimeSlotList() == null ||
                fulfillmentOptions.get(0).getTimeSlotList().isEmpty()) {
                mClickListManager.resetEarliestTimeslot(FulfillmentOptionCacheFactory.CacheActionEnum.WaitedSync);
            } else {
                mClickListManager.setEarliestTimeslot(fulfillmentOptions.get(0));
            }
        }
    }

    /**
     * Takes no request object; the helper receives only the context, and the reservations response
     * is sent back under EXTRA_GET_USER_RESERVATION_RESULTS.
     */
    private static class GetUserReservationsThread extends Thread {
        private TaltelinContext mTaltelinContext;
        private MobileFulfillmentHelper mobileFulfillmentHelper;
        private Intent mIntent;

        public GetUserReservationsThread(
                TaltelinContext taltelinContext, Intent intent,
                MobileFulfillmentHelper mobileFulfillmentHelper) {
            this.mTaltelinContext = taltelinContext;
            this.mobileFulfillmentHelper = mobileFulfillmentHelper;
            this.mIntent = intent;
        }

        @Override
        public void run() {
            try {
                ReservationsResponse response = mobileFulfillmentHelper
                        .getUserReservations(mTaltelinContext);
                Bundle getReservationsBundle = new Bundle();

                getReservationsBundle.putParcelable(
                        EXTRA_GET_USER_RESERVATION_RESULTS, response);
                sendResults(mIntent, getReservationsBundle, SUCCESS);
            } catch (ApplicationException error) {
                sendServiceError(mIntent, GENERAL_ERROR, error.getMessage());
            }
        }
    }

    /**
     * Places a reservation and reports RESERVATION_ERROR for reservation failures, so callers can
     * treat them differently from general errors.
     */
    private static class MakeReservationThread extends Thread {
        private TaltelinContext mTaltelinContext;
        private MobileFulfillmentHelper mobileFulfillmentHelper;
        private FulfillmentRequest mFulfillmentRequest;
        private Intent mIntent;
        private ClickListManager mClickListManager;

        public MakeReservationThread(
                TaltelinContext taltelinContext,
                MobileFulfillmentHelper mobileFulfillmentHelper,
                FulfillmentRequest fulfillmentRequest, Intent intent,
                ClickListManager clickListManager) {
            this.mTaltelinContext = taltelinContext;
            this.mobileFulfillmentHelper = mobileFulfillmentHelper;
            this.mFulfillmentRequest = fulfillmentRequest;
            this.mIntent = intent;
            this.mClickListManager = clickListManager;
        }

        @Override
        public void run() {
            try {
                // The flag is set before the call, so it stays set even when makeReservation
                // throws.
                mClickListManager.setForceReservationCheck(true);
                FulfillmentConfirmation confirmation =
                        mobileFulfillmentHelper.makeReservation(
                                mTaltelinContext, mFulfillmentRequest);
                Bundle reservationBundle = new Bundle();

                reservationBundle.putParcelable(EXTRA_RESERVATION_RESULTS, confirmation);
                sendResults(mIntent, reservationBundle, SUCCESS);
            } catch (MobileFulfillmentException error) {
                // A MobileFulfillmentException maps to RESERVATION_ERROR (22); any other
                // ApplicationException falls to the next clause and maps to GENERAL_ERROR (20).
                sendServiceError(mIntent, RESERVATION_ERROR, error.getMessage());
            } catch (ApplicationException error) {
                sendServiceError(mIntent, GENERAL_ERROR, error.getMessage());
            }
        }
    }

    /**
     * Looks up service fees for the request and sends the list back under EXTRA_FEES_RESULT.
     */
    private static class GetFeeThread extends Thread {
        private TaltelinContext mTaltelinContext;
        private MobileFulfillmentHelper mobileFulfillmentHelper;
        private FulfillmentFeeRequest mFeeRequest;
        private Intent mIntent;

        public GetFeeThread(TaltelinContext taltelinContext,
                MobileFulfillmentHelper mobileFulfillmentHelper,
                FulfillmentFeeRequest feeRequest,
                Intent intent) {
            mTaltelinContext = taltelinContext;
            this.mobileFulfillmentHelper = mobileFulfillmentHelper;
            this.mFeeRequest = feeRequest;
            this.mIntent = intent;
        }

        @Override
        public void run() {
            try {
                // The helper's result is held as a raw List and copied into a new ArrayList,
                // because the Bundle call needs that concrete type.
                List list =
                        mobileFulfillmentHelper.getServiceFees(mTaltelinContext, this.mFeeRequest);
                Bundle feesBundle = new Bundle();
                feesBundle.putParcelableArrayList(EXTRA_FEES_RESULT, new ArrayList<>(list));
                sendResults(mIntent, feesBundle, SUCCESS);
            } catch (ApplicationException error) {
                sendServiceError(mIntent, GENERAL_ERROR, error.getMessage());
            }
        }
    }

    /**
     * Sends nothing back on success or failure, so an OPT_IN caller receives no callback at all.
     */
    private static class OptIn extends Thread {
        private TaltelinContext mTaltelinContext;
        private MobileFulfillmentHelper mobileFulfillmentHelper;
        private OptInRequest mRequest;
        private Intent mIntent;

        public OptIn(TaltelinContext taltelinContext,
                MobileFulfillmentHelper mobileFulfillmentHelper,
                OptInRequest request,
                Intent intent) {
            mTaltelinContext = taltelinContext;
            this.mobileFulfillmentHelper = mobileFulfillmentHelper;
            this.mIntent = intent;
            this.mRequest = request;
        }

        @Override
        public void run() {
            try {
                // The helper is called with the request only; neither the context nor the intent
                // is passed.
                mobileFulfillmentHelper.optIn(mRequest);
            } catch (ApplicationException error) {
                // opt-in failures are not reported back to the caller
            }
        }
    }

    /**
     * Queries opt-in status and replies with the response under EXTRA_OPT_IN_STATUS_RESPONSE, or
     * with GENERAL_ERROR and the message.
     */
    private static class OptInStatus extends Thread {
        private TaltelinContext mTaltelinContext;
        private MobileFulfillmentHelper mobileFulfillmentHelper;
        private OptInStatusRequest mRequest;
        private Intent mIntent;

        public OptInStatus(TaltelinContext taltelinContext,
                MobileFulfillmentHelper mobileFulfillmentHelper,
                OptInStatusRequest request, Intent intent) {
            mTaltelinContext = taltelinContext;
            this.mobileFulfillmentHelper = mobileFulfillmentHelper;
            this.mIntent = intent;
            this.mRequest = request;
        }

        @Override
        public void run() {
            try {
                // Like OptIn, this call passes only the request to the helper, not the context.
                OptInStatusResponse response =
                        mobileFulfillmentHelper.getOptInStatus(mRequest);
                Bundle bundle = new Bundle();
                bundle.putParcelable(EXTRA_OPT_IN_STATUS_RESPONSE, response);
                sendResults(mIntent, bundle, SUCCESS);
            } catch (ApplicationException error) {
                sendServiceError(mIntent, GENERAL_ERROR, error.getMessage());
            }
        }
    }

    /**
     * Makes the request to the service to get the delivery details for the given request.
     */
    private static class DeliveryDetailsThread extends Thread {
        private TaltelinContext mTaltelinContext;
        private MobileFulfillmentHelper mobileFulfillmentHelper;
        private DeliveryDetailsRequest mDeliveryDetailsRequest;
        private Intent mIntent;

        /**
         * Constructor for this class.
         */
        DeliveryDetailsThread(TaltelinContext taltelinContext,
                MobileFulfillmentHelper mobileFulfillmentHelper,
                DeliveryDetailsRequest deliveryDetailsRequest, Intent intent) {
            mTaltelinContext = taltelinContext;
            this.mobileFulfillmentHelper = mobileFulfillmentHelper;
            this.mDeliveryDetailsRequest = deliveryDetailsRequest;
            this.mIntent = intent;
        }

        @Override /* inherited */
        public void run() {
            try {
                // The response is sent as a single Parcelable; any ApplicationException from the
                // helper becomes GENERAL_ERROR with its message under "ERROR".
                DeliveryDetailsResponse response =
                        mobileFulfillmentHelper.deliveryDetails(mTaltelinContext,
                                mDeliveryDetailsRequest);
                Bundle deliveryDetailsBundle = new Bundle();
                deliveryDetailsBundle.putParcelable(EXTRA_DELIVERY_DETAILS_RESPONSE,
                        response);
                sendResults(mIntent, deliveryDetailsBundle, SUCCESS);
            } catch (ApplicationException error) {
                sendServiceError(mIntent, GENERAL_ERROR, error.getMessage());
            }
        }
    }

    /**
     * Validates an address through the helper and replies under EXTRA_ADDRESS_VALIDATION_RESPONSE
     * with SUCCESS, or with GENERAL_ERROR and the message under "ERROR".
     */
    private static class AddressValidationThread extends Thread {
        private TaltelinContext mTaltelinContext;
        private MobileFulfillmentHelper mobileFulfillmentHelper;
        private AddressValidationRequest mAddressValidationRequest;
        private Intent mIntent;

        public AddressValidationThread(
                TaltelinContext taltelinContext,
                MobileFulfillmentHelper mobileFulfillmentHelper,
                AddressValidationRequest addressValidationRequest,
                Intent intent) {
            this.mTaltelinContext = taltelinContext;
            this.mobileFulfillmentHelper = mobileFulfillmentHelper;
            this.mAddressValidationRequest = addressValidationRequest;
            this.mIntent = intent;
        }

        @Override
        public void run() {
            try {
                AddressValidationResponse response =
                        mobileFulfillmentHelper.validateAddress(mTaltelinContext,
                                mAddressValidationRequest);
                Bundle responseBundle = new Bundle();
                responseBundle.putParcelable(EXTRA_ADDRESS_VALIDATION_RESPONSE, response);
                sendResults(mIntent, responseBundle, SUCCESS);
            } catch (ApplicationException error) {
                sendServiceError(mIntent, GENERAL_ERROR, error.getMessage());
            }

        }
    }
}
