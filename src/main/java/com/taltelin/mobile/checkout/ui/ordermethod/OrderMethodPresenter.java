/*
 * Runs the first checkout step, where the shopper picks pickup or home delivery, chooses a time
 * slot and confirms contact details before an order is created or the user is routed on.
 * attachViewAndViewModel must run first: it registers for the shared Flow's proceed events,
 * settles the checkout shopping context, preselects a fulfillment type and asks the view for fees,
 * opt-in status and time slots, whose answers come back through the on…Received callbacks. Almost
 * every callback ends in performValidations, which recomputes from presenter fields and view state
 * whether the Flow may proceed. The ClickListCheckout object carries the shared state across
 * callbacks: context, address, fees, reservation, delivery provider and order request. When the
 * Flow calls onProceed, checkReservation either asks the view to reserve a slot or routes the
 * user, building an order depending on bootstrap features; detachView unregisters and drops the
 * view.
 */
package com.taltelin.mobile.checkout.ui.ordermethod;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.Editable;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.util.DeliveryAddressPreferences;
import com.taltelin.mobile.analytics.events.checkout.CheckoutFulfillmentMethod;
import com.taltelin.mobile.analytics.events.checkout.CheckoutStepOneComplete;
import com.taltelin.mobile.analytics.events.checkout.CheckoutStepOneCompleteAnalytics;
import com.taltelin.mobile.analytics.events.checkout.FulfillmentSelectedEvent;
import com.taltelin.mobile.analytics.events.checkout.TimeSlotSelectionEvent;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartItemsTask;
import com.taltelin.mobile.cart.utils.CartUtils;
import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.checkout.Step;
import com.taltelin.mobile.checkout.create_order.CreateDraftOrderResponseV4;
import com.taltelin.mobile.checkout.create_order.CreateOrderErrorResponse;
import com.taltelin.mobile.checkout.create_order.CreateOrderRequest;
import com.taltelin.mobile.checkout.create_order.CreateOrderRequestV4;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.ContactInformation;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsRequest;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.checkout.domain.DeliveryProvider;
import com.taltelin.mobile.checkout.domain.DeliveryStore;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation;
import com.taltelin.mobile.checkout.domain.FulfillmentFeeRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.domain.InstacartAccessTokenResponse;
import com.taltelin.mobile.checkout.domain.Item;
import com.taltelin.mobile.checkout.domain.PriceInfo;
import com.taltelin.mobile.checkout.domain.ReservationsResponse;
import com.taltelin.mobile.checkout.utils.CheckoutPreferences;
import com.taltelin.mobile.checkout.utils.InstacartUtil;
import com.taltelin.mobile.checkout.utils.NuroDeliveryUtils;
import com.taltelin.mobile.checkout.viewmodel.ContactInformationViewModel;
import com.taltelin.mobile.communications.domain.OptInRequest;
import com.taltelin.mobile.communications.domain.OptInStatusResponse;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.Callback;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.store.model.StoreId;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.storelocator.domain.StoreMapper;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.DetailItem;
import com.taltelin.mobile.util.app.ErrorResponse;
import com.taltelin.mobile.util.app.GeneralUtil;
import com.taltelin.mobile.util.fraud_check.FraudCheckService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Serves as the cart-items callback, the flow's proceed listener and the screen's contract
 * presenter at once; one instance keeps all mutable state for a single visit to this step, and
 * most fields only mean something between attachViewAndViewModel and detachView.
 */
