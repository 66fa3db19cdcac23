/*
 * Works out what the home-screen reservation widget shows. start() runs only for a signed-in user
 * and limits fetches to one every two minutes; getData() then picks a shopping context, and
 * getFulfillmentOptions() sends one fulfillment-options request. On success the callback either
 * posts a reservation state through hasReservation(), or, through handleNoReservation(), builds
 * pickup and delivery confirmations from the first slot of each response's first option and posts
 * a matching STATE. The public get... methods read the fields set by that pass and post text or
 * details to single events. Failures end in SERVICE_DOWN or NETWORK_FAILURE.
 */
package com.taltelin.mobile.home.clicklist.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.util.DeliveryAddressPreferences;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.utils.HomePageUtil;
import com.taltelin.mobile.checkout.domain.DeliveryProvider;
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentOptionsRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentOptionsResponse;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.service.api.MobileFulfillmentApi;
import com.taltelin.mobile.checkout.utils.InstacartUtil;
import com.taltelin.mobile.checkout.utils.NuroDeliveryUtils;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.home.clicklist.model.ReservationTimeSlotDetail;
import com.taltelin.mobile.http.Callback;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.app.ErrorResponse;
import com.taltelin.mobile.viewmodel.SingleLiveEvent;

import java.io.IOException;
import java.text.ParseException;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps the result of the latest fetch in mutable fields. The detail and no-reservation text
 * methods depend on a completed fetch having set detailShoppingContext and the confirmations
 * first.
 */
public class ClickListFulfillmentViewModel extends ViewModel {

    /**
     * A fetch normally ends with one of these states. LOADING is also the constructor's starting
     * value and what each authenticated start() posts first. It stays in place when a reservation
     * has neither the ELVETRO nor the HOME_DELIVERY type.
     */
    public enum STATE {
        LOADING,
        NO_CLICKLIST_STORE,
        ELVETRO_RESERVATION, DELIVERY_RESERVATION,
        NO_RESERVATION,
        SERVICE_DOWN,
        DELIVERY_NO_TIMES,
        PICKUP_NO_TIMES,
        NO_ADDRESS,
        NO_TIMES,
        NETWORK_FAILURE
    }

    public static final String COUNT = "0";
    public static final String CART_TOTAL = "0";

    public static final String WITHIN = "Within";

    /**
     * getValue() is read in start() and shouldFetchData(). It returns the last value delivered to
     * observers, not one still queued by postValue().
     */
    private MutableLiveData<STATE> stateLiveData = new MutableLiveData<>();
    private SingleLiveEvent<ReservationTimeSlotDetail> reservationDetailElveTroSingleEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<ReservationTimeSlotDetail> reservationDetailDeliverySingleEvent = new SingleLiveEvent<>();

    private SingleLiveEvent<String> noTimeMessageLiveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<String> deliveryNoTimeMessageLiveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<String> pickupNoTimeMessageLiveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> noDeliveryAddressEvent = new SingleLiveEvent<>();

    private SingleLiveEvent<String[]> noReservationTextLiveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> showDeliveryMessageLiveEvent = new SingleLiveEvent<>();

    //Handle non clicklist city
    private SingleLiveEvent<String> showNonClickListStoreLiveEvent = new SingleLiveEvent<>();

    // Fields
    private TaltelinContext taltelinContext;
    private MobileFulfillmentApi mobileFulfillmentApi;
    private ClickListManager clickListManager;
    /**
     * Body of the last successful response. It is replaced on each success and kept after
     * failures.
     */
    private FulfillmentOptionsResponse fulfillmentOptionsResponse;
    /**
     * The existing reservation, set only when the response carries a reservations section. Both
     * reservation-detail methods read it.
     */
    private FulfillmentConfirmation fulfillmentConfirmation;
    /**
     * First pickup slot offered when there is no reservation. Cleared at the start of each
     * no-reservation pass and left null when no pickup option exists.
     */
    private FulfillmentConfirmation availablePickupConfirmation;
    /**
     * First delivery slot offered when there is no reservation. It also stays null when an
     * InstacartDelivery response arrives while isInstaCartEnabled() is false.
     */
    private FulfillmentConfirmation availableDeliveryConfirmation;
    /**
     * Store context chosen by getData(). The request fields, the previous-address lookup and the
     * text methods all read from it.
     */
    private ShoppingContext detailShoppingContext;

    /**
     * Time in milliseconds of the last successful response. Together with hasFetchedData it sets
     * the two-minute refetch window in shouldFetchData().
     */
    private long cachedTime = 0;
    private boolean hasFetchedData = false;

