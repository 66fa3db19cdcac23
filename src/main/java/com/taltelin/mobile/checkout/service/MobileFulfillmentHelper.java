package com.taltelin.mobile.checkout.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Messenger;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.checkout.domain.AddressValidationRequest;
import com.taltelin.mobile.checkout.domain.AddressValidationResponse;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsRequest;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation;
import com.taltelin.mobile.checkout.domain.FulfillmentFeeRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.domain.ReservationsResponse;
import com.taltelin.mobile.checkout.service.MobileFulfillmentService.ActionType;
import com.taltelin.mobile.checkout.service.exceptions.MobileFulfillmentException;
import com.taltelin.mobile.checkout.service.ws.MobileFulfillmentWebServiceAdapter;
import com.taltelin.mobile.communications.domain.OptInRequest;
import com.taltelin.mobile.communications.domain.OptInStatusRequest;
import com.taltelin.mobile.communications.domain.OptInStatusResponse;
import com.taltelin.mobile.communications.service.ws.CommunicationsWebServiceAdapter;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.Optional;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Helper class for the @{@link MobileFulfillmentService} used to build requests.
 */
public class MobileFulfillmentHelper {
    /**
     * Wraps the fulfillment and communications web service calls; each method runs synchronously
     * on the calling thread and passes exceptions through.
     */
    private static final String LOG_TAG = "MobileFulfillmentHelper";

    private MobileFulfillmentWebServiceAdapter webServiceAdapter;
    private CommunicationsWebServiceAdapter communicationsWebServiceAdapter;

    /**
     * @param taltelinContext the current {@link TaltelinContext}
     * @param store the store identifier
     * @param division the store division
     * @param banner the store banner
     * @param type the action type
     * @param resultReceiver the result receiver to receive asynchronous responses
     *
     * @return a {@link Builder} for the {@link com.taltelin.mobile.checkout.service.MobileFulfillmentHelper}
     */
    @NonNull
    public static Builder forResultsReceiver(@NonNull TaltelinContext taltelinContext,
            @NonNull String store,
            @NonNull String division, @NonNull String banner,
            @NonNull MobileFulfillmentService.ActionType type,
            @NonNull ResultReceiver resultReceiver) {

        // Passes a null handler so build() sends results to the ResultReceiver.
        return new Builder(taltelinContext, store, division, banner, type, null, resultReceiver);
    }

    /**
     * @param taltelinContext the current {@link TaltelinContext}
     * @param store the store identifier
     * @param division the store division
     * @param banner the store banner
     * @param type the action type
     * @param messageHandler the message handler for callbacks
     *
     * @return a {@link Builder} for the {@link com.taltelin.mobile.checkout.service.MobileFulfillmentHelper}
     */
    @NonNull
    public static Builder forMessageHandler(@NonNull TaltelinContext taltelinContext,
            @NonNull String store,
            @NonNull String division, @NonNull String banner,
            @NonNull MobileFulfillmentService.ActionType type,
            @NonNull Handler messageHandler) {

        // Passes a null receiver so build() wraps the handler in a Messenger.
        return new Builder(taltelinContext, store, division, banner, type, messageHandler, null);
    }

    /**
     * @param webServiceAdapter the adapter for fulfillment
     * @param communicationsWebServiceAdapter the adapter for opt in requests
     */
    @Inject
    public MobileFulfillmentHelper(MobileFulfillmentWebServiceAdapter webServiceAdapter,
                                   CommunicationsWebServiceAdapter communicationsWebServiceAdapter) {
        this.webServiceAdapter = webServiceAdapter;
        this.communicationsWebServiceAdapter = communicationsWebServiceAdapter;
    }

    /**
     * Creates a fulfillment reservation and returns the {@see FulfillmentConfirmation}.
     * @param taltelinContext The current Taltelin Context
     * @param fulfillmentRequest The fulfillment request made.
     * @return The {@see FulfillmentConfirmation}.
     * @throws ApplicationException
     * @throws MobileFulfillmentException
     */
    public FulfillmentConfirmation makeReservation(TaltelinContext taltelinContext,
            FulfillmentRequest fulfillmentRequest)
            throws ApplicationException, MobileFulfillmentException {
        return webServiceAdapter.makeFulfillmentReservation(taltelinContext, fulfillmentRequest);
    }

    /**
     * Returns the time slots offered by the store.
     * @param taltelinContext The current Taltelin Context
     * @param store The store number
     * @param division The division number for the store
     * @param banner The banner for the store
     * @param fulfillmentType The fulfillmenType expected.
     * @return The list of {@see FulfillmentOption}
     * @throws ApplicationException
     */
    public ArrayList<FulfillmentOption> getTimeSlots(TaltelinContext taltelinContext,
            String store, String division, String banner, Optional<FulfillmentType> fulfillmentType)
            throws ApplicationException {
        // The adapter takes division before store, unlike this method's own parameter order; keep
        // the swap when editing.
        return webServiceAdapter.getTimeSlots(taltelinContext, division, store, banner,
                fulfillmentType);
    }

