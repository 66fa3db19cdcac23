/*
 * Builds the list of fulfillment choices (pickup, delivery, ship and in-store) shown to the user
 * and publishes it as a ModalityViewState. handleFulfillmentResponse drives the flow on the IO
 * dispatcher. It asks ModalityManager for modality info using store ids and a validated delivery
 * zip from LAFSelectors. It then maps the response through the per-modality builders, or through
 * the service-down builders when no response arrives. Each builder combines the matching
 * FulfillmentResponse entry, LAF data for address, trust and selection, fee text from a fees
 * request or bootstrap configuration, and string resources from the injected Context. The class
 * keeps no mutable state, so every call reads LAF and configuration afresh.
 */
package com.taltelin.mobile.modality.viewmodel

import android.content.Context

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData

import com.taltelin.mobile.R
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.checkout.domain.FulfillmentOptionsResponse
import com.taltelin.mobile.checkout.domain.FulfillmentResponse
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.R as ModalityR
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.modality.data.ModalityFulfillmentDetails
import com.taltelin.mobile.modality.data.ModalityManager
import com.taltelin.mobile.modality.data.ModalityOption
import com.taltelin.mobile.modality.data.ModalityViewState
import com.taltelin.mobile.modality.utils.getActiveModalityType
import com.taltelin.mobile.validation.ZipCodeString

import java.text.ParseException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper class for the time slot feature.
 */
