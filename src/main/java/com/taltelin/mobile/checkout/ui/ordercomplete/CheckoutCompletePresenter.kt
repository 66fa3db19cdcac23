/*
 * Completes checkout by releasing the order and showing its outcome on the confirmation screen. On
 * the first view attach, fetchBasketItems loads the fulfillable basket. performRelease then turns
 * the items into a pickup or delivery order through assembleOrder and hands it to releaseOrder.
 * Every Lce that comes back is cached in lastLce and drawn by applyUpdate, and later attaches
 * replay that cache rather than releasing again. A successful release also sends analytics,
 * empties the fulfillable basket and, for elvetro orders, starts trip handling; errors lead to a
 * dialog or a flow step, with at most one automatic retry.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete

import com.taltelin.mobile.Content
import com.taltelin.mobile.Lce
import com.taltelin.mobile.Loading
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.checkout.CheckoutAlertEvent
import com.taltelin.mobile.analytics.events.checkout.CheckoutOrderError
import com.taltelin.mobile.analytics.events.checkout.OrderCompleteAnalyticsWrapper
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.checkout.Step
import com.taltelin.mobile.checkout.domain.ClickListCheckout
import com.taltelin.mobile.checkout.domain.ContactInfo
import com.taltelin.mobile.checkout.domain.DeliveryOrder
import com.taltelin.mobile.checkout.domain.DeliveryOrderResult
import com.taltelin.mobile.checkout.domain.DeliveryProvider
import com.taltelin.mobile.checkout.domain.DestinationAddress
import com.taltelin.mobile.checkout.domain.Flow
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.checkout.domain.Item
import com.taltelin.mobile.checkout.domain.Order
import com.taltelin.mobile.checkout.domain.OrderResult
import com.taltelin.mobile.checkout.domain.PickupOrder
import com.taltelin.mobile.checkout.domain.PickupOrderResult
import com.taltelin.mobile.checkout.domain.PriceInfo
import com.taltelin.mobile.checkout.domain.TipAmountItem
import com.taltelin.mobile.checkout.payment.CustomerProfileProvider
import com.taltelin.mobile.checkout.release_order.ReleaseOrder
import com.taltelin.mobile.checkout.service.exceptions.FeesException
import com.taltelin.mobile.checkout.service.exceptions.FraudException
import com.taltelin.mobile.checkout.service.exceptions.ItemException
import com.taltelin.mobile.checkout.service.exceptions.PaymentException
import com.taltelin.mobile.checkout.service.exceptions.ReservationException
import com.taltelin.mobile.checkout.service.exceptions.RetryException
import com.taltelin.mobile.checkout.service.exceptions.StoreException
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.time.DateTimeUtil

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import kotlin.NoWhenBranchMatchedException

/**
 * Listens as a Flow.ProceedListener only between onViewAttached and onViewDetached, so onProceed
 * is not called while no view is attached.
 */
