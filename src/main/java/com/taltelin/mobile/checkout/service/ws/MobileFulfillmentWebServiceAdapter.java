package com.taltelin.mobile.checkout.service.ws;

import com.taltelin.mobile.checkout.R;
import com.taltelin.mobile.checkout.domain.AddressValidationRequest;
import com.taltelin.mobile.checkout.domain.AddressValidationResponse;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsRequest;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.domain.FeesJsonWrapper;
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation;
import com.taltelin.mobile.checkout.domain.FulfillmentFeeRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.domain.ReservationsResponse;
import com.taltelin.mobile.checkout.domain.TimeSlotJsonWrapper;
import com.taltelin.mobile.checkout.service.api.MobileFulfillmentApi;
import com.taltelin.mobile.checkout.service.exceptions.MobileFulfillmentException;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.ErrorResponse;
import com.taltelin.mobile.util.app.Optional;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Web adapter for accessing the mobile fulfillment web services.
 */
public class MobileFulfillmentWebServiceAdapter {
    private final MobileFulfillmentApi api;

    /**
     * Passed as a string query value; every time slot request asks for 3 days from dateRequested.
     */
    private static final String NUMBER_OF_DAYS_TO_GET = "3";

    /**
     * Constructor.
     *
     * @param mobileFulfillmentApi the api class
     */
    @Inject
    public MobileFulfillmentWebServiceAdapter(MobileFulfillmentApi mobileFulfillmentApi) {
        this.api = mobileFulfillmentApi;
    }

    /**
     * Gets the time slots through the service call.
     *
     * @param kontext         TaltelinContext context information
     * @param divisionId      the division id of the current store
     * @param dateRequested   the date being checked for
     * @param storeId         the store id
     * @param fulfillmentType the optional fulfillment type to filter by
     * @return ArrayList<FulfillmentOption> the fulfillment options returned
     * @throws ApplicationException if the web service fails
     */
    public ArrayList<FulfillmentOption> getTimeSlots(TaltelinContext kontext, String divisionId,
                                                     String dateRequested, String storeId,
                                                     Optional<FulfillmentType> fulfillmentType)
            throws ApplicationException {
        // An absent type is sent as null so the slot request is not filtered by fulfillment type.
        String fulfillmentTypeString = fulfillmentType.isPresent() ? fulfillmentType.get().toString() : null;
        try {
            Response<TimeSlotJsonWrapper, ErrorResponse> timeSlotResponse = api.getTimeSlots(
                    storeId, dateRequested, divisionId, NUMBER_OF_DAYS_TO_GET, fulfillmentTypeString).execute();

            if (timeSlotResponse.isSuccessful()) {
                TimeSlotJsonWrapper timeSlotResult = timeSlotResponse.body();

                // A successful reply with no body or no options yields an empty list, never null.
                if (timeSlotResult == null || timeSlotResult.getFulfillmentOptions() == null) {
                    return new ArrayList<>();
                }

                // Marks reserved slots on the returned objects in place before handing them back.
                checkForExistingReservation(timeSlotResult.getFulfillmentOptions());

                return timeSlotResult.getFulfillmentOptions();
            } else {
                // Any non-success status becomes a generic error carrying only the localized
                // message.
                throw new ApplicationException(kontext.getApplicationContext()
                        .getString(R.string.http_response_error));
            }
        } catch (IOException e) {
            // Network failures keep the IOException message as the error message, next to the
            // user-facing text.
            throw new ApplicationException(e.getMessage(),
                    kontext.getApplicationContext().getString(R.string.http_response_error));
        }
    }

    /**
     * Calls to get a user's reservations.
     *
     * @param kontext TaltelinContext context information
     * @return a user's reservations
     * @throws ApplicationException if the web service fails
     */
    public ReservationsResponse getUserReservation(TaltelinContext kontext) throws ApplicationException {
        try {
            Response<ReservationsResponse, ErrorResponse> response = api.getUserReservations().execute();

            if (response.isSuccessful()) {
                // The body may be null even on success; callers must allow for that.
                return response.body();
            } else {
                throw new ApplicationException(kontext.getApplicationContext().getString(R.string.http_response_error));
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage(),
                    kontext.getApplicationContext().getString(R.string.http_response_error));
        }
    }

