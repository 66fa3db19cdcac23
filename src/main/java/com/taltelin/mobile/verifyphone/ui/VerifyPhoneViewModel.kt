/*
 * Drives a phone-verification flow. It holds the mobile number being verified, sends an SMS code
 * through UserService, blanks the profile's phone numbers through CustomerProfileService, and
 * reads verification status from the active profile in CustomerProfileRepository. The screen
 * observes four LiveData streams: the current view, one-shot error toasts, progress-dialog
 * messages where a null value means hide, and the delete result. Only sendSms stores a number, so
 * phoneNumber and getFormattedSubText work with an empty number until it has run. The analytics
 * methods wrap their arguments in a scenario and pass it to the Telemeter.
 */
package com.taltelin.mobile.verifyphone.ui

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.bedrock.telemetry.Telemeter
import com.taltelin.design.components.ToastState
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.objects.ErrorObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.CompleteFlowComponent
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.CompleteFlowScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.ContinueFlowComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.ContinueFlowScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartFlowComponent
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartFlowScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.UserConstraintErrorScenario
import com.taltelin.mobile.customer.profile.contract.PersonalInformationContract
import com.taltelin.mobile.customer.profile.model.toLegacyAddress
import com.taltelin.mobile.customer.profile.model.PersonalInformation
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository
import com.taltelin.mobile.customerprofile.service.CustomerProfileService
import com.taltelin.mobile.ui.KdsToastData
import com.taltelin.mobile.user.service.UserService
import com.taltelin.mobile.verifyphone.domain.MobileChangeType
import com.taltelin.mobile.verifyphone.domain.VerifyPhoneView
import com.taltelin.mobile.viewmodel.MultiObserverSingleLiveEvent
import com.taltelin.mobile.viewmodel.SingleLiveEvent
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * VerifyPhoneViewModel is used to manage data and calls.
 */
