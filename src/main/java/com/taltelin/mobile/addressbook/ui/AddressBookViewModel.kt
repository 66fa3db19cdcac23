/*
 * Backs the address book screen by loading the active customer profile, sorting its addresses
 * newest first and publishing them, together with navigation, loading, save and validation events,
 * through LiveData. Add, edit and delete go through callback-based AddressService calls. On
 * success the profile is fetched again and SaveResult.Success is posted, which a permanently
 * registered observer turns into navigation to the welcome or list view. Each operation posts a
 * loading message before the work starts and posts null to clear it afterwards. Address selection
 * can also look up a matching modality and make it the active one.
 */
package com.taltelin.mobile.addressbook.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.bedrock.telemetry.Telemeter
import com.taltelin.mobile.addressbook.domain.AddressValidationData
import com.taltelin.mobile.addressbook.domain.LocationData
import com.taltelin.mobile.addressbook.service.AddressService
import com.taltelin.mobile.addressbook.service.AddressValidationService
import com.taltelin.mobile.addressbook.util.AddressBookPreferences
import com.taltelin.mobile.addressdomain.AddressContract
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.objects.ErrorObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.CustomerFacingServiceErrorScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.UpdatePreferencesComponent
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.UpdatePreferencesScenario
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.customer.profile.model.AddressEntity
import com.taltelin.mobile.customer.profile.model.ExpandedCustomerProfileEntity
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository
import com.taltelin.mobile.customerprofile.service.CustomerProfileService
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.data.UserModalityManager
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.modality.domain.contract.ModalityResult
import com.taltelin.mobile.store.model.Address
import com.taltelin.mobile.viewmodel.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddressBookViewModel @Inject constructor(
    private val customerProfileService: CustomerProfileService,
    private val addressService: AddressService,
    private val addressBookPreferences: AddressBookPreferences,
    private val userModalityManager: UserModalityManager,
    private val addressValidationService: AddressValidationService,
    private val customerProfileRepository: CustomerProfileRepository,
    private val telemeter: Telemeter,
    private val taltelinBanner: TaltelinBanner
) : ViewModel() {

    /**
     * Every assignment goes to the addresses LiveData through postValue, so it can be set from any
     * thread and observers get it asynchronously. An equal value is still republished.
     */
    @VisibleForTesting
    var addressListState: AddressState = AddressState()
        set(value) {
            field = value
            addresses.postValue(value)
        }

    var actionType = AddressBookActivity.AddressAction.VIEW

    /**
     * When this is null, addressSelected skips the modality lookup and reports only the address.
     */
    var modalityType: ModalityType? = null
    /**
     * Only when this is true, and a modality was found, does addressSelected make that modality
     * active.
     */
    var setActiveModality = false

    /**
     * Any assignment rebuilds addressListState from the profile's sorted addresses. Null gives an
     * empty list rather than keeping the old one.
     */
    @VisibleForTesting
    var customerProfile: ExpandedCustomerProfileEntity? = null
        set(value) {
            field = value
            addressListState = if (value != null) {
                val sortedAddresses = populateAddressesForAddressBookFlow(value)
                addressListState.copy(addresses = sortedAddresses)
            } else {
                addressListState.copy(addresses = emptyList())
            }
        }

    /**
     * These writable sources stay private; views observe the read-only LiveData fields declared
     * below.
     */
    private val addresses = MutableLiveData<AddressState>()
    private val navigation = SingleLiveEvent<AddressBookView>()
    private val loading = SingleLiveEvent<String>()
    private val addressUpdatedResult = SingleLiveEvent<Address?>()
    private val saveResult = SingleLiveEvent<SaveResult>()
    private val validateAddressResponse = SingleLiveEvent<AddressValidationData>()
    private val showBackPressedDialog = SingleLiveEvent<Boolean>()

    /**
     * Because this is a plain MutableLiveData, its last value is kept and delivered again to any
     * new observer.
     */
    private val addressSelected = MutableLiveData<AddressSelectedResult?>()

    val navigationEvents: LiveData<AddressBookView> = navigation
    val addressState: LiveData<AddressState> = addresses
    val loadingState: LiveData<String> = loading
    val saveResultEvents: LiveData<SaveResult> = saveResult
    val validateAddressEvents: LiveData<AddressValidationData> = validateAddressResponse
    val showBackDialog: LiveData<Boolean> = showBackPressedDialog
    val addressSelectedResult: LiveData<AddressSelectedResult?> = addressSelected
    val addressUpdatedResultLiveData: LiveData<Address?> = addressUpdatedResult

    /**
     * Failures are ignored here; only Success is handled. The welcome screen is marked seen before
     * navigating, so a first save that leaves at least one address lands on AddressListView
     * instead of WelcomeView.
     */
    private val saveResultObserver = Observer<SaveResult> { saveResults ->
        if (saveResults == SaveResult.Success) {
            if (addressBookPreferences.shouldShowAddressBookWelcomeScreen() && addressListState.addresses.isNotEmpty()) {
                onAddressBookWelcomeSeen()
            }
            navigateToDefaultView()
        }
    }

    /**
     * A forever observer is not tied to a lifecycle. It must be removed here, or saveResult keeps
     * this ViewModel reachable after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        saveResult.removeObserver(saveResultObserver)
    }

    /**
     * This block must stay below the LiveData fields. Property initializers and init run in
     * declaration order, and assigning customerProfile posts to addresses, which must already
     * exist. The observer is registered before any save can post a result.
     */
    init {
        saveResultEvents.observeForever(saveResultObserver)
        // set customer profile
        customerProfile = customerProfileRepository.getActiveProfile()
    }

    val bannerDisplayText: String
        get() {
            return taltelinBanner.displayText
        }

    /**
     * The sort is stable, so addresses with equal lastUpdatedDate keep their profile order. For
     * example, dates 1, 3, 2 come out as 3, 2, 1.
     */
    private fun populateAddressesForAddressBookFlow(
        customerProfile: ExpandedCustomerProfileEntity
    ): List<AddressEntity> {
        return customerProfile.addresses.sortedByDescending { it.lastUpdatedDate }
    }

    /**
     * The choice depends only on the stored preference, not on whether any addresses exist.
     */
    fun navigateToDefaultView() {
        if (addressBookPreferences.shouldShowAddressBookWelcomeScreen()) {
            navigation.postValue(AddressBookView.WelcomeView)
        } else {
            navigation.postValue(AddressBookView.AddressListView)
        }
    }

    fun addAddress() {
        navigation.postValue(AddressBookView.AddAddressView)
    }

    fun editAddress(address: Address) {
        navigation.postValue(AddressBookView.EditAddressView(address))
    }

    /**
     * A null or empty addressId means the address has not been saved yet. An id of "" therefore
     * goes to addNewAddress, and any non-empty id goes to updateAddress.
     */
    fun addOrEditAddress(
        address: Address,
        loadingMessage: String,
        errorMessage: String
    ) {
        loading.postValue(loadingMessage)
        if (address.addressId.isNullOrEmpty()) {
            addNewAddress(address, errorMessage)
        } else {
            updateAddress(address, errorMessage)
        }
    }

    fun deleteExistingAddress(
        address: Address,
        loaderMessage: String,
        message: String
    ) {
        loading.postValue(loaderMessage)
        deleteAddress(address, message)
    }

    /**
     * Loading is cleared before the result is posted. A null service response, or one whose data
     * is not marked corrected, posts null, which tells observers there is no correction to offer.
     */
    fun validateAddress(address: Address, loaderMessage: String) {
        viewModelScope.launch {
            loading.postValue(loaderMessage)
            val addressValidationResponse =
                addressValidationService.validateAddress(buildAddressContract(address))
            loading.postValue(null)
            val validationData = addressValidationResponse?.addressValidationData
            if (validationData?.corrected == true) {
                validateAddressResponse.postValue(addressValidationResponse)
            } else {
                validateAddressResponse.postValue(null)
            }
        }
    }

    fun setShowBackPressedDialog(showBackDialog: Boolean) {
        showBackPressedDialog.value = showBackDialog
    }

    /**
     * The count comes from the last value the addresses LiveData delivered, falling back to 0 when
     * nothing has been posted yet.
     */
    fun sendUpdatePreferencesAddressAnalytics() {
        val scenarios = UpdatePreferencesScenario(
            AnalyticsPageName.Account.AddressesWithAddressSaved,
            UpdatePreferencesComponent.AccountSummary,
            AnalyticsObject.AccountSection.AddressBook(addresses.value?.addresses?.size ?: 0)
        )
        telemeter.record(scenarios)
    }

    /**
     * Both branches report SaveResult.Success, because the address change itself already
     * succeeded. Only a successful fetch refreshes customerProfile from the repository; after a
     * failed fetch the list keeps its previous contents.
     */
    private fun resetCustomerProfileOnAddressUpdate() {
        viewModelScope.launch {
            val customerProfileResult = customerProfileService.getCustomerProfile()
            if (customerProfileResult is CustomerProfileService.GetCustomerProfileResult.Success) {
                customerProfile = customerProfileRepository.getActiveProfile()
                saveResult.postValue(SaveResult.Success)
                loading.postValue(null)
            } else {
                saveResult.postValue(SaveResult.Success)
                loading.postValue(null)
            }
        }
    }

    /**
     * An email address on the profile is required. Without one, a Failure with no endpoint or
     * response code is posted and no service call is made. On Failure, the endpoint and code are
     * passed to both the event and analytics, and loading is cleared. On Success, loading is
     * cleared later by resetCustomerProfileOnAddressUpdate. A result that is neither Success nor
     * Failure changes nothing.
     */
    private fun deleteAddress(address: Address, message: String) {
        val emailAddress = customerProfile?.emailAddress

        if (emailAddress != null) {
            addressService.deleteAddress(
                emailAddress,
                address,
                object : AddressService.AddressCallback {
                    override fun onResults(result: AddressService.AddressResult) {
                        if (result is AddressService.AddressResult.Success) {
                            resetCustomerProfileOnAddressUpdate()
                        } else if (result is AddressService.AddressResult.Failure) {
                            saveResult.postValue(
                                SaveResult.Failure(
                                    message,
                                    result.endpoint,
                                    result.responseCode
                                )
                            )
                            sendCustomerFacingErrorAnalytics(
                                message,
                                result.endpoint,
                                result.responseCode
                            )
                            loading.postValue(null)
                        }
                    }
                }
            )
        } else {
            saveResult.postValue(SaveResult.Failure(message))
            sendCustomerFacingErrorAnalytics(message)
            loading.postValue(null)
        }
    }

    /**
     * Follows the same email check, callback handling and error reporting as deleteAddress, but
     * calls addNewAddress on the service.
     */
    private fun addNewAddress(newAddress: Address, errorMessage: String) {
        val emailAddress = customerProfile?.emailAddress

        if (emailAddress != null) {
            addressService.addNewAddress(
                emailAddress,
                newAddress,
                object : AddressService.AddressCallback {
                    override fun onResults(result: AddressService.AddressResult) {
                        if (result is AddressService.AddressResult.Success) {
                            resetCustomerProfileOnAddressUpdate()
                        } else if (result is AddressService.AddressResult.Failure) {
                            saveResult.postValue(
                                SaveResult.Failure(
                                    errorMessage,
                                    result.endpoint,
                                    result.responseCode
                                )
                            )
                            sendCustomerFacingErrorAnalytics(
                                errorMessage,
                                result.endpoint,
                                result.responseCode
                            )
                            loading.postValue(null)
                        }
                    }
                }
            )
        } else {
            saveResult.postValue(SaveResult.Failure(errorMessage))
            sendCustomerFacingErrorAnalytics(errorMessage)
            loading.postValue(null)
        }
    }

    /**
     * Follows the same email check, callback handling and error reporting as deleteAddress, but
     * calls updateAddress on the service.
     */
    private fun updateAddress(address: Address, errorMessage: String) {
        val emailAddress = customerProfile?.emailAddress

        if (emailAddress != null) {
            addressService.updateAddress(
                emailAddress,
                address,
                object : AddressService.AddressCallback {
                    override fun onResults(result: AddressService.AddressResult) {
                        if (result is AddressService.AddressResult.Success) {
                            resetCustomerProfileOnAddressUpdate()
                        } else if (result is AddressService.AddressResult.Failure) {
                            saveResult.postValue(
                                SaveResult.Failure(
                                    errorMessage,
                                    result.endpoint,
                                    result.responseCode
                                )
                            )
                            sendCustomerFacingErrorAnalytics(
                                errorMessage,
                                result.endpoint,
                                result.responseCode
                            )
                            loading.postValue(null)
                        }
                    }
                }
            )
        } else {
            saveResult.postValue(SaveResult.Failure(errorMessage))
            sendCustomerFacingErrorAnalytics(errorMessage)
            loading.postValue(null)
        }
    }

    /**
     * When addressLine2 is present it is placed before the street address. For example, line2 "Apt
     * 4" with street "12 Main St" gives ["Apt 4", "12 Main St"]. When addressLine2 is null or
     * empty, the list holds only the street address.
     */
    private fun buildAddressContract(address: Address): AddressContract {
        val addressLines = if (address.addressLine2.isNullOrEmpty()) {
            listOf(address.streetAddress)
        } else {
            listOf(address.addressLine2, address.streetAddress)
        }
        return AddressContract(
            addressLines,
            address.city,
            address.postalCode,
            address.state,
            address.countryCode,
            null,
            null
        )
    }

    fun onAddressBookWelcomeSeen() {
        addressBookPreferences.markAddressBookWelcomeScreenSeen()
    }

    /**
     * Endpoint and response code default to null for failures detected before any service call.
     * The response code is sent as text, and a null code stays null.
     */
    private fun sendCustomerFacingErrorAnalytics(
        message: String,
        endPoint: String? = null,
        responseCode: Int? = null
    ) {
        val scenarios = CustomerFacingServiceErrorScenario(
            ComponentName.AccountSummary,
            AnalyticsPageName.Account.AddressesWithAddressSaved,
            listOf(
                ErrorObject.CustomerFacingError(
                    AnalyticsObject.ErrorCategory.Account,
                    message,
                    endPoint,
                    responseCode?.toString()
                )
            )
        )
        telemeter.record(scenarios)
    }

    /**
     * When modalityType is set, the lookup first looks for a modality of that type whose
     * destination's first address line equals the street address. If none matches, it takes the
     * first modality of that type. A failed lookup, or one with no modality of that type, posts
     * the address with a null modality.
     */
    fun addressSelected(address: Address, loaderMessage: String) {
        loading.postValue(loaderMessage)

        modalityType?.let { modality ->
            viewModelScope.launch {
                val result = userModalityManager.getModalityOptionsByStoreAddress(address, modality)
                val selectedModality = when (result) {
                    is ModalityResult.Modalities -> {
                        val foundExactModalityWithAddress =
                            result.modalities.firstOrNull {
                                it.modalityType == modality &&
                                    it.destination.address?.firstAddressLine == address.streetAddress
                            }

                        // If we can't find an exact match with the selected address return
                        // the first one that matches the modality type the user selected.
                        foundExactModalityWithAddress ?: result.modalities
                            .firstOrNull { it.modalityType == modality }
                    }
                    is ModalityResult.Failure -> {
                        // no known acceptable modality exists
                        null
                    }
                }

                selectedModality?.let {
                    if (setActiveModality) {
                        userModalityManager.setActiveModality(it)
                    }
                }

                addressSelected.postValue(AddressSelectedResult(address, selectedModality))
                loading.postValue(null)
            }
        } ?: run {
            addressSelected.postValue(AddressSelectedResult(address))
            loading.postValue(null)
        }
    }

    /**
     * The Job is returned so a caller can wait for the update to complete. With no email on the
     * profile, loading is cleared and addressUpdatedResult is not posted. A service Failure posts
     * null in place of the address.
     */
    fun updateAddressLastUpdatedDate(address: Address, loaderMessage: String): Job {
        return viewModelScope.launch {
            loading.postValue(loaderMessage)

            val emailAddress = customerProfile?.emailAddress
            if (emailAddress == null) {
                loading.postValue(null)
                return@launch
            }
            val result = addressService.updateAddressAsync(emailAddress, address)
            if (result is AddressService.AddressResult.Success) {
                addressUpdatedResult.postValue(address)
            } else if (result is AddressService.AddressResult.Failure) {
                addressUpdatedResult.postValue(null)
            }
            loading.postValue(null)
        }
    }

    /**
     * With no HOME address on the profile, HOME is suggested. Once one exists, DELIVERY is
     * suggested. A null profile also gives HOME.
     */
    val defaultAddressType: Address.Type
        get() {
            val defaultAddressLabel =
                customerProfile?.addresses?.find { it.resolvedAddressType == Address.Type.HOME }
            return if (defaultAddressLabel == null) Address.Type.HOME else Address.Type.DELIVERY
        }

    // Returns true if the country is CA
    fun isInputTypeVariationPostalAddress(country: String?): Boolean? {
        // A null country returns null, not false. The comparison is case-sensitive, so "ca" gives
        // false.
        return country?.let { it == "CA" }
    }

    data class AddressSelectedResult(
        val address: Address,
        val modality: Modality? = null
    )

    /**
     * hasHomeAddress is computed once, when the instance is built. Each copy made in the
     * customerProfile setter recomputes it for the new list.
     */
    data class AddressState(val addresses: List<AddressEntity> = emptyList()) {
        val hasHomeAddress: Boolean = addresses.any { it.isMailingAddress() }
    }

    sealed class AddressValidationResult {
        object Failure : AddressValidationResult()
        data class Success(val locationData: LocationData) : AddressValidationResult()
    }

    /**
     * Failures detected before any service call leave endPoint and responseCode null.
     */
    sealed class SaveResult {
        object Success : SaveResult()
        data class Failure(
            val message: String,
            val endPoint: String? = null,
            val responseCode: Int? = null
        ) : SaveResult()
    }

    /**
     * These are the destinations posted to the navigation event. EditAddressView carries the
     * address being edited.
     */
    sealed class AddressBookView {
        object AddAddressView : AddressBookView()
        data class EditAddressView(val address: Address) : AddressBookView()
        object AddressListView : AddressBookView()
        object WelcomeView : AddressBookView()
    }

    companion object {
        /**
         * Only an address whose resolved type is HOME counts; AddressState.hasHomeAddress relies
         * on this check.
         */
        fun AddressEntity.isMailingAddress(): Boolean {
            return resolvedAddressType == Address.Type.HOME
        }
    }
}
