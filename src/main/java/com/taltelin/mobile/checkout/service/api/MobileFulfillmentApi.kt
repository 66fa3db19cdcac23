/*
 * Declares the Retrofit endpoints of the mobile fulfillment service: timeslot lookup, reservation
 * creation and listing, fee calculation, address validation, fulfillment options and delivery
 * details. Each method returns a Call typed with the success body and ErrorResponse for the error
 * body. Every method sends the same static X-ApplicationAuthorizationToken header, so a change to
 * that value must be made on each annotation. Creating and listing reservations share
 * TIMESLOT_ENDPOINT and differ only by POST versus GET. getTimeSlots sends fulfillmentType only
 * when it is non-null, because Retrofit omits null query parameters.
 */
package com.taltelin.mobile.checkout.service.api

import com.taltelin.mobile.checkout.domain.AddressValidationRequest
import com.taltelin.mobile.checkout.domain.AddressValidationResponse
import com.taltelin.mobile.checkout.domain.DeliveryDetailsRequest
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse
import com.taltelin.mobile.checkout.domain.FeesJsonWrapper
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation
import com.taltelin.mobile.checkout.domain.FulfillmentFeeRequest
import com.taltelin.mobile.checkout.domain.FulfillmentOptionsRequest
import com.taltelin.mobile.checkout.domain.FulfillmentOptionsResponse
import com.taltelin.mobile.checkout.domain.FulfillmentRequest
import com.taltelin.mobile.checkout.domain.ReservationsResponse
import com.taltelin.mobile.checkout.domain.TimeSlotJsonWrapper
import com.taltelin.mobile.http.Call
import com.taltelin.mobile.util.app.ErrorResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API used to manage orders.
 */
interface MobileFulfillmentApi {

    /**
     * API Endpoint for requesting timeslots
     */
    @GET("/mobilefulfillment/api/v1/timeslots/{banner}/{division}/{store}")
    @Headers("X-ApplicationAuthorizationToken: MobileFulfillment")
    fun getTimeSlots(
        @Path("banner") banner: String,
        @Path("division") division: String,
        @Path("store") store: String,
        @Query("filter.days") daysFilter: String,
        @Query(
            "filter.reservationFulfillmentType"
        ) fulfillmentType: String? = null
    ): Call<TimeSlotJsonWrapper, ErrorResponse>

    /**
     * API Endpoint for submitting an order for fulfillment
     */
    @POST(TIMESLOT_ENDPOINT)
    @Headers("X-ApplicationAuthorizationToken: MobileFulfillment")
    fun reserveTimeSlot(
        @Body request: FulfillmentRequest
    ): Call<FulfillmentConfirmation, ErrorResponse>

    /**
     * API Endpoint for requesting the fees associated with fulfillment
     */
    @POST("/mobilefulfillment/api/v1/adjustment")
    @Headers("X-ApplicationAuthorizationToken: MobileFulfillment")
    fun getServiceFees(
        @Body request: FulfillmentFeeRequest
    ): Call<FeesJsonWrapper, ErrorResponse>

    /**
     * API Endpoint for requesting the user's reservations
     */
    @GET(TIMESLOT_ENDPOINT)
    @Headers("X-ApplicationAuthorizationToken: MobileFulfillment")
    fun getUserReservations(): Call<ReservationsResponse, ErrorResponse>

    /**
     * Api call to validate the address
     */
    @POST("mobilefulfillment/api/v1/address/validate")
    @Headers("X-ApplicationAuthorizationToken: MobileFulfillment")
    fun validateAddress(
        @Body request: AddressValidationRequest
    ): Call<AddressValidationResponse, ErrorResponse>

    /**
     * Api call to request the available fulfillment options
     */
    @POST("/mobilefulfillment/api/v1/fulfillmentoptions")
    @Headers("X-ApplicationAuthorizationToken: MobileFulfillment")
    fun getFulfillmentOptions(
        @Body request: FulfillmentOptionsRequest
    ): Call<FulfillmentOptionsResponse, ErrorResponse>

    /**
     * Posts a DeliveryDetailsRequest and yields a DeliveryDetailsResponse on success or an
     * ErrorResponse on failure, using the same authorization header as the other calls.
     */
    @POST("/mobilefulfillment/api/v1/delivery-details")
    @Headers("X-ApplicationAuthorizationToken: MobileFulfillment")
    fun deliveryDetails(
        @Body request: DeliveryDetailsRequest
    ): Call<DeliveryDetailsResponse, ErrorResponse>

    /**
     * Paths live here as const values because annotation arguments must be compile-time constants.
     * This also lets other code refer to the same strings.
     */
    companion object {
        // Used by both reserveTimeSlot (POST) and getUserReservations (GET), so changing this path
        // moves both endpoints together.
        const val TIMESLOT_ENDPOINT: String = "/mobilefulfillment/api/v1/reservation"
        // Declared alongside the other paths as a compile-time constant, so it can be used in an
        // annotation or referenced directly by callers outside this interface.
        const val DELIVERY_ELIGIBILITY_ENDPOINT: String = "/mobilefulfillment/api/v1/delivery-eligibility"
    }
}
