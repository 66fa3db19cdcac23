/*
 * Holds the state of a multi-step registration flow and relays requests and results between the
 * screens and the registration repository through LiveData. Every setter builds a new
 * RegistrationInformation by copying the current one with one nested part changed, then assigns
 * it, so observers receive a fresh object on each edit. The screens trigger work through request
 * events such as email validation and complete registration. Callers then report outcomes back
 * through the on... methods, which post typed events carrying the current registration snapshot.
 * Loyalty checks go to RegistrationRepo with a shared callback whose results land in
 * rewardsValidationResults.
 */
package com.taltelin.mobile.registrationnew.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.registration.RegistrationAnalyticsUtil
import com.taltelin.mobile.registration.service.RegistrationRepo
import com.taltelin.mobile.registrationnew.domain.LoyaltyType
import com.taltelin.mobile.registrationnew.domain.RegistrationInformation
import com.taltelin.mobile.store.model.TaltelinStore
import com.taltelin.mobile.storelocator.StoreRepo
import com.taltelin.mobile.registrationnew.viewmodel.SupportSingleLiveEvent as SingleLiveEvent
import javax.inject.Inject

class RegistrationViewModel @Inject constructor (
    private val taltelinContext: TaltelinContext,
    private val registrationRepo: RegistrationRepo

) : ViewModel() {

    /**
     * Tokens joined by sendStoreNextAnalytics, in the order pickup, pharmacy, delivery, to
     * describe a store's capabilities.
     */
    private val PICK_UP = "pickup"
    private val DELIVERY = "delivery"
    private val PHARMACY = "pharmacy"

    /**
     * Sent in place of the token list when a store has none of the three capabilities.
     */
    private val NO_AMENITIES = "no amenities"

    var queryResult: StoreRepo.FindStoresResult? = null

    /**
     * The initial value comes from apply at construction, so the value?.let guards in the setters
     * only skip their work if something later assigns null.
     */
    private val registrationInformation =
        SingleLiveEvent<RegistrationInformation>().apply {
            value =
                RegistrationInformation()
        }
    /**
     * Starts with no value until moveToStep or setAccountInformationValidated(true) assigns one.
     */
    private val registrationStep = MutableLiveData<RegistrationStep>()

    private val emailValidationRequests = SingleLiveEvent<Unit>()

    private val rewardsLoadingDialog = SingleLiveEvent<Boolean>()

    /**
     * Holds the last repository result for either kind of loyalty check, since both send their
     * results through the same callback.
     */
    private val rewardsValidationResults = MutableLiveData<RegistrationRepo.RewardsResult>()

    private val completeRegistrationRequests = SingleLiveEvent<Unit>()
    private val createAccountRequests = SingleLiveEvent<CreateAccountEvent>()
    private val oAuthTokenRequests = SingleLiveEvent<OAuthTokenEvent>()
    private val signInRequests = SingleLiveEvent<SignInEvent>()
    private val loyaltyUpdateRequests = SingleLiveEvent<LoyaltyUpdateEvent>()

    /**
     * Uses value rather than postValue, so this must be called on the main thread, as must all the
     * setters below.
     */
    fun moveToStep(value: RegistrationStep) {
        registrationStep.value = value
    }

    fun setFirstName(firstName: String) {
        registrationInformation.value?.let {
            val newAccountInformation =
                it.accountInformation.copy(firstName = firstName)
            registrationInformation.value =
                it.copy(accountInformation = newAccountInformation)
        }
    }

    fun setLastName(lastName: String) {
        registrationInformation.value?.let {
            val newAccountInformation =
                it.accountInformation.copy(lastName = lastName)
            registrationInformation.value =
                it.copy(accountInformation = newAccountInformation)
        }
    }

    fun setEmail(email: String) {
        registrationInformation.value?.let {
            // Changing the email invalidates the account information
            val newAccountInformation =
                it.accountInformation.copy(email = email, validated = false)
            registrationInformation.value =
                it.copy(accountInformation = newAccountInformation)
        }
    }

    fun setPassword(password: String) {
        registrationInformation.value?.let {
            val newAccountInformation =
                it.accountInformation.copy(password = password)
            registrationInformation.value =
                it.copy(accountInformation = newAccountInformation)
        }
    }

    /**
     * Only true advances the flow to PICK_PREFERRED_STORE, and false leaves the current step
     * unchanged. The flag is stored before the step changes, so an observer of the step already
     * sees the updated information.
     */
    fun setAccountInformationValidated(validated: Boolean) {
        registrationInformation.value?.let {
            val newAccountInformation =
                it.accountInformation.copy(validated = validated)
            registrationInformation.value =
                it.copy(accountInformation = newAccountInformation)
        }
        if (validated) {
            moveToStep(RegistrationStep.PICK_PREFERRED_STORE)
        }
    }

    fun setSelectedTaltelinStore(taltelinStore: TaltelinStore) {
        registrationInformation.value?.let {
            val newPreferredStore = it.preferredStore.copy(store = taltelinStore)
            registrationInformation.value = it.copy(preferredStore = newPreferredStore)
        }
    }

    fun setPreferredStoreValidation(validated: Boolean) {
        registrationInformation.value?.let {
            val newPreferredStore = it.preferredStore.copy(validated = validated)
            registrationInformation.value = it.copy(preferredStore = newPreferredStore)
        }
    }

    fun setSendEmailsPreference(sendEmails: Boolean) {
        registrationInformation.value?.let {
            val newPreferences = it.preferences.copy(sendEmailPreference = sendEmails)
            registrationInformation.value = it.copy(preferences = newPreferences)
        }
    }

    fun setSeeAdvertisingPreference(seeAdvertising: Boolean) {
        registrationInformation.value?.let {
            val newPreferences = it.preferences.copy(seeAdvertisingPreference = seeAdvertising)
            registrationInformation.value = it.copy(preferences = newPreferences)
        }
    }

    /**
     * Any new loyalty value or type clears validated, so a number that passed a check does not
     * stay marked valid after it is edited.
     */
    fun setLoyaltyInformation(loyaltyValue: String, type: LoyaltyType?) {
        registrationInformation.value?.let {
            val newLoyaltyInformation =
                it.loyaltyInformation.copy(value = loyaltyValue, type = type, validated = false)
            registrationInformation.value =
                it.copy(loyaltyInformation = newLoyaltyInformation)
        }
    }

    fun setLoyaltyInformationValidated(validated: Boolean) {
        registrationInformation.value?.let {
            val newLoyaltyInformation =
                it.loyaltyInformation.copy(validated = validated)
            registrationInformation.value =
                it.copy(loyaltyInformation = newLoyaltyInformation)
        }
    }

    fun makeValidateEmailRequest() {
        emailValidationRequests.value = Unit
    }

    /**
     * The request goes out only when a last name and a division number are present and the loyalty
     * string is exactly 10 characters. Otherwise nothing happens and no result is posted. Unlike
     * validateExistingLoyaltyInformation, this does not show the loading dialog.
     */
    fun makeValidateCreateAltIdRequest(loyalty: String) {
        registrationInformation.value?.let {
            val lastName = it.accountInformation?.lastName
            val divisionNumber = it.preferredStore?.store?.divisionNumber
            if (lastName != null && divisionNumber != null && loyalty.length == 10) {
                registrationRepo.createAltIdValidation(
                    loyalty,
                    lastName,
                    divisionNumber,
                    rewardsValidationCallback
                )
            }
        }
    }

    /**
     * The request is chosen by length. For example, a 10-character value goes to
     * checkExistingAltId, and a 12-character one goes to checkExistingPlusCard. Lengths of 9 or 14
     * start no request, and the dialog is not shown for them.
     */
    fun validateExistingLoyaltyInformation(loyalty: String) {
        registrationInformation.value?.let {
            val lastName = it.accountInformation?.lastName
            val divisionNumber = it.preferredStore?.store?.divisionNumber
            if (lastName != null && divisionNumber != null) {
                if (loyalty.length == 10) {
                    rewardsLoadingDialog.value = true
                    registrationRepo.checkExistingAltId(
                        loyalty,
                        lastName,
                        divisionNumber,
                        rewardsValidationCallback
                    )
                } else if (loyalty.length in 11..13) {
                    rewardsLoadingDialog.value = true
                    registrationRepo.checkExistingPlusCard(
                        loyalty,
                        lastName,
                        divisionNumber,
                        rewardsValidationCallback
                    )
                }
            }
        }
    }

    fun makeCompleteRegistrationRequest() {
        completeRegistrationRequests.value = Unit
    }

    fun onCreateAccountSuccess() {
        // Maps the loyalty choice to an analytics label. A null loyaltyInformation or type falls
        // to else and yields an empty label.
        val analyticsCardType = when (registrationInformation.value?.loyaltyInformation?.type) {
            LoyaltyType.EXISTING -> "create an account-plus card"
            LoyaltyType.CREATED_NEW -> "create an account-virtual card"
            LoyaltyType.SKIP -> "create an account-skip card"
            else -> {
                ""
            }
        }

        val sendEmail = registrationInformation.value?.preferences?.sendEmailPreference
        val seeAdvertising = registrationInformation.value?.preferences?.seeAdvertisingPreference

        // Completion analytics are sent only when both preference flags can be read. The success
        // event is posted either way.
        if (sendEmail != null && seeAdvertising != null) {
            sendRegistrationCompleteAnalytics(sendEmail, seeAdvertising, analyticsCardType)
        }
        // postValue hands the value to the main thread, so the on... callbacks can be called from
        // a background thread. The event carries the registration snapshot as it is at the moment
        // of posting, and that snapshot may be null.
        createAccountRequests.postValue(
            CreateAccountEvent.CreateAccountSuccess(
                registrationInformation.value,
                taltelinContext
            )
        )
    }

    fun onCreateAccountFailure() {
        createAccountRequests.postValue(CreateAccountEvent.CreateAccountFailed)
    }

    /**
     * Wraps the current registration snapshot so the observer can request a token with the entered
     * details.
     */
    fun onOAuthTokenEvent() {
        oAuthTokenRequests.postValue(OAuthTokenEvent(registrationInformation.value))
    }

    fun onSignInSuccess() {
        signInRequests.postValue(
            SignInEvent.SignInSuccess(
                registrationInformation.value,
                taltelinContext
            )
        )
    }

    fun onSignInFailure() {
        // The failure event also carries the snapshot, so the observer still has the entered
        // details after a failed sign-in.
        signInRequests.postValue(SignInEvent.SignInFailed(registrationInformation.value))
    }

    /**
     * Both loyalty update outcomes carry the current snapshot, which lets the observer react to
     * the result with the latest information.
     */
    fun onLoyaltyUpdateSuccess() {
        loyaltyUpdateRequests.postValue(LoyaltyUpdateEvent.LoyaltyUpdateSuccess(registrationInformation.value))
    }

    fun onLoyaltyUpdateFailure() {
        loyaltyUpdateRequests.postValue(LoyaltyUpdateEvent.LoyaltyUpdateFailed(registrationInformation.value))
    }

    // region analytics

    fun sendAccountInformationEmailExistAnalytics() {
        RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationStep1ExistingEmail(taltelinContext).post()
    }

    fun sendAccountInformationNextAnalytics() {
        RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationMoveToStep2(taltelinContext).post()
    }

    fun sendStoreNextAnalytics(selectedStore: TaltelinStore) {
        // Passes in a concatenated string of tokens for various store capabilities.
        var amenityTokens: String = ""
        // The comparison with == true treats a null flag as not enabled.
        if (selectedStore.isClickListEnabled == true)  {
            amenityTokens = amenityTokens + "${PICK_UP}_"
        }
        if (selectedStore.hasPharmacy()) {
            amenityTokens = amenityTokens + "${PHARMACY}_"
        }
        if (selectedStore.isClickListHomeDeliveryEnabled == true)  {
            amenityTokens = amenityTokens + "${DELIVERY}_"
        }

        // Drops the trailing underscore left by the last token. For example, a store with pickup
        // and delivery builds "pickup_delivery_", which becomes "pickup_delivery". With no tokens,
        // the value is "no amenities".
        val amenityString = if (amenityTokens.isEmpty()) NO_AMENITIES else amenityTokens.substring(0, amenityTokens.length - 1)

        RegistrationNewAnalyticsUtil.registrationNewSelectStoreEvent(taltelinContext, amenityString).post()
    }

    /**
     * itemIndex and divisionAndStoreNumber are passed through unchanged to the event builder.
     */
    fun sendSelectStoreAnalytics(itemIndex: Int, divisionAndStoreNumber: String) {
        RegistrationNewAnalyticsUtil.registrationNewSetPreferredStoreEvent(
            taltelinContext, itemIndex, divisionAndStoreNumber
        ).post()

    }

    fun sendRegistrationCompleteAnalytics(emailPreference: Boolean, advertisingPreference: Boolean,
                                          cardType: String) {
        // The builder takes advertising before email, which is the reverse of this method's
        // parameter order.
        RegistrationNewAnalyticsUtil.registrationNewCompleteEvent(taltelinContext, advertisingPreference, emailPreference,
            cardType).post()
    }

    // endregion

    val registrationInformationLiveData: SingleLiveEvent<RegistrationInformation> get() = registrationInformation

    val registrationStepLiveData: MutableLiveData<RegistrationStep> get() = registrationStep

    val emailValidationRequestsLiveData: SingleLiveEvent<Unit> get() = emailValidationRequests

    val rewardsLoadingDialogLiveData: SingleLiveEvent<Boolean> get() = rewardsLoadingDialog

    val rewardsValidationResultsLiveData: MutableLiveData<RegistrationRepo.RewardsResult> get() = rewardsValidationResults

    val completeRegistrationRequestsLiveData: SingleLiveEvent<Unit> get() = completeRegistrationRequests
    val createAccountRequestsLiveData: SingleLiveEvent<CreateAccountEvent> get() = createAccountRequests

    val oAuthTokenRequestsLiveData: SingleLiveEvent<OAuthTokenEvent> get() = oAuthTokenRequests

    val signInRequestsLiveData: SingleLiveEvent<SignInEvent> get() = signInRequests

    val loyaltyUpdateRequestsLiveData: SingleLiveEvent<LoyaltyUpdateEvent> get() = loyaltyUpdateRequests

    /**
     * This property is declared after the methods that use it, but it is initialized during
     * construction, before any method can run. All results are posted, so the repository may call
     * onResults from any thread.
     */
    private val rewardsValidationCallback = object : RegistrationRepo.RewardsCallback {
        override fun onResults(result: RegistrationRepo.RewardsResult) {
            rewardsValidationResults.postValue(result)
        }
    }

    /**
     * Success carries the snapshot and context the observer needs to continue. Failure is a
     * singleton because it carries no data.
     */
    sealed class CreateAccountEvent {
        data class CreateAccountSuccess(
            val registrationInformation: RegistrationInformation?,
            val taltelinContext: TaltelinContext
        ) : CreateAccountEvent()

        object CreateAccountFailed : CreateAccountEvent()
    }

    data class OAuthTokenEvent(val registrationInformation: RegistrationInformation?)

    /**
     * Both outcomes carry the snapshot. Only success also carries the context.
     */
    sealed class SignInEvent {
        data class SignInSuccess(
            val registrationInformation: RegistrationInformation?,
            val taltelinContext: TaltelinContext
        ) : SignInEvent()

        data class SignInFailed(
            val registrationInformation: RegistrationInformation?
        ) : SignInEvent()
    }

    sealed class LoyaltyUpdateEvent {
        data class LoyaltyUpdateSuccess(val registrationInformation: RegistrationInformation?) : LoyaltyUpdateEvent()
        data class LoyaltyUpdateFailed(val registrationInformation: RegistrationInformation?) : LoyaltyUpdateEvent()
    }

}
