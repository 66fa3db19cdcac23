/*
 * Drives the substitution-review flow from loading the order to submitting the choices. setToken
 * must come before getOrder, which fetches the order on the injected dispatcher and hands it to
 * setupOrder. setupOrder stores the order, converts its times, starts the expiry countdown and
 * posts the first screen state. After that, getNextSubstitution and backPressed move
 * currentActionableIndex and currentState together, and logSubstitution records decisions on the
 * loaded DTOs for getConfirmationList and sendSubmissions. Most getters return empty values until
 * an order is loaded, but the lateinit dates throw if read before setupOrder runs.
 */
package com.taltelin.mobile.substitutions.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.taltelin.bedrock.telemetry.Telemeter
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.objects.ErrorObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.ProductValueBuilder
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.CustomerFacingServiceErrorScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.ViewSubsScenario
import com.taltelin.mobile.components.extensions.launch
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.dagger.IoDispatcher
import com.taltelin.mobile.http.error.NetworkFailureException
import com.taltelin.mobile.mypurchases.activeorders.model.WidgetDataMapper
import com.taltelin.mobile.mypurchases.common.network.MyPurchasesInteractor
import com.taltelin.mobile.purchasehistory.model.WidgetData
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.store.model.TaltelinStore
import com.taltelin.mobile.store.model.StoreId
import com.taltelin.mobile.storefinder.StoreMapper
import com.taltelin.mobile.storerepo.StoreRepo
import com.taltelin.mobile.substitutions.R
import com.taltelin.mobile.substitutions.extensions.SubstitutionsUtil
import com.taltelin.mobile.substitutions.extensions.buildConfirmationProductRow
import com.taltelin.mobile.substitutions.extensions.buildConfirmationProductRows
import com.taltelin.mobile.substitutions.extensions.createActionableViewModel
import com.taltelin.mobile.substitutions.extensions.getScenarioAnalyticsProducts
import com.taltelin.mobile.substitutions.extensions.formatHoursMinutes12hr
import com.taltelin.mobile.substitutions.extensions.formatHoursMinutes12hrWithSpecialCase
import com.taltelin.mobile.substitutions.extensions.getSecondsFromNow
import com.taltelin.mobile.substitutions.extensions.withLocalTimeZone
import com.taltelin.mobile.substitutions.interfaces.ActionableListener
import com.taltelin.mobile.substitutions.models.ActionableSubstitution
import com.taltelin.mobile.substitutions.models.ActionableViewData
import com.taltelin.mobile.substitutions.models.ConfirmationHeader
import com.taltelin.mobile.substitutions.models.ConfirmationItem
import com.taltelin.mobile.substitutions.models.SubstitutionChoice
import com.taltelin.mobile.substitutions.models.SubstitutionChoicesContainer
import com.taltelin.mobile.substitutions.models.SubstitutionState
import com.taltelin.mobile.substitutions.models.dtos.ActionableItem
import com.taltelin.mobile.substitutions.models.dtos.NonActionableItem
import com.taltelin.mobile.substitutions.models.dtos.SubItem
import com.taltelin.mobile.substitutions.models.dtos.SubstitutionsOrder
import com.taltelin.mobile.substitutions.models.dtos.UpcDetail
import com.taltelin.mobile.substitutions.network.SubstitutionsApi
import com.taltelin.mobile.util.log.Log
import com.taltelin.mobile.viewmodel.SingleLiveEvent
import java.time.ZonedDateTime
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Response

/**
 * SubstitutionsViewModel
 *
 * View model for the substitutions flow: loads the order and submits the substitution choices.
 */