    /**
     * Gets the User Reservations based on the Taltelin Context set.
     * @param taltelinContext The Taltelin Context.
     * @return The {@see ReservationsResponse}
     * @throws ApplicationException
     */
    public ReservationsResponse getUserReservations(TaltelinContext taltelinContext)
            throws ApplicationException {
        return webServiceAdapter.getUserReservation(taltelinContext);
    }

    /**
     * Gets a list of service fees that the user will be charged.
     *
     * @param taltelinContext the Taltelin Context.
     * @param fulfillmentFeeRequest The {@see FulfillmentFeeRequest}
     * @return The list of service fees {@see FeeAdjustment}
     * @throws ApplicationException
     */
    public List<FeeAdjustment> getServiceFees(TaltelinContext taltelinContext,
                                              FulfillmentFeeRequest fulfillmentFeeRequest)
                    throws ApplicationException {
        return webServiceAdapter.getServiceFees(taltelinContext, fulfillmentFeeRequest);
    }

    /**
     * Calls opt in.
     * @param optInRequest see communications.domain.OptInRequest for details
     * @throws ApplicationException
     */
    public void optIn(OptInRequest optInRequest) throws ApplicationException {
        communicationsWebServiceAdapter.optIn(optInRequest);
    }

    /**
     * Get the current opt in status.
     * @param optInStatusRequest see communications.domain.OptInStatusRequest for details
     * @return the current opt in status
     * @throws ApplicationException
     */
    public OptInStatusResponse getOptInStatus(OptInStatusRequest optInStatusRequest)
            throws ApplicationException {
        return communicationsWebServiceAdapter.getOptInStatus(optInStatusRequest);
    }

    /**
     * Gets details on candidate ship-to Addresses
     *
     * @param taltelinContext The Taltelin Context.
     * @param deliveryDetailsRequest The {@see DeliveryDetailsRequest}
     * @return The {@see DeliveryDetailsResponse}
     * @throws ApplicationException
     */
    public DeliveryDetailsResponse deliveryDetails(TaltelinContext taltelinContext, DeliveryDetailsRequest deliveryDetailsRequest) throws ApplicationException {
        return webServiceAdapter.deliveryDetails(taltelinContext, deliveryDetailsRequest);
    }

    /**
     * Validates a candidate address; exceptions from the adapter pass straight to the caller.
     */
    public AddressValidationResponse validateAddress(TaltelinContext taltelinContext, AddressValidationRequest addressValidationRequest) throws ApplicationException {
        return webServiceAdapter.validateAddress(taltelinContext, addressValidationRequest);
    }

    /**
     * Builder for the {@link com.taltelin.mobile.checkout.service.MobileFulfillmentHelper}. Can provide either a handler
     * or {@link ResultReceiver} to receive asynchronous responses from the IntentService.
     */
    public static class Builder {
        private ActionType mActionType;
        private TaltelinContext mTaltelinContext;
        private String mStore;
        private String mDivision;
        private String mBanner;
        private FulfillmentType mReservationFulfillmentType;
        private FulfillmentRequest mFulfillmentRequest;
        private ResultReceiver mResultReceiver;
        private Handler mHandler;
        private FulfillmentFeeRequest mFeeRequest;
        private OptInRequest mOptInRequest;
        private OptInStatusRequest mOptInStatusRequest;
        private DeliveryDetailsRequest mDeliveryDetailsRequest;
        private AddressValidationRequest mAddressValidationRequest;

        /**
         * The taltelinContext is not null-checked here, but build() dereferences it.
         */
        private Builder(TaltelinContext taltelinContext, String store,
                String division, String banner, ActionType type,
                @Nullable Handler handler, @Nullable ResultReceiver resultReceiver) {

            // Rejects nulls at creation so build() can use these fields without checks.
            if (type == null || store == null || division == null || banner == null) {
                throw new IllegalArgumentException(
                        "Can not provide a null store, division, banner, or action type");
            }

            this.mTaltelinContext = taltelinContext;
            this.mStore = store;
            this.mDivision = division;
            this.mBanner = banner;
            this.mActionType = type;
            this.mFulfillmentRequest = null;
            this.mFeeRequest = null;
            this.mOptInRequest = null;
            this.mResultReceiver = resultReceiver;
            this.mHandler = handler;
            this.mDeliveryDetailsRequest = null;
            this.mAddressValidationRequest = null;
            this.mReservationFulfillmentType = null;
        }

