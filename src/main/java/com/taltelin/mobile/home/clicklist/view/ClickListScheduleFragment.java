/*
 * Renders a home-screen card that shows the user's pickup and delivery reservation status, and
 * sends taps to the loyalty-link or checkout flow. onCreate injects the dependencies, gets a view
 * model scoped to this fragment and subscribes to its events. onResume calls start() and shows the
 * progress indicator. Each STATE the view model emits goes through handleState, which queues the
 * hide of the progress indicator and calls the view-model methods that match the state. The
 * observers render the strings and slot details that arrive, and set reservationState, which a
 * later tap reads to decide whether and how checkout opens. One Handler is shared: showProgress
 * and updateViews clear its queue, and clearProgress posts to it.
 */
package com.taltelin.mobile.home.clicklist.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltelin.mobile.R;
import com.taltelin.mobile.androidjob.jobs.CartSyncJob;
import com.taltelin.mobile.checkout.controller.CheckoutActivity;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.home.HomePageWidgetEvent;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.home.clicklist.config.DaggerClickListWidgetComponent;
import com.taltelin.mobile.home.clicklist.model.ReservationTimeSlotDetail;
import com.taltelin.mobile.home.clicklist.viewmodel.ClickListFulfillmentViewModel;
import com.taltelin.mobile.home.storeindicator.view.CardViewWithProgressIndicator;
import com.taltelin.mobile.http.NetworkComponentProvider;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * This class will be responsible for showing the schedule widget on the Home Screen.
 */
public class ClickListScheduleFragment extends Fragment {

    public static final String LOG_TAG = "ClickListScheduleFragment";
    public static final String FRAGMENT_TAG = "ClickListScheduleFragment";

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set back to null by the
     * binding's unbind, so no show method may run outside that window.
     */
    @BindView(R.id.available_time_slot) TextView availableTimeSlotTextView;
    @BindView(R.id.card_view) CardViewWithProgressIndicator cardView;
    @BindView(R.id.delivery_container) LinearLayout deliveryContainer;
    @BindView(R.id.delivery_available_time_slot) TextView deliveryAvaliableTimeSlotTV;
    @BindView(R.id.delivery_reservation_header) TextView deliveryReservationHeader;
    @BindView(R.id.rounded_edge_container) View cardViewContainer;
    @BindView(R.id.reservation_header) TextView reservationHeaderView;
    @BindView(R.id.reservation_info_container) LinearLayout reservationInfoContainer;
    @BindView(R.id.reserve_clicklist) ImageView schedulerImageView;
    @BindView(R.id.reserve_title) TextView reserveTitle;
    @BindView(R.id.status_indicator) View statusView;
    /**
     * The delay in milliseconds that clearProgress passes to Handler.postDelayed before it hides
     * the indicator and reveals the card.
     */
    private final int ANIMATOR_DURATION = 500;

    /**
     * Root of the inflated layout; updateViews hides the whole card through it when the user is
     * not signed in.
     */
    View view;
    /**
     * Created in onCreateView, so it posts to the thread that inflated the view; showProgress,
     * clearProgress and updateViews all need onCreateView to have run first.
     */
    Handler handler;

    /**
     * Set by the component built in onCreate; these fields are null until that inject call.
     */
    @Inject
    TaltelinContext taltelinContext;

    @Inject
    @Named("clicklist")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    ClickListManager clickListManager;

    private ClickListFulfillmentViewModel viewModel;

    /**
     * Read only by redirectScheduler: NONE makes a tap do nothing after the sign-in check,
     * RESERVED opens checkout with the reserve event and a false flag, and CHANGED opens it with
     * the change event and a true flag.
     */
    public ReservationState reservationState = ReservationState.NONE;

    private boolean shouldShowDeliveryMessage = false;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the ViewModelProviders call, because viewModelFactory is
        // one of the fields it fills.
        DaggerClickListWidgetComponent.builder()
                .networkComponent(NetworkComponentProvider.INSTANCE.getComponent())
                .build()
                .inject(this);