    /**
     * True when neither candidate store qualifies. The request then sends only a banner key, and
     * the no-times states become NO_CLICKLIST_STORE.
     */
    private boolean nonClickListStore = false;

    /**
     * True only when the nearest homeshop store was chosen. That makes the no-reservation pickup
     * text include the store's street address.
     */
    private boolean nearestHomeStore = false;
    /**
     * Set to true in getNoReservationText() when a delivery time string is produced. This class
     * never sets it back to false.
     */
    private boolean isDeliverySlotsAvailable = false;


    /**
     * setValue is used instead of postValue, so getValue() returns LOADING at once and
     * shouldFetchData() sees a real value on the first start().
     */
    @Inject
    public ClickListFulfillmentViewModel(
            TaltelinContext taltelinContext,
            MobileFulfillmentApi mobileFulfillmentApi,
            ClickListManager clickListManager) {
        this.taltelinContext = taltelinContext;
        stateLiveData.setValue(STATE.LOADING);
        this.mobileFulfillmentApi = mobileFulfillmentApi;
        this.clickListManager = clickListManager;
    }

    /**
     * A LiveData object emitting the current state of the ClickList reservation
     * @return ViewModel related UI state
     */
    public MutableLiveData<STATE> getStateLiveData() {
        return stateLiveData;
    }

    public SingleLiveEvent<ReservationTimeSlotDetail> getReservationDetailElveTroSingleEvent() {
        return reservationDetailElveTroSingleEvent;
    }

    public SingleLiveEvent<ReservationTimeSlotDetail> getReservationDetailDeliverySingleEvent() {
        return reservationDetailDeliverySingleEvent;
    }

    public SingleLiveEvent<Boolean> getNoDeliveryAddressEvent() {
        return noDeliveryAddressEvent;
    }

    public SingleLiveEvent<String> getNoTimeMessageLiveEvent() {
        return noTimeMessageLiveEvent;
    }

    public SingleLiveEvent<String[]> getNoReservationTextLiveEvent() {
        return noReservationTextLiveEvent;
    }

    public SingleLiveEvent<String> getDeliveryNoTimeMessageLiveEvent() {
        return deliveryNoTimeMessageLiveEvent;
    }

    public SingleLiveEvent<String> getPickupNoTimeMessageLiveEvent() {
        return pickupNoTimeMessageLiveEvent;
    }

    public SingleLiveEvent<String> getShowNonClickListStoreLiveEvent() {
        return showNonClickListStoreLiveEvent;
    }

    public boolean isDeliverySlotsAvailable() {
        return isDeliverySlotsAvailable;
    }


    /**
     * Get data and set state.
     */
    public void start() {
        TaltelinUserManagerComponent taltelinUserManagerComponent =
                taltelinContext.getComponent(TaltelinUserManagerComponent.class);
        // For a signed-out user nothing is posted and no request is made, so the state stays as it
        // was.
        if (taltelinUserManagerComponent.isAuthenticated()) {
            // Queues LOADING before deciding whether to fetch.
            stateLiveData.postValue(STATE.LOADING);
            if (shouldFetchData()) {
                getData();
            } else {
                // getValue() still holds the state from before the LOADING post. Posting it again
                // replaces the queued LOADING, since postValue delivers only the latest pending
                // value. Observers therefore see the cached state again without a spinner.
                stateLiveData.postValue(stateLiveData.getValue());
            }
        }
    }

    // Network call 1 time every 2 min unless error or a forced reservation check.
    private boolean shouldFetchData() {
        // Example: with cachedTime 1,000,000 and no other trigger, a call at 1,120,000 skips the
        // fetch and one at 1,120,001 refetches. A SERVICE_DOWN state, the manager's force flag or
        // no successful fetch yet skips the time check.
        return (stateLiveData.getValue() == STATE.SERVICE_DOWN || clickListManager
                .getForceReservationCheck() || !hasFetchedData || System.currentTimeMillis()
                > cachedTime + 120_000);
    }

