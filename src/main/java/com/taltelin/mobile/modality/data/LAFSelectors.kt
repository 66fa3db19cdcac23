/*
 * Exposes read-only accessors over the stored modality preferences. Each accessor delegates to
 * ModalityPrefsParser, and some are combined with feature toggles and the current banner.
 * Type-based accessors pass the type's aLayerSerializedName, so a null type forwards null, which
 * the method docs describe as selecting the active modality. Id-based accessors forward the raw id
 * string. The list helpers build modality lists from toggles alone. The class holds no state
 * beyond its three injected dependencies.
 */
package com.taltelin.mobile.modality.data

import androidx.lifecycle.LiveData
import com.taltelin.mobile.addressdomain.Location
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.domain.Address
import com.taltelin.mobile.modality.domain.LAFLiveData
import com.taltelin.mobile.modality.utils.ModalityPrefsParser
import com.taltelin.mobile.store.model.StoreId
import com.taltelin.mobile.toggle.Toggle
import com.taltelin.mobile.toggle.Toggles
import dagger.Reusable
import javax.inject.Inject

/**
 * Selectors that retrieve data from the stored modality preferences
 */
@Reusable
class LAFSelectors @Inject constructor(
    private val modalityPrefsParser: ModalityPrefsParser,
    private val taltelinBanner: TaltelinBanner,
    private val toggles: Toggles
) {

    /**
     * Returns all internal modality data as LiveData
     */
    fun lafHeaderUpdatedLiveData(): LiveData<LAFLiveData> = modalityPrefsParser.lafLiveData

    /**
     * Retrieve active modality type
     */
    fun activeModalityType(): ModalityType? = modalityPrefsParser.retrieveActiveModalityType()

    /**
     * Retrieves modality type for a provided modality id
     */
    fun modalityTypeById(modalityId: String? = null): ModalityType? {
        // Forwards the id unchanged, including null when the caller relies on the default.
        return modalityPrefsParser.retrieveModalityTypeById(modalityId = modalityId)
    }

    /**
     * Retrieve division number for active modality or a provided store type
     */
    fun divNumber(modalityType: ModalityType? = null): String? {
        // The safe call turns a null type into a null name, so divNumber() forwards modalityType =
        // null and divNumber(PICKUP) forwards PICKUP's aLayerSerializedName; the selectors below
        // repeat this pattern.
        return modalityPrefsParser.retrieveStoreDivisionNumber(modalityType = modalityType?.aLayerSerializedName)
    }

    /**
     * Retrieve store number for active modality or a provided store type
     */
    fun storeNumber(modalityType: ModalityType? = null): String? {
        return modalityPrefsParser.retrieveStoreNumber(modalityType = modalityType?.aLayerSerializedName)
    }

    /**
     * Retrieve store ID for active modality or a provided store type
     */
    fun storeId(modalityType: ModalityType? = null): StoreId? {
        return modalityPrefsParser.retrieveStoreId(modalityType = modalityType?.aLayerSerializedName)
    }

    /**
     * Retrieves div and store for active modality or a provided store type
     * @param modalityType optional, returns active modality preferences if unneeded
     */
    fun divStore(modalityType: ModalityType? = null): String? {
        return modalityPrefsParser.retrieveDivStore(modalityType = modalityType?.aLayerSerializedName)
    }

    /**
     * Retrieves div and store for a provided modality id;
     * will return null if id does not match an available modality type
     */
    fun divStoreById(modalityId: String? = null): String? {
        // The parser decides when an id matches no modality, and that case comes back as null here
        // without any fallback.
        return modalityPrefsParser.retrieveDivStoreById(modalityId = modalityId)
    }

    /**
     * Retrieves location id for active modality or a provided store type
     */
    fun locationId(modalityType: ModalityType? = null): String? {
        return modalityPrefsParser.retrieveLocationId(modalityType = modalityType?.aLayerSerializedName)
    }

    /**
     * Retrieves location city for active modality or a provided store type
     */
    fun city(modalityType: ModalityType? = null): String? {
        return modalityPrefsParser.retrieveCity(modalityType = modalityType?.aLayerSerializedName)
    }

    /**
     * Retrieves location state for active modality or a provided store type
     */
    fun stateCode(modalityType: ModalityType? = null): String? {
        return modalityPrefsParser.retrieveState(modalityType = modalityType?.aLayerSerializedName)
    }

    /**
     * Retrieves location zip code for active modality or a provided store type
     */
    fun postalCode(modalityType: ModalityType? = null): String? {
        return modalityPrefsParser.retrievePostalCode(modalityType = modalityType?.aLayerSerializedName)
    }

    /**
     * Retrieve the destination postal code for a given modality id
     */
    fun postalCodeById(modalityId: String? = null): String? {
        // This calls the parser's destination postal code lookup, which is a different method from
        // the one postalCode uses.
        return modalityPrefsParser.retrieveDestinationPostalCodeById(modalityId = modalityId)
    }

    fun streetAddressOrPostalCode(modalityType: ModalityType? = null): String? {
        return modalityPrefsParser.retrieveStreetAddressOrPostalCode(modalityType = modalityType?.aLayerSerializedName)
    }

    /**
     * Returns the modality domain Address type, not the addressdomain Location that getLocation
     * returns.
     */
    fun addressForModalityType(modalityType: ModalityType? = null): Address? {
        return modalityPrefsParser.retrieveAddressForModalityType(modalityType = modalityType?.aLayerSerializedName)
    }

    fun vanityName(modalityType: ModalityType? = null): String? {
        return modalityPrefsParser.retrieveVanityName(modalityType = modalityType?.aLayerSerializedName)
    }

    fun customerDisplayString(modalityType: ModalityType? = null): String? {
        return modalityPrefsParser.retrieveCustomerDisplayString(modalityType = modalityType?.aLayerSerializedName)
    }

    fun storeType(modalityType: ModalityType? = null): String? {
        return modalityPrefsParser.retrieveStoreType(modalityType = modalityType?.aLayerSerializedName)
    }

    /**
     * Id-based like postalCodeById, and the coordinates come back as one String rather than a
     * typed pair.
     */
    fun latLngById(modalityId: String? = null): String? {
        return modalityPrefsParser.retrieveLatLngById(modalityId = modalityId)
    }

    /**
     * Retrieves a Location for the current or provided modality
     */
    fun getLocation(modalityType: ModalityType? = null): Location? {
        // Type-based like the field selectors, but it returns the whole Location object from the
        // parser in one call.
        return modalityPrefsParser.retrieveLocation(modalityType = modalityType?.aLayerSerializedName)
    }

    /**
     * Returns whether the cart is enabled for active modality or a provided store type
     */
    fun isCartEnabled(modalityType: ModalityType? = null): Boolean {
        // Unlike every other type-based selector, this passes the ModalityType itself rather than
        // its aLayerSerializedName.
        return modalityPrefsParser.retrieveIsCartEnabled(modalityType = modalityType)
    }

    /**
     * Check if active modality or a provided one is one of the trusted modalities
     */
    fun isModalityTrusted(modalityType: ModalityType? = null) =
        modalityPrefsParser.retrieveIsModalityTrusted(modalityType = modalityType?.aLayerSerializedName)

    /**
     * Check available modalities and returns a list
     */
    fun getEnabledECommModalityTypes(): List<ModalityType> {
        // Builds a new list on each call, so callers may modify the result. With the Pickup toggle
        // off it yields [DELIVERY, SHIP], and with it on it yields [PICKUP, DELIVERY, SHIP].
        val modalityTypes = mutableListOf<ModalityType>()

        if (toggles[Toggle.Pickup].isEnabled) {
            modalityTypes.add(ModalityType.PICKUP)
        }
        // DELIVERY and SHIP are added regardless of any toggle, and they are always added in this
        // order.
        modalityTypes.add(ModalityType.DELIVERY)
        modalityTypes.add(ModalityType.SHIP)

        return modalityTypes
    }

    /**
     * Returns all modality types for those enabled through feature toggle and Ship
     */
    fun getEnabledModalityTypes(): List<ModalityType> {
        // Seeds the list with IN_STORE, then appends the e-commerce list in the order that
        // getEnabledECommModalityTypes produces.
        val modalityTypes = mutableListOf(ModalityType.IN_STORE)
        modalityTypes.addAll(getEnabledECommModalityTypes())

        return modalityTypes
    }

    /**
     * Returns whether store based features should be hidden
     */
    fun hideStoreBasedFeatures(): Boolean {
        // Returns true only when the banner key equals the TALTELIN banner's key and either the
        // HideStoreBasedFeatures toggle or the parser's stored flag is set. Because && and ||
        // short-circuit, another banner returns false without reading the toggle or the parser.
        // The parser is read only when the toggle is off.
        return taltelinBanner.bannerKey == Banners.TALTELIN.bannerKey &&
            (toggles[Toggle.HideStoreBasedFeatures].isEnabled ||
                modalityPrefsParser.getHideStoreBasedFeatures())
    }

    fun contentMarketName(): String? {
        // Returns the toggle's configured value rather than whether it is enabled, and the
        // nullable result passes through unchanged.
        return toggles[Toggle.ContentMarketName].value
    }

    fun destinationCapabilities(): Map<ModalityType, Boolean> {
        // Builds a fresh map on each call from four separate toggles, one per modality type. All
        // four keys are always present, and a disabled capability maps to false.
        return mapOf(
            ModalityType.IN_STORE to toggles[Toggle.DestinationCapabilities_InStore].isEnabled,
            ModalityType.PICKUP to toggles[Toggle.DestinationCapabilities_Pickup].isEnabled,
            ModalityType.DELIVERY to toggles[Toggle.DestinationCapabilities_Delivery].isEnabled,
            ModalityType.SHIP to toggles[Toggle.DestinationCapabilities_Ship].isEnabled
        )
    }
}