        // Passing the fragment as owner gives it its own view model, which is kept across
        // configuration changes and reused on re-creation.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(ClickListFulfillmentViewModel.class);
        // Registered in onCreate with the fragment as LifecycleOwner, so each observer receives
        // values only while the fragment is at least started and is removed on destroy.
        observeForLife();
    }

    private void observeForLife() {
        viewModel.getStateLiveData()
                .observe(this, new Observer<ClickListFulfillmentViewModel.STATE>() {
                    @Override
                    public void onChanged(
                            @Nullable final ClickListFulfillmentViewModel.STATE state) {
                        handleState(state);
                    }
                });

        viewModel.getNoReservationTextLiveEvent()
                .observe(this, new Observer<String[]>() {
                    @Override
                    public void onChanged(@Nullable final String[] timeSlots) {
                        // The array is read by position and needs at least four elements: pickup
                        // time, pickup accessibility text, delivery time and delivery
                        // accessibility text, in showTimeslot's parameter order.
                        showTimeslot(timeSlots[0], timeSlots[1], timeSlots[2], timeSlots[3]);
                    }
                });

        viewModel.getReservationDetailElveTroSingleEvent()
                .observe(this, new Observer<ReservationTimeSlotDetail>() {
                    @Override
                    public void onChanged(
                            @Nullable final ReservationTimeSlotDetail elveTroSlotDetail) {
                        // The delivery row is hidden before a pickup reservation is shown, so only
                        // the reserved slot stays on the card.
                        shouldHideDeliveryContainer(true);
                        showReservationTimeSlotPickup(elveTroSlotDetail.getExpiresAt(),
                                elveTroSlotDetail.getPickupTime(), elveTroSlotDetail.getAccessibilityText());

                    }
                });

        viewModel.getReservationDetailDeliverySingleEvent()
                .observe(this, new Observer<ReservationTimeSlotDetail>() {
                    @Override
                    public void onChanged(
                            @Nullable final ReservationTimeSlotDetail deliveryTimeSlotDetail) {
                        shouldHideDeliveryContainer(true);
                        // The delivery detail's time is also read through getPickupTime.
                        showReservationTimeSlotDelivery(deliveryTimeSlotDetail.getExpiresAt(),
                                deliveryTimeSlotDetail.getPickupTime(),
                                deliveryTimeSlotDetail.getAccessibilityText());

                    }
                });

        viewModel.getNoTimeMessageLiveEvent()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable final String timeSlot) {
                        showNoTimeslotAvailable(timeSlot);
                    }
                });

        viewModel.getDeliveryNoTimeMessageLiveEvent()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable final String timeSlot) {
                        showDeliveryNoTimeslotAvailable(timeSlot);
                    }
                });

        viewModel.getPickupNoTimeMessageLiveEvent()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable final String timeSlot) {
                        showPickupNoTimeslotAvailable(timeSlot);
                    }
                });

        viewModel.getNoDeliveryAddressEvent()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable final Boolean showDelivery) {
                        // The value is passed as shouldHide, so true hides the delivery row and
                        // false shows it.
                        shouldHideDeliveryContainer(showDelivery);
                    }
                });

        viewModel.getShowNonClickListStoreLiveEvent()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable final String noClickListStore) {
                        showNoClicklistStoreNearBy(noClickListStore);
                    }
                });
    }

    /**
     * Every branch except LOADING queues clearProgress first. NETWORK_FAILURE and the default
     * branch render directly; the others call view-model methods whose results reach the observers
     * above. In the NO_CLICKLIST_STORE, DELIVERY_NO_TIMES, PICKUP_NO_TIMES and NO_ADDRESS cases
     * the general no-reservation text is requested first and the case-specific message second.
     */
    private void handleState(final ClickListFulfillmentViewModel.STATE state) {
        switch (state) {
            case LOADING:
                showProgress();
                break;
            case NO_CLICKLIST_STORE:
                clearProgress();
                viewModel.getNoReservationText();
                viewModel.getNonClickListStoreMessage();
                break;
            case DELIVERY_NO_TIMES:
                clearProgress();
                viewModel.getNoReservationText();
                viewModel.getDeliveryNoTimesDisplayMessage();
                break;
            case PICKUP_NO_TIMES:
                clearProgress();
                viewModel.getNoReservationText();
                viewModel.getPickupNoTimesDisplayMessage();
                break;
            case NO_TIMES:
                clearProgress();
                viewModel.getNoTimesDisplayMessage();
                break;
            case ELVETRO_RESERVATION:
                clearProgress();
                // The first argument is the plain click_list_expires_at string and the second is
                // click_list_expires_at_midnight, as getExpiresText picks by its flag.
                viewModel.getElveTroReservationDetails(getExpiresText(false),
                        getExpiresText(true));
                break;
            case DELIVERY_RESERVATION:
                clearProgress();
                viewModel.getHomeDeliveryReservationDetails(getExpiresText(false),
                        getExpiresText(true));
                break;
            case NO_RESERVATION:
                clearProgress();
                viewModel.getNoReservationText();
                break;
            case NO_ADDRESS:
                clearProgress();
                viewModel.getNoReservationText();
                viewModel.getNoDeliveryAddressMessage();
                break;
            case NETWORK_FAILURE:
                clearProgress();
                showNetworkFailureMessage();
                break;
            // Any state not listed above, including ones added to STATE later, falls back to the
            // service-down message.
            default:
                clearProgress();
                showServiceDownMessage();
                break;
        }
        // Runs after every branch, LOADING included.
        viewModel.shouldShowNuro();
    }

    private void showProgress() {
        // A null token removes every pending runnable on the shared handler, so a hide that
        // clearProgress queued for an earlier load cannot hide this new indicator.
        handler.removeCallbacksAndMessages(null);
        cardView.showProgress();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        //build layout xml -> view-tree
        view = inflater.inflate(R.layout.home_click_list_schedule_fragment, container, false);
        // Binding fills the @BindView fields and attaches the two @OnClick handlers; the returned
        // Unbinder is not stored.
        ButterKnife.bind(this, view);
        handler = new Handler();

        return view;
    }


    /**
     * Shows the available pickup and delivery times and their descriptions.
     */
    private void showTimeslot(String pickupTime,
                              String pickupAccessibilityText,
                              String deliveryTime,
                              String deliveryAccessibilityText) {
        // Shows both rows and marks the state RESERVED, so a tap opens checkout on the reserve
        // path.
        shouldHideDeliveryContainer(false);
        reservationHeaderView.setVisibility(View.VISIBLE);
        reservationHeaderView.setText(getString(R.string.pickup_header_text));
        availableTimeSlotTextView.setText(pickupTime);
        availableTimeSlotTextView.setContentDescription(pickupAccessibilityText);
        deliveryAvaliableTimeSlotTV.setText(deliveryTime);
        deliveryAvaliableTimeSlotTV.setContentDescription(deliveryAccessibilityText);

        reserveTitle.setText(getString(R.string.select_shopping_preference));
        reserveTitle.setContentDescription(getString(R.string.select_shopping_preference));

        setImageViewContent(R.drawable.ic_shopping_prefs,
                R.color.buttonNeutralBackground, true);
        reservationState = ReservationState.RESERVED;
    }

    /**
     * GONE takes the delivery row out of the layout, so the card shrinks rather than leaving a
     * blank gap.
     */
    private void shouldHideDeliveryContainer(final boolean shouldHide) {
        if (shouldHide) {
            deliveryContainer.setVisibility(View.GONE);
        } else {
            deliveryContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the pickup row changes here; the delivery row and its visibility stay as they were. The
     * card stays clickable and RESERVED, so a tap still reaches checkout.
     */
    private void showPickupNoTimeslotAvailable(final String message) {
        reservationHeaderView.setText(getString(R.string.pickup_header_text));
        availableTimeSlotTextView.setText(getString(R.string.no_available_time_slots_check_soon,
                message));
        // The accessibility text uses the same formatted message, so screen readers hear the
        // message value.
        availableTimeSlotTextView.setContentDescription(
                getString(R.string.no_available_time_slots_check_soon, message));
        setImageViewContent(R.drawable.ic_shopping_prefs,
                R.color.buttonNeutralBackground, true);
        reservationState = ReservationState.RESERVED;
    }

    /**
     * Shows the same no-times message in both rows. The delivery row stays visible only when the
     * view model reports delivery slots. The card becomes unclickable and the state NONE.
     */
    private void showNoTimeslotAvailable(String message) {
        if (!viewModel.isDeliverySlotsAvailable()) {
            shouldHideDeliveryContainer(true);
        } else {
            shouldHideDeliveryContainer(false);
        }
        reservationHeaderView.setVisibility(View.VISIBLE);
        availableTimeSlotTextView.setText(getString(R.string.no_available_time_slots_check_soon,
                message));
        availableTimeSlotTextView.setContentDescription(
                getString(R.string.no_available_time_slots_check_soon, message));
        deliveryAvaliableTimeSlotTV.setText(getString(R.string.no_available_time_slots_check_soon,
                message));
        deliveryAvaliableTimeSlotTV.setContentDescription(
                getString(R.string.no_available_time_slots_check_soon, message));
        setImageViewContent(R.drawable.ic_shopping_prefs_unavailable,
                R.color.buttonNeutralBackground, false);
        reserveTitle.setText(getString(R.string.select_shopping_preference));
        // The visible title is unchanged, but screen readers hear the disabled description
        // instead.
        reserveTitle.setContentDescription(getString(R.string.ada_reserve_time_disabled));
        reservationState = ReservationState.NONE;
    }

    /**
     * Only the delivery row's text changes; the pickup row and the delivery row's visibility are
     * left as set by the earlier no-reservation text.
     */
    private void showDeliveryNoTimeslotAvailable(final String message) {
        deliveryAvaliableTimeSlotTV.setText(getString(R.string.no_available_time_slots_check_soon,
                message));
        deliveryAvaliableTimeSlotTV.setContentDescription(
                getString(R.string.no_available_time_slots_check_soon, message));
        setImageViewContent(R.drawable.ic_shopping_prefs,
                R.color.buttonNeutralBackground, true);
        reservationState = ReservationState.RESERVED;
    }

    private void showNoClicklistStoreNearBy(final String message) {
        reservationHeaderView.setText(getString(R.string.pickup_header_text));
        availableTimeSlotTextView.setText(message);
        availableTimeSlotTextView.setContentDescription(message);

        // With delivery slots still available the card stays clickable in RESERVED state, so the
        // user can still reach checkout; without them it is disabled and the delivery row is
        // hidden.
        if (!viewModel.isDeliverySlotsAvailable()) {
            setImageViewContent(R.drawable.ic_shopping_prefs_unavailable,
                    R.color.buttonNeutralBackground, false);
            shouldHideDeliveryContainer(true);
            reservationState = ReservationState.NONE;
        } else {
            setImageViewContent(R.drawable.ic_shopping_prefs,
                    R.color.buttonNeutralBackground, true);
            reservationState = ReservationState.RESERVED;
        }
    }

    private void showServiceDownMessage() {
        // INVISIBLE keeps the header's space in the layout, while the delivery row below is
        // removed with GONE.
        reservationHeaderView.setVisibility(View.INVISIBLE);
        shouldHideDeliveryContainer(true);
        availableTimeSlotTextView.setText(getString(R.string.home_clicklist_service_down));
        availableTimeSlotTextView.setContentDescription(getString(
                R.string.ada_service_down_message));
        setImageViewContent(R.drawable.ic_shopping_prefs_unavailable,
                R.color.buttonNeutralBackground, false);
        reservationState = ReservationState.NONE;
    }

    private void showNetworkFailureMessage() {
        // Same layout as the service-down case, differing only in the message and its
        // accessibility text.
        reservationHeaderView.setVisibility(View.INVISIBLE);
        shouldHideDeliveryContainer(true);
        availableTimeSlotTextView.setText(getString(R.string.instacart_network_error_body));
        availableTimeSlotTextView.setContentDescription(
                getString(R.string.instacart_network_error_body));
        setImageViewContent(R.drawable.ic_shopping_prefs_unavailable,
                R.color.buttonNeutralBackground, false);
        reservationState = ReservationState.NONE;
    }

    /**
     * Shows the reservation time and description.
     * @param expiresAt    The time at which the reservation will expire.
     */
    private void showReservationTimeSlotPickup(String expiresAt,
                                               String pickupTime,
                                               String pickupAccessibilityTexr) {
        // The header is headerText, one space, then expiresAt, styled in two spans. If headerText
        // has 10 characters and expiresAt has 7, displayText has 18: the header style covers
        // indices 0 to 10, the space at index 10 has no style, and the expiry style covers 11 to
        // 18.
        reservationHeaderView.setVisibility(View.VISIBLE);
        String headerText = getString(R.string.reservation_header_text_pickup);
        String displayText = headerText + " " +  expiresAt;
        final SpannableString headerTextSpannable = new SpannableString(displayText);

        headerTextSpannable.setSpan(new TextAppearanceSpan(getContext(),
                        R.style.Buckyball_ClickList_Widget_Scheduler_Reservation_Header),
                0, headerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        headerTextSpannable.setSpan(new TextAppearanceSpan(getContext(),
                        R.style.Buckyball_ClickList_Widget_Scheduler_expiresAt),
                headerText.length() + 1, displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // BufferType.SPANNABLE keeps the two appearance spans on the text.
        reservationHeaderView.setText(headerTextSpannable, TextView.BufferType.SPANNABLE);

        availableTimeSlotTextView.setText(pickupTime);
        availableTimeSlotTextView.setContentDescription(pickupAccessibilityTexr);

        reserveTitle.setText(getString(R.string.change_shopping_prefs));
        reserveTitle.setContentDescription(getString(R.string.change_shopping_prefs));

        // The reserved icon and green status with a clickable card, plus CHANGED, send a tap down
        // the change path.
        setImageViewContent(R.drawable.ic_shopping_prefs_reserved,
                R.color.material_green_700, true);
        reservationState = ReservationState.CHANGED;
    }


    /**
     * Shows the reservation time and description.
     *
     * @param expiresAt    The time at which the reservation will expire.
     */
    private void showReservationTimeSlotDelivery(String expiresAt,
                                                 String pickupTime,
                                                 String pickupAccessibilityText) {
        // Matches showReservationTimeSlotPickup except for the header string; the pickup-named
        // parameters carry the delivery slot's time and accessibility text.
        reservationHeaderView.setVisibility(View.VISIBLE);
        String headerText = getString(R.string.reservation_header_text_delivery);
        String displayText = headerText + " " + expiresAt;
        final SpannableString headerTextSpannable = new SpannableString(displayText);

        headerTextSpannable.setSpan(new TextAppearanceSpan(getContext(),
                        R.style.Buckyball_ClickList_Widget_Scheduler_Reservation_Header),
                0, headerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        headerTextSpannable.setSpan(new TextAppearanceSpan(getContext(),
                        R.style.Buckyball_ClickList_Widget_Scheduler_expiresAt),
                headerText.length() + 1, displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        reservationHeaderView.setText(headerTextSpannable, TextView.BufferType.SPANNABLE);

        availableTimeSlotTextView.setText(pickupTime);
        availableTimeSlotTextView.setContentDescription(pickupAccessibilityText);

        reserveTitle.setText(getString(R.string.change_shopping_prefs));
        reserveTitle.setContentDescription(getString(R.string.change_shopping_prefs));

        setImageViewContent(R.drawable.ic_shopping_prefs_reserved,
                R.color.material_green_700, true);
        reservationState = ReservationState.CHANGED;
    }

    /**
     * Set the image view and its background with drawables.
     */
    private void setImageViewContent(int imageResource, int statusResource, boolean isClickable) {

        // Both tap targets, this container and cardViewContainer, always get the same
        // clickability, so the card can't be half enabled.
        reservationInfoContainer.setClickable(isClickable);
        schedulerImageView.setImageResource(imageResource);

        cardViewContainer.setClickable(isClickable);

        // statusResource is a colour resource id; setBackgroundResource paints the status strip
        // with it.
        statusView.setBackgroundResource(statusResource);
    }

    private void clearProgress() {
        // The hide is delayed by ANIMATOR_DURATION. A new load that starts during the delay
        // cancels a hide that is already queued.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable also makes cardViewContainer visible, so the card itself is
                // revealed only when the delay ends.
                cardView.hideProgress();
                cardViewContainer.setVisibility(View.VISIBLE);
            }
        }, ANIMATOR_DURATION);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.start();
        updateViews();
    }

    /**
     * Does the same as showProgress, then hides the whole fragment view for signed-out users and
     * shows it for signed-in ones.
     */
    private void updateViews() {
        handler.removeCallbacksAndMessages(null);
        cardView.showProgress();

        final TaltelinUserManagerComponent taltelinUserManagerComponent = taltelinContext.getComponent(
                TaltelinUserManagerComponent.class);

        if (taltelinUserManagerComponent.isAuthenticated()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The whole card and the icon container both go to onWidgetClick, so they behave the same.
     */
    @OnClick(R.id.rounded_edge_container)
    public void onContainerClick() {
        onWidgetClick();
    }

    @OnClick(R.id.reservation_info_container)
    public void onIconClick() {
        onWidgetClick();
    }

    /**
     * Handles the Clicks on widget.
     */
    private void onWidgetClick() {
        // Without a shopper-card sign-in the loyalty-link options screen opens, whatever the
        // reservationState. The hosting activity and its class are passed in.
        if (!CustomerProfileUtil.isAuthenticatedWithShopperCard(taltelinContext)) {
            startActivity(
                    LoyaltyLinkOptionsFragmentActivity
                            .buildLoyaltyLinkOptionsIntent(
                                    getActivity(),
                                    getActivity().getClass(),
                                    false));
        } else {
            redirectScheduler();
        }
    }

    /**
     * If no time is reserved this will start the redirect to the reserve time screen else it will
     * redirect to the update screen
     */
    private void redirectScheduler() {
        // In NONE state the tap does nothing. Otherwise a cart sync starts before checkout is
        // launched.
        if (reservationState != ReservationState.NONE) {
            boolean isLaunchedFromHome = false;
            CartSyncJob.startCartSync();
            //pass False for reserve, True for Changed
            if (reservationState == ReservationState.RESERVED) {
                createAndPostEvent("home", "reserve timeslot");
            } else {
                createAndPostEvent("home", "change timeslot");
                isLaunchedFromHome = true;
            }
            startActivity(CheckoutActivity.buildIntentMakeReservation(getContext(),
                    isLaunchedFromHome));
        }
    }

    /**
     * True gives the click_list_expires_at_midnight string and false gives click_list_expires_at.
     */
    private String getExpiresText(boolean findOutMoreHighlighted) {
        if (findOutMoreHighlighted) {
            return getString(R.string.click_list_expires_at_midnight);
        }
        return getString(R.string.click_list_expires_at);
    }

    /**
     * Creates && posts an event signifying the reserve/change session
     * @param category - the resolved category name from the caller.
     * @param action - the resolved action name from the caller.
     */
    public void createAndPostEvent(String category, String action) {
        // Builds a fresh event for each call and posts it immediately; redirectScheduler always
        // passes "home" as the category.
        HomePageWidgetEvent event = new HomePageWidgetEvent(category, action);
        event.post();
    }

    /**
     * Set by the show methods and read by redirectScheduler, which treats any value other than
     * NONE as permission to open checkout.
     */
    public enum ReservationState {
        NONE,
        RESERVED,
        CHANGED
    }
}