    /**
     * Begin the data crawl from here
     */
    private void getData() {

        // Both candidate contexts are read fresh on every fetch, so a store change since the last
        // call is picked up.
        ShoppingContext elvetroShopContext = taltelinContext.getComponent(
                StoreManagerComponent.class).getElvetroShoppingContext();

        ShoppingContext nearestHomeShop = getNearestHomeShop();
        // Store choice order: the elvetro store if it qualifies, then the nearest homeshop store,
        // else the elvetro context flagged as nonClickListStore. Exactly one of nonClickListStore
        // and nearestHomeStore can be true after this block.
        if (doesStoreQualify(elvetroShopContext)) {
            nonClickListStore = false;
            detailShoppingContext = elvetroShopContext;
            nearestHomeStore = false;
        } else if (doesStoreQualify(nearestHomeShop)) {
            nearestHomeStore = true;
            nonClickListStore = false;
            detailShoppingContext = nearestHomeShop;
        } else {
            detailShoppingContext = elvetroShopContext;
            nonClickListStore = true;
            nearestHomeStore = false;
        }

        // The request is built after the store choice above, because createFulfillmentRequest()
        // reads detailShoppingContext and nonClickListStore.
        getFulfillmentOptions();
    }

    /**
     * Create a fulfillment Request.
     */
    @VisibleForTesting
    FulfillmentOptionsRequest createFulfillmentRequest() {
        // Item count and cart total are always sent as zero.
        final String delCount = "0";
        final String cartTotal = "0";


        // getPreviouslyEnteredAddress() dereferences detailShoppingContext, so getData() must have
        // assigned it before this runs.
        DeliveryAddress deliveryAddress = getPreviouslyEnteredAddress();
        CustomerProfile customerProfile = getCustomerProfile();
        ShoppingContext deliveryShopContext = taltelinContext
                .getComponent(StoreManagerComponent.class)
                .getDeliveryShoppingContext();

        String bannerKey = null;
        String divisionNumber = null;
        String storeNumber = null;
        String zipcode = null;

        // Without a qualifying store, only the banner key is taken, and only from the delivery
        // context. Division and store number stay null.
        if (nonClickListStore || !ShoppingContextUtils.isValid(detailShoppingContext)) {
            if (ShoppingContextUtils.isValid(deliveryShopContext)) {
                bannerKey = deliveryShopContext.getLocation().getDestination()
                        .getStore().getBannerKey();
            }
        } else {
            bannerKey = detailShoppingContext.getLocation().getDestination()
                    .getStore().getBannerKey();

            divisionNumber = detailShoppingContext.getLocation().getDestination()
                    .getDivisionNumber();

            storeNumber = detailShoppingContext.getLocation().getDestination()
                    .getStore().getStoreNumber();
        }

        // Zip codes are tried in this order: the delivery context, then the saved address for the
        // detail context's zip, then the profile's home postal code. Example: if the delivery
        // context zip is empty and the saved address has one, the saved zip is sent. If all three
        // are empty, zipcode stays null.
        if (ShoppingContextUtils.isValid(deliveryShopContext)
                && !StringUtils.isEmpty(
                deliveryShopContext.getLocation().getDestination().getZipCode())) {
            zipcode = deliveryShopContext.getLocation().getDestination().getZipCode();
        } else if (deliveryAddress != null && !StringUtils
                .isEmpty(deliveryAddress.getZipCode())) {
            zipcode = deliveryAddress.getZipCode();
        } else if (customerProfile != null && customerProfile
                .getHomeAddress() != null &&
                !StringUtils.isEmpty(customerProfile.getHomeAddress()
                        .getPostalCode())) {
            zipcode = customerProfile.getHomeAddress().getPostalCode();
        }

        FulfillmentOptionsRequest request;

        // isEmpty treats null and "" alike, so an unresolved zip reaches the request as null.
        if (!StringUtils.isEmpty(zipcode)) {
            request = new FulfillmentOptionsRequest(
                    bannerKey,
                    delCount,
                    divisionNumber,
                    cartTotal,
                    storeNumber,
                    zipcode);
        } else {
            request = new FulfillmentOptionsRequest(
                    bannerKey,
                    delCount,
                    divisionNumber,
                    cartTotal,
                    storeNumber,
                    null);
        }
        return request;
    }

    private void getFulfillmentOptions() {
        // The request is built at enqueue time from the current fields. The callback writes its
        // results back into this ViewModel's fields.
        mobileFulfillmentApi.getFulfillmentOptions(createFulfillmentRequest()).enqueue(new Callback
                <FulfillmentOptionsResponse, ErrorResponse>() {
            @Override
            public void onResponse(Response<FulfillmentOptionsResponse, ErrorResponse> response) {
                if (response.isSuccessful()) {
                    // Only a successful response restarts the two-minute window and clears the
                    // force flag. After a failure the next start() fetches again.
                    hasReceivedData();
                    clickListManager.setForceReservationCheck(false);
                    fulfillmentOptionsResponse = response.body();
                    handFulfillmentOptions(fulfillmentOptionsResponse);
                } else {
                    // A non-success response posts SERVICE_DOWN, which shouldFetchData() treats as
                    // a reason to refetch on the next start().
                    stateServiceDown();
                }
            }

            @Override
            public void onFailure(IOException e) {
                // An IOException posts NETWORK_FAILURE. hasFetchedData and cachedTime are not
                // updated.
                stateLiveData.postValue(STATE.NETWORK_FAILURE);
            }
        });
    }

