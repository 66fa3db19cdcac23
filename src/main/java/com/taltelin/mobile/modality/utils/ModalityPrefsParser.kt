package com.taltelin.mobile.modality.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.taltelin.mobile.addressdomain.Location
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.domain.Address
import com.taltelin.mobile.modality.domain.LAFLiveData
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.store.model.StoreId
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the user's modality preferences, the JSON of the last modality preferences answer, in the
 * app's preferences, and reads from it. The JSON holds one entry per modality type under
 * "modalities" (the one marked "isActive" is the active modality) and the flag
 * "hideStoreBasedFeatures". The accessors that take a modality type's serialized name read the
 * entry of that type, or the active entry when the name is null.
 */
@Singleton
class ModalityPrefsParser @Inject constructor(
    private val preferencesManager: TaltelinPreferencesManager,
    private val modalityConverter: ModalityConverter
) {

    private val mutableLafLiveData = MutableLiveData<LAFLiveData>()

    /** Told the active modality each time the stored preferences change. */
    val lafLiveData: LiveData<LAFLiveData>
        get() = mutableLafLiveData

    /**
     * The stored preferences JSON, or null when none was stored (or it can't be read).
     */
    fun getModalityPrefsObject(): JsonObject? {
        val json = preferencesManager.getString(MODALITY_PREFS_KEY, null) ?: return null
        return try {
            JsonParser.parseString(json).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Stores [prefs] as the user's modality preferences and tells the LAF observers.
     */
    fun setModalityPrefsObject(prefs: JsonObject) {
        preferencesManager.setString(MODALITY_PREFS_KEY, prefs.toString())
        val active = activeModality(modalities(prefs))
        mutableLafLiveData.postValue(
            LAFLiveData(active?.modalityType, active?.divisionNumber, active?.storeNumber)
        )
    }

    /** The stored modalities, in the order the service gave them. */
    fun retrieveModalities(): List<Modality> = getModalityPrefsObject()?.let { modalities(it) }.orEmpty()

    fun retrieveActiveModality(): Modality? = activeModality(retrieveModalities())

    fun retrieveActiveModalityType(): ModalityType? = retrieveActiveModality()?.modalityType

    fun retrieveModalityTypeById(modalityId: String?): ModalityType? = byId(modalityId)?.modalityType

    fun retrieveStoreDivisionNumber(modalityType: String?): String? = byType(modalityType)?.divisionNumber

    fun retrieveStoreNumber(modalityType: String?): String? = byType(modalityType)?.storeNumber

    fun retrieveStoreId(modalityType: String?): StoreId? = byType(modalityType)?.storeId

    /** The division and store numbers joined, for example "62000001". */
    fun retrieveDivStore(modalityType: String?): String? = divStore(byType(modalityType))

    fun retrieveDivStoreById(modalityId: String?): String? = divStore(byId(modalityId))

    fun retrieveLocationId(modalityType: String?): String? = byType(modalityType)?.locationId

    fun retrieveCity(modalityType: String?): String? = addressOf(byType(modalityType))?.cityTown

    fun retrieveState(modalityType: String?): String? = addressOf(byType(modalityType))?.stateProvince

    fun retrievePostalCode(modalityType: String?): String? = addressOf(byType(modalityType))?.postalCode

    fun retrieveDestinationPostalCodeById(modalityId: String?): String? =
        byId(modalityId)?.destination?.address?.postalCode

    /** The street of the modality's address, or its postal code when it has no street. */
    fun retrieveStreetAddressOrPostalCode(modalityType: String?): String? {
        val address = addressOf(byType(modalityType)) ?: return null
        return address.firstAddressLine ?: address.postalCode
    }

    fun retrieveAddressForModalityType(modalityType: String?): Address? = addressOf(byType(modalityType))

    fun retrieveVanityName(modalityType: String?): String? = byType(modalityType)?.storeDetails?.vanityName

    fun retrieveCustomerDisplayString(modalityType: String?): String? =
        byType(modalityType)?.customerDisplayString

    fun retrieveStoreType(modalityType: String?): String? =
        byType(modalityType)?.storeDetails?.storeType?.toString()

    /** The modality's map point as "latitude,longitude", or null without one. */
    fun retrieveLatLngById(modalityId: String?): String? {
        val location = locationOf(byId(modalityId)) ?: return null
        val lat = location.lat ?: return null
        val lng = location.lng ?: return null
        return "$lat,$lng"
    }

    fun retrieveLocation(modalityType: String?): Location? = locationOf(byType(modalityType))

    /** Whether the cart can be used with the modality; false without stored preferences. */
    fun retrieveIsCartEnabled(modalityType: ModalityType?): Boolean =
        byType(modalityType?.aLayerSerializedName)?.isCartEnabled ?: false

    fun retrieveIsModalityTrusted(modalityType: String?): Boolean =
        byType(modalityType)?.isTrustedSource ?: false

    fun getHideStoreBasedFeatures(): Boolean {
        val hide = getModalityPrefsObject()?.get(HIDE_STORE_BASED_FEATURES) ?: return false
        return hide.isJsonPrimitive && hide.asBoolean
    }

    private fun modalities(prefs: JsonObject): List<Modality> = modalityConverter.fromContract(prefs)

    private fun activeModality(modalities: List<Modality>): Modality? =
        modalities.firstOrNull { it.isActiveModality }

    private fun byType(serializedModalityType: String?): Modality? {
        val modalities = retrieveModalities()
        if (serializedModalityType == null) return activeModality(modalities)
        return modalities.firstOrNull { it.modalityType.aLayerSerializedName == serializedModalityType }
    }

    private fun byId(modalityId: String?): Modality? =
        modalityId?.let { id -> retrieveModalities().firstOrNull { it.id == id } }

    private fun divStore(modality: Modality?): String? {
        val storeId = modality?.storeId ?: return null
        return storeId.division + storeId.store
    }

    private fun addressOf(modality: Modality?): Address? =
        modality?.let { it.destination.address ?: it.storeDetails?.address }

    private fun locationOf(modality: Modality?): Location? =
        modality?.let { it.destination.location ?: it.storeDetails?.location }

    companion object {
        const val MODALITY_PREFS_KEY = "MODALITY_PREFERENCES"
        const val HIDE_STORE_BASED_FEATURES = "hideStoreBasedFeatures"
    }
}
