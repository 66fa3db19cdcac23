/*
 * Connects the community rewards screens to the service manager and to the analytics telemeter.
 * Each network method launches in viewModelScope and follows the same pattern: it posts a loading
 * signal, awaits a suspend call on the service manager, maps the Success or Failure result onto
 * LiveData values and toast events, and then clears the loading signal. Screens read state only
 * through the LiveData getters and change it only through the methods here. Some analytics
 * scenarios read shared mutable state (enrollmentStatus and selectedOrgTypeCode), so the setters
 * must run before the search or enrollment whose event should carry those values. The type code
 * "All" means no filter and becomes null in both the search request and the enroll analytics
 * filter.
 */
package com.taltelin.mobile.communityrewards.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.bedrock.telemetry.Telemeter
import com.taltelin.design.components.ToastState
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.EnrollComponent
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.EnrollScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.FilterItemsComponent
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.FilterItemsScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.InitAppScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.OrganizationSearchScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateExitApp
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.UnenrollScenario
import com.taltelin.mobile.communityrewards.domain.CommunityRewardsView
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.rewards.domain.CommunityRewardsEnrollment
import com.taltelin.mobile.rewards.domain.Npo
import com.taltelin.mobile.rewards.domain.OrgType
import com.taltelin.mobile.rewards.service.CommunityRewardsServiceManager
import com.taltelin.mobile.ui.KdsToastData
import com.taltelin.mobile.viewmodel.SingleLiveEvent
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View model to manage community rewards screens view and business logic
 */