public class OrderMethodPresenter
        implements CartItemsTask.Callback, Flow.ProceedListener, OrderMethodContract.Presenter {

    /**
     * View attached to this presenter
     */
    private OrderMethodContract.View view;

    /**
     * Contact information entered in step one
     */
    private ContactInformationViewModel contactInformationViewModel;

    /**
     * True while delivery is the selected fulfillment option.
     */
    private boolean deliverySelected;

    /**
     * True if reservation flow, false otherwise
     */
    private boolean reservationFlow;

    /**
     * True if the user already has a reservation, otherwise false
     */
    private boolean hasExistingReservation;

    /**
     * Flag variable to disable Proceed in the case of no available times.
     */
    private boolean noTimesAvailable;

    /**
     * Flag variable to check if there are items in the cart.
     */
    private boolean hasItemsInCart;

    /**
     * Taltelin context
     */
    private final TaltelinContext taltelinContext;

    /**
     * Cart helper
     */
    private final CartHelper cartHelper;

    /**
     * Checkout preferences
     */
    private final CheckoutPreferences checkoutPreferences;

    /**
     * Click list checkout flow
     */
    private final Flow flow;

    /**
     * Click List checkout
     */
    private final ClickListCheckout checkout;

    /**
     * Service to create drafts and place orders
     */
    private CheckoutService checkoutService;

    /**
     * Used only after a draft order is created on the native-payment path, to run a fraud check on
     * the new order id when that bootstrap feature is on.
     */
    private FraudCheckService fraudCheckService;

    /**
     * Address on the device.
     */
    private DeliveryAddress addressOnDevice;

    /**
     * Every cart lookup, basket id and product refresh in this presenter uses the fulfillable
     * basket, so fee requests, delivery details and order bodies all refer to the same basket.
     */
    private final BasketType basketType = BasketType.FULFILLABLE;

    /**
     * Set when delivery details name a store other than the checkout destination; the view is
     * handed it to resolve a full store, and onAlternativeStoreFound then moves the checkout to
     * the store it receives.
     */
    private DeliveryStore altDeliveryStore;
    /**
     * Last pickup slots received while pickup was selected; onPickupSelected shows them again
     * instead of refetching when switching back from delivery. It stays null until a pickup slot
     * list arrives.
     */
    private List<FulfillmentOption> pickupFulfillmentOptions;
    /**
     * Holds a previously entered phone number, in the case where the user clears the edit text and
     * name and phone number are prepopulated.
     */
    private String previousPhoneNumber;
    /**
     * Blocks proceeding while delivery goes through the third-party provider and no access token
     * is confirmed; set true before the token lookup, cleared when a token is found, when details
     * name another provider, or when the user switches to pickup.
     */
    private boolean instacartFails = false;
    /**
     * Access token from the third-party account lookup; once non-blank,
     * checkForInstacartExistingUser reuses it without another network call.
     */
    private String thirdPartyToken;
    /**
     * Latest eligible delivery details for the current address; cleared when the address changes
     * or the address is ineligible, and read to decide whether delivery needs a reservation, which
     * fee the order carries and which provider analytics report.
     */
    private DeliveryDetailsResponse deliveryDetailsResponse;
    /**
     * Fee for the current delivery provider, copied from the checkout when delivery details
     * arrive; outside the reservation flow performValidations needs it non-null before delivery
     * can proceed, and onPickupSelected clears it.
     */
    FeeAdjustment adjustment;
    /**
     * Resolved once on attach; in the reservation flow it stands in for a store without pickup,
     * and when it is null the user is sent to change store instead.
     */
    @SuppressWarnings("MemberName")
    TaltelinStore nearestHomeshopStore;
    /**
     * Reservation already held, taken from received slots or from the reservations response;
     * shouldMakeNewReservation compares the current selection against it so the same slot is not
     * reserved twice.
     */
    private FulfillmentConfirmation reservationConfirmation;

    /**
     * Lets the fulfillment-selected analytic fire only for the first non-empty slot list, not on
     * every later refresh.
     */
    private boolean isFirstLoad = true;

    /**
     * This constructor should not be called directly except from test cases
     * @param taltelinContext The TaltelinContext being passed in.
     * @param cartHelper The CartHelper being passed in.
     * @param preferences The CheckoutPreferences being passed in.
     * @param flow The Flow being passed in.
     * @param checkout The ClickListCheckout being passed in.
     * @param checkoutService The CheckoutService being passed in.
     * @param fraudCheckService The FraudCheckService being passed in.
     */
    @SuppressWarnings("unused")
    @Inject
      OrderMethodPresenter(
            TaltelinContext taltelinContext,
            CartHelper cartHelper,
            CheckoutPreferences preferences,
            Flow flow,
            ClickListCheckout checkout,
            CheckoutService checkoutService,
            FraudCheckService fraudCheckService
    ) {
        this.taltelinContext = taltelinContext;
        this.cartHelper = cartHelper;
        this.checkoutPreferences = preferences;
        this.flow = flow;
        this.checkout = checkout;
        this.checkoutService = checkoutService;
        this.fraudCheckService = fraudCheckService;
        // Starting from an empty string rather than null lets handleSmsCheckStatePersistence call
        // isEmpty on it before any checkbox change has been recorded.
        this.previousPhoneNumber = "";
    }

    /**
     * Must run before any other presenter method, since the rest read the view, the view model and
     * the flags stored here. Example: in the reservation flow with a user-selected context whose
     * store offers no pickup and a nearest homeshop store present, that store's temporary context
     * drives the layouts and becomes the checkout context.
     */
    @Override
    public void attachViewAndViewModel(final OrderMethodContract.View view, final ContactInformationViewModel contactInformationViewModel,
                                       final boolean reservationFlow, final boolean hasExistingReservation) {
        this.view = view;
        this.contactInformationViewModel = contactInformationViewModel;
        this.reservationFlow = reservationFlow;
        this.hasExistingReservation = hasExistingReservation;

        this.flow.addProceedListener(this);

        // Resolved before the checkout context below, because
        // getCheckoutShoppingContextFromStoreManager falls back to this store in the reservation
        // flow.
        nearestHomeshopStore = getNearestHomeshopStore();

        // Passing reservationFlow means only the reservation flow may substitute the nearest
        // homeshop store for a context whose store has no pickup.
        ShoppingContext checkoutContext = getCheckoutShoppingContextFromStoreManager(reservationFlow);

        boolean isLockerPickupAvailable = checkoutContext.getLocation().getDestination().getStore().isLockerPickupAvailable();
        view.setPickupAndDeliveryLayouts(isDeliveryAvailable(), isLockerPickupAvailable);

        // A context failing ShoppingContextUtils.isValid aborts the attach with an exception, so
        // this step cannot start without a checkout store.
        if (!ShoppingContextUtils.isValid(checkoutContext)) {
            throw new IllegalStateException("User must have a checkout store before reaching " +
                                                    "order method step");
        }

        // Maintain the "true" location of the handoff until the ClickList checkout is
        // complete and the order is placed. This way, if the user changes their shopping contexts
        // or previous orders, etc. any incomplete ClickList checkout can proceed at the
        // designated handoff at the spot the checkout flow was initiated.
        updateCheckoutShoppingContext(checkoutContext);

        if (view.hasReservation()) {
            //On a re-run of Reservation Flow we ensure to make the
            //user click update until they change the store.
            flow.setAllowProceedToNextStep(false);
        }

        // Runs after the checkout context is stored, because the choice reads that context's
        // shipment type unless a switch to pickup is forced.
        selectFulfillmentBasedOnShoppingContext();

        view.setReservationTimeTitle(deliverySelected);

        // Fees are requested only when the view holds none yet; the request names the checkout
        // destination, the fulfillable basket and elvetro plus each enabled delivery type, and the
        // fees reach the checkout through onFeesRetrieved.
        if (!view.ifFeeExists()) {
            FulfillmentFeeRequest feeRequest =
                    FulfillmentFeeRequest.buildFeeRequest(checkout.getShoppingContext().getLocation()
                                                                  .getDestination().getDivisionNumber()
                            , checkout.getShoppingContext().getLocation().getDestination()
                                                                  .getStoreNumber(), checkout.getShoppingContext().getLocation().getDestination()
                                                                  .getStore().getBannerKey(), cartHelper.getBasketId(basketType)
                            , getFulfillmentTypes());

            view.makeFulfillmentFeeRequest(checkout.getShoppingContext().getLocation().getDestination(), feeRequest);
        }

        // Fills an empty form before the opt-in logic below, which reads the phone number from the
        // view model.
        handleContactInformation();

        boolean optInAvailable = isSMSOptInAvailable();
        view.showSMSOptIn(optInAvailable);

        // Opt-in status is requested only when the view has none yet, the feature is on and a
        // phone number is already known; the answer comes back through onOptInStatusReceived.
        if (!view.ifOptInStatusExist() && contactInformationViewModel != null && contactInformationViewModel.getPhoneNumber() != null
                && !contactInformationViewModel.getPhoneNumber().isEmpty() && optInAvailable) {
            view.makeOptInStatusRequest(contactInformationViewModel.getPhoneNumberSanitized(),
                                        checkout.getShoppingContext().getLocation().getDestination());
        }

        // Restores the SMS checkbox only if the phone number still matches the one recorded when
        // the box was last changed.
        if (optInAvailable) {
            handleSmsCheckStatePersistence();
        }

        // A status fetched earlier is applied right away, since the request above is skipped in
        // that case and no new answer will come.
        if (view.ifOptInStatusExist()) {
            handleOptInStatusResponse();
        }

        if (checkout.isDeliveryPartnerAccepted()) {
            view.setDeliveryPartnerChecked();
        }
        handleLockerPickupCheckbox();

        // Final check after all synchronous setup, so the proceed button reflects restored
        // selections before any network result arrives.
        performValidations();
    }

    /**
     * Locker pickup acceptance is offered only for pickup at a store that supports lockers;
     * performValidations demands the box be ticked in exactly that case.
     */
    private void handleLockerPickupCheckbox() {
        boolean isLockerPickupAvailable = isLockerPickupAvailable();

        view.showAcceptLockerPickup(isLockerPickupAvailable && !deliverySelected);
    }

    /**
     * Keeps the SMS box checked only when the current sanitized phone equals the number saved by
     * onSmsCheckBoxChanged and the checkout still records an opt-in. Example: the box is ticked
     * for one number and the user then types another; the strings differ and the box is cleared,
     * and typing the first number back restores it. An empty current or saved number always clears
     * it.
     */
    private void handleSmsCheckStatePersistence() {

        String previousSanitizedPhoneNumber = "";
        if (contactInformationViewModel != null && contactInformationViewModel.getPhoneNumberSanitized() != null) {
            previousSanitizedPhoneNumber = contactInformationViewModel.getPhoneNumberSanitized();
        }
        boolean shouldKeepSmsChecked = !previousSanitizedPhoneNumber.isEmpty() && !previousPhoneNumber.isEmpty() &&
                previousSanitizedPhoneNumber.equalsIgnoreCase(previousPhoneNumber) && checkout.isSmsOptInStatus();
        view.updateSmsOptInCheckBoxState(shouldKeepSmsChecked);
    }

    /**
     * The store change is measured against the incoming context before any fallback substitution,
     * so a home delivery context replaced by the elvetro context still counts as changed when it
     * differed from the checkout's.
     */
    private void updateCheckoutShoppingContext(ShoppingContext context) {
        boolean storeChanged = !checkout.getShoppingContext().equals(context);
        // A home delivery context falls back to the elvetro context when no delivery option is
        // enabled.
        if ("HomeDelivery".equals(context.getShipmentType())
                && !isDeliveryAvailable()) {
            context = getElvetroShoppingContext();
        }
        checkout.setShoppingContext(context);
        // Cart, store details, delivery option and header are refreshed only while a view is
        // attached; passing this presenter as the callback routes the cart result to
        // itemsRetrieved, which updates hasItemsInCart.
        if (null != view) {
            // Only headed toward ONE cart item retrieval
            cartHelper.getCartItems(context, this, basketType);

            // Store details are shown only when the resulting context is elvetro pickup.
            if ("ElveTro".equals(context.getShipmentType())) {
                getViewOrThrow().showStoreDetails(context.getLocation().getDestination());
            }

            getViewOrThrow().showDeliveryOption(isDeliveryAvailable());

            // Runs after the new context is stored on the checkout, so the fee and slot requests
            // it issues target the new destination.
            storeHasChanged(storeChanged);

            getViewOrThrow().updateHeaderText();
        }

        // Runs even without a view, but checkToShowOrHideNuro itself does nothing in that case.
        checkToShowOrHideNuro();
    }

    private boolean isSMSOptInAvailable() {
        return ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                                                             BootstrapFeatureWrapper.BootstrapFeature.CHECKOUT_SMS_OPT_IN);
    }

    /**
     * Delivery counts as available when either home delivery or the third-party provider path is
     * enabled; selection, context fallback and the reservation UI all use this one test.
     */
    private boolean isDeliveryAvailable() {
        return isHomeDeliveryEnabled() || isInstacartEnabled();
    }

    /**
     * If user changes the store, then this method gets called
     *
     * @param storeHasChanged is true in case of change in store and false otherwise
     */
    private void storeHasChanged(boolean storeHasChanged) {
        // An unchanged store does nothing. Otherwise the cart products are refreshed for the new
        // store and fees are requested again; slots are refetched here only for pickup, because
        // delivery slots come inside the delivery details fetched through makeTimeSlotsRequest.
        if (storeHasChanged && (null != view)) {
            refreshCartProducts();

            //deliverySelected is set after initialization
            if (view.getSelectedFulfillmentType() == FulfillmentType.ELVETRO) {
                getViewOrThrow().makeReservationTimesRequest(checkout.getShoppingContext().getLocation().getDestination());
            }

            view.setReservationTimeTitle(deliverySelected);

            ShoppingLocationDetails destination =
                    checkout.getShoppingContext().getLocation().getDestination();
            view.makeFulfillmentFeeRequest(destination, FulfillmentFeeRequest
                    .buildFeeRequest(destination.getDivisionNumber(), destination.getStoreNumber(),
                                             destination.getStore().getBannerKey(), cartHelper
                            .getBasketId(basketType), getFulfillmentTypes()));
        }
    }

    @Override
    public void onPickupReservationTimesReceived(final List<FulfillmentOption> reservedTimes) {
        // Pickup slots that arrive after the user switched to delivery are dropped, so they
        // overwrite neither the delivery slots on screen nor the cached pickup list.
        if (!deliverySelected) {
            pickupFulfillmentOptions = reservedTimes;
            showReservationTimes(pickupFulfillmentOptions);
        }
    }

    @Override
    public void onDeliveryReservationTimesReceived(final List<FulfillmentOption> reservedTimes) {
        // Delivery slots are shown without checking deliverySelected; in this class they come from
        // onDeliveryDetailsReceived.
        showReservationTimes(reservedTimes);
    }

    /**
     * Scans for the first option holding a reserved slot with a reservation method, records it as
     * the held reservation and updates the pickup or delivery UI. A null or empty list shows the
     * no-slots message and sets noTimesAvailable, which blocks proceeding until slots arrive. Both
     * branches revalidate; without a view nothing happens.
     */
    private void showReservationTimes(final List<FulfillmentOption> reservedTimes) {
        if (view != null) {
            if ((reservedTimes != null) && !reservedTimes.isEmpty()) {
                for (FulfillmentOption option : reservedTimes) {
                    if (option.isTimeSlotReserved() && option.getReservationMethod() != null) {
                        reservationConfirmation =
                                createFulfillmentConfirmation(option);
                        if (reservationConfirmation != null) {
                            checkout.setFulfillmentReservation(reservationConfirmation);
                            updateReservationUiSelection();
                        }
                        // The scan stops at the first option flagged as reserved, even when
                        // createFulfillmentConfirmation found no reserved slot in it and returned
                        // null.
                        break;
                    }
                }

                view.showReservationTimes(reservedTimes);
                noTimesAvailable = false;
                if (isFirstLoad) {
                    isFirstLoad = false;
                    fireFulfillmentSelectedAnalytic();
                }
            } else {
                view.showNoReservationMsg();
                noTimesAvailable = true;
            }

            performValidations();
        }
    }

    /**
     * Maps the held reservation onto the UI; a delivery reservation while no delivery path is
     * enabled shows the disabled state instead of selecting delivery.
     */
    private void updateReservationUiSelection() {
        // Only elvetro and home delivery are handled; any other reservation type throws.
        if (reservationConfirmation.getFulfillment().equals(FulfillmentType.ELVETRO)) {
            view.setReservationUi(true);
        } else if (reservationConfirmation.getFulfillment().equals(FulfillmentType.HOME_DELIVERY)) {
            if (!isDeliveryAvailable()) {
                view.deliveryDisabled();
            } else {
                view.setReservationUi(false);
            }
        } else {
            throw new IllegalArgumentException("Not a known reservation type");
        }
    }

    /**
     * Builds the confirmation from the first reserved slot together with the option's date and
     * method and the checkout destination's division and store. Returns null when no slot in the
     * option is reserved, and callers store that null as it is.
     */
    private FulfillmentConfirmation createFulfillmentConfirmation(final FulfillmentOption fulfillmentOption) {
        FulfillmentOption.TimeSlot timeSlot = null;
        for (FulfillmentOption.TimeSlot temp : fulfillmentOption.getTimeSlotList()) {
            if (temp.isReserved()) {
                timeSlot = temp;
                break;
            }
        }

        if (timeSlot == null) {
            return null;
        } else {
            return new FulfillmentConfirmation(timeSlot.getSlotType(), fulfillmentOption.getPickupDate(),
                    fulfillmentOption.getReservationMethod(), timeSlot.getPickupBeginTime(),
                    timeSlot.getPickupEndTime(), checkout.getShoppingContext().getLocation().
                    getDestination().getDivisionNumber(), checkout.getShoppingContext().getLocation()
                                              .getDestination().getStoreNumber(), timeSlot.getExpriation(),
                    timeSlot.getReservationId(), timeSlot.getDisplayText(), timeSlot.getImmediateHour());
        }
    }

    /**
     * Invoked once user has selected the Delivery Partner option
     *
     * @param deliveryChecked value of check box to be updated.
     */
    @Override
    public void onDeliveryPartnerChecked(boolean deliveryChecked) {
        // Kept on the checkout rather than in the presenter, so attachViewAndViewModel can tick
        // the box again through isDeliveryPartnerAccepted.
        checkout.setDeliveryPartnerAccepted(deliveryChecked);
        performValidations();
    }

    @Override
    public void onLockerPickupChecked(boolean isChecked) {
        // Only validation reacts; performValidations reads the locker checkbox straight from the
        // view.
        performValidations();
    }

    /**
     * Click listener for pickup and delivery option radio buttons.
     *
     * @param checkedId get the checked button id (0 for pickup, 1 for delivery)
     */
    @Override
    public void updatePickupOrDeliverySelection(final int checkedId) {
        // Only toggles visibility; deliverySelected and data requests are left to onPickupSelected
        // and onDeliverySelected. In the reservation flow delivery hides contact information,
        // delivery partner and SMS opt-in, otherwise they are shown. Ids other than 0 and 1 change
        // nothing but still revalidate.
        if (view != null) {
            if (checkedId == 0) {
                getViewOrThrow().setAddressBlockVisible(false);
                getViewOrThrow().setDeliveryPartnerVisible(false);
            } else if (checkedId == 1) {
                getViewOrThrow().setReservationTimeTitle(true);
                if (getViewOrThrow().isReservationFlow()) {
                    getViewOrThrow().setReservationTimeVisible(true);
                    getViewOrThrow().hideContInfoDelPartAndSmsOptIn(true);
                    getViewOrThrow().showSMSOptIn(false);
                    getViewOrThrow().setDeliveryPartnerVisible(false);

                } else {
                    getViewOrThrow().setAddressBlockVisible(true);
                    getViewOrThrow().setReservationTimeVisible(true);
                    getViewOrThrow().hideContInfoDelPartAndSmsOptIn(false);
                    getViewOrThrow().showSMSOptIn(true);
                }

                // Set after both branches, so the address block is visible for delivery in the
                // reservation flow as well.
                getViewOrThrow().setAddressBlockVisible(true);
            }
        }

        performValidations();
    }

    /**
     * Add Address CTA when address does't exists
     *
     */
    @Override
    public void addNewAddressClicked() {
        // Passing null asks the address screen to add an address; editAddressClicked passes the
        // one to edit.
        if (view != null) {
            view.navigateToAddressManagement(null);
        }
    }

    /**
     * Switching to pickup clears every delivery-only value, then, only when coming from delivery,
     * moves the checkout back to an elvetro context. The pickup UI is set up only when that
     * context offers pickup or this is the reservation flow; otherwise the user is sent to pick
     * another store. The fulfillment analytic posts in both cases.
     */
    @Override
    public void onPickupSelected() {
        if (view != null) {

            // Clear the stored delivery provider if the user selects pickup
            adjustment = null;
            checkout.setDeliveryProvider(null);
            checkout.setInstacartOrder(false);
            checkout.setThirdPartyAccessToken(null);

            // Leaving delivery swaps back to the elvetro context; in the reservation flow a store
            // without pickup uses the nearest homeshop store, or sends the user to change store
            // when there is none.
            if (deliverySelected) {
                getViewOrThrow().updateDeliveryFee(null);
                ShoppingContext context = getElvetroShoppingContext();

                if(reservationFlow) {
                    if (!checkIfShoppingContextIsClickList(context)) {
                        if (nearestHomeshopStore != null) {
                            //No ClickList or Store not found. So use nearest Homeshop
                            context = ShoppingContextUtils.buildTempShoppingContext(nearestHomeshopStore);
                        } else {
                            // The context stays the elvetro one without pickup and is still
                            // applied below, while the view navigates to store selection.
                            getViewOrThrow().navigateToChangeStore();
                        }
                    }
                }
                updateCheckoutShoppingContext(context);

            }

            if(checkIfShoppingContextIsClickList(getElvetroShoppingContext()) || reservationFlow)
            {
                // Cached pickup slots are reused only when coming from delivery without a forced
                // switch to pickup; a first pickup selection or a forced switch fetches slots
                // again. A null cache here shows the no-slots message through
                // showReservationTimes.
                if (deliverySelected && !checkout.getForceSwitchToPickup()) {
                    //show if delivery was selected earlier
                    showReservationTimes(pickupFulfillmentOptions);
                } else {
                    makeTimeSlotsRequest();
                }

                // Cleared only after the branch above, which needs the old value to tell whether
                // the user came from delivery.
                deliverySelected = false;

                getViewOrThrow().setAddressBlockVisible(false);
                getViewOrThrow().setDeliveryPartnerVisible(false);
                getViewOrThrow().setReservationTimeTitle(false);
                getViewOrThrow().setFulfillmentAddressVisible(true);
                getViewOrThrow().toggleFulfillmentDetails(true);
                getViewOrThrow().setReservationTimeVisible(true);
                getViewOrThrow().setFulfillmentAddressVisible(true);
                getViewOrThrow().hideContInfoDelPartAndSmsOptIn(false);
                getViewOrThrow().hideTimeReservationWarning(false);
                handleLockerPickupCheckbox();
                // Leaving delivery drops any third-party lookup failure so it cannot block pickup.
                instacartFails = false;
                performValidations();
            }
            else {
                getViewOrThrow().navigateToChangeStore();
            }
            new CheckoutFulfillmentMethod(
                    taltelinContext,
                    FulfillmentType.ELVETRO,
                    getAnalyticAction()
            )
                    .post();
        }
    }

    /**
     * Reads the store manager's context each time rather than the checkout's, so it can differ
     * from the checkout store after a delivery store swap.
     */
    private boolean isLockerPickupAvailable() {
        ShoppingContext context = getCheckoutShoppingContextFromStoreManager(reservationFlow);
        return context.getLocation().getDestination().getStore().isLockerPickupAvailable();
    }

    /**
     * The context moves to the home delivery context only on the switch from pickup; repeated
     * calls keep the current context, which may already be an alternative delivery store. With a
     * saved address for the context's zip code, slots are requested and the address goes to the
     * checkout; without one, the add-address options are shown.
     */
    @Override
    public void onDeliverySelected(final boolean deliverySelectedCheckChanged) {
        if (view != null) {

            if (!deliverySelected) {
                updateCheckoutShoppingContext(getHomeDeliveryShoppingContext());
            }

            deliverySelected = true;

            view.setFulfillmentAddressVisible(false);
            view.setAddressBlockVisible(true);

            // Looked up by the zip code of the context set just above, so a delivery context with
            // a different zip code finds a different saved address or none.
            addressOnDevice = getPreviouslyEnteredAddress();

            if (addressOnDevice != null) {
                view.toggleFulfillmentDetails(true);
                makeTimeSlotsRequest();
                // Must run before setAddress, since it compares against the address the checkout
                // still holds; an unchanged address keeps the cached delivery details.
                clearCacheIfRequired(addressOnDevice);
                checkout.setAddress(addressOnDevice);
                view.showEditOrChangeOptions(addressOnDevice);
                view.showAddressValidationProgressDialog(true);

            } else {
                view.toggleFulfillmentDetails(false);
                view.showAddNewOptions();
            }


            // In the reservation flow delivery needs only a time slot, so contact information,
            // delivery partner and SMS opt-in are hidden; performValidations also lets delivery in
            // that flow proceed.
            if (getViewOrThrow().isReservationFlow()) {
                getViewOrThrow().setReservationTimeTitle(true);
                getViewOrThrow().setReservationTimeVisible(true);
                getViewOrThrow().hideContInfoDelPartAndSmsOptIn(true);
                getViewOrThrow().setDeliveryPartnerVisible(false);

            } else {
                getViewOrThrow().setReservationTimeTitle(true);
                getViewOrThrow().setReservationTimeVisible(true);
                getViewOrThrow().hideTimeReservationWarning(true);
                getViewOrThrow().showSMSOptIn(true);
                performValidations();
            }
            view.setReservationTimeTitle(true);
            handleLockerPickupCheckbox();
            performValidations();
            new CheckoutFulfillmentMethod(
                    taltelinContext,
                    FulfillmentType.HOME_DELIVERY,
                    getAnalyticAction()
            )
                    .post();
        }
    }

    /**
     * Keyed by the zip code of the current checkout destination, so it must be called after the
     * checkout context is set.
     */
    private DeliveryAddress getPreviouslyEnteredAddress() {
        ShoppingLocationDetails currentLocation = checkout.getShoppingContext().getLocation().getDestination();
        return DeliveryAddressPreferences.getPreviousAddress(taltelinContext,
                                                             currentLocation.getZipCode());
    }

    @Override
    public boolean hasMultipleAddresses() {
        // True only for more than one saved address; a null list or a single address gives false.
        List<DeliveryAddress> addresses = DeliveryAddressPreferences.getAllAddresses(taltelinContext, null, null);
        return addresses != null && addresses.size() > 1;
    }

    @Override
    public void detachView() {
        // Unregisters from the flow before dropping the view; later callbacks that go through
        // getViewOrThrow throw IllegalStateException, while those that check view for null do
        // nothing.
        flow.removeProceedListener(this);
        view = null;
    }

    /**
     * Enables or disables proceeding to the next step based on the current selections.
     */
    private void performValidations() {
        // Starts valid and applies each rule in turn; rules only reset it to false, except the
        // reservation-flow delivery rule, which overrides all rules before it. Example: delivery
        // in the reservation flow with no address and no fee is valid unless a third-party lookup
        // failure is recorded. Needs an attached view, since several rules read it directly.
        boolean valid = true;

        if (deliverySelected) {
            // For delivery the partner checkbox, an address and a provider fee must all be
            // present; pickup has no such requirement.
            valid = view.isDeliveryPartnerChecked() && view.ifAddressExists() && adjustment != null;
        }

        if (contactInformationViewModel != null && !contactInformationViewModel.validateAllFields()) {
            valid = false;
        }
        if (getFulfillmentRequest() == null) {
            valid = false;
        }
        if (!view.ifFeeExists()) {
            valid = false;
        }
        if (noTimesAvailable) {
            valid = false;
        }

        // When the user already holds a reservation, proceeding needs a selection
        // shouldMakeNewReservation accepts: another fulfillment type, a slot without reservation
        // id, or a checkout context differing from the store manager's.
        if (view.hasReservation() && !shouldMakeNewReservation(getFulfillmentRequest())) {
            valid = false;
        }

        if (deliverySelected && getViewOrThrow().isReservationFlow()) {
            valid = true;
        }
        // Checked after the reservation-flow override, so a failed third-party lookup blocks
        // proceeding even there when that feature is on.
        if (isInstacartEnabled()) {
            if (instacartFails) {
                valid = false;
            }
        }

        // Also after the override, but it applies only to pickup, so it never competes with the
        // delivery rule.
        if (isLockerPickupAvailable() && !deliverySelected && !getViewOrThrow().isAcceptLockerPickupChecked()) {
            valid = false;
        }

        flow.setAllowProceedToNextStep(valid);
    }

    @Override
    public void onMakeReservationFailed() {
        // The requested slot could not be reserved, so slots are fetched again to show current
        // availability before the message appears.
        if (null != view) {
            getViewOrThrow().showReservationProgressDialog(false);
            makeTimeSlotsRequest();
            getViewOrThrow().showReservationNotAvailableMessage();
        }
    }

    @Override
    public void makeTimeSlotsRequest() {
        // Delivery slots are not requested directly: the cart is read first to build a delivery
        // details request from the banner, the address zip code, the cart total in cents and the
        // item count, and onDeliveryDetailsReceived then shows the slots carried in the details.
        // Pickup slots are requested from the view directly. Needs an attached view and, for
        // delivery, an address on the checkout.
        if (view.getSelectedFulfillmentType() == FulfillmentType.HOME_DELIVERY) {
            // retrieve Basket Cart items
            cartHelper.getCartItems(checkout.getShoppingContext(), new CartItemsTask.Callback() {

                @Override
                public void itemsRetrieved(@NonNull final Map<String, ArrayList<CartItem>> cartItems) {
                    // A non-empty map sets hasItemsInCart; an empty map leaves the flag as it was.
                    if (!cartItems.isEmpty()) {
                        hasItemsInCart = true;
                    }
                    DeliveryDetailsRequest request = new DeliveryDetailsRequest(checkout.getShoppingContext()
                                                                                        .getLocation().getDestination().getStore()
                                                                                        .getBannerKey(), checkout.getAddress().getZipCode(),
                                                                                CartUtils.getCartTotalInCents(cartItems), CartUtils
                            .getCartQuantity(cartItems), cartHelper.getBasketId(basketType));
                    view.showAddressValidationProgressDialog(true);
                    getViewOrThrow().fetchDeliveryDetails(checkout.getShoppingContext().getLocation().getDestination(), request);
                }
            }, basketType);
        } else {
            getViewOrThrow().makeReservationTimesRequest(checkout.getShoppingContext().getLocation().getDestination());
        }
    }

    /**
     * Saves the contact information and makes or reuses the fulfillment reservation before routing the user.
     */
    private void checkReservation() {
        // Runs on proceed. Contact details are saved to preferences and the checkout first, so
        // they persist whatever happens to the reservation. A new reservation is requested only
        // when the type needs one and the current selection is not already held; the view reports
        // the result through the reservation callbacks.
        ContactInformation info = contactInformationViewModel.getContactInformation();
        checkoutPreferences.saveCheckoutContactInformation(info);
        checkout.setContactInformation(info);

        FulfillmentRequest request = getFulfillmentRequest();

        boolean isReservationRequiredForFulfillmentType = reservationRequired(getViewOrThrow().getSelectedFulfillmentType());
        if (shouldMakeNewReservation(request) && isReservationRequiredForFulfillmentType) {
            getViewOrThrow().makeReservation(request, checkout.getShoppingContext().getLocation().getDestination());
        } else {
            if (isReservationRequiredForFulfillmentType) {
                //The reservation was made previously
            } else {
                //The fulfillment type does not need any slots.
                checkout.setFulfillmentReservation(createFulfillmentConfirmation(getViewOrThrow().getSelectedTimeSlot()));
                // The fulfillment type is stored here only on the no-slot path; when a reservation
                // is made, onSuccessfulReservation stores it instead.
                checkout.setFulfillmentType(getViewOrThrow().getSelectedFulfillmentType());
                updateCurrentShoppingContext();
            }

            // The reservation is settled at this point: the reservation flow posts the confirm
            // analytic and asks how to continue when the cart has items, or routes at once when it
            // is empty; checkout continues to order handling.
            if (reservationFlow) {
                fireConfirmDetailsAnalytics(taltelinContext, false);
                if (hasItemsInCart) {
                    getViewOrThrow().promptForRoute();
                } else {
                    getViewOrThrow().routeUser(false);
                }

            } else {
                handleCheckoutFlow(false);
            }
        }
    }

    /**
     * Picks how to leave the step from two bootstrap features. With CHECKOUT_SERVICE_V5 and native
     * payment both on, the checkout cart is read and an order body is stored on the checkout; with
     * native payment alone, a draft order is created at once; with neither, the user is routed
     * directly. flow.nextStep runs only when hasItemsInCart, and routeUser gets the same flag.
     */
    private void handleCheckoutFlow(boolean proceedForReservationOnly) {
        if (ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.CHECKOUT_SERVICE_V5)
                && ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.NATIVE_PAYMENT)) {
            cartHelper.getCartItemsForCheckout(
                    checkout.getShoppingContext(),
                    checkout.getFulfillmentType(),
                    cartItems -> {
                        List<CartItem> flattened = CartUtils.flattenCartItemsMap(cartItems);
                        // An empty flattened list sends the flow to the unresolved items step and
                        // neither builds a request nor routes.
                        if (flattened.isEmpty()) {
                            flow.goToStep(Step.UNRESOLVED_ITEMS);
                        } else {
                            CreateOrderRequest createOrderRequest = buildCreateOrderRequest(flattened);
                            checkout.setOrderRequest(createOrderRequest);
                            if (hasItemsInCart) {
                                flow.nextStep();
                            }

                            getViewOrThrow().routeUser(hasItemsInCart);
                        }
                    }, basketType);
        } else if (ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.NATIVE_PAYMENT)) {
            // Returns early so the analytic below is skipped here; createOrder posts it after the
            // draft order succeeds.
            createOrder(proceedForReservationOnly);
            return;
        } else {
            if (hasItemsInCart) {
                flow.nextStep();
            }
            getViewOrThrow().routeUser(hasItemsInCart);
        }
        // Runs right after the branches start, except on the native-payment path, which posts it
        // on success; the V5 path finishes asynchronously, so this analytic can post before its
        // callback runs.
        fireContinueToNextStepAnalytic(taltelinContext, proceedForReservationOnly);
    }

    /**
     * Method to check if a reservation should be made.
     *
     * @return true if the reservation is required.
     */
    private boolean reservationRequired(FulfillmentType fulfillmentType) {
        // Every type other than home delivery needs a reservation; home delivery needs one only
        // when the delivery details say so. Example: home delivery before any details arrive, with
        // deliveryDetailsResponse null, gives false, so checkReservation takes the no-slot path.
        return fulfillmentType != FulfillmentType.HOME_DELIVERY ||
                (deliveryDetailsResponse != null && deliveryDetailsResponse.isReservationRequired());
    }

    /**
     * If user has checked sms Opt-In ,then this method is invoked.
     * Inturn it will call getOptInRequest() method and make the opt-in call to the back-end.
     */
    private void optInConditionally() {
        // Sends the opt-in only when the view says it should and its request is non-empty; it runs
        // after checkReservation in onProceed, whatever the reservation outcome.
        if (getViewOrThrow().shouldOptIn()) {
            OptInRequest optInRequest = getOptInRequest();
            if (!optInRequest.isEmpty()) {
                getViewOrThrow().optIn(optInRequest, checkout.getShoppingContext().getLocation().getDestination());
            }
        }
    }

    private boolean isInstacartEnabled() {
        return InstacartUtil.isInstacartWithDependenciesEnabled(taltelinContext);
    }

    private boolean isHomeDeliveryEnabled() {
        return ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.CLICK_LIST_HOME_DELIVERY);
    }

    /**
     * This method will check if the shopper already has an existing account attached to their loyalty card.
     * Which is returned in the InstacartAccessToken response
     */
    private void checkForInstacartExistingUser() {
        // A cached token ends the lookup at once and clears the failure flag. Otherwise the
        // account lookup for the current banner stores the token on success; an error response or
        // network failure shows an error and leaves instacartFails true, which performValidations
        // turns into a disabled proceed.
        if (!StringUtil.isNullOrBlank(thirdPartyToken)) {
            getViewOrThrow().showAddressValidationProgressDialog(false);
            checkout.setThirdPartyAccessToken(thirdPartyToken);
            instacartFails = false;
            performValidations();
            return;
        }
        String bannerKey = taltelinContext.getBanner().getBannerKey();

        checkoutService.getInstacartExistingAccount(bannerKey).enqueue(
                new Callback<InstacartAccessTokenResponse, ErrorResponse>() {
                    @Override
                    public void onResponse(Response<InstacartAccessTokenResponse, ErrorResponse> response) {
                        getViewOrThrow().showAddressValidationProgressDialog(false);
                        if (response.isSuccessful()) {
                            InstacartAccessTokenResponse tokenResponse = response.body();
                            thirdPartyToken = tokenResponse.getAccessToken();
                            checkout.setThirdPartyAccessToken(thirdPartyToken);
                            instacartFails = false;
                        } else {
                            response.code();
                            getViewOrThrow().showInstacartErrorMsg(false);

                            instacartFails = true;
                        }
                        performValidations();
                    }

                    @Override
                    public void onFailure(IOException error) {
                        getViewOrThrow().showAddressValidationProgressDialog(false);
                        getViewOrThrow().showInstacartErrorMsg(true);
                        instacartFails = true;
                    }
                }
        );
    }

    @Override
    public void onOptInStatusReceived() {
        handleOptInStatusResponse();
    }

    /**
     * Shows the already-opted-in state only when the status reports an opt-in for the same
     * sanitized phone number; any other number, or no opt-in, offers the checkbox. Example: the
     * status is opted in for one number and the user has typed another, so the checkbox is offered
     * for the new one. A missing view, status, view model or phone leaves the UI as it is.
     */
    private void handleOptInStatusResponse() {
        if (view != null) {
            OptInStatusResponse optInStatusResponse = getViewOrThrow().getOptInStatusResponse();
            if (optInStatusResponse != null && contactInformationViewModel != null) {
                String phone = contactInformationViewModel.getPhoneNumberSanitized();
                if (phone != null) {
                    if (optInStatusResponse.isCustomerOptedIn() &&
                            phone.equalsIgnoreCase(optInStatusResponse.getPhoneNumber())) {
                        getViewOrThrow().showAlreadyOptedIn();
                    } else {
                        getViewOrThrow().showOptInCheckBox();
                    }
                }
            }
        }
    }

    private OptInRequest getOptInRequest() {
        return getViewOrThrow().getOptInRequest();
    }

    /**
     * True when no reservation is held, nothing usable is selected, the selected slot has no
     * reservation id, the selected fulfillment string differs from the held reservation's type, or
     * the store manager's checkout context no longer equals the checkout's. Only when none of
     * these five holds is the held reservation reused.
     */
    private boolean shouldMakeNewReservation(final FulfillmentRequest request) {
        return reservationConfirmation == null ||
                request == null ||
                StringUtils.isEmpty(request.getReservationId()) ||
                !request.getFulfillment().equals(reservationConfirmation.getFulfillment().toString()) ||
                !taltelinContext.getComponent(StoreManagerComponent.class).getCheckoutShoppingContext().equals(
                        checkout.getShoppingContext());
    }

    @Override
    public void onSuccessfulReservation(FulfillmentConfirmation reservation) {
        // Records the new reservation and the view's selected type on the checkout, then updates
        // the current context through the view; it does not route by itself.
        checkout.setFulfillmentReservation(reservation);
        checkout.setFulfillmentType(view.getSelectedFulfillmentType());
        view.showReservationProgressDialog(false);

        updateCurrentShoppingContext();
    }

    @Override
    public void handleRoute() {
        // Routes the same way as the end of checkReservation: checkout goes on to order handling,
        // and the reservation flow prompts when the cart has items or routes at once when it is
        // empty.
        if (view != null) {
            view.showReservationProgressDialog(false);

            if (!reservationFlow) {
                handleCheckoutFlow(false);
            } else if (hasItemsInCart) {
                getViewOrThrow().promptForRoute();
            } else {
                getViewOrThrow().routeUser(false);
            }
        }
    }

    /**
     * The zip code is sent only for delivery with an address, and pickup passes null; the
     * fulfillment string follows deliverySelected rather than the view's selected type.
     */
    private void updateCurrentShoppingContext() {
        String deliveryZipCode = null;
        if (checkout.getAddress() != null && deliverySelected) {
            deliveryZipCode = checkout.getAddress().getZipCode();
        }
        String fulfillmentType = deliverySelected ? FulfillmentType.HOME_DELIVERY.toString() : FulfillmentType.ELVETRO.toString();
        getViewOrThrow().updateCurrentShoppingContextOnProceed(
                new StoreMapper().map(checkout.getShoppingContext().getLocation().getDestination().getStore()),
                deliveryZipCode,
                        fulfillmentType);
    }

    /**
     * Native-payment path: reads the cart for the checkout fulfillment type, then creates a draft
     * order through createDraftOrderV4 with a progress dialog shown until it answers. Success
     * stores the order id, runs the fraud check when that feature is on, posts the continue
     * analytic and moves on; an error shows the server's user-facing title and message when
     * present, a generic alert otherwise, and the user stays on this step.
     */
    private void createOrder(boolean proceedForReservationOnly) {
        cartHelper.getCartItemsForCheckout(
                checkout.getShoppingContext(),
                checkout.getFulfillmentType(),
                cartItems -> {
                    List<CartItem> cartItemList = CartUtils.flattenCartItemsMap(cartItems);
                    if (cartItemList.isEmpty()) {
                        flow.goToStep(Step.UNRESOLVED_ITEMS);
                    } else {
                        getViewOrThrow().showProgressDialog();
                        checkoutService.createDraftOrderV4(createOrderRequest(cartItemList))
                                       .enqueue(new Callback<CreateDraftOrderResponseV4, CreateOrderErrorResponse>() {
                                           @Override
                                           public void onResponse(Response<CreateDraftOrderResponseV4, CreateOrderErrorResponse> response) {
                                               getViewOrThrow().hideProgressDialog();
                                               if (response.isSuccessful()) {
                                                   String orderId =
                                                           response.body().getOrderId();
                                                   checkout.setOrderId(orderId);

                                                   boolean isInauthEnabled = ConfigurationClient.isBootstrapFeatureEnabled(
                                                           taltelinContext,
                                                           BootstrapFeatureWrapper.BootstrapFeature.INAUTH);
                                                   if (isInauthEnabled) {
                                                       fraudCheckService.inauth(orderId);
                                                   }

                                                   fireContinueToNextStepAnalytic(
                                                           taltelinContext,
                                                           proceedForReservationOnly);

                                                   if (hasItemsInCart) {
                                                       flow.nextStep();
                                                   }
                                                   getViewOrThrow().routeUser(hasItemsInCart);
                                               } else {
                                                   CreateOrderErrorResponse errorResponse = response.error();
                                                   if (errorResponse != null && errorResponse.getDetail() != null) {
                                                       DetailItem detail = errorResponse.getDetail();
                                                       getViewOrThrow().showAlertDialog(detail.getUserFacingTitle(),
                                                                                        detail.getUserFacingMessage());
                                                   } else {
                                                       getViewOrThrow().showCommonAlertDialog();
                                                   }
                                               }
                                           }

                                           @Override
                                           public void onFailure(IOException error) {
                                               getViewOrThrow().hideProgressDialog();
                                               getViewOrThrow().showCommonAlertDialog();
                                           }
                                       });
                    }
                }, basketType);
    }

    /**
     * Builds the draft order body: an address only for types that require one, contact details
     * from the view model with the phone converted for storage, one item per cart line, the fee
     * for the order's fulfillment type, and the held reservation id or null. Unlike
     * buildCreateOrderRequest it carries no basket id, slot details or provider name.
     */
    private CreateOrderRequestV4 createOrderRequest(List<CartItem> cartItems) {
        CreateOrderRequestV4.DestinationAddress destinationAddress = null;
        if (checkout.getFulfillmentType().requiresAddress()) {
            DeliveryAddress address = checkout.getAddress();
            destinationAddress = new CreateOrderRequestV4.DestinationAddress(address.getCity(), address.getStreetAddressLine1(),
                                                                             address.getZipCode(), "", address.getStreetAddressLine2(), address.getState());
        }

        CreateOrderRequestV4.ContactInfo contactInfo = new CreateOrderRequestV4.ContactInfo(
                contactInformationViewModel.getFirstName(), contactInformationViewModel.getLastName(),
                GeneralUtil.convertPhoneNumberToStorageRepresentation(contactInformationViewModel.getPhoneNumber()),
                checkout.isSmsOptInStatus());

        List<Item> items = new ArrayList<>();
        for (CartItem item : cartItems) {
            // Example: a line with a promo price sends both promo and regular price; without one
            // the promo price is null and only the regular price counts.
            PriceInfo priceInfo = new PriceInfo(
                    item.isPromoPriceAvailable() ? item.getPromoPriceValue() : null,
                    item.getRegularPriceValue());
            Item orderItem = new Item(priceInfo, item.getCartQuantity(), item.isAllowSubstitutes(),
                                      item.getUnitSize(), item.getSpecialInstructions(),
                                      item.getTitle(), item.getUpc());
            items.add(orderItem);
        }

        // Defaults to 0.0, so this body always carries a fee; buildCreateOrderRequest leaves it
        // null when no fee is known.
        double feeAmount = 0.0;
        if (checkout.getFeeAdjustmentForOrderFulfillmentType() != null) {
            feeAmount = checkout.getFeeAdjustmentForOrderFulfillmentType().finalPrice;
        }
        CreateOrderRequestV4 request = new CreateOrderRequestV4(new CreateOrderRequestV4.Order(
                checkout.getShoppingContext().getLocation().getDestination().getStore()
                        .getBannerKey(),
                checkout.getShoppingContext().getLocation().getDestination().getDivisionNumber(),
                checkout.getShoppingContext().getLocation().getDestination().getStoreNumber(),
                checkout.getFulfillmentType().toString(), feeAmount, destinationAddress,
                contactInfo, checkout.getFulfillmentReservation() != null
                        ? checkout.getFulfillmentReservation().getReservationId() : null, items));

        return request;
    }

    /**
     * Creates the createOrderRequest object.
     *
     * @param cartItems the list of items in the cart
     * @return The create draft order request
     */
    private CreateOrderRequest buildCreateOrderRequest(List<CartItem> cartItems) {
        // Builds the order body stored on the checkout for the V5 path. Compared with
        // createOrderRequest it adds the basket id and a time slot block, leaves the fee null when
        // none is known, prefers the delivery provider's fee for home delivery with known delivery
        // details, and sends the provider name instead of the fulfillment type whenever a provider
        // is stored.
        CreateOrderRequest.DestinationAddress destinationAddress = null;
        if (checkout.getFulfillmentType().requiresAddress()) {
            DeliveryAddress address = checkout.getAddress();
            destinationAddress = new CreateOrderRequest.DestinationAddress(address.getCity(),
                                                                           address.getStreetAddressLine1(), address.getZipCode(),
                                                                           "", address.getStreetAddressLine2(), address.getState());
        }

        CreateOrderRequest.ContactInfo contactInfo = new CreateOrderRequest.ContactInfo(
                contactInformationViewModel.getFirstName(),
                contactInformationViewModel.getLastName(),
                GeneralUtil.convertPhoneNumberToStorageRepresentation(contactInformationViewModel.getPhoneNumber()),
                checkout.isSmsOptInStatus());

        List<Item> items = new ArrayList<>();
        for (CartItem item : cartItems) {
            PriceInfo priceInfo = new PriceInfo(
                    item.isPromoPriceAvailable() ? item.getPromoPriceValue() : null,
                    item.getRegularPriceValue());
            Item orderItem = new Item(priceInfo, item.getCartQuantity(), item.isAllowSubstitutes(),
                                      item.getUnitSize(), item.getSpecialInstructions(), item.getTitle(),
                                      item.getUpc());
            items.add(orderItem);
        }
        // Names the fulfillable basket directly, the same basket basketType holds.
        String cartID = cartHelper.getBasketId(BasketType.FULFILLABLE);

        // Date and slot times come from the view's current selection rather than the held
        // reservation, so the view must still be attached.
        FulfillmentOption option = getViewOrThrow().getSelectedTimeSlot();
        String pickupDate = null;
        if (option != null) {
            pickupDate = option.getPickupDate();
        }
        FulfillmentOption.TimeSlot selectedTimeSlot =
                getViewOrThrow().getSelectedPickupTime();
        String reservationId = checkout.getFulfillmentReservation() != null
                ? checkout.getFulfillmentReservation().getReservationId() : null;
        Integer immediateHour = null;
        String pickupBeginTime = null;
        String pickupEndTime = null;

        // Fall back to the selected time slot's reservation id when the checkout reservation has none.
        if (selectedTimeSlot != null) {
            if (reservationId == null || reservationId.isEmpty()) {
                reservationId = selectedTimeSlot.getReservationId();
            }
            immediateHour = selectedTimeSlot.getImmediateHour();
            pickupBeginTime = selectedTimeSlot.getPickupBeginTime();
            pickupEndTime = selectedTimeSlot.getPickupEndTime();
        }


        CreateOrderRequest.TimeSlotCreateOrder timeSlot = new CreateOrderRequest.TimeSlotCreateOrder(reservationId,
                                                                                                     pickupDate, immediateHour, pickupBeginTime, pickupEndTime);

        // Null means no fee is known for the order's fulfillment type.
        Double feeAmount = null;
        if (checkout.getFeeAdjustmentForOrderFulfillmentType() != null) {
            feeAmount = checkout.getFeeAdjustmentForOrderFulfillmentType().finalPrice;
        }

        // Example: home delivery through a provider with known details and a stored provider fee
        // uses that fee, replacing the fulfillment-type fee read above; without a provider fee the
        // earlier value stays.
        if (checkout.getFulfillmentType() == FulfillmentType.HOME_DELIVERY &&
                deliveryDetailsResponse != null && deliveryDetailsResponse.getDeliveryFulfillmentType() != null) {
            FeeAdjustment feeAdjustment = checkout.getFeeAdjustmentForDeliveryProvider();
            if (feeAdjustment != null) {
                feeAmount = feeAdjustment.finalPrice;
            }
        }

        // The provider is set by onDeliveryDetailsReceived and cleared by onPickupSelected, so
        // pickup orders send the fulfillment type.
        String fulfillment = checkout.getDeliveryProvider() != null ?
                checkout.getDeliveryProvider().toString() :
                checkout.getFulfillmentType().toString();

        return new CreateOrderRequest(
                new CreateOrderRequest.Order(
                        checkout.getShoppingContext().getLocation().getDestination().getStore()
                                .getBannerKey(),
                        checkout.getShoppingContext().getLocation().getDestination()
                                .getDivisionNumber(),
                        checkout.getShoppingContext().getLocation().getDestination()
                                .getStoreNumber(),
                        fulfillment, feeAmount,
                        destinationAddress, contactInfo, items, cartID,
                        timeSlot, null, null));
    }

    @Nullable
    private FulfillmentRequest getFulfillmentRequest() {
        // Returns null without a view or unless both a date option and a time slot are selected;
        // performValidations treats null as not ready. The reservation id is the selected slot's,
        // which shouldMakeNewReservation checks for emptiness.
        if (view != null) {
            FulfillmentOption option = getViewOrThrow().getSelectedTimeSlot();
            FulfillmentOption.TimeSlot selectedTimeSlot =
                    getViewOrThrow().getSelectedPickupTime();
            if (option != null && selectedTimeSlot != null) {
                return new FulfillmentRequest(selectedTimeSlot.getSlotType(), option.getPickupDate(),
                                              view.getSelectedFulfillmentType().toString(),
                                              view.getDeliveryFulfillmentProvider(),
                                              selectedTimeSlot.getImmediateHour(),
                                              selectedTimeSlot.getPickupBeginTime(),
                                              selectedTimeSlot.getPickupEndTime(),
                                              checkout.getShoppingContext().getLocation().getDestination().getStore().getBannerKey(),
                                              checkout.getShoppingContext().getLocation().getDestination().getDivisionNumber(),
                                              checkout.getShoppingContext().getLocation().getDestination().getStoreNumber(),
                                              selectedTimeSlot.getReservationId());
            }
        }

        return null;
    }

    /**
     * Navigate to AddressManagement.
     *
     * @param address the address to edit
     */
    @Override
    public void editAddressClicked(final DeliveryAddress address) {
        if (view != null) {
            view.navigateToAddressManagement(address);
        }
    }

    /**
     * Navigate to change addresses.
     */
    @Override
    public void changeAddressClicked() {
        if (view != null) {
            view.navigateToAddressList();
        }
    }

    /**
     * SMS opt in check box changed listener.
     *
     * @param checked - boolean value of check state -> true checked, false if not checked
     */
    @Override
    public void onSmsCheckBoxChanged(boolean checked) {
        checkout.setSmsOptInStatus(checked);
        // Records the number at the moment of the change; handleSmsCheckStatePersistence later
        // keeps the box checked only while the sanitized number still matches it.
        this.previousPhoneNumber = contactInformationViewModel.getPhoneNumberSanitized();
    }

    private CheckoutStepOneComplete.Action getAnalyticAction() {
        // Example: the reservation flow with an existing reservation gives CHANGE_TIME and without
        // one RESERVE; checkout gives CONTINUE.
        if (reservationFlow) {
            return hasExistingReservation ? CheckoutStepOneComplete.Action.CHANGE_TIME :
                    CheckoutStepOneComplete.Action.RESERVE;
        }

        return CheckoutStepOneComplete.Action.CONTINUE;
    }

    /**
     * Fills empty contact information from the saved checkout contact or the default contact.
     */
    private void handleContactInformation() {
        // Only a form that hasEmptyContactInformation reports as empty is filled, so partly
        // entered details are kept; the saved checkout contact is tried before the default one.
        if (contactInformationViewModel.hasEmptyContactInformation()) {
            ContactInformation contactInformation =
                    checkoutPreferences.getExistingCheckoutContactInformation();
            if (contactInformation != null) {
                contactInformationViewModel.setContactInformation(contactInformation);
            } else {
                ContactInformation defaultContactInformation =
                        checkoutPreferences.getDefaultContactInformation(taltelinContext);
                // Without a profile the empty contact information stays, to be filled in from scratch.
                if (defaultContactInformation != null) {
                    contactInformationViewModel.setContactInformation(defaultContactInformation);
                }
            }
        }
    }


    @Override
    public void afterTextChanged(final Editable editable) {
        // Validation runs on every edit; the SMS state and opt-in display are refreshed only once
        // the text holds ten digits.
        performValidations();
        convertToPhoneNumberAndHandleOptInResponse(editable);
    }

    /**
     * This method will be called when the user updates phone number in order to provide opt in option appropriately.
     *
     * @param phoneNumber The phone number to check.
     */
    private void convertToPhoneNumberAndHandleOptInResponse(final Editable phoneNumber) {
        // Counts digits only and ignores formatting. Example: "(555) 123-4567" strips to ten
        // digits, so both the SMS state and the opt-in display are refreshed; nine digits skips
        // both.
        if (phoneNumber != null &&
                phoneNumber.toString().replaceAll("[\\D]", "").length() == 10) {
            handleSmsCheckStatePersistence();
            handleOptInStatusResponse();
        }
    }

    /**
     * Address selected by the user, either from add or edit address activity
     *
     * @param deliveryAddress The delivery address to update.
     */
    @Override
    public void updateAddress(@Nullable final DeliveryAddress deliveryAddress) {
        // A null address means none was chosen, so the saved address for the current zip code is
        // reloaded; it may be null too, which shows the add-address options. Either way
        // clearCacheIfRequired runs before setAddress, so a different address drops the cached
        // delivery details.
        if (deliveryAddress != null) {
            clearCacheIfRequired(deliveryAddress);
            checkout.setAddress(deliveryAddress);

            view.showEditOrChangeOptions(deliveryAddress);
        } else {
            addressOnDevice = getPreviouslyEnteredAddress();

            // With no saved address the cache is cleared, since clearCacheIfRequired treats null
            // as a change.
            clearCacheIfRequired(addressOnDevice);
            checkout.setAddress(addressOnDevice);

            if (addressOnDevice != null) {
                view.toggleFulfillmentDetails(true);
                view.showEditOrChangeOptions(addressOnDevice);
            } else {
                view.toggleFulfillmentDetails(false);
                view.showAddNewOptions();
            }

        }

        performValidations();
    }

    @Override
    public void onFeesRetrieved(@NonNull List<FeeAdjustment> fees) {
        // All fees go to the checkout, where onDeliveryDetailsReceived and the order builders look
        // them up by type or provider; only the elvetro fee is shown here, since a delivery fee
        // needs a known provider.
        checkout.updateFees(fees);

        if (view != null) {
            for (FeeAdjustment adjustment : fees) {
                if (adjustment.fulfillment.equals(FulfillmentType.ELVETRO.toString())) {
                    view.updatePickUpFee(adjustment);
                }
            }
        }


        performValidations();
    }

    @Override
    public void itemsRetrieved(Map<String, ArrayList<CartItem>> cartItemsMap) {
        // Flattens every basket group to decide hasItemsInCart; a null or empty map leaves the
        // flag unchanged. Example: a map whose only group holds an empty list sets it false.
        if (cartItemsMap != null && !cartItemsMap.isEmpty()) {
            List<CartItem> cartItems = new ArrayList<>();
            for (ArrayList<CartItem> items : cartItemsMap.values()) {
                cartItems.addAll(items);
            }

            hasItemsInCart = !cartItems.isEmpty();
        }

        if (reservationFlow && view != null) {
            view.updateOrderSummary(hasItemsInCart);
        }
    }

    /**
     * Refreshes the cart's products for the checkout's store, off the main thread.
     */
    private void refreshCartProducts() {
        // The store id is taken from the checkout destination before the background work starts,
        // so a later context change does not alter this refresh; the refresh runs on the shared
        // AsyncTask pool and reports nothing back.
        ShoppingLocationDetails destination = checkout.getShoppingContext().getLocation().getDestination();
        final StoreId storeId = new StoreId(destination.getDivisionNumber(), destination.getStoreNumber());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> cartHelper.refreshCartProductsSynchronous(storeId, basketType, null));
    }

    @Override
    public void onAlternativeStoreFound(TaltelinStore closestStore) {
        // Receives a store to deliver from and always refreshes cart products first. Only while
        // delivery is selected does it check that store for the provider option, notify the view
        // and move the checkout to a temporary home delivery context for that store and the
        // current address zip code, which refreshes cart, fees and slots through
        // updateCheckoutShoppingContext.
        refreshCartProducts();

        if (view != null && deliverySelected) {
            String nuroStoreList = ConfigurationClient.getBootstrapFeatureToggleValue(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.NURO_DELIVERY);
            if (nuroStoreList != null) {
                // The feature value is split on every run of non-alphanumeric characters. Example:
                // "A1, B2;C3" gives A1, B2 and C3, and the option is enabled only when
                // getDivisionAndStoreNumber equals one whole token.
                view.enableNuro(Arrays.asList(nuroStoreList.split("[^A-Za-z0-9]+"))
                        .contains(closestStore.getDivisionAndStoreNumber()));
            }
            getViewOrThrow().deliveryStoreChanged();
            updateCheckoutShoppingContext(ShoppingContextUtils
                                                  .buildTempShoppingContextWithShipmentTypeAndZipCode
                                                          (closestStore, "HomeDelivery", checkout.getAddress().getZipCode()));
        }
    }

    /**
     * Handles the delivery details obtained from the server for the entered address.
     * @param details delivery details obtained from the server for the selected store.
     */
    @Override
    public void onDeliveryDetailsReceived(DeliveryDetailsResponse details) {

        // Rejects an ineligible address, dropping the cached details, and rejects a provider whose
        // feature is off. Otherwise the details become current: provider and fee go to checkout
        // and view, a different store is handed to the view to resolve, the delivery slots are
        // shown, and the partner checkbox is set up for the third-party provider, which starts the
        // token lookup, or for home delivery.
        if (!details.isEligibleForDelivery()) {
            view.deliveryNotAvailableToAddress();
            deliveryDetailsResponse = null;
            view.toggleFulfillmentDetails(false);
            view.showAddressValidationProgressDialog(false);
            return;
        }

        // A provider whose feature is switched off is rejected the same way as an ineligible
        // address, but the cached details are left as they were.
        if(!isInstacartEnabled() && DeliveryProvider.InstacartDelivery.equals(details.getDeliveryFulfillmentType())) {
            view.deliveryNotAvailableToAddress();
            view.showAddressValidationProgressDialog(false);
            return;
        }

        if(!isHomeDeliveryEnabled() && DeliveryProvider.HomeDelivery.equals(details.getDeliveryFulfillmentType())) {
            view.deliveryNotAvailableToAddress();
            view.showAddressValidationProgressDialog(false);
            return;
        }

        view.toggleFulfillmentDetails(true);
        deliveryDetailsResponse = details;
        checkout.setDeliveryProvider(details.getDeliveryFulfillmentType());
        view.updateDeliveryFulfillmentProvider(details.getDeliveryFulfillmentType());

        // Looked up among fees already stored by onFeesRetrieved; when none matches the provider,
        // adjustment is null and delivery cannot proceed outside the reservation flow.
        adjustment = checkout.getFeeAdjustmentForDeliveryProvider();
        view.updateDeliveryFee(adjustment);

        DeliveryStore store = details.getStore();
        ShoppingContext checkoutShoppingContext = checkout.getShoppingContext();
        ShoppingLocationDetails checkoutDestination = checkoutShoppingContext.getLocation().getDestination();
        // Stores are compared by division and store number, and any missing number counts as a
        // different store, so incomplete data also starts the alternative-store lookup.
        if (!this.sameStore(checkoutDestination, store)) {
            altDeliveryStore = store;
            view.getTaltelinStoreFromAltStore(altDeliveryStore);
        }

        // The delivery slots travel inside the details rather than through a separate request.
        onDeliveryReservationTimesReceived(details.getFulfillmentOptions());

        boolean isInstacartStore = deliveryDetailsResponse.getDeliveryFulfillmentType()
                == DeliveryProvider.InstacartDelivery;

        boolean isInstaCartEnable = isInstacartEnabled();

        // Hide delivery partner check-box for Reservation flow
        if (isInstaCartEnable && isInstacartStore && !view.isReservationFlow()) {
            view.setDeliveryPartnerCheckboxText(DeliveryProvider.InstacartDelivery);
            checkout.setInstacartOrder(true);
            // Set true before the lookup so proceeding stays disabled until a token is confirmed;
            // checkForInstacartExistingUser clears it on success.
            instacartFails = true;
            checkForInstacartExistingUser();
            getViewOrThrow().showInstacartLogo(true);
        } else {
            view.setDeliveryPartnerCheckboxText(DeliveryProvider.HomeDelivery);
            checkout.setInstacartOrder(false);
            checkout.setThirdPartyAccessToken(null);
            view.showAddressValidationProgressDialog(false);
            instacartFails = false;
            getViewOrThrow().showInstacartLogo(false);
        }

        if(!view.isReservationFlow()) {
            view.setDeliveryPartnerVisible(true);
        }
    }

    /**
     * True only when both sides and all four numbers are non-null and the division and store
     * numbers match pairwise.
     */
    private boolean sameStore(ShoppingLocationDetails details, DeliveryStore store) {
        return details != null && store != null &&
                details.getStoreNumber() != null && details.getDivisionNumber() != null &&
                store.getStoreNumber() != null && store.getDivisionNumber() != null &&
                details.getDivisionNumber().equals(store.getDivisionNumber()) &&
                details.getStoreNumber().equals(store.getStoreNumber());
    }

    @Override
    public void onReservationsReceived(ReservationsResponse data) {
        // Takes the first reservation as the held one; a null or empty response leaves any earlier
        // reservation in place.
        if (data != null && data.hasReservations()) {
            reservationConfirmation = data.getReservations().get(0);
            checkout.setFulfillmentReservation(reservationConfirmation);
            updateReservationUiSelection();
        }
    }

    /**
     * Check if to show Nuro or not .
     */
    @Override
    public void checkToShowOrHideNuro() {
        // Follows the checkout destination, so updateCheckoutShoppingContext rechecks it on every
        // context change.
        if (view != null) {
            view.enableNuro(NuroDeliveryUtils.checkForShowNuroDeliveryStore(taltelinContext
                                                                                    , checkout.getShoppingContext().getLocation().getDestination()));
        }
    }

    @Override
    public int getHeaderText() {
    // Chooses between two values by the same delivery test as isDeliveryAvailable: home delivery
    // or the third-party path enabled.
    if (isHomeDeliveryEnabled() || InstacartUtil.isInstacartWithDependenciesEnabled(taltelinContext)) {
        return 13;
    } else {
        return 12;
    }
    }

    @Override
    public void onReservationOnlyDialogOptionSelected(final boolean reservationOnly) {
        // The confirm analytic posts with reservation-only set whatever the choice; choosing
        // reservation only continues through checkout handling with that flag, otherwise routeUser
        // is called with false.
        fireConfirmDetailsAnalytics(taltelinContext, true);

        if (reservationOnly) {
            handleCheckoutFlow(true);
        } else {
            getViewOrThrow().routeUser(false);
        }
    }

    private void saveDeliveryAddressToCps(DeliveryAddress address) {
        // Only delivery addresses the user marked for saving are passed on; pickup, a missing view
        // or a null address does nothing.
        if (deliverySelected && view != null) {
            if (address != null && address.isSaveAddress()) {
                view.saveDeliveryAddressToCps(address);
            }
        }

    }

    @Override
    public void onTimeSelected() {
        // The slot analytic is built from the current selection before validating, so it records
        // the slot just chosen.
        TimeSlotSelectionEvent event = new TimeSlotSelectionEvent(
                getAnalyticAction(),
                cartHelper.getBasketId(basketType),
                getViewOrThrow().getSelectedFulfillmentType(), getAnalyticsDeliveryService(), getViewOrThrow().getSelectedTimeSlot(), hasExistingReservation, taltelinContext
        );
        event.sendServerAnalytics(taltelinContext);

        performValidations();
    }

    @Override
    public void onDateSelected(int position, int previousIndex, boolean shouldLow) {
        // A true flag suppresses only the date analytic; validation always runs.
        if (!shouldLow) {
            postDateSlotSelectionEvent(new DateSlotSelectionEvent(taltelinContext, getViewOrThrow().getSelectedTimeSlot(), getViewOrThrow().getSelectedFulfillmentType(),
                                                                  cartHelper.getBasketId(basketType), position, getAnalyticAction(), previousIndex));
        }

        performValidations();
    }

    @Override
    public void onNewStoreSelected() {
        // A new store with pickup becomes the checkout context and the pickup layout is refreshed
        // for its locker support; a store without pickup switches the screen to delivery instead.
        if (checkIfShoppingContextIsClickList(getCheckoutShoppingContextFromStoreManager(reservationFlow))) {
            updateCheckoutShoppingContext(getCheckoutShoppingContextFromStoreManager(reservationFlow));
            ShoppingLocationDetails details = checkout.getShoppingContext().getLocation().getDestination();
            boolean isLockerPickupAvailable = details.getStore().isLockerPickupAvailable();
            getViewOrThrow().showStoreDetails(details);
            getViewOrThrow().updatePickupLayout(isLockerPickupAvailable);
        } else {
            getViewOrThrow().selectDelivery();
        }
    }

    /**
     * Called from showReservationTimes on the first non-empty slot list; the delivery service is
     * reported only when home delivery is the selected type.
     */
    void fireFulfillmentSelectedAnalytic() {
        FulfillmentSelectedEvent event = new FulfillmentSelectedEvent(
                getAnalyticAction(),
                cartHelper.getBasketId(basketType),
                getViewOrThrow().getSelectedFulfillmentType(), getAnalyticsDeliveryService(), getViewOrThrow().getSelectedTimeSlot(), hasExistingReservation, taltelinContext
        );
        event.sendServerAnalytics(taltelinContext);
    }

    /**
     * Posts the step-complete analytic with the confirmation flag false and clears any copy stored
     * on the checkout; a third-party order still lacking a token instead stores the same data on
     * the checkout. Without a view nothing happens.
     */
    void fireContinueToNextStepAnalytic(TaltelinContext mTaltelinContext, boolean fromReservationOnly) {
        if (view != null) {
            // Instacart orders without an access token keep the analytics on the checkout instead of posting them
            if (!checkout.isInstacartOrder() || !StringUtil.isNullOrBlank(checkout.getThirdPartyAccessToken())) {
                CheckoutStepOneComplete analyticsToLog = new CheckoutStepOneComplete(
                        mTaltelinContext,
                        fromReservationOnly,
                        view.getSmsOptInStatus(),
                        cartHelper.getBasketId(basketType),
                        getAnalyticAction(),
                        getViewOrThrow().getSelectedFulfillmentType(),
                        getViewOrThrow().getSelectedTimeSlot(),
                        false,
                        getAnalyticsDeliveryService());
                analyticsToLog.post();
                checkout.setCheckoutStepOneCompleteAnalytics(null);
            } else {
                CheckoutStepOneCompleteAnalytics analyticsToLog = new CheckoutStepOneCompleteAnalytics(
                        fromReservationOnly,
                        view.getSmsOptInStatus(),
                        cartHelper.getBasketId(basketType),
                        getAnalyticAction(),
                        getViewOrThrow().getSelectedFulfillmentType(),
                        getViewOrThrow().getSelectedTimeSlot(),
                        false,
                        getAnalyticsDeliveryService());
                checkout.setCheckoutStepOneCompleteAnalytics(analyticsToLog);

            }
        }
    }

    /**
     * The same analytic with the confirmation flag true, always posted at once; used on the
     * reservation flow's confirmation paths.
     */
    void fireConfirmDetailsAnalytics(TaltelinContext mTaltelinContext, boolean reservationOnly) {
        if (view != null) {
            CheckoutStepOneComplete analyticsToLog = new CheckoutStepOneComplete(
                    mTaltelinContext,
                    reservationOnly,
                    view.getSmsOptInStatus(),
                    cartHelper.getBasketId(basketType),
                    getAnalyticAction(),
                    getViewOrThrow().getSelectedFulfillmentType(),
                    getViewOrThrow().getSelectedTimeSlot(),
                    true,
                    getAnalyticsDeliveryService());
            analyticsToLog.post();
        }

    }

    @Override
    public void onProceed() {
        // Delivery in the reservation flow closes the screen without reserving, matching
        // performValidations, which lets that case proceed. Otherwise checkReservation may start
        // an asynchronous reservation while opt-in and address saving run right away, without
        // waiting for its result.
        if (getViewOrThrow().isReservationFlow() && deliverySelected) {
            getViewOrThrow().finishActivity();
        } else {
            checkReservation();
            optInConditionally();
            saveDeliveryAddressToCps(getViewOrThrow().getEnteredDeliveryAddress());
        }
    }

    @VisibleForTesting
    void postDateSlotSelectionEvent(final DateSlotSelectionEvent event) {
        event.post();
    }

    /**
     * A forced switch to pickup overrides the context's shipment type. Example: a home delivery
     * context while neither delivery path is enabled selects pickup. Any shipment type other than
     * the two handled throws.
     */
    private void selectFulfillmentBasedOnShoppingContext() {
        String shoppingContextShipmentType;
        if(checkout.getForceSwitchToPickup()) {
            shoppingContextShipmentType = "ElveTro";
        } else {
            shoppingContextShipmentType = checkout.getShoppingContext().getShipmentType();
        }

        switch (shoppingContextShipmentType) {
            case "ElveTro":
                // Elvetro without a pickup store falls back to delivery, unless this is the
                // reservation flow and a nearest homeshop store exists.
                if(!checkIfShoppingContextIsClickList(getElvetroShoppingContext()) &&
                        (!reservationFlow || nearestHomeshopStore == null)) {
                    getViewOrThrow().selectDelivery();
                } else {
                    getViewOrThrow().selectPickup();
                }
                break;
            case "HomeDelivery":
                if (isDeliveryAvailable()) {
                    getViewOrThrow().selectDelivery();
                } else {
                    getViewOrThrow().selectPickup();
                }
                break;
            default:
                throw new IllegalStateException("Shopping context missing valid Shipment type.");
        }
    }

    /**
     * Example: home delivery on and the third-party path off gives a two-element array of elvetro
     * and home delivery.
     */
    private String[] getFulfillmentTypes() {
        List<String> fulfillmentTypes = new ArrayList<>();
        // Elvetro is always included; delivery and Instacart are added only when their features
        // are on.
        fulfillmentTypes.add(FulfillmentFeeRequest.PICKUP_ELVETRO);

        if (isHomeDeliveryEnabled()) {
            fulfillmentTypes.add(FulfillmentFeeRequest.HOME_DELIVERY);
        }

        if (isInstacartEnabled()) {
            fulfillmentTypes.add(FulfillmentFeeRequest.INSTACART);
        }

        return fulfillmentTypes.toArray(new String[fulfillmentTypes.size()]);
    }

    /**
     * Turns a missing view into IllegalStateException; methods that check view for null themselves
     * skip their work instead.
     */
    private OrderMethodContract.View getViewOrThrow() {
        if (view == null) {
            throw new IllegalStateException("View should not have been null at this time");
        }

        return view;
    }

    /**
     * Clears the api result cached in the presenter if the address has changed
     *
     * @param deliveryAddress the newly selected address
     */
    private void clearCacheIfRequired(@Nullable final DeliveryAddress deliveryAddress) {
        // Compares against the address still on the checkout, so callers must call it before
        // setAddress. Example: picking the same address keeps the cached details; a different
        // address or null clears them, so reservationRequired, the order fee and analytics stop
        // using the old details.
        DeliveryAddress previousAddress = checkout.getAddress();
        boolean addressChanged = deliveryAddress == null || !deliveryAddress.equals(previousAddress);
        if (addressChanged) {
            deliveryDetailsResponse = null;
        }
    }

    /**
     * Returns the delivery service for home delivery, taken from the delivery details or Home Delivery
     * when none are known. Returns null for other fulfillment types.
     */
    private String getAnalyticsDeliveryService() {

        // Defaults to home delivery when no details are cached; the view's selected type, not
        // deliverySelected, decides whether a name is returned.
        DeliveryProvider service = deliveryDetailsResponse != null ? deliveryDetailsResponse.getDeliveryFulfillmentType() :
                DeliveryProvider.HomeDelivery;
        String serviceName = service.toString();
        if (view.getSelectedFulfillmentType() == FulfillmentType.HOME_DELIVERY) {
            return serviceName;
        } else {
            return null;
        }
    }

    /**
     * Gets the {@link ShoppingContext} used during this checkout flow initiation.
     * Method is to be used to decide which {@link ShoppingContext} is to be used.
     *
     * @param preferNearestHomeshopStoreIfNoClickList use the nearest homeshop store when the selected context has no ClickList
     *
     * @return The {@link ShoppingContext}
     */
    private ShoppingContext getCheckoutShoppingContextFromStoreManager(boolean preferNearestHomeshopStoreIfNoClickList) {
        // Example: a selected context without pickup, the preference true and a nearest homeshop
        // store present gives a temporary context for that store; with the preference false or no
        // such store, the selected context comes back unchanged even without pickup.
        ShoppingContext contextSelectedByUser = taltelinContext.getComponent(StoreManagerComponent.class)
                                                  .getCheckoutShoppingContext();

        if (checkIfShoppingContextIsClickList(contextSelectedByUser)) {
            return contextSelectedByUser;
        } else {
            // Return nearestHomeshopStore if user prefers it if no ClickList or else return the context selected by user (could be homeShop or nonPickUp store)
            return preferNearestHomeshopStoreIfNoClickList && nearestHomeshopStore != null ?
                    ShoppingContextUtils.buildTempShoppingContext(nearestHomeshopStore) : contextSelectedByUser;
        }
    }

    /**
     * Gets the ElveTro Shopping Context for which there is clickList or not
     */
    private ShoppingContext getElvetroShoppingContext() {
        return taltelinContext.getComponent(StoreManagerComponent.class)
                       .getElvetroShoppingContext();
    }

    /**
     * Gets the Nearest Home Shop Store
     */
    private TaltelinStore getNearestHomeshopStore() {
        // Read once in attachViewAndViewModel into nearestHomeshopStore, which later code uses
        // instead of calling this again.
        return taltelinContext.getComponent(StoreManagerComponent.class)
                       .getNearestHomeshopStore();
    }

    /**
     * Gets the HomeDelivery Shopping Context for which there is HD store or not
     */
    private ShoppingContext getHomeDeliveryShoppingContext() {
        return taltelinContext.getComponent(StoreManagerComponent.class)
                       .getDeliveryShoppingContext();
    }

    /**
     * Checks if a shopping context is valid click list.
     * Method also checks if the shopping context's store number represents a pickup store.
     * This is necessary because in the case of ClickList disabled, a valid shopping context
     * is returned, but it is not one that can be used for pickup.
     *
     * @param shoppingContext The shopping context to be checked
     *
     * @return true if the context is valid and its store offers pickup
     */
    private boolean checkIfShoppingContextIsClickList(ShoppingContext shoppingContext) {
        // Valid and offering the service code checked here; a context failing isValid is rejected
        // before its store is read.
        return ShoppingContextUtils.isValid(shoppingContext) &&
                shoppingContext.getLocation().getDestination().getStore().isServiceAvailable("94");
    }

}