        /**
         * @param fulfillmentRequest  the object used to build a fulfillment request with
         *
         * @return the builder for further customization
         */
        @NonNull
        public Builder withFulfillmentRequest(FulfillmentRequest fulfillmentRequest) {
            this.mFulfillmentRequest = fulfillmentRequest;
            return this;
        }

        /**
         * @param fulfillmentFeeRequest the fee request object
         * @return the builder for further customization
         */
        @NonNull
        public Builder withFeeRequest(FulfillmentFeeRequest fulfillmentFeeRequest) {
            this.mFeeRequest = fulfillmentFeeRequest;
            return this;
        }

        /**
         * @param optInRequest the optInRequest object
         * @return the builder for further customization
         */
        @NonNull
        public Builder withOptInRequest(OptInRequest optInRequest) {
            this.mOptInRequest = optInRequest;
            return this;
        }

        /**
         * @param optInStatusRequest the optInStatusRequest object
         * @return the builder for further customization
         */
        @NonNull
        public Builder withOptInStatusRequest(OptInStatusRequest optInStatusRequest) {
            this.mOptInStatusRequest = optInStatusRequest;
            return this;
        }

        /**
         * @param deliveryDetailsRequest the deliveryDetailsRequest object
         * @return the builder for further customization
         */
        @NonNull
        public Builder withDeliveryDetailsRequest(DeliveryDetailsRequest deliveryDetailsRequest) {
            this.mDeliveryDetailsRequest = deliveryDetailsRequest;
            return this;
        }

        /**
         * @param addressValidationRequest the addressValidationRequest object
         * @return the builder for further customization
         */
        @NonNull
        public Builder withAddressValidationRequest(AddressValidationRequest addressValidationRequest) {
            this.mAddressValidationRequest = addressValidationRequest;
            return this;
        }

        /**
         * @param reservationFulfillmentType the fulfillment type to use when reserving a spot
         * @return the builder for further customization
         */
        @NonNull
        public Builder withReservationFulfillmentType(FulfillmentType reservationFulfillmentType) {
            this.mReservationFulfillmentType = reservationFulfillmentType;
            return this;
        }

        /**
         * Sends the request to the service.
         */
        public void build() {

            // Exactly one reply channel is allowed; the service uses only one extra to reply.
            if (mHandler != null && mResultReceiver != null) {
                throw new IllegalArgumentException(
                        "A handler and a receiver can not be provided at the same time");
            }

            if (mHandler == null && mResultReceiver == null) {
                throw new IllegalArgumentException("A handler or a receiver must be supplied");
            }

            // Only MAKE_RESERVATION is checked for its request; other actions may reach the
            // service with their request extra null.
            if (mActionType.equals(ActionType.MAKE_RESERVATION) && mFulfillmentRequest == null) {
                throw new IllegalArgumentException(
                        "A fulfillment request must be provided with a make reservation action");
            }

            Intent serviceIntent = new Intent(mTaltelinContext.getApplicationContext(),
                    MobileFulfillmentService.class);
            // These extra keys must match what MobileFulfillmentService reads, including the
            // upper-case "BANNER".
            serviceIntent.putExtra("division", mDivision);
            serviceIntent.putExtra("store", mStore);
            serviceIntent.putExtra("BANNER", mBanner);
            serviceIntent.putExtra("actionType", mActionType);
            serviceIntent.putExtra("reservationRequest",
                    mFulfillmentRequest);
            serviceIntent.putExtra("feeRequest", mFeeRequest);
            serviceIntent.putExtra("optInRequest", mOptInRequest);
            serviceIntent.putExtra("optInStatusRequest",
                    mOptInStatusRequest);
            serviceIntent.putExtra("deliveryDetailsRequest",
                    mDeliveryDetailsRequest);
            serviceIntent.putExtra("addressValidationRequest",
                    mAddressValidationRequest);

            // Added only when set, so the service can tell "absent" from a value.
            if (mReservationFulfillmentType != null) {
                serviceIntent.putExtra("reservationFulfillmentType",
                        mReservationFulfillmentType);
            }

            // The handler becomes a Messenger so it can travel in the intent; the receiver is
            // parcelable as is.
            if (mHandler != null) {
                serviceIntent.putExtra("messageHandler",
                        new Messenger(mHandler));
            } else {
                serviceIntent.putExtra("resultsReceiver", mResultReceiver);
            }
            
            // Uses the application context so the service start does not hold a reference to a
            // short-lived caller.
            mTaltelinContext.getApplicationContext().startService(serviceIntent);
        }
    }
}