class VerifyPhoneViewModel @Inject constructor(
    private val userService: UserService,
    private val customerProfileService: CustomerProfileService,
    private val customerProfileRepository: CustomerProfileRepository,
    private val telemeter: Telemeter
) : ViewModel() {
    /**
     * Null until sendSms stores the number it was given; phoneNumber turns null into an empty
     * string.
     */
    private var phoneNumberValue: String? = null

    /**
     * A non-null value is the loader message to show; posting null tells the observer to hide the
     * dialog.
     */
    private val progressDialogEvent = MutableLiveData<String>()
    private val toastEvent = SingleLiveEvent<KdsToastData>()
    private val verifyPhoneView = MutableLiveData<VerifyPhoneView>()
    private val deleteNumberResult =
        MultiObserverSingleLiveEvent<CustomerProfileService.PersonalInformationResult>()

    var mobileChangeType: MobileChangeType = MobileChangeType.NEW_NUMBER
    var launchedFrom: VerifyPhoneNumberActivity.Companion.LaunchedFrom =
        VerifyPhoneNumberActivity.Companion.LaunchedFrom.MY_ACCOUNT
    /**
     * The only write here is the reset to false after a successful delete.
     */
    var showSuccessMessage: Boolean = false

    val phoneNumber: String
        get() = phoneNumberValue ?: EMPTY_STRING

    /**
     * Formats with the US region. For example, prefix "Sent to" and number "5135551234" give "Sent
     * to (513) 555-1234".
     */
    fun getFormattedSubText(prefix: String): String {
        return prefix + " " + PhoneNumberUtils.formatNumber(
            phoneNumber,
            Locale.US.country
        )
    }

    fun switchScreen(value: VerifyPhoneView) {
        verifyPhoneView.value = value
    }

    /**
     * Does nothing when there is no active profile, and then posts no event at all. Otherwise it
     * builds a record that keeps the names and home address but blanks both the home and mobile
     * numbers.
     */
    fun deletePhoneNumber(loaderMessage: String) = viewModelScope.launch {
        val profile = customerProfileRepository.getActiveProfile() ?: return@launch
        val personalInformation = PersonalInformation.Builder()
            .setFirstName(profile.firstName ?: EMPTY_STRING)
            .setLastName(profile.lastName ?: EMPTY_STRING)
            .setHomePhoneNumber(EMPTY_STRING)
            .setMobilePhoneNumber(EMPTY_STRING)
            .setHomeAddress(profile.homeAddress?.toLegacyAddress())
            .build()
        // Posted only after the record is built, so the dialog never appears for the no-profile
        // case.
        progressDialogEvent.postValue(loaderMessage)
        val result = customerProfileService.updatePersonalInformation(
            PersonalInformationContract.fromModel(personalInformation)
        )
        // The analytic and the flag reset happen only on Success. Every result still hides the
        // dialog and is posted below.
        if (result == CustomerProfileService.PersonalInformationResult.Success) {
            showSuccessMessage = false
            fireCompleteFlowAnalytic(
                AnalyticsPageName.Account.Phone,
                CompleteFlowComponent.VerifyPhone(AnalyticsObject.CompletePhoneType.CompleteDeletePhone)
            )
        }
        // Hides the dialog before posting the result, so observers of the result see the loader
        // already dismissed.
        progressDialogEvent.postValue(null)
        deleteNumberResult.postValue(result)
    }

    /**
     * The number is stored before the network call, so phoneNumber holds it even when sending
     * fails.
     */
    fun sendSms(mobilePhoneNumber: String, loaderMessage: String) = viewModelScope.launch {
        phoneNumberValue = mobilePhoneNumber
        showProgressDialog(loaderMessage)
        when (val result = userService.sendSmsCode(mobilePhoneNumber)) {
            is UserService.SendCodeResult.Success -> {
                // switchScreen assigns LiveData.value, which must run on the main thread. This
                // works here because viewModelScope dispatches on Dispatchers.Main.immediate.
                switchScreen(VerifyPhoneView.ValidatePhone)
                hideProgressDialog()
            }
            is UserService.SendCodeResult.Failure -> {
                // On failure the screen stays where it is, and the service's message is shown as
                // an error toast.
                toastEvent.postValue(KdsToastData(ToastState.ERROR, result.message))
                hideProgressDialog()
            }
        }
    }

    /**
     * Reads the repository on every call, so it reflects profile changes. Returns an empty string
     * when there is no profile or no number.
     */
    fun currentMobileNumber(): String {
        return customerProfileRepository.getActiveProfile()?.mobilePhoneNumber ?: EMPTY_STRING
    }

    /**
     * Returns false when there is no active profile.
     */
    fun isMobilePhoneVerified(): Boolean {
        return customerProfileRepository.getActiveProfile()?.isMobilePhoneVerified ?: false
    }

    /**
     * Returns null when there is no active profile or no verification date.
     */
    fun mobilePhoneVerificationDate(): Date? {
        return customerProfileRepository.getActiveProfile()?.mobilePhoneVerificationDate()
    }

    fun fireStartFlowAnalytic(
        pageName: AnalyticsPageName,
        startFlowComponent: StartFlowComponent
    ) {
        telemeter.record(
            StartFlowScenario(
                pageName,
                startFlowComponent
            )
        )
    }

    fun fireContinueFlowAnalytic(
        pageName: AnalyticsPageName,
        continueFlowComponent: ContinueFlowComponentName
    ) {
        telemeter.record(
            ContinueFlowScenario(
                pageName,
                continueFlowComponent
            )
        )
    }

    fun fireCompleteFlowAnalytic(
        pageName: AnalyticsPageName,
        completeFlowComponent: CompleteFlowComponent
    ) {
        telemeter.record(
            CompleteFlowScenario(
                pageName,
                completeFlowComponent
            )
        )
    }

    fun fireErrorAnalytic(
        componentName: ComponentName,
        pageName: AnalyticsPageName,
        errors: List<ErrorObject.UserConstraint>
    ) {
        telemeter.record(
            UserConstraintErrorScenario(
                componentName,
                pageName,
                errors
            )
        )
    }

    /**
     * Exposes the mutable stream only as read-only LiveData, so the screen cannot post to it.
     */
    fun getVerifyPhoneViewLiveData(): LiveData<VerifyPhoneView> {
        return verifyPhoneView
    }

    fun getToastEventLiveData(): LiveData<KdsToastData> {
        return toastEvent
    }

    fun getProgressDialogEventLiveData(): LiveData<String> {
        return progressDialogEvent
    }

    fun getDeleteNumberResultLiveData(): LiveData<CustomerProfileService.PersonalInformationResult> {
        return deleteNumberResult
    }

    /**
     * Uses postValue, so this can be called from any thread. The value reaches observers
     * asynchronously on the main thread.
     */
    fun showProgressDialog(message: String) {
        progressDialogEvent.postValue(message)
    }

    /**
     * Posting null is the hide signal described on the progress dialog field.
     */
    fun hideProgressDialog() {
        progressDialogEvent.postValue(null)
    }

    companion object {
        private const val EMPTY_STRING = ""
    }
}