    /**
     * Decide what to do based on reservations.
     */
    private void handFulfillmentOptions(FulfillmentOptionsResponse fulfillmentOptionsResponse) {
        // A reservation takes priority: the pickup and delivery options in the same response are
        // then ignored.
        if (checkIfHasReservation(fulfillmentOptionsResponse)) {
            fulfillmentConfirmation = fulfillmentOptionsResponse.getReservationsResponse();
            hasReservation();
        } else {
            handleNoReservation(fulfillmentOptionsResponse);

        }
    }

    private boolean checkIfHasReservation(
            FulfillmentOptionsResponse fulfillmentOptionsResponse) {
        // Only the presence of the reservations section counts. Its contents are not checked here.
        return (fulfillmentOptionsResponse.getReservationsResponse() != null);
    }

    @Nullable
    private ShoppingContext getNearestHomeShop() {
        StoreManagerComponent storeManagerComponent = taltelinContext
                .getComponent(StoreManagerComponent.class);
        TaltelinStore storeDetail = storeManagerComponent.getNearestHomeshopStore();

        if (storeDetail != null) {
            // The nearest homeshop store is wrapped in a temporary shopping context so it can be
            // checked and used like the elvetro context.
            return ShoppingContextUtils.buildTempShoppingContext(storeDetail);
        }
        return null;
    }

    private void hasReceivedData() {
        hasFetchedData = true;
        cachedTime = System.currentTimeMillis();
    }

