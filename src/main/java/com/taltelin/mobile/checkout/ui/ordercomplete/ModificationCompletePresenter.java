/*
 * Drives the screen shown after an existing order is modified: it loads the modifiable basket,
 * submits the changed items, and renders the outcome. On the first attach it asks CartHelper for
 * the modifiable basket items, which come back through itemsRetrieved. Those items are flattened,
 * saved, converted to order Items and passed to ReleaseModification with this presenter as
 * receiver. The result arrives in updateModificationRelease, is kept in lastLce, and applyUpdate
 * renders it as loading, success details or an error dialog chosen by exception type. Button
 * handlers send analytics and then navigate through the view or the Flow. onAddToCalendar and
 * onViewAddress need a successful result to already be stored.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import android.support.annotation.NonNull;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.checkout.CheckoutAlertEvent;
import com.taltelin.mobile.analytics.events.checkout.OrderCompleteAnalyticsWrapper;
import com.taltelin.mobile.analytics.events.checkout.OrderCompleteAnalyticsWrapper.AnalyticsType;
import com.taltelin.mobile.analytics.events.purchasehistory.ModifyOrderAnalyticsWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartItemsTask;
import com.taltelin.mobile.checkout.Step;
import com.taltelin.mobile.checkout.domain.Address;
import com.taltelin.mobile.checkout.domain.DeliveryAddress;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.domain.Item;
import com.taltelin.mobile.checkout.domain.PaymentOrder;
import com.taltelin.mobile.checkout.domain.PriceInfo;
import com.taltelin.mobile.checkout.domain.Store;
import com.taltelin.mobile.checkout.release_modification.ModificationResults;
import com.taltelin.mobile.checkout.release_modification.ReleaseModification;
import com.taltelin.mobile.checkout.service.exceptions.FeesException;
import com.taltelin.mobile.checkout.service.exceptions.ItemException;
import com.taltelin.mobile.checkout.service.exceptions.PaymentException;
import com.taltelin.mobile.checkout.service.exceptions.ReservationException;
import com.taltelin.mobile.checkout.service.exceptions.RetryException;
import com.taltelin.mobile.checkout.service.exceptions.StoreException;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.modifyorder.ModifyCheckout;
import com.taltelin.mobile.purchasehistory.model.OrderDetailedSummary;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.DetailItem;
import com.taltelin.mobile.util.time.DateTimeUtil;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Presenter for the modify order complete screen.
 */