class CommunityRewardsViewModel @Inject constructor(
    val taltelinBanner: TaltelinBanner,
    private val communityRewardsServiceManager: CommunityRewardsServiceManager,
    private val lafSelectors: LAFSelectors,
    private val telemeter: Telemeter
) : ViewModel() {

    /**
     * Holds the screen currently shown; only switchScreen writes it, using setValue, so that write
     * must happen on the main thread.
     */
    private val communityRewardsView = MutableLiveData<CommunityRewardsView>()
    /**
     * A non-null message shows the progress dialog with that text and null hides it; each network
     * method posts a message first and null last.
     */
    private val progressDialogEvent = MutableLiveData<String?>()
    private val orgSearchLoadingEvent = SingleLiveEvent<Boolean>()
    private val orgTypesLoadingEvent = SingleLiveEvent<Boolean>()
    /**
     * Null marks a failed fetch, which is kept distinct from an empty list returned by a
     * successful call.
     */
    private val communityRewardsEnrollments = MutableLiveData<List<CommunityRewardsEnrollment>?>()
    /**
     * Null marks a failed search; a successful search with no matches posts an empty list instead.
     */
    private val npoSearchResult = MutableLiveData<List<Npo>?>()
    /**
     * Null marks a failed org types call, which is reported to the user with a toast carrying the
     * failure's own message.
     */
    private val orgTypesResult = MutableLiveData<List<OrgType>?>()
    /**
     * A plain MutableLiveData rather than a SingleLiveEvent, so a newly attached observer receives
     * the last toast that was posted.
     */
    private val toastEvent = MutableLiveData<KdsToastData>()
    private val enrollEvent = SingleLiveEvent<Boolean>()
    private val unEnrollEvent = SingleLiveEvent<Boolean>()
    var enrolledNpoNumber: String? = null
    /**
     * "All" means no type filter; only setSelectedOrgTypeCode changes it, and that call also
     * records a filter analytics event.
     */
    var selectedOrgTypeCode = "All"
        private set
    /**
     * Starts as Enrolled and is set back to Enrolled after every successful enrollment; the
     * organization search and enroll analytics scenarios read it.
     */
    private var enrollmentStatus: AnalyticsObject.EnrollmentStatus = AnalyticsObject.EnrollmentStatus.Enrolled

    /**
     * Returns community rewards view LiveData
     */
    fun getCommunityRewardsViewLiveData(): LiveData<CommunityRewardsView> {
        return communityRewardsView
    }

    /**
     * Returns progress dialog LiveData
     */
    fun getProgressDialogEventLiveData(): LiveData<String?> {
        return progressDialogEvent
    }

    /**
     * Returns community rewards enrollments details LiveData
     */
    fun getCommunityRewardsEnrollmentsLiveData(): LiveData<List<CommunityRewardsEnrollment>?> {
        return communityRewardsEnrollments
    }

    /**
     * Returns organization search loading event LiveData
     */
    fun getOrgSearchLoadingEventLiveData(): SingleLiveEvent<Boolean> {
        return orgSearchLoadingEvent
    }

    /**
     * Returns organization search results LiveData
     */
    fun getNpoSearchResultsLiveData(): LiveData<List<Npo>?> {
        return npoSearchResult
    }

    /**
     * Returns organization types result LiveData
     */
    fun getOrgTypesResultLiveData(): LiveData<List<OrgType>?> {
        return orgTypesResult
    }

    /**
     * Returns organization type loading event LiveData
     */
    fun getOrgTypesLoadingEventLiveData(): SingleLiveEvent<Boolean> {
        return orgTypesLoadingEvent
    }

    /**
     * Returns the enroll event LiveData
     */
    fun getEnrollEventLiveData(): SingleLiveEvent<Boolean> {
        return enrollEvent
    }

    /**
     * Returns the un-enroll event LiveData
     */
    fun getUnEnrollEventLiveData(): SingleLiveEvent<Boolean> {
        return unEnrollEvent
    }

    /**
     * Returns the toast event LiveData
     */
    fun getToastEventLiveData(): LiveData<KdsToastData> {
        return toastEvent
    }

    /**
     * Switch to the community rewards screens
     *
     * @param value community rewards current view type
     */
    fun switchScreen(value: CommunityRewardsView) {
        // Uses setValue rather than postValue, so observers see the new screen synchronously, but
        // the caller must be on the main thread.
        communityRewardsView.value = value
    }

    /**
     * Makes a call to fetch enrollment details
     *
     * @param loaderMessage loader message
     * @param errorMessage error message
     * @return a coroutine Job
     */
    fun getCommunityRewardsEnrollmentDetails(loaderMessage: String, errorMessage: String): Job = viewModelScope.launch {
        // Posted before the suspend call so the dialog stays visible while the request is pending.
        progressDialogEvent.postValue(loaderMessage)

        val enrollmentDetailsResult = communityRewardsServiceManager.getEnrollmentDetails()
        when (enrollmentDetailsResult) {
            is CommunityRewardsServiceManager.EnrollmentDetailsResult.Success -> {
                communityRewardsEnrollments.postValue(enrollmentDetailsResult.enrollments)
            }

            is CommunityRewardsServiceManager.EnrollmentDetailsResult.Failure -> {
                // Posting null replaces any earlier list, so a failed refresh cannot leave stale
                // enrollments on screen; the toast uses the caller's error text, not data from the
                // failure.
                communityRewardsEnrollments.postValue(null)
                toastEvent.postValue(KdsToastData(ToastState.ERROR, errorMessage))
            }
        }

        // Runs after both branches, so the dialog is dismissed on success and on failure alike.
        progressDialogEvent.postValue(null)
    }

    /**
     * Makes a call to get organization types list
     *
     * @return a coroutine Job
     */
    fun getOrgTypes(): Job = viewModelScope.launch {
        // Uses the loading event for org types rather than the progress dialog, so showing the org
        // types load never touches the dialog channel.
        orgTypesLoadingEvent.postValue(true)

        val result = communityRewardsServiceManager.getOrgTypes()
        when (result) {
            is CommunityRewardsServiceManager.OrgTypesResult.Success -> {
                orgTypesResult.postValue(result.orgTypes)
            }

            is CommunityRewardsServiceManager.OrgTypesResult.Failure -> {
                orgTypesResult.postValue(null)
                // Unlike the enrollment and enrollment-details calls, this toast takes its text
                // from the failure result itself.
                toastEvent.postValue(KdsToastData(ToastState.ERROR, result.errorMessage))
            }
        }

        orgTypesLoadingEvent.postValue(false)
    }

    /**
     * Makes a call to search for the organization using the given criteria
     *
     * @param orgTypeCode organization type
     * @param searchText organization search text
     * @return a coroutine Job
     */
    fun npoSearch(orgTypeCode: String?, searchText: String?): Job = viewModelScope.launch {
        // Search uses its own loading event, separate from the progress dialog used by the enroll
        // and un-enroll calls.
        orgSearchLoadingEvent.postValue(true)

        // The division comes from getDivisionNumber, which falls back to a constant. A type code
        // of "All" or null is sent as null, so "All" gives an unfiltered search and any other code
        // such as "X" is passed through unchanged.
        val orgResult = communityRewardsServiceManager.npoSearch(
            divisionNumber = getDivisionNumber(),
            orgType = orgTypeCode?.let { if (it == "All") null else orgTypeCode },
            orgSearchText = searchText
        )

        // The when expression yields either the result list or null, and the also block posts that
        // single value for both branches.
        when (orgResult) {
            is CommunityRewardsServiceManager.NpoSearchResult.Success -> {
                // Analytics are recorded only on success, with the returned list size and the
                // current enrollmentStatus. A failed search posts null and records no scenario and
                // shows no toast.
                sendOrganizationSearchScenario(orgResult.npoList.size, searchText)
                orgResult.npoList
            }

            is CommunityRewardsServiceManager.NpoSearchResult.Failure -> {
                null
            }
        }.also {
            npoSearchResult.postValue(it)
        }

        // Cleared only after the results have been posted, so the screen stops its spinner with
        // the new list already in place.
        orgSearchLoadingEvent.postValue(false)
    }

    /**
     * Makes a call to un-enroll the customer from the current organization
     * @param loaderMessage loader message
     * @param successMessage success message
     * @param errorMessage error message
     * @return a coroutine Job
     */
    fun unEnroll(loaderMessage: String, successMessage: String, errorMessage: String): Job = viewModelScope.launch {
        progressDialogEvent.postValue(loaderMessage)

        val unEnrollResult = communityRewardsServiceManager.unEnrollFromOrganization()
        when (unEnrollResult) {
            // Success is matched as a single value without is, while Failure is matched by type
            // with is.
            CommunityRewardsServiceManager.UnEnrollmentResult.Success -> {
                // The un-enroll event carries true or false so the screen can react to either
                // outcome; the caller supplies the text for both toasts.
                unEnrollEvent.postValue(true)
                toastEvent.postValue(KdsToastData(ToastState.SUCCESS, successMessage))
            }

            is CommunityRewardsServiceManager.UnEnrollmentResult.Failure -> {
                unEnrollEvent.postValue(false)
                toastEvent.postValue(KdsToastData(ToastState.ERROR, errorMessage))
            }
        }

        progressDialogEvent.postValue(null)
    }

    /**
     * Makes a call to enroll into the given organization
     *
     * @param listPosition position index of the organization in the list passed by the view
     * @param resultsCount total numbers of organizations in the search results display in the view
     * @param searchTerm search text that was used to display the list in the view
     * @param npoName organization name
     * @param npoNumber organization number
     * @param loaderMessage loader message
     * @param errorMessage error message
     * @return a coroutine Job
     */
    @Suppress("LongParameterList")
    fun enrollInOrganization(
        listPosition: Int,
        resultsCount: Int,
        searchTerm: String?,
        npoName: String,
        npoNumber: String,
        loaderMessage: String,
        errorMessage: String
    ): Job = viewModelScope.launch {
        progressDialogEvent.postValue(loaderMessage)

        // The name and number are passed through as given; the list position and count are used
        // only for analytics.
        val enrollmentResult = communityRewardsServiceManager.enrollInOrganization(npoName, npoNumber)
        when (enrollmentResult) {
            CommunityRewardsServiceManager.EnrollResult.Success -> {
                // Resets the status before recording, so the enroll scenario always reports
                // Enrolled whatever setEnrollmentStatus had set earlier.
                enrollmentStatus = AnalyticsObject.EnrollmentStatus.Enrolled
                // Converts the zero-based list index to a one-based position; for example, the
                // third row, at index 2, is reported as 3.
                sendEnrollScenario(listPosition + 1, resultsCount, searchTerm)
                // A successful enrollment posts no toast; the enroll event alone tells the screen
                // it succeeded, while failure posts both the event and an error toast.
                enrollEvent.postValue(true)
            }

            is CommunityRewardsServiceManager.EnrollResult.Failure -> {
                enrollEvent.postValue(false)
                toastEvent.postValue(KdsToastData(ToastState.ERROR, errorMessage))
            }
        }

        // Dismisses the dialog after both outcomes, after the enroll event has been posted.
        progressDialogEvent.postValue(null)
    }

    /**
     * Returns a customized change organization text based on the current banner and the loyalty program name
     *
     * @param orgChangeText organization change text
     * @return customized organization change text
     */
    fun getBannerizedOrgChangeText(orgChangeText: String) =
        orgChangeText.replace(REPLACE_BANNER_CARD_NAME, taltelinBanner.loyaltyCardProgramName, false)

    /**
     * Returns formatted currency
     */
    @SuppressWarnings("UnderSpecifiedLocale")
    fun getFormattedCurrency(currency: Double): String =
        NumberFormat.getCurrencyInstance(Locale.US).format(currency)

    /**
     * Shows the progress dialog with the given message
     *
     * @param message progress dialog message
     */
    fun showProgressDialog(message: String) {
        // Uses the same channel as the network methods, so a later null from any of them also
        // hides this dialog; postValue lets callers use any thread.
        progressDialogEvent.postValue(message)
    }

    /**
     * Hide the progress dialog
     */
    fun hideProgressDialog() {
        progressDialogEvent.postValue(null)
    }

    /**
     * Change the organization selected organization type code to the new given code
     *
     * @param orgTypeCode new organization type code
     */
    fun setSelectedOrgTypeCode(orgTypeCode: String) {
        // Only changes the value that sendEnrollScenario later reads; npoSearch takes its type
        // code as a parameter instead.
        selectedOrgTypeCode = orgTypeCode
        // Records the filter event on every call, even when the code equals the current selection.
        sendFilterItemsScenario(orgTypeCode)
    }

    /**
     * Change the enrollment status of the current screen
     *
     * @param status new enrollment status
     */
    fun setEnrollmentStatus(status: AnalyticsObject.EnrollmentStatus) {
        // Affects only analytics from later searches and enrollments, and a successful enrollment
        // overwrites it with Enrolled.
        enrollmentStatus = status
    }

    /**
     * Send the community rewards init app scenario
     */
    fun sendCommunityRewardsInitAppScenario() {
        telemeter.record(
            InitAppScenario(
                pageName = AnalyticsPageName.Rewards.CommunityRewards
            )
        )
    }

    /**
     * Record a `Organization Search` analytics scenario
     *
     * @param searchResults numbers of organizations displayed in the current search results
     * @param searchTerm text search term used to get the current search results
     */
    fun sendOrganizationSearchScenario(searchResults: Int, searchTerm: String?) {
        // Public, and also called by npoSearch after each successful search with the size of the
        // returned list.
        telemeter.record(
            OrganizationSearchScenario(
                pageName = AnalyticsPageName.Rewards.CommunityRewards,
                enrollmentStatus = enrollmentStatus,
                resultCount = searchResults,
                searchTerm = searchTerm
            )
        )
    }

    /**
     * Record a `Filter Items` scenario
     *
     * @param orgTypeCode organization type text that is used in this filter
     */
    private fun sendFilterItemsScenario(orgTypeCode: String) {
        // The filter value is lowercased with the default locale, so "All" is recorded as "all"
        // under the FILTER_OPTION label.
        telemeter.record(
            FilterItemsScenario(
                pageName = AnalyticsPageName.Rewards.CommunityRewards,
                componentName = FilterItemsComponent.CommunityRewards,
                filterValues = listOf(orgTypeCode.lowercase(Locale.getDefault())),
                filterLabels = listOf(FILTER_OPTION)
            )
        )
    }

    /**
     * Record a community rewards `Enroll` analytics scenario
     *
     * @param searchResultsPosition clicked organization position in the search results display in the view
     * @param searchResultCount total number of organizations in the search results display in the view
     * @param searchTerm text search term used to get the current search results
     */
    private fun sendEnrollScenario(searchResultsPosition: Int, searchResultCount: Int, searchTerm: String?) {
        // "All" is reported as no filter; any other code is lowercased with the default locale
        // before it is recorded.
        val selectedOrgType = if (selectedOrgTypeCode == "All") null else selectedOrgTypeCode

        // The one-based position and the current enrollmentStatus go in the component, while the
        // count, search term and filter describe the list the user picked from.
        telemeter.record(
            EnrollScenario(
                componentName = EnrollComponent.CommunityRewards(
                    enrollmentStatus = enrollmentStatus,
                    position = searchResultsPosition
                ),
                pageName = AnalyticsPageName.Rewards.CommunityRewards,
                resultCount = searchResultCount,
                searchTerm = searchTerm,
                filter = selectedOrgType?.lowercase(Locale.getDefault())
            )
        )
    }

    /**
     * Records a `Start Navigate` analytics scenario
     */
    fun sendChangeOrgStartNavigateScenario() {
        // Records navigation under the "change organization" custom context and marks it as
        // staying within the app.
        telemeter.record(
            StartNavigateScenario(
                pageName = AnalyticsPageName.Rewards.CommunityRewards,
                componentName = ComponentName.CommunityRewards,
                usageContext = UsageContext.Custom(CHANGE_ORG_CUSTOM_CONTEXT),
                leaveApp = StartNavigateExitApp.IsNotLeavingApp
            )
        )
    }

    /**
     * Record `Unenroll` analytics scenario
     */
    fun sendUnEnrollScenario() {
        // Only records the event; unEnroll does not call it, so screens must call it themselves.
        telemeter.record(
            UnenrollScenario(
                pageName = AnalyticsPageName.Rewards.CommunityRewards
            )
        )
    }

    /**
     * Returns the selected division number for LAF object
     *
     * @return the currently selected division number or 016 if not available
     */
    private fun getDivisionNumber(): String {
        // When the selectors report no division, the request uses the fallback constant "016".
        return lafSelectors.divNumber() ?: FALLBACK_DIV_NUMBER
    }

    companion object {
        /**
         * getBannerizedOrgChangeText replaces every case-sensitive occurrence of this exact token
         * with the banner's loyalty card program name.
         */
        private const val REPLACE_BANNER_CARD_NAME = "#{banner.card}"
        private const val CHANGE_ORG_CUSTOM_CONTEXT = "change organization"
        private const val FALLBACK_DIV_NUMBER = "016"
        /**
         * The only public constant; it is used as the filter label in sendFilterItemsScenario.
         */
        const val FILTER_OPTION = "organization type"
    }
}