@Suppress("TooManyFunctions")
class TimeSlotHelper @Inject constructor(
    private val configurationComponent: ConfigurationComponent,
    private val modalityManager: ModalityManager,
    private val lafSelectors: LAFSelectors,
    private val context: Context
) {

    /**
     * FULFILLMENT_TYPE_IN_STORE is compared as a raw string with
     * FulfillmentResponse.fulfillmentType, because the in-store lookup does not go through
     * FulfillmentType. BOOTSTRAP_VALUE_SEPARATOR splits the MODALITY_PRICES bootstrap value, and
     * SHIP_FEE_POSITION is the zero-based index of the ship fee in that split list.
     */
    companion object {
        const val FULFILLMENT_TYPE_IN_STORE = "InStore"
        const val BOOTSTRAP_VALUE_SEPARATOR = ";"
        const val SHIP_FEE_POSITION = 2
    }

    /**
     * postValue is used because the work runs on Dispatchers.IO, off the main thread. The zip may
     * be null, while the store ids are passed in pickup, zip, in-store, delivery order as the
     * manager call expects.
     */
    suspend fun handleFulfillmentResponse(timeSlotLiveData: MutableLiveData<ModalityViewState>) {
        withContext(Dispatchers.IO) {
            val zipCode = getZipCodeForFulfillmentRequest()
            val modalityInfoResponse = modalityManager.getModalityInfo(
                lafSelectors.storeId(ModalityType.PICKUP),
                zipCode,
                lafSelectors.storeId(ModalityType.IN_STORE),
                lafSelectors.storeId(ModalityType.DELIVERY)
            )

            // A non-null response is mapped into full options and a null one falls back to the
            // service-down state, so one state is posted either way.
            val modalityViewState = modalityInfoResponse?.let { response ->
                createFulfillmentOptionsViewState(response)
            } ?: run {
                createServiceIsDownViewState()
            }

            timeSlotLiveData.postValue(modalityViewState)
        }
    }

    /**
     * Gets the delivery zip code if it is a valid US zip, otherwise null.
     */
    @VisibleForTesting
    fun getZipCodeForFulfillmentRequest() = getZipCode(forDelivery = true).let {
        // Returns the delivery postal code only when ZipCodeString accepts it as a US zip;
        // otherwise the info request is sent with a null zip.
        if (ZipCodeString(it).isValidUSZip()) it else null
    }

    /**
     * Reads only the delivery code when forDelivery is true and only the ship code otherwise,
     * never falling back across modalities. A missing code becomes an empty string so callers can
     * put it straight into display text.
     */
    fun getZipCode(forDelivery: Boolean): String {
        val zipCode = if (forDelivery) {
            lafSelectors.postalCode(ModalityType.DELIVERY)
        } else {
            lafSelectors.postalCode(ModalityType.SHIP)
        }

        return zipCode ?: ""
    }

    /**
     * Valid US zip code to be used for the modality fees request, or null.
     */
    @VisibleForTesting
    fun getZipCodeForFeesRequest() = getZipCodeForFees().let {
        if (ZipCodeString(it).isValidUSZip()) it else null
    }

    /**
     * Tries to get the [ModalityType.DELIVERY] or [ModalityType.SHIP] modality zip code from LAF.  If that is not available, then
     * try the other modalities until a zip is retrieved.
     */
    private fun getZipCodeForFees(): String = with(lafSelectors) {
        // Fallback order is delivery, ship, pickup, then in-store. For example, with no delivery
        // code, the ship code wins even if a pickup code is also set. The result is empty only
        // when all four are missing.
        postalCode(ModalityType.DELIVERY)
            ?: postalCode(ModalityType.SHIP)
            ?: postalCode(ModalityType.PICKUP)
            ?: postalCode(ModalityType.IN_STORE)
            ?: ""
    }

    @VisibleForTesting
    internal fun getModalityAddress(forDelivery: Boolean): String {
        // Prefers the first address line of the delivery or ship address. When the address or that
        // line is null or empty, it falls back to the same modality's postal code, and then to an
        // empty string through getZipCode.
        val address = if (forDelivery) {
            lafSelectors.addressForModalityType(ModalityType.DELIVERY)
        } else {
            lafSelectors.addressForModalityType(ModalityType.SHIP)
        }

        return address?.firstAddressLine.takeUnless {
            it.isNullOrEmpty()
        } ?: getZipCode(forDelivery)
    }

    /**
     * The selected modality comes from the active LAF type, and the options keep the fixed order
     * built by createModalityOptions.
     */
    internal suspend fun createFulfillmentOptionsViewState(response: FulfillmentOptionsResponse) =
        ModalityViewState(
            selectedModality = getCurrentModalityType(),
            modalities = createModalityOptions(response)
        )

    private fun getCurrentModalityType() = lafSelectors.getActiveModalityType()

    /**
     * The order is pickup, delivery, ship, in-store, and the service-down list uses the same
     * order. Pickup, delivery and ship each call getFeePriceForModality, which makes its own fees
     * request, so one list can trigger up to three such requests.
     */
    internal suspend fun createModalityOptions(response: FulfillmentOptionsResponse) = listOf(
        createPickupModality(response),
        createDeliveryModality(response),
        createShipModality(response),
        createInStoreModality(response)
    )

    /**
     * Takes a nullable response so the service-down path can pass null. In that case the timestamp
     * is empty and reserved is false, while the availability text still comes from the in-store
     * LAF display string.
     */
    private fun createInStoreModality(response: FulfillmentOptionsResponse?): ModalityOption {
        val inStoreInfoResponses: FulfillmentResponse? =
            getFulfillmentResponseForInStore(response)
        val displayString = lafSelectors.customerDisplayString(ModalityType.IN_STORE).orEmpty()
        // The timestamp is built only when month, day name and time frame are all present, so Mar,
        // Tue and 9-10am give "Mar Tue | 9-10am"; otherwise it is empty. In-store is always marked
        // available, and its address is the in-store postal code rather than a street line.
        return ModalityOption(
            modalityType = ModalityType.IN_STORE,
            modalityAvailability = displayString,
            timestamp = if (inStoreInfoResponses?.monthAbvName != null && inStoreInfoResponses.dayName != null &&
                inStoreInfoResponses.timeFrame != null
            ) {
                "${inStoreInfoResponses.monthAbvName.orEmpty()} ${inStoreInfoResponses.dayName} " +
                    "| ${inStoreInfoResponses.timeFrame.orEmpty()}"
            } else {
                ""
            },
            timeSlotDescription = "",
            timeSlot = displayString,
            availableForModality = true,
            isSelected = isModalityTheCurrentlySelected(ModalityType.IN_STORE),
            reserved = inStoreInfoResponses?.reserved ?: false,
            address = lafSelectors.postalCode(ModalityType.IN_STORE).orEmpty(),
            icon = ModalityR.drawable.kds_icons_shop_in_store,
            isModalityTrusted = lafSelectors.isModalityTrusted(ModalityType.IN_STORE)
        )
    }

    /**
     * Matches on FulfillmentType.displayString and returns the first match. It returns null when
     * the response has no list or no entry of that type, and the builders treat that as having no
     * time slot data.
     */
    private fun getFulfillmentResponseForFulfillmentType(
        response: FulfillmentOptionsResponse,
        fulfillmentType: FulfillmentType
    ): FulfillmentResponse? =
        response
            .fulfillmentResponse
            ?.firstOrNull {
                it.fulfillmentType == fulfillmentType.displayString
            }

    /**
     * Same lookup keyed on the raw in-store constant; a null response short-circuits to null.
     */
    private fun getFulfillmentResponseForInStore(response: FulfillmentOptionsResponse?): FulfillmentResponse? =
        response
            ?.fulfillmentResponse
            ?.firstOrNull {
                it.fulfillmentType == FULFILLMENT_TYPE_IN_STORE
            }

    /**
     * Ship has no time slots and is never reserved. The timestamp is the fixed ship-days text, and
     * the description uses the ship entry's time frame, or that same ship-days text when no entry
     * exists. Its fee comes from bootstrap, not from the fees request.
     */
    internal suspend fun createShipModality(
        response: FulfillmentOptionsResponse
    ): ModalityOption {
        // The ship address line, or the ship postal code when that line is missing, feeds both the
        // description and the address field.
        val address = getModalityAddress(forDelivery = false)
        val fulfillmentResponse = getFulfillmentResponseForFulfillmentType(
            response,
            FulfillmentType.SHIP
        )

        return ModalityOption(
            modalityType = ModalityType.SHIP,
            modalityAvailability = getShipDesc(address),
            timestamp = context.getString(R.string.modality_ship_days),
            timeSlotDescription = context.getString(
                R.string.modality_ship_time_slot_desc,
                fulfillmentResponse?.timeFrame ?: context.getString(R.string.modality_ship_days)
            ),
            timeSlot = getFeePriceForModality(ModalityType.SHIP),
            availableForModality = true,
            isSelected = isModalityTheCurrentlySelected(ModalityType.SHIP),
            reserved = false,
            address = address,
            icon = ModalityR.drawable.kds_icons_ship_to_home,
            isModalityTrusted = lafSelectors.isModalityTrusted(ModalityType.SHIP)
        )
    }

    /**
     * Builds pickup from the elvetro entry. Availability follows the PICKUP bootstrap flag, while
     * the wording depends on whether LAF marks pickup as trusted.
     */
    internal suspend fun createPickupModality(response: FulfillmentOptionsResponse): ModalityOption {
        val isPickupEnabled = isPickupEnabled()
        val fulfillmentResponse = getFulfillmentResponseForFulfillmentType(
            response,
            FulfillmentType.ELVETRO
        )
        val isModalityTrusted = lafSelectors.isModalityTrusted(ModalityType.PICKUP)

        // Untrusted pickup ignores the response and shows the no-time-slots text with the store's
        // vanity name, a within-one-day description, and no reservation.
        val distanceActions: ModalityFulfillmentDetails =
            if (isModalityTrusted) {
                getPickupDesc(fulfillmentResponse)
            } else {
                ModalityFulfillmentDetails(
                    modalityAvailability = getPickupNoTimeSlotsDescription(),
                    timeSlotDescription = context.getString(R.string.modality_within_one_day),
                    hasReservation = false,
                    fee = ""
                )
            }

        // Both timestamp and timeSlotDescription take the details' timeSlotDescription, while
        // timeSlot holds the fee text from the fees request.
        return ModalityOption(
            modalityType = ModalityType.PICKUP,
            modalityAvailability = distanceActions.modalityAvailability,
            timestamp = distanceActions.timeSlotDescription,
            timeSlotDescription = distanceActions.timeSlotDescription,
            timeSlot = getFeePriceForModality(ModalityType.PICKUP),
            isSelected = isModalityTheCurrentlySelected(ModalityType.PICKUP),
            reserved = distanceActions.hasReservation,
            availableForModality = isPickupEnabled,
            address = lafSelectors.postalCode(ModalityType.PICKUP).orEmpty(),
            icon = ModalityR.drawable.kds_icons_pickup,
            isModalityTrusted = isModalityTrusted
        )
    }

    /**
     * Builds delivery from the home delivery entry. Unlike pickup, it is always available and
     * never reserved, and its address is the delivery street line or the delivery zip.
     */
    internal suspend fun createDeliveryModality(response: FulfillmentOptionsResponse): ModalityOption {
        val fulfillmentResponse = getFulfillmentResponseForFulfillmentType(
            response,
            FulfillmentType.HOME_DELIVERY
        )
        val isModalityTrusted = lafSelectors.isModalityTrusted(ModalityType.DELIVERY)

        // Trusted delivery shows the description that embeds the delivery address, and untrusted
        // delivery shows a not-available message. Both use the within-hours time slot text.
        val distanceActions: ModalityFulfillmentDetails =
            if (isModalityTrusted) {
                getDeliveryDesc(fulfillmentResponse)
            } else {
                ModalityFulfillmentDetails(
                    modalityAvailability = getDeliveryNotAvailableDesc(),
                    timeSlotDescription = context.getString(R.string.modality_desc_within_hours),
                    hasReservation = false,
                    fee = "",
                )
            }

        return ModalityOption(
            modalityType = ModalityType.DELIVERY,
            modalityAvailability = distanceActions.modalityAvailability,
            timestamp = distanceActions.timeSlotDescription,
            timeSlotDescription = distanceActions.timeSlotDescription,
            timeSlot = getFeePriceForModality(ModalityType.DELIVERY),
            availableForModality = true,
            isSelected = isModalityTheCurrentlySelected(ModalityType.DELIVERY),
            reserved = false,
            address = getModalityAddress(forDelivery = true),
            icon = ModalityR.drawable.kds_icons_delivery,
            isModalityTrusted = isModalityTrusted
        )
    }

    /**
     * Compares against activeModalityType() on the LAF selectors. The view state's
     * selectedModality instead uses the getActiveModalityType extension.
     */
    private fun isModalityTheCurrentlySelected(currentModality: ModalityType) =
        currentModality == lafSelectors.activeModalityType()

    private fun getShipDesc(address: String): String = context.getString(
        R.string.modality_ship_desc,
        address
    )

    /**
     * Each call requests fees for the zip chosen by getZipCodeForFees, or skips the request when
     * that zip is not a valid US zip. Pickup and delivery show the display text of their first
     * matching fee entry, or empty when none matches. Ship reads bootstrap instead, and any other
     * type gets an empty string.
     */
    suspend fun getFeePriceForModality(modalityType: ModalityType): String {
        val modalityFees = getZipCodeForFeesRequest()?.let {
            modalityManager.getModalityFees(it)
        }

        val fee = modalityFees?.modalityFees
            ?.filter { it.modalityType == modalityType }
            ?.firstOrNull()

        return when (modalityType) {
            ModalityType.PICKUP -> fee?.displayText.orEmpty()
            ModalityType.DELIVERY -> fee?.displayText.orEmpty()
            ModalityType.SHIP -> getShipFeeFromBootstrap()
            else -> ""
        }
    }

    /**
     * For example, a MODALITY_PRICES value of "a;b;c" splits into three entries and index 2 yields
     * "c". With only "a;b" the size is 2, which is not greater than 2, so the result is empty.
     */
    private fun getShipFeeFromBootstrap(): String {
        val modalityFeesFromBootstrap = getModalityFeePrices()

        return if (modalityFeesFromBootstrap.size > SHIP_FEE_POSITION) {
            modalityFeesFromBootstrap[SHIP_FEE_POSITION]
        } else {
            ""
        }
    }

    /**
     * A missing bootstrap value gives an empty list, which getShipFeeFromBootstrap turns into an
     * empty fee.
     */
    private fun getModalityFeePrices(): List<String> =
        configurationComponent.getBootstrapFeatureValue(
            BootstrapFeatureWrapper.BootstrapFeature.MODALITY_PRICES
        )?.split(BOOTSTRAP_VALUE_SEPARATOR) ?: emptyList()

    /**
     * The availability text embeds the delivery address line or zip from getModalityAddress. A fee
     * is set only when finalFee is non-empty and not the literal "0.0"; otherwise the details keep
     * their default fee.
     */
    private fun getDeliveryDesc(response: FulfillmentResponse?): ModalityFulfillmentDetails {
        val details = ModalityFulfillmentDetails()
        val address = getModalityAddress(forDelivery = true)

        details.apply {
            modalityAvailability = context.getString(
                R.string.modality_taltelin_delivery_address_desc,
                address
            )
            timeSlotDescription = context.getString(R.string.modality_desc_within_hours)

            if (!response?.finalFee.isNullOrEmpty() && response?.finalFee != "0.0") {
                fee = response?.finalFee!!
            }
        }

        return details
    }

    /**
     * True only for a reserved entry whose type is elvetro; a null entry counts as no
     * reservation.
     */
    private fun checkIfHasElvetroReservation(fulfillmentResponse: FulfillmentResponse?): Boolean = fulfillmentResponse?.let {
        it.reserved && it.fulfillmentType == FulfillmentType.ELVETRO.displayString
    } ?: false

    private fun getPickupNoTimeSlotsDescription(): String = context.getString(
        R.string.pickup_no_timeslots,
        lafSelectors.vanityName(ModalityType.PICKUP)
    )

    private fun getDeliveryNotAvailableDesc(): String =
        context.getString(R.string.modality_delivery_not_available)

    /**
     * Picks the pickup wording in priority order: a elvetro reservation, then no time slot, then
     * available. timeSlotUnavailable starts true when there is no entry or its time frame is null
     * or empty.
     */
    private fun getPickupDesc(response: FulfillmentResponse?): ModalityFulfillmentDetails {
        val details = ModalityFulfillmentDetails()
        val storeName = lafSelectors.vanityName(ModalityType.PICKUP)
        val hasReservation = checkIfHasElvetroReservation(response)

        var timeSlotUnavailable = response?.run {
            timeFrame.isNullOrEmpty()
        } ?: true

        // If formatting throws ParseException, the slot is marked unavailable and the date becomes
        // the no-time-slots text.
        val date: String = try {
            getDateFormatForPickUp(response)
        } catch (e: ParseException) {
            timeSlotUnavailable = true
            getPickupNoTimeSlotsDescription()
        }

        // Today/tomorrow keeps the day name, otherwise the month and day of month are shown
        val timeSlotDescription = response?.dayName?.takeIf { isTodayOrTomorrow(it) }
            ?: response?.monthAbvName?.let { month ->
                response.dayOfMonth?.let { day ->
                    "$month $day"
                }
            }
            ?: context.getString(R.string.not_available)

        // A reservation takes precedence over the unavailable flag; both the reserved and
        // available texts embed date, time frame and store vanity name.
        details.modalityAvailability = if (hasReservation) {
            context.getString(
                R.string.modality_pickup_reserved_desc,
                date,
                response?.timeFrame,
                storeName
            )
        } else if (timeSlotUnavailable) {
            getPickupNoTimeSlotsDescription()
        } else {
            context.getString(
                R.string.modality_pickup_available_desc,
                date,
                response?.timeFrame,
                storeName
            )
        }

        details.timeSlotDescription = timeSlotDescription
        details.hasReservation = hasReservation

        // Same fee rule as delivery: the fee is kept only when finalFee is non-empty and not
        // "0.0".
        if (!response?.finalFee.isNullOrEmpty() && response?.finalFee != "0.0") {
            details.fee = response?.finalFee.toString()
        }

        return details
    }

    /**
     * Case-insensitive prefix check against the today and tomorrow string resources, so any day
     * name starting with either text, in any letter case, matches.
     */
    private fun isTodayOrTomorrow(dayName: String): Boolean =
        dayName.run {
            startsWith(
                context.getString(R.string.modality_desc_today),
                true
            ) || startsWith(
                context.getString(R.string.modality_desc_tomorrow),
                true
            )
        }

    /**
     * Requires time frame, day name, month and day of month to all be non-blank; a null response
     * gives false.
     */
    private fun isTimeAndDateNotNull(response: FulfillmentResponse?): Boolean = response?.run {
        !timeFrame.isNullOrBlank() && !dayName.isNullOrBlank() && !monthAbvName.isNullOrBlank() && !dayOfMonth.isNullOrBlank()
    } ?: false

    /**
     * With full date data, today or tomorrow returns the day name itself, and other days use the
     * month and day format resource. With missing data, it returns the no-time-slots text. orEmpty
     * turns the nullable result of the safe call into a String.
     */
    @Throws(ParseException::class)
    private fun getDateFormatForPickUp(response: FulfillmentResponse?): String =
        if (isTimeAndDateNotNull(response)) {
            response?.run {
                if (isTodayOrTomorrow(dayName.orEmpty())) {
                    dayName.orEmpty()
                } else {
                    context.getString(
                        R.string.modality_pickup_date_format,
                        monthAbvName,
                        dayOfMonth
                    )
                }
            }
        } else {
            getPickupNoTimeSlotsDescription()
        }.orEmpty()

    /**
     * Reads the PICKUP bootstrap flag on every call. It sets only availableForModality and does
     * not change the pickup wording.
     */
    private fun isPickupEnabled(): Boolean =
        configurationComponent.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.PICKUP)

    /**
     * Used when the modality info request returns null. The selected modality is still read from
     * LAF, so the current selection stays marked.
     */
    private fun createServiceIsDownViewState(): ModalityViewState = ModalityViewState(
        selectedModality = getCurrentModalityType(),
        modalities = createServiceDownModalityOptions()
    )

    private fun createServiceDownModalityOptions(): List<ModalityOption> = listOf(
        serviceDownModalityOption(ModalityType.PICKUP),
        serviceDownModalityOption(ModalityType.DELIVERY),
        serviceDownModalityOption(ModalityType.SHIP),
        createInStoreModality(null)
    )

    /**
     * Ship keeps its normal description with the ship address or zip, because that text needs no
     * service data; the other types show the fetch error. Timestamps read not available, and the
     * time slot and address are empty.
     */
    private fun serviceDownModalityOption(type: ModalityType): ModalityOption =
        ModalityOption(
            modalityType = type,
            modalityAvailability = if (type == ModalityType.SHIP) {
                context.getString(R.string.modality_ship_desc, getModalityAddress(forDelivery = false))
            } else {
                context.getString(R.string.modality_fetch_error)
            },
            timestamp = context.getString(R.string.not_available),
            timeSlotDescription = context.getString(R.string.not_available),
            timeSlot = "",
            availableForModality = true,
            isSelected = isModalityTheCurrentlySelected(type),
            reserved = false,
            address = "",
            icon = when (type) {
                ModalityType.PICKUP -> ModalityR.drawable.kds_icons_pickup
                ModalityType.DELIVERY -> ModalityR.drawable.kds_icons_delivery
                else -> ModalityR.drawable.kds_icons_ship_to_home
            }
        )
}