    /**
     * Whether home delivery is enabled by the bootstrap feature or by Instacart.
     *
     * @return If delivery is enabled
     */
    private boolean isDeliveryEnabled() {
        // Delivery counts as enabled when either the bootstrap feature flag or the InstacartUtil
        // dependency check returns true.
        return ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.CLICK_LIST_HOME_DELIVERY)
                || InstacartUtil.isInstacartWithDependenciesEnabled(taltelinContext);
    }

    /**
     * Create a confirmation from the first time slot of the option
     *
     * @return FulfillmentConfirmation object
     */
    private FulfillmentConfirmation createFulfillmentConfirmation(
            @NonNull FulfillmentOption option) {
        // Only the first time slot is used, so the option must carry at least one slot or get(0)
        // throws.
        FulfillmentOption.TimeSlot timeSlot = option.getTimeSlotList().get(0);

        FulfillmentConfirmation newConfirmation;

        // Example: a display text of "Within 2 hours" becomes the begin-time argument, with "" as
        // the end time. Any other slot passes its own begin and end times. Division and store
        // number always come from detailShoppingContext.
        if (timeSlot.getDisplayText() != null && timeSlot.getDisplayText().contains(WITHIN)) {
            newConfirmation = new FulfillmentConfirmation(
                    timeSlot.getSlotType(),
                    option.getPickupDate(),
                    option.getReservationMethod(),
                    timeSlot.getDisplayText(),
                    "",
                    detailShoppingContext.getLocation().getDestination().getDivisionNumber(),
                    detailShoppingContext.getLocation().getDestination().getStoreNumber(),
                    timeSlot.getExpriation(),
                    timeSlot.getReservationId()
            );
        } else {
            newConfirmation = new FulfillmentConfirmation(
                    timeSlot.getSlotType(),
                    option.getPickupDate(),
                    option.getReservationMethod(),
                    timeSlot.getPickupBeginTime(),
                    timeSlot.getPickupEndTime(),
                    detailShoppingContext.getLocation().getDestination().getDivisionNumber(),
                    detailShoppingContext.getLocation().getDestination().getStoreNumber(),
                            timeSlot.getExpriation(),
                    timeSlot.getReservationId()
            );
        }

        return newConfirmation;
    }

    /**
     * Handle All Cases here if the store has no ClickList Reservation
     * @param fulfillmentOptionsResponse Pickupresponse and Delivery Response
     */
    private void handleNoReservation(FulfillmentOptionsResponse fulfillmentOptionsResponse) {
        // Both confirmations are cleared first, so getNoReservationText() never shows slots from
        // an earlier response.
        availablePickupConfirmation = null;
        availableDeliveryConfirmation = null;
        // Branch one: pickup section missing and delivery offers at least one option. Pickup gets
        // a no-times state, and delivery may still produce a confirmation.
        if (fulfillmentOptionsResponse.getPickupResponse() == null
                && fulfillmentOptionsResponse.getDeliveryDetailsResponse() != null
                && fulfillmentOptionsResponse
                .getDeliveryDetailsResponse().getFulfillmentOptions() != null
                && fulfillmentOptionsResponse
                .getDeliveryDetailsResponse().getFulfillmentOptions().size() > 0) {
            if (!nonClickListStore) {
                stateLiveData.postValue(STATE.PICKUP_NO_TIMES);
            } else {
                stateLiveData.postValue(STATE.NO_CLICKLIST_STORE);
            }
            // postValue keeps only the latest pending value. NO_ADDRESS posted here replaces the
            // PICKUP_NO_TIMES or NO_CLICKLIST_STORE queued just above, and no delivery
            // confirmation is built.
            if (fulfillmentOptionsResponse.getDeliveryDetailsResponse()
                    .getDeliveryFulfillmentType()
                            == DeliveryProvider.InstacartDelivery && !isInstaCartEnabled()) {
                stateLiveData.postValue(STATE.NO_ADDRESS);
            } else {
                availableDeliveryConfirmation = createFulfillmentConfirmation(
                        fulfillmentOptionsResponse.getDeliveryDetailsResponse()
                                .getFulfillmentOptions().get(0));
            }

        } else if (fulfillmentOptionsResponse.getPickupResponse() != null
                && fulfillmentOptionsResponse.getPickupResponse().getFulfillmentOptions() != null
                && fulfillmentOptionsResponse.getPickupResponse().getFulfillmentOptions().size()
                > 0
                && fulfillmentOptionsResponse.getDeliveryDetailsResponse() == null) {

            // Branch two: pickup offers options and the delivery section is missing. The request
            // is rebuilt just to learn whether any zip source resolved. A null zip, or delivery
            // being disabled, gives NO_ADDRESS; otherwise DELIVERY_NO_TIMES. The pickup
            // confirmation is built in both cases.
            if ((createFulfillmentRequest() != null && createFulfillmentRequest()
                    .getZipcode() == null)
                    || !isDeliveryEnabled()) {
                stateLiveData.postValue(STATE.NO_ADDRESS);
            } else {
                stateLiveData.postValue(STATE.DELIVERY_NO_TIMES);
            }
            availablePickupConfirmation = createFulfillmentConfirmation(
                    fulfillmentOptionsResponse
                            .getPickupResponse().getFulfillmentOptions().get(0));
        } else if (fulfillmentOptionsResponse.getPickupResponse() != null
                && fulfillmentOptionsResponse.getDeliveryDetailsResponse() != null) {
            // Branch three: both sections are present, and the sub-cases depend on which option
            // lists are non-empty. Both non-empty gives NO_RESERVATION with two confirmations,
            // unless the delivery provider check posts NO_ADDRESS.
            if (fulfillmentOptionsResponse.getPickupResponse().getFulfillmentOptions() != null
                    && fulfillmentOptionsResponse.getPickupResponse().getFulfillmentOptions().size()
                    > 0 && fulfillmentOptionsResponse.getDeliveryDetailsResponse()
                    .getFulfillmentOptions() != null
                    && fulfillmentOptionsResponse.getDeliveryDetailsResponse()
                    .getFulfillmentOptions().size() > 0) {
                availablePickupConfirmation = createFulfillmentConfirmation(
                        fulfillmentOptionsResponse.getPickupResponse().getFulfillmentOptions()
                                .get(0));
                if (fulfillmentOptionsResponse.getDeliveryDetailsResponse()
                        .getDeliveryFulfillmentType()
                        == DeliveryProvider.InstacartDelivery && !isInstaCartEnabled()) {
                    stateLiveData.postValue(STATE.NO_ADDRESS);
                } else {
                    availableDeliveryConfirmation = createFulfillmentConfirmation(
                            fulfillmentOptionsResponse
                                    .getDeliveryDetailsResponse().getFulfillmentOptions().get(0));
                    stateLiveData.postValue(STATE.NO_RESERVATION);
                }
            } else if (fulfillmentOptionsResponse.getPickupResponse().getFulfillmentOptions()
                    != null && fulfillmentOptionsResponse.getPickupResponse().getFulfillmentOptions()
                    .size() > 0) {
                // Pickup options only, for example two pickup options and an empty delivery list.
                // A pickup confirmation is built from the first option, and DELIVERY_NO_TIMES is
                // posted.
                availablePickupConfirmation = createFulfillmentConfirmation(
                        fulfillmentOptionsResponse.getPickupResponse().getFulfillmentOptions()
                                .get(0));
                stateLiveData.postValue(STATE.DELIVERY_NO_TIMES);
            } else if (fulfillmentOptionsResponse.getDeliveryDetailsResponse()
                    .getFulfillmentOptions() != null && fulfillmentOptionsResponse
                    .getDeliveryDetailsResponse().getFulfillmentOptions().size() > 0) {

                // Delivery options only. This mirrors branch one, including NO_ADDRESS replacing
                // the queued state when the InstacartDelivery check fails.
                if (!nonClickListStore) {
                    stateLiveData.postValue(STATE.PICKUP_NO_TIMES);
                } else {
                    stateLiveData.postValue(STATE.NO_CLICKLIST_STORE);
                }
                if (fulfillmentOptionsResponse.getDeliveryDetailsResponse()
                        .getDeliveryFulfillmentType()
                        == DeliveryProvider.InstacartDelivery && !isInstaCartEnabled()) {
                    stateLiveData.postValue(STATE.NO_ADDRESS);
                } else {
                    availableDeliveryConfirmation = createFulfillmentConfirmation(
                            fulfillmentOptionsResponse
                                    .getDeliveryDetailsResponse().getFulfillmentOptions().get(0));
                }

            } else {
                // Both sections exist but neither has options.
                stateLiveData.postValue(STATE.NO_TIMES);
            }
        } else if (!nonClickListStore) {
            // Branch four covers every other shape. Examples are both sections missing, or pickup
            // present with an empty list while delivery is missing.
            stateLiveData.postValue(STATE.NO_TIMES);
        } else {
            stateLiveData.postValue(STATE.NO_CLICKLIST_STORE);
        }
    }

    /**
     * Change UI to SERVICE_DOWN
     */
    private void stateServiceDown() {
        stateLiveData.postValue(STATE.SERVICE_DOWN);
    }

    private boolean doesStoreQualify(@Nullable ShoppingContext shoppingContext) {
        // A store qualifies only if its destination and store are present and the store reports
        // the service code given here.
        return (shoppingContext != null && shoppingContext.getLocation().getDestination() != null
                && shoppingContext.getLocation().getDestination().getStore() != null && shoppingContext
                .getLocation().getDestination().getStore().isServiceAvailable("94"));
    }

    private boolean isNuroEnabledStore(ShoppingLocationDetails shoppingLocationDetails) {
        // The result is true only when NuroDeliveryUtils.checkForShowNuroDeliveryStore accepts the
        // given location details.
        return NuroDeliveryUtils.checkForShowNuroDeliveryStore(taltelinContext,
                shoppingLocationDetails) && NuroDeliveryUtils.checkForShowNuroDeliveryStore(
                taltelinContext,
                shoppingLocationDetails);
    }

    /**
     * Publish Pickup or Delivery response
     */
    private void hasReservation() {
        // A fulfillment type other than ELVETRO or HOME_DELIVERY posts nothing, so the state
        // stays LOADING.
        if (FulfillmentType.ELVETRO.equals(fulfillmentConfirmation.getFulfillment())) {
            // fulfillmentConfirmation is the receiver, so it must be non-null;
            // handFulfillmentOptions() assigns it just before calling this.
            stateLiveData.postValue(STATE.ELVETRO_RESERVATION);
        } else if (FulfillmentType.HOME_DELIVERY.equals(fulfillmentConfirmation.getFulfillment())) {
            stateLiveData.postValue(STATE.DELIVERY_RESERVATION);
        }
    }

    private boolean isInstaCartEnabled() {
        // Delivery responses typed InstacartDelivery are dropped, with NO_ADDRESS posted, whenever
        // this returns false.
        return InstacartUtil.isInstacartWithDependenciesEnabled(taltelinContext);
    }

    /**
     * Get the No Reservation text.
     */
    public void getNoReservationText() {
        try {
            // Without a chosen context, nothing is posted, including the Nuro flag.
            if (detailShoppingContext != null && detailShoppingContext.getLocation() != null) {

                // The Nuro delivery flag is posted before the text array, each time this runs with
                // a context.
                shouldShowNuro();

                // A side with no confirmation keeps "" in its slots of the posted array.
                String displayPickupTime = "";
                String accessibilityPickupTime = "";
                String displayDeliveryTime = "";
                String accessibilityDeliveryTime = "";


                if (availablePickupConfirmation != null
                        && availableDeliveryConfirmation != null) {

                    // The pickup text includes the store's street address only when the nearest
                    // homeshop store was chosen and the whole address chain is non-null. Otherwise
                    // the widget format without an address is used.
                    if (nearestHomeStore && detailShoppingContext.getLocation() != null
                            && detailShoppingContext.getLocation().getDestination() != null
                            && detailShoppingContext.getLocation().getDestination().getStore()
                            != null
                            && detailShoppingContext.getLocation().getDestination().getStore()
                            .getAddress() != null
                            && detailShoppingContext.getLocation().getDestination().getStore()
                            .getAddress()
                            .getStreetAddress() != null) {

                        accessibilityPickupTime = HomePageUtil
                                .formatTimeForAccessibilityWithStore(
                                        availablePickupConfirmation,
                                        detailShoppingContext.getLocation().getDestination()
                                                .getStore().getAddress()
                                                .getStreetAddress());

                        displayPickupTime = HomePageUtil
                                .formatTimeForDisplayWithStore(
                                        availablePickupConfirmation,
                                        detailShoppingContext.getLocation().getDestination()
                                                .getStore().getAddress()
                                                .getStreetAddress());
                    } else {
                        accessibilityPickupTime = HomePageUtil
                                .formatTimeForAccessibilityForWidget(
                                        availablePickupConfirmation);

                        displayPickupTime = HomePageUtil.formatTimeForDisplayForWidget(
                                availablePickupConfirmation);
                    }

                    // In the both-available case, delivery text always uses the widget format. No
                    // store address applies to delivery.
                    accessibilityDeliveryTime = HomePageUtil
                            .formatTimeForAccessibilityForWidget(
                                    availableDeliveryConfirmation);

                    displayDeliveryTime = HomePageUtil.formatTimeForDisplayForWidget(
                            availableDeliveryConfirmation);

                } else if (availablePickupConfirmation != null
                        && availableDeliveryConfirmation == null) {

                    // Pickup-only case: the same address rule as above applies, and both delivery
                    // strings stay empty.
                    if (nearestHomeStore && detailShoppingContext.getLocation() != null
                            && detailShoppingContext.getLocation().getDestination() != null
                            && detailShoppingContext.getLocation().getDestination().getStore()
                            != null
                            && detailShoppingContext.getLocation().getDestination().getStore()
                            .getAddress() != null
                            && detailShoppingContext.getLocation().getDestination().getStore()
                            .getAddress()
                            .getStreetAddress() != null) {

                        accessibilityPickupTime = HomePageUtil
                                .formatTimeForAccessibilityWithStore(
                                        availablePickupConfirmation,
                                        detailShoppingContext.getLocation().getDestination()
                                                .getStore().getAddress()
                                                .getStreetAddress());

                        displayPickupTime = HomePageUtil
                                .formatTimeForDisplayWithStore(
                                        availablePickupConfirmation,
                                        detailShoppingContext.getLocation().getDestination()
                                                .getStore().getAddress()
                                                .getStreetAddress());
                    } else {

                        accessibilityPickupTime = HomePageUtil
                                .formatTimeForAccessibilityForWidget(
                                        availablePickupConfirmation);

                        displayPickupTime = HomePageUtil.formatTimeForDisplayForWidget(
                                availablePickupConfirmation);
                    }

                } else if (availableDeliveryConfirmation != null) {
                    // Delivery-only case: both pickup strings stay "".
                    accessibilityDeliveryTime = HomePageUtil
                            .formatTimeForAccessibilityForWidget(
                                    availableDeliveryConfirmation);

                    displayDeliveryTime = HomePageUtil.formatTimeForDisplayForWidget(
                            availableDeliveryConfirmation);

                }

                // Only a non-empty display string counts. The flag stays false when delivery
                // formatting yields "".
                if (!StringUtils.isEmpty(displayDeliveryTime)) {
                    isDeliverySlotsAvailable = true;
                }

                // The array order is fixed at pickup display, pickup accessibility, delivery
                // display, delivery accessibility. Observers read it by position.
                noReservationTextLiveEvent.postValue(new String[]{
                        displayPickupTime,
                        accessibilityPickupTime, displayDeliveryTime, accessibilityDeliveryTime});
            }
        } catch (ParseException e) {
            // A date or time that the formatters fail to parse is shown as SERVICE_DOWN.
            stateServiceDown();
        }
    }

    /**
     * Create a Elvetro reservation detail
     *
     * @param accessibilityDateFormat ADA date format.
     * @param accessibilityTimeFormat ADA time format.
     */
    public void getElveTroReservationDetails(String accessibilityDateFormat,
                                              String accessibilityTimeFormat) {
        try {
            // Precondition: fulfillmentConfirmation and the store address are set, which holds
            // after a ELVETRO_RESERVATION state.
            ReservationTimeSlotDetail reservationTimeSlotDetail = ReservationTimeSlotDetail
                    .prepareWith(
                            fulfillmentConfirmation,
                            accessibilityDateFormat,
                            accessibilityTimeFormat,
                            detailShoppingContext.getLocation().getDestination().getStore()
                                    .getAddress().getStreetAddress());

            // Posted only after prepareWith succeeds. A ParseException posts SERVICE_DOWN instead.
            reservationDetailElveTroSingleEvent.postValue(reservationTimeSlotDetail);
        } catch (ParseException e) {
            stateServiceDown();
        }
    }

    /**
     * Create a Home Delivery reservation detail
     *
     * @param accessibilityDateFormat ADA date format.
     * @param accessibilityTimeFormat ADA time format.
     */
    public void getHomeDeliveryReservationDetails(String accessibilityDateFormat,
                                                  String accessibilityTimeFormat) {
        try {
            // Same as the ELVETRO variant, except an empty string is passed where that one passes
            // the store street address.
            ReservationTimeSlotDetail reservationTimeSlotDetail = ReservationTimeSlotDetail
                    .prepareWith(
                            fulfillmentConfirmation,
                            accessibilityDateFormat,
                            accessibilityTimeFormat,
                            "");

            reservationDetailDeliverySingleEvent.postValue(reservationTimeSlotDetail);
        } catch (ParseException e) {
            stateServiceDown();
        }
    }

    private DeliveryAddress getPreviouslyEnteredAddress() {
        // The detail context's zip is the key for looking up a previously saved delivery address.
        String zipCode = detailShoppingContext.getLocation().getDestination()
                .getZipCode();
        return DeliveryAddressPreferences
                .getPreviousAddress(taltelinContext, zipCode);
    }

    private CustomerProfile getCustomerProfile() {
        return CustomerProfileUtil.getCustomerProfile(taltelinContext);
    }

    /**
     * Decides whether to show NURO delivery info.
     */
    public void shouldShowNuro() {
        StoreManagerComponent storeManagerComponent = taltelinContext
                .getComponent(StoreManagerComponent.class);
        // This reads the current shopping context, not detailShoppingContext, so the flag can
        // reflect a different store than the text.
        ShoppingContext shoppingcontext = storeManagerComponent
                .getCurrentShoppingContext();
        showDeliveryMessageLiveEvent
                .postValue(isNuroEnabledStore(shoppingcontext.getLocation().getDestination()));

    }

    /**
     * Post a No Times Available Message to the Fragment.
     */
    public void getNoTimesDisplayMessage() {
        // Posts the chosen store's street address, or "" when no context has been chosen yet.
        noTimeMessageLiveEvent.postValue(
                detailShoppingContext != null
                        ? detailShoppingContext.getLocation().getDestination().getStore()
                        .getAddress().getStreetAddress()
                        : "");
    }

    /**
     * Post Delivery Address to the Fragment.
     */
    public void getDeliveryNoTimesDisplayMessage() {
        // Rebuilds the request to reuse its zip fallback chain. The posted value is null when none
        // of the three sources has a zip.
        deliveryNoTimeMessageLiveEvent.postValue(createFulfillmentRequest().getZipcode());
    }

    /**
     * Post pickup address to the Fragment.
     */
    public void getPickupNoTimesDisplayMessage() {
        pickupNoTimeMessageLiveEvent.postValue(
                detailShoppingContext != null
                        ? detailShoppingContext.getLocation().getDestination()
                        .getStore().getAddress().getStreetAddress() : "");
    }

    /**
     * Set No Delivery address here.
     */
    public void getNoDeliveryAddressMessage() {
        // Always posts true. The value only signals that the no-address message should be shown.
        noDeliveryAddressEvent.postValue(true);
    }

    /**
     * Show not Clicklist store here.
     */
    public void getNonClickListStoreMessage() {
        // The message text is resolved from the application context, so it follows the app's
        // current locale resources.
        showNonClickListStoreLiveEvent.postValue(taltelinContext.getApplicationContext().getString(R
                .string.no_store_found));
    }
}