class CheckoutCompletePresenter @Inject constructor(
    private val releaseOrder: ReleaseOrder,
    private val cartHelper: CartHelper,
    private val flow: Flow,
    private val checkout: ClickListCheckout,
    private val orderCompleteAnalyticsWrapper: OrderCompleteAnalyticsWrapper,
    private val banner: TaltelinBanner,
    private val preferencesManager: TaltelinPreferencesManager,
    private val customerProfileProvider: CustomerProfileProvider,
    private val configuration: ConfigurationComponent,
    private val taltelinContext: TaltelinContext
) : OrderCompleteContract.Presenter(), Flow.ProceedListener {

    /**
     * Read in fetchBasketItems before the release starts, then reused for submit-order analytics
     * and for the order error event, which requires it to be non-null.
     */
    private var basketId: String? = null
    /**
     * Holds the items of every basket group merged into one list. It is kept so a retry can
     * rebuild the order and so applyUpdate can count quantities when the payment reports no cart
     * size.
     */
    private var checkoutItems: List<CartItem>? = null

    /**
     * Holds the latest Lce from the release, whether Loading, Content or Error; null means no
     * release has started yet. Replaying a cached Error on reattach runs its error handling again.
     */
    private var lastLce: Lce<in OrderResult>? = null

    /**
     * Stays 0 until onResolveRetryRelease starts a retry; once it is 1, any further retry request
     * shows the payment error instead.
     */
    private var numberOfRetries: Int = 0

    /**
     * This only holds after a Content result has been stored. Before that, the cast throws.
     * Handlers that use it rely on the view only offering those actions
     * once the order is complete.
     */
    private val requireOrderResult: OrderResult
        get() = (lastLce as Content<in OrderResult>).data as OrderResult

    /**
     * Formats amounts as US dollars, so 12.5 becomes "$12.50".
     */
    private val currencyFormat: NumberFormat = DecimalFormat.getCurrencyInstance(Locale.US)

    override fun onViewAttached() {
        flow.addProceedListener(this)
        // On reattach the cached result is replayed instead of releasing the order again. Only a
        // first attach triggers fetchBasketItems and so a release.
        lastLce?.also {
            // Draws a cached result here because applyUpdate returns early without a view, so a
            // result that arrived while detached was stored but not shown.
            applyUpdate(it)
        } ?: fetchBasketItems()
    }

    override fun onViewDetached() {
        flow.removeProceedListener(this)
        // The cache is kept so the next attach replays it instead of releasing the order again.
    }

    /**
     * Called by flow only while this presenter is registered; it sends back-to-home analytics
     * before moving the flow on.
     */
    override fun onProceed() {
        orderCompleteAnalyticsWrapper.sendAnalyticsForNavigate(OrderCompleteAnalyticsWrapper.AnalyticsType.BACK_TO_HOME, false)
        flow.nextStep()
    }

    override fun onWhatsNextPressed() {
        orderCompleteAnalyticsWrapper.sendAnalyticsForNavigate(OrderCompleteAnalyticsWrapper.AnalyticsType.WHATS_NEXT, false)
        requireView().navigateToWhatsNext(checkout.fulfillmentType)
    }

    override fun onWhenYouArrivePressed() {
        orderCompleteAnalyticsWrapper.sendAnalyticsForNavigate(OrderCompleteAnalyticsWrapper.AnalyticsType.WHEN_ARRIVE, false)
        requireView().navigateToWhenYouArrive()
    }

    override fun onPaymentPressed() {
        orderCompleteAnalyticsWrapper.sendAnalyticsForNavigate(OrderCompleteAnalyticsWrapper.AnalyticsType.PAYMENT, false)
        requireView().navigateToPayment(checkout.fulfillmentType)
    }

    override fun onFaqsPressed() {
        orderCompleteAnalyticsWrapper.sendAnalyticsForNavigate(OrderCompleteAnalyticsWrapper.AnalyticsType.QUESTIONS_ABOUT_ORDER, false)
        requireView().navigateToQuestions()
    }

    /**
     * Requires a stored Content result, because the address comes from requireOrderResult. The
     * calendar event uses the same begin and end as the header, given as epoch milliseconds from
     * getPickupTimeRange.
     */
    override fun onAddToCalendar() {
        val awType: OrderCompleteAnalyticsWrapper.AnalyticsType = OrderCompleteAnalyticsWrapper.AnalyticsType.ADD_TO_CALENDAR

        val date = checkout.fulfillmentReservation.pickupDate
        val beginTime = checkout.fulfillmentReservation.pickupBeginTime
        // Builds the analytics label from the raw reservation strings as received, for example
        // "calendar_<date>, 09:00, 11:00".
        orderCompleteAnalyticsWrapper.sendAnalyticsForToolTap(awType, false,
                "calendar_$date, $beginTime, ${checkout.fulfillmentReservation.pickupEndTime}")

        val pickupRange = getPickupTimeRange(checkout.fulfillmentReservation)
        requireView().addEventToCalendar(checkout.isDelivery,
            formatAddress(requireOrderResult), pickupRange.start.time, pickupRange.end.time)
    }

    override fun onViewAddress() {
        // Requires a stored Content result through requireOrderResult.
        requireOrderResult.let {
            when (it) {
                is PickupOrderResult -> {
                    // Shows nothing for a pickup result that has no store.
                    it.pickupStore?.let { store ->
                        requireView().showAddress(store.address.singleLineAddress)
                    }
                }
                is DeliveryOrderResult -> {
                    requireView().showAddress(it.deliveryAddress.singleLineAddress)
                }
            }
        }
    }

    override fun onClickListFaqsPressed() {
        requireView().showPriceDialog()
    }

    override fun onContactInfoPressed() {
        // Reads the phone number from the stored order result, so it also needs a Content result;
        // onDialCustomerService uses the banner's number and works without one.
        requireOrderResult.customerServicePhone.let {
            orderCompleteAnalyticsWrapper.sendAnalyticsForToolTap(OrderCompleteAnalyticsWrapper.AnalyticsType.TAP_TO_CALL, false,
                    "phone_$it")
            requireView().dialCustomerService(it)
        }
    }

    override fun onResolveOrderMethodProblem() {
        flow.goToStep(Step.ORDER_METHOD)
    }

    /**
     * Picks the payment step from the NATIVE_PAYMENT bootstrap feature; when the feature is off,
     * the web view payment step is used.
     */
    override fun onResolvePaymentProblem() {
        val step = if (configuration.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.NATIVE_PAYMENT)) {
            Step.NATIVE_PAYMENT
        } else {
            Step.WEBVIEW_PAYMENT
        }
        flow.goToStep(step)
    }

    override fun onResolveModifyItemsProblem() {
        // Always throws IllegalStateException whenever this action is invoked.
        throw IllegalStateException("No modify items problems should occur during checkout for new order")
    }

    /**
     * Runs from the retry action and also directly when a release fails with RetryException. For
     * example, the first call sees 0, sets the count to 1 and releases checkoutItems again; a
     * second RetryException arrives here with 1 and shows the payment error with no text.
     */
    override fun onResolveRetryRelease() {
        if (numberOfRetries > 0) {
            // Only one retry is allowed; after that send the user back to payment.
            requireView().showErrorNavigateToPayment(null, null)
        } else {
            numberOfRetries += 1
            // Throws IllegalArgumentException when no items are cached, because the order cannot
            // be rebuilt without them.
            checkoutItems?.also { performRelease(it) } ?: throw IllegalArgumentException("Can't retry release without items")
        }
    }

    override fun onDialCustomerService() {
        requireView().dialCustomerService(banner.supportPhone)
    }

    override fun checkForElvetro() {
        // hide when you arrive row, only show for elvetro orders
        if (checkout.fulfillmentType != FulfillmentType.ELVETRO) {
            // Hides the arrival row for delivery and ship-to-home orders.
            viewOrThrow.hideWhenYouArrive()
        }
    }

    /**
     * Sends the user to the cart with the title and subtitle of the price change.
     */
    override fun onRefreshCartProductDetailsComplete(priceChangeCartViewModel: PriceChangeCartViewModel) {
        viewOrThrow.showErrorNavigateToCart(priceChangeCartViewModel.title, priceChangeCartViewModel.subtitle)
    }

    /**
     * Draws one Lce, either from a release update or from a replay on attach. Without a view it
     * returns and the state lives only in lastLce until the next attach.
     */
    private fun applyUpdate(lce: Lce<in OrderResult>) {
        val view = view ?: return
        when (lce) {
            is Loading -> view.showLoading()
            is Content -> {
                val orderDetails = lce.data as OrderResult

                view.showCompletionHeader(R.string.order_complete_thanks_header)

                // Shows the survey prompt only when the WYZERR feature is on and the stored flag
                // is false; this presenter reads the flag but never writes it.
                showOrderCompletionSurveyRequest(configuration.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.WYZERR.name),
                    preferencesManager.getBoolean("hasUserSeenWyzerrPilotSurvey", false))

                // Prefers the sub-order id; when that is null, checkout.orderId must be a non-null
                // String or the cast throws.
                val orderId = orderDetails.subOrderId ?: checkout.orderId as String
                view.showOrderDetails(orderId, orderDetails.customerEmail, orderDetails.customerServicePhone)

                // show success message if present
                val successMessage = orderDetails.userFacingMessage
                if (successMessage.isNotEmpty()) {
                    view.showSuccessMessage(successMessage)
                }

                // show date/time
                val pickupRange = getPickupTimeRange(checkout.fulfillmentReservation)
                // Checks in order: a start on or before today reads "Today", else on or before
                // tomorrow reads "Tomorrow", else the weekday name such as "Friday".
                val day = when {
                    DateTimeUtil.isDaySameDayOrBeforeOtherDay(pickupRange.start, DateTimeUtil.getCurrentDate()) -> "Today"
                    DateTimeUtil.isDaySameDayOrBeforeOtherDay(pickupRange.start, DateTimeUtil.getTomorrow()) -> "Tomorrow"
                    else -> SimpleDateFormat("EEEE", Locale.US).format(pickupRange.start)
                }
                // use the reservation's display text for immediate orders,
                // otherwise format the time range here
                var isAllSet = false
                // Treats an order as immediate when it has display text and immediateHour above 0;
                // it then shows the day, the "MMM d" date and that text, and isAllSet skips the
                // range format.
                if (checkout.fulfillmentReservation.displayText != null && checkout.fulfillmentReservation.immediateHour != null
                    && checkout.fulfillmentReservation.immediateHour!! > 0) {
                    val value = String.format("%s, %s, %s", day, SimpleDateFormat("MMM d", Locale.US).format(pickupRange.start),
                        checkout.fulfillmentReservation.displayText)
                    view.showPickupTime(value)
                    isAllSet = true
                }
                if (!isAllSet) {
                    // Formats the day, the "MMM d, ha" start and the "ha" end, so a 9:00 to 11:00
                    // slot tomorrow reads "Tomorrow, <month> <day>, 9AM–11AM".
                    val time = String.format("%s, %s–%s", day, SimpleDateFormat("MMM d, ha", Locale.US).format(pickupRange.start),
                        SimpleDateFormat("ha", Locale.US).format(pickupRange.end))
                    view.showPickupTime(time)
                }

                // show delivery info
                handleOrderMethod(orderDetails)

                // show subtotal/total
                val payment = orderDetails.payment
                // For example, a cartSize of 0 with two items of quantity 2 and 3 reports 5; a
                // positive cartSize is used unchanged, and with no cached items the 0 stays.
                var cartSize = payment.cartSize
                // when the payment reports no cart size, fall back to summing the item quantities
                if (checkoutItems != null && cartSize <= 0) {
                    for (cartItem: CartItem in checkoutItems!!) {
                        cartSize += cartItem.quantity
                    }
                }
                view.showOrderSummary(cartSize.toLong(), currencyFormat.format(payment.subtotal), currencyFormat.format(payment.feeTotal),
                        currencyFormat.format(payment.estimatedTotal), checkout.tipAmount)
                // Shows the calendar button for every delivery provider except the one compared
                // here.
                view.showCalendarButton(checkout.deliveryProvider != DeliveryProvider.InstacartDelivery)
            }
            is com.taltelin.mobile.Error -> {
                val exception = lce.applicationException
                try {
                    // Rethrows the stored exception so the catch clauses can sort it by type. The
                    // first matching clause wins, so the specific types must come before
                    // ApplicationException, and anything no clause matches propagates out of
                    // applyUpdate.
                    throw exception
                } catch (e: FeesException) {
                    // Sends fee and reservation failures back to the order method step.
                    view.showErrorNavigateToOrderMethod(e.userFacingMessage, e.userFacingTitle)
                } catch (e: ReservationException) {
                    view.showErrorNavigateToOrderMethod(e.userFacingMessage, e.userFacingTitle)
                } catch (e: ItemException) {
                    // Sends item and store failures back to the cart.
                    view.showErrorNavigateToCart(e.userFacingMessage, e.userFacingTitle)
                } catch (e: StoreException) {
                    view.showErrorNavigateToCart(e.userFacingMessage, e.userFacingTitle)
                } catch (e: PaymentException) {
                    // Requires a payment failure to carry both a message and a title, or the !!
                    // operators throw.
                    view.showContactCustomerServiceErrorDialog(e.userFacingMessage!!, e.userFacingTitle!!)
                } catch (e: FraudException) {
                    // Send Analytics error
                    CheckoutAlertEvent(taltelinContext, e.userFacingMessage, "checkout step 3", "fraud", "app:checkout:clicklist:review").post()

                    // If error came from postauth
                    if (e.isForPostAuth) {
                        // Builds the not-submitted model for post-authorization fraud before the
                        // ORDER_NOT_SUBMITTED step is entered, since that step follows at once;
                        // pre-authorization fraud only shows a dialog.
                        checkout.createOrderNotSubmittedModel(e.userFacingMessage, e.userFacingTitle)
                        flow.goToStep(Step.ORDER_NOT_SUBMITTED)
                    } else {
                        view.showPreAuthErrorDialog(e.userFacingMessage!!, e.userFacingTitle!!)
                    }
                } catch (e: RetryException) {
                    // Starts a new release through onResolveRetryRelease for a retry failure
                    // instead of showing an error here.
                    onResolveRetryRelease()
                } catch (e: ApplicationException) {
                    // Sends any other ApplicationException to the cart with its message and no
                    // title.
                    view.showErrorNavigateToCart(e.userFacingMessage, null)
                }
            }
        }
    }

    private fun showOrderCompletionSurveyRequest(wyzerrBootstrapToggleOn: Boolean, hasUserSeenWyzerrPilotSurvey: Boolean) {
        if (wyzerrBootstrapToggleOn && !hasUserSeenWyzerrPilotSurvey) {
            viewOrThrow.showOrderCompletionSurveyRequest()
        }
    }

    /**
     * Only elvetro, home delivery and ship-to-home are handled. Any other type throws, matching
     * assembleOrder.
     */
    private fun handleOrderMethod(orderDetails: OrderResult) {
        // Shows the address from formatAddress for elvetro and home delivery; ship-to-home shows
        // only the shipping state.
        when (checkout.fulfillmentType) {
            FulfillmentType.ELVETRO -> {
                viewOrThrow.showPickUpOrder()
                viewOrThrow.showPickupAddress(formatAddress(orderDetails))
            }
            FulfillmentType.HOME_DELIVERY -> {
                viewOrThrow.showDeliveryOrder()
                viewOrThrow.showPickupAddress(formatAddress(orderDetails))
            }
            FulfillmentType.SHIP_TO_HOME -> {
                viewOrThrow.showShipOrder()
            }
            else -> throw IllegalArgumentException("Unknown fulfillment method")
        }
    }

    /**
     * Formats the pickup store or delivery address for display;
     * empty when a pickup order has no store.
     */
    private fun formatAddress(details: OrderResult): String {
        return when (details) {
            is PickupOrderResult -> {
                // Returns an empty address when the store is absent.
                val store = details.pickupStore ?: return ""
                val streetAddress = store.address
                // Builds the last line from city, state and postal code separated by spaces.
                val addressLocality = String.format("%s %s %s",
                    streetAddress.city,
                    store.address.state,
                    store.address.postalCode)
                val mapsAddress = StringBuilder()
                // Adds the vanity name, the street and the second line, each with a trailing
                // newline, only when it is non-empty, so blank parts leave no empty lines; the
                // built string is the value of this branch.
                mapsAddress
                    .append(if (store.vanityName.isNotEmpty()) store.vanityName + "\n" else "")
                    .append(if (store.address.streetAddress.isNotEmpty()) store.address.streetAddress + "\n" else "")
                    .append(if (store.address.addressLine2.isNotEmpty()) store.address.addressLine2 + "\n" else "")
                    .append(addressLocality)
                    .toString()
            }
            is DeliveryOrderResult -> {
                // Always gives two lines for a delivery result: the street, then city, state and
                // postal code.
                val store = details.deliveryAddress
                "${store.streetAddress}\n" +
                    "${store.city} " +
                    "${store.state} " +
                    store.postalCode
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Builds the pickup window from the reservation's date string plus optional "HH:mm" begin and
     * end strings. An unparseable date becomes IllegalArgumentException, while an unparseable time
     * string raises ParseException from the time parse.
     */
    private fun getPickupTimeRange(reservation: FulfillmentConfirmation): DateRange {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Parses "HH:mm" in UTC to get milliseconds since midnight; for example "09:30" gives
        // 34,200,000, which added to the pickup day (midnight in the default time zone) lands on
        // 9:30 that day.
        val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
        // pickup times are read as UTC offsets from the start of the pickup day
        timeFormat.timeZone = TimeZone.getTimeZone("UTC")
        // reservation by default comes only with date
        // times are sent separately
        val pickupDate: Date
        val endPickupDate: Date
        try {
            pickupDate = dateFormat.parse(reservation.pickupDate)
        } catch (e: ParseException) {
            throw IllegalArgumentException("Unable to parse reservation date")
        }
        // Starts the window at midnight of the pickup day when there is no begin time.
        val beginPickupDate = reservation.pickupBeginTime?.let {
            Date(pickupDate.time + timeFormat.parse(it).time)
        } ?: pickupDate
        val pickupEndTime = reservation.pickupEndTime
        if (pickupEndTime != null) {
            endPickupDate = Date(pickupDate.time + timeFormat.parse(pickupEndTime).time)
        } else {
            // Treats a missing end time as an immediate order: the end is overwritten below with
            // the current time plus immediateHour hours, or plus 1 hour when immediateHour is null
            // or not positive. For example, immediateHour 2 at 14:10 ends at 16:10.
            endPickupDate = Date(pickupDate.time)
            // add the hour block to the current time
            val numHours = reservation.immediateHour ?.takeIf { it > 0 } ?: 1
            val calendar = Calendar.getInstance()
            calendar.time = DateTimeUtil.getCurrentDate()
            calendar.add(Calendar.HOUR, numHours)
            // The end is now plus numHours.
            endPickupDate.time = calendar.time.time
        }
        return DateRange.from(beginPickupDate, endPickupDate)
    }

    /**
     * Runs only from a first attach, and reads the basket id before the items are requested.
     */
    private fun fetchBasketItems() {
        basketId = cartHelper.getBasketId(BasketType.FULFILLABLE)
        // Requires at least one basket group in the callback, failing with IllegalStateException
        // otherwise, and flattens all groups in map order before the release starts.
        cartHelper.getCartItemsForCheckout(checkout.shoppingContext, checkout.fulfillmentType, BasketType.FULFILLABLE) { result: Map<String, ArrayList<CartItem>> ->
            check(result.isNotEmpty()) { "No items retrieved for the order" }
            val cartItems: MutableList<CartItem> = ArrayList()
            for ((_, value) in result) {
                cartItems.addAll(value)
            }
            checkoutItems = cartItems
            performRelease(checkoutItems!!)
        }
    }

    /**
     * Caches each update from releaseOrder before drawing it, so a view that attaches later
     * replays the newest state. The success side effects run only in this callback, so replaying a
     * cached Content does not clear the cart or resend analytics.
     */
    private fun performRelease(items: List<CartItem>) {

        val order = assembleOrder(checkout, items)
        releaseOrder.execute(order) { lce: Lce<in OrderResult> ->
            lastLce = lce
            applyUpdate(lce)
            when (lce) {
                is Content -> {
                    val orderResult = lce.data as OrderResult
                    // Lets this id stay null, unlike the header; sendElvetro then does nothing.
                    val orderId = orderResult.subOrderId ?: checkout.orderId
                    orderCompleteAnalyticsWrapper.sendAnalyticsForSubmitOrder(checkout, checkoutItems, basketId, orderId)
                    // Release Complete, Clear items
                    cartHelper.removeAllCartItems(BasketType.FULFILLABLE)
                    // Requests the cart basket again once the fulfillable basket has been cleared.
                    cartHelper.getCartBasket()
                    // Elvetro trip handling starts only when an order id is known.
                    sendElvetro(orderId)
                }
                is com.taltelin.mobile.Error -> {
                    // Uses the user-facing message of an ApplicationException for the error event
                    // and falls back to the exception message; basketId must be non-null.
                    taltelinContext.let {
                        CheckoutOrderError(it,
                                (lce.applicationException as? ApplicationException)?.userFacingMessage
                                        ?: lce.applicationException.message,
                            basketId!!).post()
                    }
                }
                is Loading -> {
                    // applyUpdate already shows loading when a view is attached. This call is
                    // skipped when no view is attached.
                    view?.showLoading()
                }
            }
        }

    }

    private fun sendElvetro(orderId: String?) {
        // Requires both a known order id and the elvetro type, and passes the raw reservation date
        // and times rather than the parsed window.
        if (orderId != null && checkout.fulfillmentType == FulfillmentType.ELVETRO) {
            viewOrThrow.handleElvetroArriveTrip(checkout.contactInformation,
                checkout.shoppingContext.location.destination.divisionStoreNumber,
                orderId,
                checkout.fulfillmentReservation.pickupDate,
                checkout.fulfillmentReservation.pickupBeginTime,
                checkout.fulfillmentReservation.pickupEndTime)
        }
    }

    /**
     * Elvetro builds a PickupOrder. Home delivery and ship-to-home both build a DeliveryOrder
     * with the destination address and tip. These require a fee adjustment, a fulfillment type and
     * a basket id, and throw if any is missing.
     */
    private fun assembleOrder(checkout: ClickListCheckout, items: List<CartItem>): Order {
        return when (checkout.fulfillmentType) {
            // Maps each cart item the same way in both branches, pairing promo and regular price;
            // the basket id is read again from cartHelper here, not taken from basketId.
            FulfillmentType.ELVETRO ->
                PickupOrder(
                    checkout.selectedCardId,
                    checkout.feeAdjustmentForOrderFulfillmentType!!.finalPrice,
                    banner.bannerKey,
                    ContactInfo(
                        checkout.contactInformation.firstName,
                        checkout.contactInformation.lastName,
                        customerProfileProvider.customerProfile.emailAddress,
                        checkout.contactInformation.phoneNumber,
                        checkout.isSmsOptInStatus),
                    checkout.shoppingContext.location.destination.divisionNumber,
                    checkout.fulfillmentType!!,
                    items.map { Item(
                            PriceInfo(it.promoPriceValue, it.regularPriceValue),
                        it.cartQuantity,
                        it.isAllowSubstitutes,
                        it.unitSize,
                        it.specialInstructions,
                        it.title,
                        it.upc) },
                    checkout.fulfillmentReservation.reservationId,
                    checkout.shoppingContext.location.destination.storeNumber,
                    cartHelper.getBasketId(BasketType.FULFILLABLE)!!,
                    checkout.orderId
                )
            // Fills the destination with the second street line first and the first street line
            // last, with null in the third position. A tip, when set, must be a TipAmountItem and
            // is sent as a Double; with no tip, null is sent.
            FulfillmentType.HOME_DELIVERY, FulfillmentType.SHIP_TO_HOME -> DeliveryOrder(
                checkout.selectedCardId,
                checkout.feeAdjustmentForOrderFulfillmentType!!.finalPrice,
                banner.bannerKey,
                ContactInfo(
                    checkout.contactInformation.firstName,
                    checkout.contactInformation.lastName,
                    customerProfileProvider.customerProfile.emailAddress,
                    checkout.contactInformation.phoneNumber,
                    checkout.isSmsOptInStatus),
                checkout.shoppingContext.location.destination.divisionNumber,
                checkout.fulfillmentType!!,
                items.map { Item(PriceInfo(it.promoPriceValue,
                    it.regularPriceValue), it.cartQuantity, it.isAllowSubstitutes, it.unitSize,
                    it.specialInstructions, it.title, it.upc) },
                checkout.fulfillmentReservation.reservationId,
                checkout.shoppingContext.location.destination.storeNumber,
                cartHelper.getBasketId(BasketType.FULFILLABLE)!!,
                DestinationAddress(
                    checkout.address.streetAddressLine2,
                    checkout.address.city,
                    null,
                    checkout.address.zipCode,
                    checkout.address.state,
                    checkout.address.streetAddressLine1
                ), checkout.orderId,
                checkout.tipAmount?.let { (it as TipAmountItem).amount.toDouble() }
            )
            else -> throw IllegalArgumentException("Unable to handle fulfillment type ${checkout.fulfillmentType}")
        }
    }

    override fun onTakeSurveyTapped() {
        viewOrThrow.startOrderCompletionSurveyActivity()
    }

    /**
     * Names this screen in analytics.
     */
    override val analyticsComponentName: String
        get() = "order confirmation"
}
