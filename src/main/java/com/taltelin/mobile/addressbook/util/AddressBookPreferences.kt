/*
 * Keeps address book state: a persisted flag for whether the welcome screen was seen, and the
 * active profile's most recently updated address. Writing an address's last-updated timestamp goes
 * to the address repository. lastAddressWithModalityOptions chains the last-address lookup with a
 * zip-code modality query, and it also sets the active modality whenever one is found.
 */
package com.taltelin.mobile.addressbook.util

import androidx.annotation.WorkerThread
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.customer.profile.model.toLegacyAddress
import com.taltelin.mobile.customer.profile.repo.CustomerAddressRepository
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.data.UserModalityManager
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.modality.domain.contract.ModalityResult
import com.taltelin.mobile.store.model.Address
import javax.inject.Inject
import kotlin.Pair

public class AddressBookPreferences @Inject constructor(
    private val userModalityManager: UserModalityManager,
    private val preferencesManager: TaltelinPreferencesManager,
    private val customerProfileRepository: CustomerProfileRepository,
    private val customerAddressRepository: CustomerAddressRepository
) {

    /**
     * A missing key defaults to false, so this returns true until markAddressBookWelcomeScreenSeen
     * has stored true.
     */
    public fun shouldShowAddressBookWelcomeScreen(): Boolean =
        !preferencesManager.getBoolean(ADDRESS_BOOK_ONBOARDING_SEEN, false)

    public fun markAddressBookWelcomeScreenSeen(): Unit =
        preferencesManager.setBoolean(ADDRESS_BOOK_ONBOARDING_SEEN, true)

    /**
     * Retrieves the most recently updated address of the active customer profile.
     */
    public fun lastUsedAddress(): Address? {
        // A null active profile or a null address list yields null, and an empty list also ends as
        // null through firstOrNull.
        val address = customerProfileRepository.getActiveProfile()?.addresses?.let { addressList ->
            addressList
                .asSequence()
                .sortedByDescending {
                    // For update values 100, 300 and 200, the address with 300 is picked;
                    // sortedByDescending is stable, so on a tie the earlier address in the list
                    // wins.
                    it.dateAddressUpdated
                }
                .firstOrNull()
        }
        return address?.toLegacyAddress()
    }

    /**
     * Updates the last updated timestamp of an address in local persistence.
     */
    @WorkerThread
    public fun updateLocalLastUpdatedTimestamp(addressId: String) {
        // Uses the current wall-clock milliseconds; the WorkerThread annotation means callers must
        // run this off the main thread.
        customerAddressRepository.updateDateLastUpdated(System.currentTimeMillis(), addressId)
    }

    /**
     * This function gets the last used address of the active profile.
     * If there is one, a modality options check is performed for its zip code:
     * - If the check fails, null is returned
     * - If there are no modalities, the address is returned without a modality
     * - Otherwise the first modality is set as the active modality and returned with the address
     *
     * @return Pair<Address, Modality?> containing the last used Address and the first modality
     *  option for that Address, or null if there is no address or the modality check failed
     */
    public suspend fun lastAddressWithModalityOptions(modalityType: ModalityType): Pair<Address, Modality?>? =
        lastUsedAddress()?.let { lastUsedAddress ->
            when (
                val modalityResult = userModalityManager.getModalityOptionsByZipCode(
                    zipCode = lastUsedAddress.postalCode,
                    modalityType = modalityType
                )
            ) {
                is ModalityResult.Failure -> {
                    // A failed lookup returns null, the same result as having no address, so
                    // callers cannot tell the two cases apart.
                    null
                }
                is ModalityResult.Modalities -> {
                    val modalities = modalityResult.modalities
                    // A null or empty list still returns the address, with a null modality, and
                    // leaves the active modality unchanged.
                    if (modalities.isNullOrEmpty()) {
                        Pair(lastUsedAddress, null)
                    } else {
                        // we just want the one and only modality available
                        val modality = modalities[0]
                        // set the modality as the active modality
                        userModalityManager.setActiveModality(modality)

                        // Only the first modality is used and made active; any further entries are
                        // ignored.
                        Pair(lastUsedAddress, modality)
                    }
                }
            }
        }

    companion object {
        /**
         * This key names the stored flag, so changing its value would make earlier saved flags
         * unreadable and show the welcome screen again.
         */
        const val ADDRESS_BOOK_ONBOARDING_SEEN = "address_book_onboarding_seen"
    }
}