public class ModificationCompletePresenter extends OrderCompleteContract.Presenter
        implements CartItemsTask.Callback, Flow.ProceedListener, ReleaseModification.Receiver {
    @NonNull private final CartHelper cartHelper;
    @NonNull private final TaltelinContext taltelinContext;
    @NonNull private final Flow flow;
    @NonNull private final ModifyCheckout modification;
    @NonNull private final ReleaseModification releaseModification;
    @NonNull private final ModifyOrderAnalyticsWrapper modifyOrderAnalyticsWrapper;
    @NonNull private final OrderCompleteAnalyticsWrapper orderCompleteAnalyticsWrapper;
    /**
     * Most recent release state, null until the first update arrives. onViewAttached uses it to
     * choose between fetching and replaying, and the address and calendar actions read its data.
     */
    private Lce<ModificationResults> lastLce;
    /**
     * Fixed to US currency formatting, so a subtotal of 12.5 is shown as "$12.50" whatever the
     * device locale.
     */
    @NonNull private final NumberFormat currencyFormat;

    /**
     * Filled by itemsRetrieved and reused for the retry release and for success analytics; it
     * stays null until items arrive.
     */
    private List<CartItem> modifiedItems;   //this should always be the most recent cart items from modifiable basket
    /**
     * Starts at 0 and is never reset in this class, so each presenter instance allows only one
     * extra release attempt.
     */
    private int numberOfRetries;
    /**
     * Captured in fetchBasketItems so the success analytics can report which basket was released.
     */
    private String basketId;

    /**
     * Creates a new instance.
     *
     * @param cartHelper A helper for retrieving cart data
     * @param taltelinContext Stores data about the application state
     * @param flow Manages the checkout flow
     * @param modification Stores data about the checkout flow
     * @param releaseModification Allows for the order to be updated
     * @param modifyOrderAnalyticsWrapper sends analytics for the order modification
     * @param orderCompleteAnalyticsWrapper sends analytics for the order complete screen
     */
    @Inject
    ModificationCompletePresenter(@NonNull CartHelper cartHelper,
                                  @NonNull TaltelinContext taltelinContext,
                                  @NonNull Flow flow,
                                  @NonNull ModifyCheckout modification,
                                  @NonNull ReleaseModification releaseModification,
                                  @NonNull ModifyOrderAnalyticsWrapper modifyOrderAnalyticsWrapper,
                                  @NonNull OrderCompleteAnalyticsWrapper
                                          orderCompleteAnalyticsWrapper) {
        this.cartHelper = cartHelper;
        this.taltelinContext = taltelinContext;
        this.flow = flow;
        this.modification = modification;
        this.releaseModification = releaseModification;
        this.modifyOrderAnalyticsWrapper = modifyOrderAnalyticsWrapper;
        this.orderCompleteAnalyticsWrapper = orderCompleteAnalyticsWrapper;
        this.currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
    }

    @Override
    protected void onViewAttached() {
        // The listener is registered only while a view is attached, so onProceed fires only then;
        // onViewDetached removes it.
        flow.addProceedListener(this);

        // The basket is fetched and released only once. Later attaches replay the stored state
        // instead of submitting the modification again.
        if (null == lastLce) {
            fetchBasketItems();
        } else {
            applyUpdate(lastLce);
        }
    }

    @Override
    protected void onViewDetached() {
        flow.removeProceedListener(this);
    }

    @Override
    public void onProceed() {
        // Analytics are sent before nextStep so the navigation event is recorded before the flow
        // moves on.
        orderCompleteAnalyticsWrapper.sendAnalyticsForNavigate(AnalyticsType.BACK_TO_HOME, true);
        flow.nextStep();
    }

    @Override
    public void onWhatsNextPressed() {
        orderCompleteAnalyticsWrapper.sendAnalyticsForNavigate(AnalyticsType.WHATS_NEXT, true);
        getViewOrThrow().navigateToWhatsNext(modification.getFulfillmentType());
    }

    @Override
    public void onWhenYouArrivePressed() {
        orderCompleteAnalyticsWrapper.sendAnalyticsForNavigate(AnalyticsType.WHEN_ARRIVE, true);
        getViewOrThrow().navigateToWhenYouArrive();
    }

    @Override
    public void onPaymentPressed() {
        orderCompleteAnalyticsWrapper.sendAnalyticsForNavigate(AnalyticsType.PAYMENT, true);
        getViewOrThrow().navigateToPayment(modification.getFulfillmentType());
    }

    @Override
    public void onFaqsPressed() {
        orderCompleteAnalyticsWrapper.sendAnalyticsForNavigate(AnalyticsType.QUESTIONS_ABOUT_ORDER,
                true);
        getViewOrThrow().navigateToQuestions();
    }

    @Override
    public void onTakeSurveyTapped() {
        // not used.
    }

    @Override
    public void onAddToCalendar() {
        // Reads the pickup fields from the purchase details rather than from the release result.
        OrderDetailedSummary summary =
                modification.getPurchaseDetails()
                        .getOrderSummary();

        // For pickup date "A", begin "B" and end "C" this builds "calendar_A, B, C".
        String analyticsData = "calendar_" + summary.getPickupDate() + ", "
                + summary.getPickupBeginTime() + ", " + summary.getPickupEndTime();

        orderCompleteAnalyticsWrapper
                .sendAnalyticsForToolTap(AnalyticsType.ADD_TO_CALENDAR, true,
                        analyticsData);

        DateRange dateRange = getPickupTimeRange(summary);

        // Needs lastLce to hold data, because formatAddress reads the store or delivery address
        // from it. formatAddress throws for SHIP_TO_HOME.
        getViewOrThrow().addEventToCalendar(
                modification.getPurchaseDetails().isDelivery(),
                formatAddress(lastLce.getData(), modification.getFulfillmentType()),
                dateRange.getStart().getTime(),
                dateRange.getEnd().getTime());
    }

    @Override
    public void onViewAddress() {
        ModificationResults results = null;
        // Requires that updateModificationRelease has already stored a result; a loading or error
        // state throws instead of showing anything.
        if (lastLce.hasData()) {
            results = lastLce.getData();
        } else {
            throw new IllegalStateException("View address action "
                        + "cannot be performed before releasing order");
        }
        // Elvetro shows the store address; every other fulfillment type uses the delivery
        // address.
        if (modification.getFulfillmentType() == FulfillmentType.ELVETRO) {
            Address address = results.getStore()
                        .getAddress();
            getViewOrThrow().showAddress(address.getSingleLineAddress());
        } else {
            DeliveryAddress deliveryAddress = results.getDeliveryAddress();
            getViewOrThrow().showAddress(deliveryAddress.getSingleLineAddress());
        }
    }

    @Override
    public void onClickListFaqsPressed() {
        // Only opens the price dialog; no analytics are sent for this tap.
        getViewOrThrow().showPriceDialog();
    }

    @Override
    public void onContactInfoPressed() {
        // The support number comes from the current banner, and the same value is used for the
        // analytics label "phone_<number>" and for dialing.
        String phone = taltelinContext.getBanner().getSupportPhone();
        orderCompleteAnalyticsWrapper
                .sendAnalyticsForToolTap(AnalyticsType.TAP_TO_CALL, true, "phone_" + phone);
        getViewOrThrow().dialCustomerService(phone);
    }

    @Override
    public void onResolveOrderMethodProblem() {
        throw new IllegalStateException("No order method problems should occur during modification");
    }

    @Override
    public void onResolvePaymentProblem() {
        // Cancels the modification in the view first, then jumps the flow straight to FINISHED,
        // skipping any remaining steps.
        getViewOrThrow().performCancelModification();
        flow.goToStep(Step.FINISHED);
    }

    @Override
    public void onResolveModifyItemsProblem() {
        flow.goToStep(Step.MODIFY_ITEMS);
    }

    @Override
    public void onResolveRetryRelease() {
        // With the counter at 0 it becomes 1 and the saved items are released again. Any later
        // call shows the modify-items error with a null message and title instead.
        if (numberOfRetries <= 0) {
            numberOfRetries++;
            performRelease(this.modifiedItems);
        } else {
            getViewOrThrow().showErrorNavigateToModifyItems(null, null);
        }
    }

    @Override
    public void onDialCustomerService() {
        getViewOrThrow().dialCustomerService(taltelinContext.getBanner().getSupportPhone());
    }

    @Override
    public void updateModificationRelease(@NonNull Lce<ModificationResults> lce) {
        // Stored before rendering so that a view attached later can replay the same state through
        // onViewAttached.
        lastLce = lce;
        applyUpdate(lce);

        // Analytics go out only for a successful result; loading and error states send none.
        if (lce.hasData()) {
            // Send modification complete analytics only upon success
            modifyOrderAnalyticsWrapper
                    .sendAnalyticsData(taltelinContext,
                            modification.getPurchaseDetails(),
                            modifiedItems,
                            basketId,
                            modification.isAlreadyAuthorized());
        } else {
            lce.hasError();
        }
    }

    @Override
    public void checkForElvetro() {
        // The "when you arrive" section is hidden for every fulfillment type except ELVETRO.
        if (modification.getFulfillmentType() != FulfillmentType.ELVETRO) {
            getViewOrThrow().hideWhenYouArrive();
        }
    }

    private void applyUpdate(Lce<ModificationResults> lce) {
        // With no view attached nothing is rendered. The state is still kept in lastLce and shown
        // on the next attach.
        if (getView() != null) {
            if (lce.isLoading()) {
                getViewOrThrow().showLoading();
            } else if (lce.hasData()) {
                final ModificationResults data = lce.getData();

                // The profile supplies the email address shown next to the order number.
                final CustomerProfile profile =
                        CustomerProfileUtil.getCustomerProfile(taltelinContext);

                getViewOrThrow().showCompletionHeader(R.string.modification_complete_thanks_header);
                getViewOrThrow().showOrderDetails(
                        modification.getPurchaseDetails().getOrderSummary()
                                .getOrderNo(),
                        profile.getEmailAddress(),
                        taltelinContext.getBanner().getSupportPhone());

                if (StringUtil.isNotEmpty(data.getUserFacingMessage())) {
                    getViewOrThrow().showSuccessMessage(data.getUserFacingMessage());
                }
                String day;
                DateRange timeRange = getPickupTimeRange(modification.getPurchaseDetails()
                        .getOrderSummary());
                // A start on or before today is labelled "Today", one on or before tomorrow is
                // "Tomorrow", and anything later gets the full US weekday name, such as "Friday".
                if (DateTimeUtil.isDaySameDayOrBeforeOtherDay(timeRange.getStart(),
                        DateTimeUtil.getCurrentDate())) {
                    day = "Today";
                } else if (DateTimeUtil.isDaySameDayOrBeforeOtherDay(timeRange.getStart(),
                        DateTimeUtil.getTomorrow())) {
                    day = "Tomorrow";
                } else {
                    day = new SimpleDateFormat("EEEE", Locale.US).format(timeRange.getStart());
                }
                SimpleDateFormat timeFormatWithDate =
                        new SimpleDateFormat("MMM d, ha", Locale.US);
                SimpleDateFormat timeFormat =
                        new SimpleDateFormat("ha", Locale.US);
                // Joins the day label, the start as month abbreviation, day and hour, an en dash,
                // and the end hour. A 9:00 to 11:00 window therefore ends in "9AM–11AM".
                getViewOrThrow().showPickupTime(
                        (day + ", ") + timeFormatWithDate.format(timeRange.getStart())
                                + "\u2013" + timeFormat.format(timeRange.getEnd()));

                // Throws for a fulfillment type other than ELVETRO, HOME_DELIVERY or SHIP_TO_HOME.
                handleOrderMethod(data);

                // The totals come from the release result, not from the locally held cart items.
                final PaymentOrder paymentOrder = data.getPaymentOrder();
                getViewOrThrow().showOrderSummary(
                        paymentOrder.getCartSize(),
                        currencyFormat.format(paymentOrder.getSubtotal()),
                        currencyFormat.format(paymentOrder.getFeeTotal()),
                        currencyFormat.format(paymentOrder.getEstimatedTotal()),
                        null
                                );
            } else {
               try {
                   // Rethrowing the stored error lets the catch clauses below pick the dialog by
                   // exception type.
                   throw lce.getError();
               } catch (ItemException | StoreException e1) {
                   DetailItem detailItem = e1.getDetail();
                   // For a price change, an alert event is posted and the view refreshes the cart
                   // details. The view then calls onRefreshCartProductDetailsComplete, which moves
                   // the flow back to MODIFY_ITEMS.
                   if (detailItem.isForPriceChange()) {
                       new CheckoutAlertEvent(taltelinContext, detailItem.getCartTitle() + " "
                               + detailItem.getCartMessage(),
                               "modify order", "products", "app:modifyorder:confirm-changes").post();

                       getViewOrThrow().refreshCartProductDetails(
                               new PriceChangeCartViewModel(detailItem.getCartTitle(),
                                       detailItem.getCartMessage(),
                                       detailItem.getRelevantUpcs()));
                   } else {
                       getViewOrThrow().showErrorNavigateToModifyItems(e1.getUserFacingMessage(),
                               e1.getUserFacingTitle());
                   }

               } catch (ReservationException e5) {
                   String title = e5.getUserFacingTitle();
                   getViewOrThrow().showErrorNavigateToModifyItems(e5.getUserFacingMessage(), title);
               } catch (PaymentException|FeesException e3) {
                   String title = e3.getUserFacingTitle();
                   getViewOrThrow().showContactCustomerServiceErrorDialog(e3.getUserFacingMessage(),
                           title);
               } catch (RetryException e4) {
                   // The first RetryException re-releases automatically through
                   // onResolveRetryRelease. A second one shows the modify-items error.
                   onResolveRetryRelease();
               } catch (ApplicationException e2) {
                   getViewOrThrow().showErrorNavigateToModifyItems(e2.getUserFacingMessage(), null);
               }
            }
        }

    }

    /**
     * Show the appropriate image and address based on the order method.
     *
     * @param results The modification results
     */
    private void handleOrderMethod(ModificationResults results) {
        // ELVETRO and HOME_DELIVERY also show a formatted address, SHIP_TO_HOME shows none, and
        // any other type throws.
        FulfillmentType fulfillmentType = this.modification.getFulfillmentType();
        switch (fulfillmentType) {
            case ELVETRO:
                getViewOrThrow().showPickUpOrder();
                showOrderAddress(formatAddress(results, fulfillmentType));
                break;
            case HOME_DELIVERY:
                getViewOrThrow().showDeliveryOrder();
                showOrderAddress(formatAddress(results, fulfillmentType));
                break;
            case SHIP_TO_HOME:
                getViewOrThrow().showShipOrder();
                break;
            default:
                throw new IllegalArgumentException("Unknown fulfillment method");
        }
    }

    private String formatAddress(ModificationResults modificationResults,
                                 FulfillmentType fulfillmentType) {
        switch (fulfillmentType) {
            case ELVETRO:
                // The address comes from the store in the release result, not from the delivery
                // address.
                Store store = modificationResults.getStore();
                String cityStateZip =
                        String.format("%s %s %s", store.getAddress().getCity(),
                                store.getAddress().getState(),
                                store.getAddress().getPostalCode());
                // Each part that is non-null and non-empty is followed by a newline and blank
                // parts are dropped, so the city line always comes last. With vanity name "V",
                // street "S" and an empty second line, the result is "V\nS\nC ST Z".
                return (((((store.getVanityName()
                        != null) && (!store.getVanityName().isEmpty())
                        ? store.getVanityName() + "\n" : "") + ((store.getAddress().getStreetAddress() != null) && (!store.getAddress().getStreetAddress().isEmpty())
                        ? store.getAddress().getStreetAddress() + "\n" : ""))
                        + (((store.getAddress().getAddressLine2() != null) && (
                        !store.getAddress().getAddressLine2().isEmpty())
                                ? store.getAddress().getAddressLine2() + "\n" : "")))
                        + cityStateZip);
            case HOME_DELIVERY:
                DeliveryAddress address =
                        modificationResults.getDeliveryAddress();
                // Always two lines: the street, then "city state postal code".
                return String.format(
                        "%s\n%s",
                        address.getStreetAddress(),
                        String.format("%s %s %s",
                                address.getCity(),
                                address.getState(),
                                address.getPostalCode()));
            default:
                // Reached for SHIP_TO_HOME as well, so calendar and address actions cannot format
                // an address for shipped orders.
                throw new IllegalArgumentException("I don't understand fulfillment type "
                        + fulfillmentType);
        }
    }

    private void showOrderAddress(String formattedAddress) {
        getViewOrThrow().showPickupAddress(formattedAddress);
    }

    @Override
    public String getAnalyticsComponentName() {
        return "modify confirmation";
    }

    @Override
    public void onRefreshCartProductDetailsComplete(@NonNull PriceChangeCartViewModel viewModel) {
        // The price change details are shown before the flow moves back to the item editing step.
        getViewOrThrow().populatePriceChangeInfo(viewModel);
        onResolveModifyItemsProblem();
    }

    /**
     * The date is parsed as local midnight and the times are parsed in UTC, so each time's
     * getTime() is just milliseconds past midnight. For example, "09:30" gives 34,200,000 ms, and
     * adding that to the date's midnight yields 9:30 on the pickup day.
     */
    private DateRange getPickupTimeRange(OrderDetailedSummary orderSummary) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date pickupDate;
        Date start;
        Date end;
        try {
            pickupDate = format.parse(orderSummary.getPickupDate());
        } catch (ParseException e) {
            // A parse failure becomes an IllegalArgumentException without the original exception,
            // so callers see only which field failed.
            throw new IllegalArgumentException("Unable to parse reservation date");
        }
        try {
            start = timeFormat.parse(orderSummary.getPickupBeginTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unable to parse reservation begin time");
        }
        try {
            end = timeFormat.parse(orderSummary.getPickupEndTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unable to parse reservation end time");
        }
        return DateRange.from(new Date(pickupDate.getTime() + start.getTime()),
                new Date(pickupDate.getTime() + end.getTime()));
    }

    private void fetchBasketItems() {
        // The basket id is read before the items request so that it is available when the success
        // analytics fire.
        basketId = cartHelper.getBasketId(BasketType.MODIFIABLE);

        // This presenter is passed as the callback, so the items come back through itemsRetrieved
        // and the release continues from there.
        cartHelper.getCartItemsForCheckout(
                ShoppingContextUtils.buildTempShoppingContext(modification.getStore()),
                modification.getFulfillmentType(),
                this,
                BasketType.MODIFIABLE);
    }

    @Override
    public void itemsRetrieved(@NonNull Map<String, ArrayList<CartItem>> items) {
        // An empty map throws instead of releasing a modification with no items.
        if (items.isEmpty()) {
            throw new IllegalStateException("No items retrieved for the order");
        } else {
            // Copy the items of every group into one list.
            List<CartItem> allItems = new ArrayList<>();
            // The groups are merged in the map's iteration order, and that order carries into the
            // released item list.
            for (List<CartItem> cartItems : items.values()) {
                allItems.addAll(cartItems);
            }
            // Saved before the release so that a retry and the success analytics use the same
            // items.
            this.modifiedItems = allItems;

            performRelease(allItems);
        }
    }

    private void performRelease(List<CartItem> cartItems) {
        // Fill the items
        List<Item> orderItems = new ArrayList<>(cartItems.size());
        for (CartItem item : cartItems) {
            // The promo price is set only when the item reports one as available, otherwise it is
            // null; the regular price is always passed.
            Item orderItem = new Item(
                    new PriceInfo(
                            item.isPromoPriceAvailable() ? item.getPromoPriceValue() : null,
                            item.getRegularPriceValue()
                    ),
                    item.getCartQuantity(),
                    item.isAllowSubstitutes(),
                    item.getUnitSize(),
                    item.getSpecialInstructions(),
                    item.getTitle(),
                    item.getUpc());
            orderItems.add(orderItem);
        }

        // Release the modification
        releaseModification.execute(this,
                modification.getPurchaseDetails().getOrderNo(),
                orderItems);
    }
}