    /**
     * Makes a time slot and address reservation.
     *
     * @param kontext            context
     * @param fulfillmentRequest order information
     * @return the time slot fulfillment details
     * @throws ApplicationException       the base exception thrown
     * @throws MobileFulfillmentException thrown when the response has a 409 or 400 status code
     */
    public FulfillmentConfirmation makeFulfillmentReservation(TaltelinContext kontext,
                                                              FulfillmentRequest fulfillmentRequest)
            throws ApplicationException, MobileFulfillmentException {
        try {
            Response<FulfillmentConfirmation, ErrorResponse> reservationResponse = api.reserveTimeSlot(fulfillmentRequest).execute();

            if (reservationResponse.isSuccessful()) {
                FulfillmentConfirmation response = reservationResponse.body();
                // Returns the body as is, which can be null on an empty successful reply.
                return response != null ? response : null;
            }
            else if (reservationResponse.code() == 409 || reservationResponse.code() == 400) {
                throw new MobileFulfillmentException(kontext.getApplicationContext().getString(R.string.http_response_error));
            }
            else {
                throw new ApplicationException(kontext.getApplicationContext().getString(R.string.http_response_error));
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage(),
                    kontext.getApplicationContext().getString(R.string.http_response_error));
        }
    }

    /**
     * For each option, only the first slot with a non-empty reservation id is marked, and it sets
     * the option's reserved flag and reservation method; options with no slot list are skipped.
     */
    private static void checkForExistingReservation(ArrayList<FulfillmentOption> timeSlotFulfillmentOptions) {
        for (FulfillmentOption timeSlotFulfillmentOption : timeSlotFulfillmentOptions) {
            if (timeSlotFulfillmentOption.getTimeSlotList() != null) {
                for (FulfillmentOption.TimeSlot timeSlot : timeSlotFulfillmentOption.getTimeSlotList()) {
                    // isEmpty treats both null and "" as no reservation.
                    if (!StringUtils.isEmpty(timeSlot.getReservationId())) {
                        timeSlot.setReserved(true);
                        timeSlotFulfillmentOption.setTimeSlotReserved(true);
                        timeSlotFulfillmentOption.setReservationMethod(timeSlot.getFulfillment());
                        // Stops at the first reserved slot, so later slots in the same option are
                        // never marked even if they carry ids.
                        break;
                    }
                }
            }
        }
    }


    /**
     * Gets the service fees through the service call.
     *
     * @param kontext           TaltelinContext context information
     * @param feeRequest        the details of the order request
     * @return List<FeeAdjustment> the fee information
     * @throws ApplicationException if the web service fails
     */
    public List<FeeAdjustment> getServiceFees(TaltelinContext kontext, FulfillmentFeeRequest feeRequest) throws ApplicationException {
        try {
            Response<FeesJsonWrapper, ErrorResponse> timeSlotResponse =
                    api.getServiceFees(feeRequest).execute();

            if (timeSlotResponse.isSuccessful()) {
                FeesJsonWrapper response = timeSlotResponse.body();
                // An empty body gives an empty immutable list; getFeeAdjustments itself may still
                // return null.
                return response != null ? response.getFeeAdjustments() : Collections.emptyList();
            } else {
                throw new ApplicationException(kontext.getApplicationContext().getString(R.string.http_response_error));
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage(),
                    kontext.getApplicationContext().getString(R.string.http_response_error));
        }
    }

    /**
     * Fetches the delivery details from the web service.
     *
     * @param kontext context information
     * @param request delivery details request
     * @return DeliveryDetailsResponse the delivery details
     * @throws ApplicationException adapter exception
     */
    public DeliveryDetailsResponse deliveryDetails(TaltelinContext kontext, DeliveryDetailsRequest request) throws ApplicationException {
        try {
            Response<DeliveryDetailsResponse, ErrorResponse> deliveryDetailsResponse =
                    api.deliveryDetails(request).execute();

            if (deliveryDetailsResponse.isSuccessful()) {
                DeliveryDetailsResponse response = deliveryDetailsResponse.body();
                // Reservation marking runs only when both the body and its options are present;
                // the response is returned either way.
                if (response != null && response.getFulfillmentOptions() != null) {
                    checkForExistingReservation(response.getFulfillmentOptions());
                }

                // May be null on a successful reply with no body.
                return response;
            } else {
                throw new ApplicationException(kontext.getApplicationContext().getString(R.string.http_response_error));
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage(),
                    kontext.getApplicationContext().getString(R.string.http_response_error));
        }
    }

    /**
     * Validates a delivery address.
     *
     * @param kontext context information
     * @param request address validation request
     * @return AddressValidationResponse the validation result
     * @throws ApplicationException adapter exception
     */
    public AddressValidationResponse validateAddress(TaltelinContext kontext, AddressValidationRequest request) throws ApplicationException {
        try {
            Response<AddressValidationResponse, ErrorResponse> validateAddressResponse =
                    api.validateAddress(request).execute();

            if (validateAddressResponse.isSuccessful()) {
                // The body is returned unchecked and may be null.
                return validateAddressResponse.body();
            } else {
                throw new ApplicationException(kontext.getApplicationContext().getString(R.string.http_response_error));
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage(),
                    kontext.getApplicationContext().getString(R.string.http_response_error));
        }
    }
}