class SubstitutionsViewModel @Inject constructor(
    internal val api: SubstitutionsApi,
    private val telemeter: Telemeter,
    private val storeManager: StoreManagerComponent,
    private val storeRepo: StoreRepo,
    private val banner: TaltelinBanner,
    private val myPurchasesInteractor: MyPurchasesInteractor,
    private val widgetDataMapper: WidgetDataMapper,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : ViewModel(), ActionableListener {

    companion object {
        /**
         * Filled by getCompleteScreenAddress with facility name, vanity name, address, city and
         * state in that order, giving three lines such as "Facility - Vanity", then the street,
         * then "City, ST".
         */
        private const val addressFormat = "%s - %s\n%s\n%s, %s"
        /**
         * isOcadoOrder compares this against the end of the order id, so an id ending in 02
         * returns true.
         */
        private const val DELIVERY_SUFFIX = "02"
        /**
         * Stored in lastResponseCode when the order request throws instead of returning, so error
         * analytics report 0 rather than an HTTP status.
         */
        private const val FAILED_RESPONSE_CODE = 0
    }

    /**
     * Set only by setupOrder from the reservation's responseTimeout in the local zone. The
     * countdown timer, expirationHasEnded and both expiry formatters read it, and reading it
     * before an order loads throws UninitializedPropertyAccessException.
     */
    lateinit var expiryDate: ZonedDateTime
        private set
    /**
     * Both pickup bounds are converted to the local zone in setupOrder and stay uninitialized
     * until then.
     */
    lateinit var pickupDateStart: ZonedDateTime
    lateinit var pickupDateEnd: ZonedDateTime
    /**
     * Lets getInitialState return LANDING through its landing branch once; later calls decide by
     * currentActionableIndex.
     */
    private var landingAlreadySeen = false
    internal val tag = "SubstitutionsViewModel"
    /**
     * HTTP status of the latest getOrder or sendSubmissions response, or 0 after getOrder throws.
     * A submission that throws leaves the previous value in place.
     * sendCustomerFacingServiceErrorScenario reports it.
     */
    internal var lastResponseCode = 0
    /**
     * Becomes true once a submission gets any HTTP response, successful or not, and nothing here
     * resets it.
     */
    var sendSubmissionAnalytics = false

    /**
     * Index into the order's actionable items. -1 means the landing screen with no item shown,
     * getNextSubstitution raises it and backPressed lowers it.
     */
    private var currentActionableIndex = -1
    /**
     * Receives a freshly formatted time-until-expiry string every 500 ms from the timer started in
     * setupOrder.
     */
    val expiryCountdownPretty = MutableLiveData<String>()

    private var substitutionsOrder: SubstitutionsOrder? = null

    private var expiryTimer: Timer? = null

    val currentState = MutableLiveData<SubstitutionState>()

    /**
     * An empty string means no token has been set, and getOrder then posts ERROR without calling
     * the API.
     */
    private var token: String = ""

    /**
     * postValue is used, so these initial values are delivered on the main thread later rather
     * than set synchronously.
     */
    init {
        expiryCountdownPretty.postValue("")
        currentState.postValue(SubstitutionState.LOADING)
    }

    override fun onCleared() {
        expiryTimer?.cancel()
        super.onCleared()
    }

    fun getPhoneNum(): String = substitutionsOrder?.supportPhoneNumber ?: ""

    fun setToken(token: String) {
        this.token = token
    }

    /**
     * Runs the blocking execute() on the injected dispatcher and returns the Job so callers can
     * wait for it. With an empty token it posts ERROR, on a 2xx response with a body it calls
     * setupOrder, and on anything else it posts ERROR.
     */
    fun getOrder(): Job {
        return launch(dispatcher) {
            if (token == "") {
                currentState.postValue(SubstitutionState.ERROR)
            } else {
                runCatching {
                    api.substitutionsGetOrder(token).execute()
                }.onSuccess { response: Response<SubstitutionsOrder> ->
                    lastResponseCode = response.code()
                    // takeIf yields null for a non-2xx status, so the outer elvis posts ERROR. A
                    // 2xx response with a null body reaches the inner elvis instead. Either way
                    // the status is already recorded, for example 404.
                    response.takeIf { it.isSuccessful }?.let { res ->
                        res.body()?.let { body ->
                            setupOrder(body)
                        } ?: currentState.postValue(SubstitutionState.ERROR)
                    } ?: currentState.postValue(SubstitutionState.ERROR)
                }.onFailure { error: Throwable? ->
                    Log.d(tag, "onFailure call${error?.message}")

                    // The request threw before any status existed, so the code is set to
                    // FAILED_RESPONSE_CODE after posting the error.
                    currentState.postValue(SubstitutionState.ERROR)
                    lastResponseCode = FAILED_RESPONSE_CODE
                }
            }
        }
    }

    /**
     * Returns new LiveData at once and fills it later. If no order is loaded, the coroutine
     * returns early and the LiveData never emits. A NetworkFailureException posts null, and other
     * exceptions are not caught here.
     */
    fun getOrderWidgetData(): LiveData<WidgetData.PendingOrderPrompt> {
        val data = MutableLiveData<WidgetData.PendingOrderPrompt>()

        viewModelScope.launch(dispatcher) {
            val order = substitutionsOrder ?: return@launch

            var prompt: WidgetData.PendingOrderPrompt? = null

            try {
                val details = myPurchasesInteractor.getKCPDetails(order.orderId)
                prompt = widgetDataMapper.fromPurchaseDetails(details)
            } catch (ex: NetworkFailureException) {
                // Fail closed with no widget
            }

            data.postValue(prompt)
        }

        return data
    }

    /**
     * The order is assigned first because getInitialState, called at the end, reads
     * substitutionsOrder. The three times are converted before the timer starts so that the
     * timer's first tick finds expiryDate set.
     */
    internal fun setupOrder(response: SubstitutionsOrder) {
        substitutionsOrder = response
        expiryTimer?.cancel()
        expiryTimer = null
        response.reservationInfo.also { info ->
            expiryDate = withLocalTimeZone(info.responseTimeout)
            pickupDateStart = withLocalTimeZone(info.pickupBeginTime)
            pickupDateEnd = withLocalTimeZone(info.pickupEndTime)
        }
        substitutionsOrder?.also { substitutionsFullOrder ->
            if (!substitutionsFullOrder.isSubstitutionWindowExpired) {
                // The timer is started only while the substitution window is open. It fires every
                // 500 ms after a 500 ms delay on its own thread, hence postValue. It cancels
                // itself on the first tick that finds the expiry past, after posting that tick's
                // string.
                expiryTimer = Timer()
                expiryTimer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        expiryCountdownPretty.postValue(SubstitutionsUtil.formatTimeFromNow(expiryDate))

                        if (expirationHasEnded()) {
                            cancel()
                        }
                    }
                }, 500L, 500L)
            }
        } ?: currentState.postValue(SubstitutionState.ERROR)

        currentState.postValue(getInitialState())
    }

    /**
     * Checks run in priority order, so an order whose pickup window and substitution window have
     * both expired yields PICKUP_WINDOW_EXPIRED. A submitted order with an expired substitution
     * window yields SUBSTITUTION_WINDOW_EXPIRED. This is not a pure getter, because reaching the
     * landing branch sets landingAlreadySeen. With no order it returns ERROR.
     */
    fun getInitialState(): SubstitutionState =
        substitutionsOrder?.let { substitutionsFullOrder ->
            when {
                substitutionsFullOrder.isPickupWindowExpired ->
                    SubstitutionState.PICKUP_WINDOW_EXPIRED
                substitutionsFullOrder.isSubstitutionWindowExpired ->
                    SubstitutionState.SUBSTITUTION_WINDOW_EXPIRED
                substitutionsFullOrder.isSubmitted ->
                    SubstitutionState.COMPLETED
                substitutionsFullOrder.actionableItems.isEmpty() ->
                    SubstitutionState.CONFIRMATION_NOACTION
                !landingAlreadySeen -> {
                    landingAlreadySeen = true
                    SubstitutionState.LANDING
                }
                else -> if (currentActionableIndex < 0) {
                    SubstitutionState.LANDING
                } else {
                    SubstitutionState.SUBACTION
                }
            }
        } ?: SubstitutionState.ERROR

    /**
     * Both expiry formatters read expiryDate, so they are only usable after setupOrder.
     */
    fun getExpiryTimeWithSpecialCase() = formatHoursMinutes12hrWithSpecialCase(expiryDate)

    fun getExpiryTime() = formatHoursMinutes12hr(expiryDate)

    fun getAllActionableSubstitutions(): List<ActionableItem> =
        substitutionsOrder?.actionableItems ?: emptyList()

    /**
     * Only posts CONFIRMATION_RETRY and sends nothing itself.
     */
    fun retryConfirmationSubmission() {
        currentState.postValue(SubstitutionState.CONFIRMATION_RETRY)
    }

    /**
     * A time exactly at expiry, 0 seconds, does not count as ended. Only negative seconds do.
     */
    fun expirationHasEnded(): Boolean {
        return getSecondsFromNow(expiryDate) < 0
    }

    /**
     * Advances only while a further item exists. For example, with 3 items the index goes -1 to 0,
     * 1, 2, and the fourth call returns null and leaves the index at 2. Leaving LANDING switches
     * the state to SUBACTION.
     */
    fun getNextSubstitution(): ActionableItem? {
        var actionableItem: ActionableItem? = null
        if (currentActionableIndex < (getAllActionableSubstitutions().size - 1)) {
            if (currentState.value == SubstitutionState.LANDING) {
                currentState.postValue(SubstitutionState.SUBACTION)
            }
            currentActionableIndex++
            actionableItem = substitutionsOrder?.actionableItems?.get(currentActionableIndex)
        }

        return actionableItem
    }

    /**
     * Terminal and landing states dismiss the flow. Confirmation states return to SUBACTION
     * without moving the index, so the last item shows again. In SUBACTION the index steps back,
     * and stepping from 0 to -1 posts SUBACTION then LANDING, so observers end on LANDING. Other
     * states such as LOADING are ignored.
     */
    fun backPressed() {
        when (currentState.value) {
            SubstitutionState.LANDING,
            SubstitutionState.THANKYOU,
            SubstitutionState.PICKUP_WINDOW_EXPIRED,
            SubstitutionState.SUBSTITUTION_WINDOW_EXPIRED,
            SubstitutionState.COMPLETED,
            SubstitutionState.ERROR,
            SubstitutionState.CONFIRMATION_NOACTION -> {
                currentState.postValue(SubstitutionState.DISMISS)
            }
            SubstitutionState.CONFIRMATION,
            SubstitutionState.CONFIRMATION_SENDING,
            SubstitutionState.CONFIRMATION_RETRY -> {
                if (getAllActionableSubstitutions().isNotEmpty()) {
                    currentState.postValue(SubstitutionState.SUBACTION)
                }
            }
            SubstitutionState.SUBACTION -> {
                if (getAllActionableSubstitutions().isNotEmpty()) {
                    currentState.postValue(SubstitutionState.SUBACTION)
                    if (currentActionableIndex >= 0) {
                        currentActionableIndex--
                        if (currentActionableIndex == -1) {
                            currentState.postValue(SubstitutionState.LANDING)
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Returns null on the landing screen (index -1), with no order, or when the index is outside
     * the list.
     */
    fun getCurrentActionableSubstitution(): ActionableViewData? {
        return substitutionsOrder?.actionableItems?.let { actionableList ->
            if (currentActionableIndex >= 0 && currentActionableIndex < actionableList.size) {
                createActionableViewModel(actionableList[currentActionableIndex])
            } else {
                null
            }
        }
    }

    /**
     * Looks up the order's upcDetails map by UPC. Returns null when no order is loaded or the UPC
     * has no entry.
     */
    fun getDetail(upc: String): UpcDetail? {
        return substitutionsOrder?.upcDetails?.get(upc)
    }

    /**
     * Returns a list of [ActionableSubstitution] built from the sub items of an [ActionableItem].
     * @param actionableItem the item whose sub items are mapped
     */
    fun getSubstitutionsForActionable(actionableItem: ActionableItem): List<ActionableSubstitution> =
        actionableItem
            .subItems
            .map { subItem: SubItem ->
                // unwrap subupc
                val subupc = subItem.subupc ?: ""

                // grab details for the subItem and try to build a title from them
                val details = getDetail(subupc)
                // Missing details still give a separator, so an unknown UPC produces " - ". A
                // description "Milk" with size "1 gal" produces "Milk - 1 gal".
                val title =
                    (details?.description ?: "") + " - " + (details?.customerFacingSize ?: "")

                val subQuantity = subItem.substitutedQuantity

                // A missing subupc becomes an empty string and a missing subMultiple becomes
                // false.
                ActionableSubstitution(
                    subItem.subupc ?: "",
                    title,
                    details?.imageUri,
                    subQuantity,
                    subItem.subMultiple ?: false
                )
            }
            .toCollection(ArrayList())

    /**
     * Gives a 1-based position and a total. Index 1 of 3 items gives (2, 3), and the landing
     * screen gives (0, n).
     */
    fun getActionableSubstitutionIndexAndFullCount(): Pair<Int, Int> =
        Pair(currentActionableIndex + 1, getAllActionableSubstitutions().size)

    /**
     * Finds the first actionable item whose orderedUpc matches and gives that item and all its sub
     * items the same decision. An unmatched UPC changes nothing. getConfirmationList reads the
     * item flag, while generateSubmission reads the sub item flags.
     */
    override fun logSubstitution(upc: String, accepted: Boolean) {
        substitutionsOrder?.actionableItems
            ?.firstOrNull { it.orderedUpc == upc }
            ?.also {
                // accept/reject any children substitutions
                it.subItems.forEach { subItem ->
                    subItem.isAccepted = accepted
                }

                // accept/reject the item itself
                it.isAccepted = accepted
            }
    }

    /**
     * Builds up to two sections. For example, 2 accepted items, 1 rejected item and no
     * non-actionable items give: default header, the accepted rows, rejected header, the rejected
     * row. With no order it returns an empty list.
     */
    fun getConfirmationList(): List<ConfirmationItem> {
        substitutionsOrder?.let { sub ->
            val nonActionable = sub
                .nonActionableItems
                .map { nonActionableItem: NonActionableItem ->
                    buildConfirmationProductRow(nonActionableItem)
                }

            // Splits actionable items by their isAccepted flag as set through logSubstitution.
            val (acceptedActionable, rejectedActionable) = sub
                .actionableItems
                .partition { actionableItem: ActionableItem -> actionableItem.isAccepted }

            // flatMap is used because one accepted item can contribute both a parent row and child
            // rows.
            val accepted = acceptedActionable
                .flatMap { actionableItem: ActionableItem ->
                    // each accepted item can produce parent/child rows for the confirmation page
                    buildConfirmationProductRows(actionableItem)
                }

            val rejected = rejectedActionable
                .map { confirmationProductRow: ActionableItem ->
                    buildConfirmationProductRow(confirmationProductRow)
                }

            // LOGIC BREAKDOWN: The following conditions are applied
            //          - Whether there are and what type of actionable/non-actionable products

            return ArrayList<ConfirmationItem>().apply {

                // If there are accepted actionable items
                //  - Determining This: "accepted" list is not empty

                // - Display the default header followed by the accepted rows
                if (accepted.isNotEmpty()) {
                    this@apply.add(ConfirmationHeader())
                    this@apply.addAll(accepted)
                }

                // If there are any rejected products
                //  - Determine: If any rejected or non-actionable product rows

                // - Display the rejected header followed by the rejected
                //   and non-actionable rows
                if ((rejected.size + nonActionable.size) > 0) {
                    // The rejected header also covers non-actionable rows, so it appears even when
                    // nothing was rejected but non-actionable items exist.
                    this@apply.add(
                        ConfirmationHeader(
                            R.string.substitutions_rejected_title,
                            R.string.substitutions_rejected_subtitle
                        )
                    )
                    this@apply.addAll(rejected)
                    this@apply.addAll(nonActionable)
                }
            }
        } ?: return emptyList()
    }

    /**
     * With no order it returns an empty string instead of formatting nulls.
     */
    fun getCompleteScreenAddress(): String {
        return substitutionsOrder?.let { order ->
            String.format(
                addressFormat,
                order.facilityName, order.vanityName, order.address, order.city, order.state
            )
        } ?: run { "" }
    }

    fun getFormattedStoreAddress(): String {
        return substitutionsOrder?.let { order ->
            "${order.address}\n${order.city}, ${order.state}"
        } ?: ""
    }

    fun getStoreName(): String {
        return substitutionsOrder?.vanityName ?: ""
    }

    /**
     * Returns the event object at once. A missing or unparsable store id posts null immediately.
     * When the preferred store matches the id, the coroutine posts that store.
     * Otherwise it looks the store up by banner key, division and store number and posts the
     * mapped store, or null on failure.
     */
    fun getStoreDetails(): SingleLiveEvent<TaltelinStore> {
        val storeDetails = SingleLiveEvent<TaltelinStore>()
        val storeId =
            substitutionsOrder?.reservationInfo?.storeId?.let { String -> toStoreID(String) }

        if (storeId != null) {
            viewModelScope.launch(dispatcher) {
                val preferredStore =
                    storeManager.preferredStore?.takeIf { it.has(storeId.store, storeId.division) }
                if (preferredStore != null) {
                    storeDetails.postValue(preferredStore)
                } else {
                    when (val result =
                        storeRepo.storeLookup(banner.bannerKey, storeId.division, storeId.store)) {
                        is StoreRepo.StoreLookupResult.Success -> {
                            val taltelinStore = StoreMapper.map(result.storeContract)
                            storeDetails.postValue(taltelinStore)
                        }
                        is StoreRepo.StoreLookupResult.StoreLookupFailed -> {
                            Log.e(
                                "SubsViewModel",
                                "getStoreDetails failed with status code ${result.statusCode}"
                            )
                            storeDetails.postValue(null)
                        }
                    }
                }
            }
        } else {
            storeDetails.postValue(null)
        }

        return storeDetails
    }

    /**
     * Only an IndexOutOfBoundsException from parsing is turned into null, and any other exception
     * propagates to the caller.
     */
    private fun toStoreID(string: String): StoreId? {
        return try {
            StoreId.buildFromStoreId(string)
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * Submits a choice for every actionable item, including ones never passed to logSubstitution,
     * using a blank order id when none is loaded. A 2xx response leads to THANKYOU and any other
     * status to CONFIRMATION_ERROR. Any response records its code and sets
     * sendSubmissionAnalytics, while an exception only posts CONFIRMATION_ERROR.
     */
    fun sendSubmissions() = viewModelScope.launch(dispatcher) {
        val choices = substitutionsOrder?.actionableItems ?: emptyList()
        val requestBody = generateSubmissionJSON(generateSubmission(choices))

        runCatching {
            val orderId = substitutionsOrder?.orderId ?: ""
            api.substitutionsSubmitOrder(orderId, requestBody).execute()
        }.onSuccess { response: Response<Void> ->
            Log.d(tag, "submit onResponse call")
            if (response.isSuccessful) {
                currentState.postValue(SubstitutionState.THANKYOU)
            } else {
                currentState.postValue(SubstitutionState.CONFIRMATION_ERROR)
            }
            lastResponseCode = response.code()
            sendSubmissionAnalytics = true
        }.onFailure { error: Throwable? ->
            Log.d(tag, "submit onFailure call")
            Log.e(tag, error?.message)
            currentState.postValue(SubstitutionState.CONFIRMATION_ERROR)
        }
    }

    /**
     * Produces one choice per sub item rather than per actionable item. An item with two sub items
     * yields two choices sharing its orderedUpc, and an item with none yields nothing. A null
     * isAccepted counts as rejected.
     */
    private fun generateSubmission(actionableItems: List<ActionableItem>): List<SubstitutionChoice> =
        actionableItems.flatMap { actionableItem ->
            val orderedUpc = actionableItem.orderedUpc
            actionableItem.subItems.map { subItem ->
                SubstitutionChoice(
                    orderedUpc,
                    subItem.subupc ?: "",
                    subItem.isAccepted == true
                )
            }
        }

    private fun generateSubmissionJSON(subList: List<SubstitutionChoice>) =
        SubstitutionChoicesContainer(subList).let { container ->
            GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(container).let { json ->
                    RequestBody.create(MediaType.parse("application/json"), json)
                }
        }

    fun getOrderId(): String = substitutionsOrder?.orderId ?: ""

    /**
     * With no order loaded the id is empty, so this returns false.
     */
    fun isOcadoOrder(): Boolean = getOrderId().endsWith(DELIVERY_SUFFIX)

    /**
     * @return the count of all substitutions in the order
     */
    fun getAllSubsCount(): Int {
        // Both counts fall back to 0 without an order. For example, 3 actionable and 2
        // non-actionable items give 5.
        val actionableCount = substitutionsOrder?.actionableItems?.size ?: 0
        val nonActionableItems = substitutionsOrder?.nonActionableItems?.size ?: 0

        return actionableCount + nonActionableItems
    }

    /**
     * Passes the order's lists and details map straight through, so all three are null before an
     * order loads.
     */
    fun createScenarioProducts(): List<ProductValueBuilder.SubmitSubPreferencesProduct> =
        getScenarioAnalyticsProducts(
            substitutionsOrder?.actionableItems,
            substitutionsOrder?.nonActionableItems,
            substitutionsOrder?.upcDetails
        )

    /**
     * Scenario Analytics
     */
    fun sendViewSubsScenario() {
        // Records the landing-page view together with the combined item count from
        // getAllSubsCount.
        telemeter.record(ViewSubsScenario(AnalyticsPageName.Substitutions.LandingPage, getAllSubsCount()))
    }

    fun sendCustomerFacingServiceErrorScenario(
        endPoint: String,
        message: String
    ) {
        // The status sent is whatever lastResponseCode holds at call time, for example 0 after
        // getOrder threw or 410 after a 410 response. That makes the call order relative to
        // getOrder significant.
        telemeter.record(
            CustomerFacingServiceErrorScenario(
                ComponentName.Substitutions,
                AnalyticsPageName.Substitutions.LinkExpiredPage,
                listOf(
                    ErrorObject.CustomerFacingError(
                        AnalyticsObject.ErrorCategory.Substitutions,
                        message,
                        endPoint,
                        lastResponseCode.toString()
                    )
                )
            )
        )
    }
}
