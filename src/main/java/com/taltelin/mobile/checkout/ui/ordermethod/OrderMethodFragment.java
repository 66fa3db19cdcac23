package com.taltelin.mobile.checkout.ui.ordermethod;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.TransitionManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.controller.AddressManagementActivity;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.analytics.events.addressmanagement.AddAddressEvent;
import com.taltelin.mobile.analytics.events.addressmanagement.DeliveryEligibilityEvent;
import com.taltelin.mobile.analytics.events.checkout.CheckoutNavigateToStoreLocator;
import com.taltelin.mobile.analytics.events.checkout.LockerPickupLearnMoreEvent;
import com.taltelin.mobile.analytics.events.checkout.OrderSummaryAnalyticsWrapper;
import com.taltelin.mobile.analytics.events.checkout.TimeNotAvailableErrorEvent;
import com.taltelin.mobile.analytics.events.checkout.TimeslotMoreTimesEvent;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.androidjob.jobs.CartSyncJob;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.controller.CheckoutFragmentHost;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsRequest;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.checkout.domain.DeliveryProvider;
import com.taltelin.mobile.checkout.domain.DeliveryStore;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation;
import com.taltelin.mobile.checkout.domain.FulfillmentFeeRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.domain.ReservationsResponse;
import com.taltelin.mobile.checkout.service.MobileFulfillmentHelper;
import com.taltelin.mobile.checkout.service.MobileFulfillmentService;
import com.taltelin.mobile.checkout.service.MobileFulfillmentService.ActionType;
import com.taltelin.mobile.checkout.ui.lockerpickup.learnmore.AboutLockerPickupActivity;
import com.taltelin.mobile.checkout.ui.ordermethod.adapters.FulfillmentDateAdapter;
import com.taltelin.mobile.checkout.ui.ordermethod.adapters.FulfillmentTimeAdapter;
import com.taltelin.mobile.checkout.ui.ordersummary.OrderSummaryActivity;
import com.taltelin.mobile.checkout.ui.pickupstoreselection.ClickListStoreSelectionActivity;
import com.taltelin.mobile.checkout.utils.InstacartUtil;
import com.taltelin.mobile.checkout.viewmodel.ContactInformationViewModel;
import com.taltelin.mobile.communications.domain.OptInRequest;
import com.taltelin.mobile.communications.domain.OptInStatusRequest;
import com.taltelin.mobile.communications.domain.OptInStatusResponse;
import com.taltelin.mobile.communications.domain.TriggerType;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.model.PersonalInformation;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.databinding.OrderMethodBinding;
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.store.utils.AddressUtils;
import com.taltelin.mobile.storelocator.service.GetStoreIntentService;
import com.taltelin.mobile.user.service.UpdateContactInfoIntentService;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.TextViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * The fragment is the callback target for dialog button clicks, the address block, fee block
 * selection, both time-slot adapters, service results and the shopping-context update. All three
 * shopping-context outcomes (onSuccess, onFailure, onErrorCode) end in the same
 * presenter.handleRoute call.
 */
public class OrderMethodFragment extends AbstractFragment implements AlertDialogFragment.AlertDialogClickListener,
        AddressBlock.AddressBlockListener, OrderMethodContract.View, OrderMethodFeeBlock.OnSelectListener,
        FulfillmentDateAdapter.FulfillmentDateAdapterHost, FulfillmentTimeAdapter.FulfillmentTimeAdapterHost,
        DetachableResultsReceiver.Receiver, StoreManagerComponent.UpdateShoppingContextCallback {

    /**
     * updateHeaderText compares the presenter's header value with this constant and with
     * PICKUP_DELIVERY_HEADER. The two values only need to differ from each other and match what
     * the presenter returns.
     */
    public static final int PICKUP_ONLY_HEADER = 12;

    /**
     * When the presenter returns this value, updateHeaderText gives the host the header string for
     * both pickup and delivery.
     */
    public static final int PICKUP_DELIVERY_HEADER = 13;

    /**
     * Argument key for the reservationFlow flag. buildFragment writes it and getFragmentArgs reads
     * it, defaulting to false.
     */
    private static final String EXTRA_RESERVATION_FLOW = "EXTRA_RESERVATION_FLOW";

    /**
     * Argument key for the hasReservation flag. In the analytics names this flag takes precedence
     * over reservationFlow.
     */
    public static final String EXTRA_HAS_RESERVATION = "EXTRA_HAS_RESERVATION";

    /**
     * Saved-state key for the fee list. onViewCreated restores the list and passes it to the
     * presenter again when it is not empty.
     */
    private static final String EXTRA_CHECKOUT_FEES = "EXTRA_CHECKOUT_FEES";

    /**
     * Saved-state key for the fee block's selection int. It is restored through
     * orderMethodFeeBlock.setSelected after recreation.
     */
    private static final String EXTRA_PICKUP_OR_DELIVERY_SELECTION = "pickupORdelivery";

    /**
     * Result extra from the address screens. When it is true, onActivityResult asks the presenter
     * for time slots directly instead of running the delivery selection again.
     */
    public static final String EXTRA_ALREADY_VALIDATED = "EXTRA_ALREADY_VALIDATED";

    /**
     * Result extra carrying a DeliveryDetailsResponse. onActivityResult gives it to the presenter
     * and skips the next delivery-eligibility analytics event.
     */
    public static final String EXTRA_DELIVERY_DETAILS_RESPONSE = "EXTRA_DELIVERY_DETAILS_RESPONSE";

    /**
     * Saved-state key for the contact form. onViewCreated restores it into the view model only
     * when the key is present.
     */
    private static final String EXTRA_CONTACT_INFORMATION = "EXTRA_CONTACT_INFORMATION";

    /**
     * Saved-state key for the opt-in status. onCreate restores it, so ifOptInStatusExist stays
     * true after recreation and no second status request is needed.
     */
    private static final String EXTRA_OPT_IN_STATUS_RESPONSE = "EXTRA_OPT_IN_STATUS_RESPONSE";

    /**
     * Result extra that makes onActivityResult tap pickup first. The following delivery check then
     * fails, and the address-result branch does no more.
     */
    public static final String EXTRA_CHANGE_TO_PICKUP = "EXTRA_CHANGE_TO_PICKUP";

    /**
     * Injected in onCreate. It must be set before onCreateView, because onCreateView calls
     * attachViewAndViewModel on it.
     */
    @Inject
    OrderMethodContract.Presenter presenter;

    /**
     * Built from the data binding in setUpContactInformation, so it exists only after onCreateView
     * has started.
     */
    private ContactInformationViewModel contactInformationViewModel;

    /**
     * Holds the ButterKnife bindings. onDestroyView releases them together with the data binding.
     */
    private Unbinder unbinder;

    @BindView(R.id.address_block)
    AddressBlock mAddressBlock;

    @BindView(R.id.order_method_fee_block)
    OrderMethodFeeBlock orderMethodFeeBlock;

    @BindView(R.id.date_selection_title)
    TextView datePickTitle;

    @BindView(R.id.time_selection_title)
    TextView timePickTitle;

    @BindView(R.id.no_date_available)
    TextView noDates;

    @BindView(R.id.no_times_available)
    TextView noTimes;

    @BindView(R.id.checkout_date_recyclerview)
    RecyclerView dateRecyclerView;

    @BindView(R.id.checkout_time_recyclerview)
    RecyclerView timeRecyclerView;

    @BindView(R.id.checkout_time_divider)
    View checkoutTimeDivider;

    @BindView(R.id.checkout_more_times)
    TextView moreTimes;

    /**
     * Scene root for beginDelayedTransition, so visibility changes anywhere under it are animated.
     */
    @BindView(R.id.order_method_container)
    ViewGroup order_method_container;

    @BindView(R.id.accept_delivery_partner)
    RelativeLayout acceptDeliveryPartner;

    @BindView(R.id.accept_delivery_partner_text)
    TextView acceptDeliveryPartnerText;

    @BindView(R.id.accept_delivery_partner_check)
    CheckBox acceptDeliveryPartnerCheck;

    /**
     * Only one of smsOptIn and alreadyOptedInView is visible at a time: showOptInCheckBox and
     * showAlreadyOptedIn each show one and hide the other. getSmsOptInStatus reads whichever one
     * is visible.
     */
    @BindView(R.id.checkbox_sms_opt_in)
    CheckBox smsOptIn;

    @BindView(R.id.already_opted_in)
    TextView alreadyOptedInView;

    @BindView(R.id.locker_pickup_learn_more_bar)
    View learnMoreBar;

    @BindView(R.id.accept_locker_pickup_check)
    CheckBox acceptLockerPickupCheckbox;

    @BindView(R.id.accept_locker_pickup)
    View acceptLockerPickup;

    /**
     * Container of the SMS opt-in area. setupLockerPickupCheckbox hides it whenever the
     * locker-pickup checkbox is shown, and the reverse.
     */
    @BindView(R.id.sms_opt_in)
    View smsOptInView;

    @BindView(R.id.fulfillment_address_text)
    TextView fulfillmentAddress;

    @BindView(R.id.fulfillment_address_vanity_name)
    TextView fulfillmentAddressVanityName;

    @BindView(R.id.third_party_delivery_layout)
    RelativeLayout thirdPartyDeliveryLayout;

    @BindView(R.id.nuro_delivery_layout)
    RelativeLayout nuroDeliveryLayout;

    @BindView(R.id.instacart_delivery_layout)
    ImageView instacartDeliveryLayout;

    /**
     * Shared warning line under the time slots. Its text depends on same-day status, or on the
     * delivery warning in reservation delivery.
     */
    @BindView(R.id.checkout_reservationWarning)
    TextView reservationWarning;

    //for telling what the previous view of the fulfillment fragment was
    private boolean pickupSelected = false;

    /**
     * Paired with pickupSelected; the two select methods set one true and the other false. Each
     * select method notifies the presenter only when its flag was false, so a repeated tap on the
     * same option doesn't trigger another presenter round trip.
     */
    private boolean deliverySelected = false;

    /**
     * Read from the arguments. It controls the action-bar title, the analytics names, the
     * time-slot design and the delivery warning text, and when it is set enableNuro is ignored.
     */
    private boolean reservationFlow;

    /**
     * Read from the arguments. It wins over reservationFlow when the analytics page and feature
     * names are chosen.
     */
    private boolean hasReservation;

    @BindView(R.id.order_method_include)
    View contactView;

    @BindView(R.id.fulfillment_address_container)
    View fulfillmentAddressContainer;

    @BindView(R.id.fulfillment_details_container)
    View fulfillmentDetailsContainer;

    /**
     * The last non-empty fee list received from the service or restored from saved state. It stays
     * null until one of these arrives. findFee looks fees up by their fulfillment string.
     */
    private List<FeeAdjustment> fees;

    /**
     * Set by the presenter through updateDeliveryFulfillmentProvider, or from a returned
     * DeliveryDetailsResponse. getDeliveryFulfillmentProvider hands it out only while
     * HOME_DELIVERY is selected.
     */
    private DeliveryProvider deliveryFulfillmentProvider;

    /**
     * Progress dialog shown while a reservation is made. It is kept apart from mProgressDialog, so
     * dismissing one leaves the other alone.
     */
    private ProgressDialog progressDialog;

    private FulfillmentDateAdapter dateAdapter;

    private FulfillmentTimeAdapter timeAdapter;

    /**
     * Created once. useLinearLayout removes it before adding it again, so repeated date selections
     * don't stack dividers.
     */
    private DividerItemDecoration itemDecoration;

    /**
     * One receiver serves every service request started here: times, reservations, fees, opt-in,
     * delivery details and the store lookup. All results come back through onReceiveResult.
     */
    private DetachableResultsReceiver receiver;

    /**
     * The delivery-not-available dialog. It is built on the first call and shown again, unchanged,
     * on later calls.
     */
    private AlertDialog dialog;

    /**
     * The route-decision dialog. It is kept so promptForRoute can show it again without building a
     * duplicate.
     */
    private DialogFragment decisionFragment;

    /**
     * Request codes for startActivityForResult. onActivityResult handles the three address codes
     * together and the store-selection code on its own.
     */
    private static final int REQUEST_CODE_ADD_NEW_ADDRESS = 2;

    private static final int REQUEST_CODE_EDIT_ADDRESS = 3;

    private static final int REQUEST_CODE_CHANGE_ADDRESS = 4;

    /**
     * Passed as the dialog click listener code, so onClick can tell the route-decision dialog from
     * the delivery-disabled one.
     */
    private static final int REQUEST_CODE_RESERVATION_ONLY_DIALOG = 5;

    private static final int REQUEST_CODE_DELIVERY_DISABLED_DIALOG = 6;

    private static final int REQUEST_CODE_SELECT_NEW_STORE = 7;

    /**
     * Compared with the resultCode from the store-selection screen. Any other code takes the
     * branch that checks whether the current store offers the service.
     */
    private static final int RESULT_CODE_NEW_STORE_SELECTED = 0;

    private OrderMethodBinding binding;

    private AccessibilityManager accessibilityManager;

    /**
     * Progress dialog for address validation. It is separate from the reservation dialog and is
     * reused while it is still showing.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Null until onCreateOptionsMenu runs. updateOrderSummary checks it, and onOptionsItemSelected
     * compares items against it by identity.
     */
    private MenuItem orderSummaryMenu;

    /**
     * The host activity, cast in onAttach. It receives the delivery-selected state and the header
     * text.
     */
    private CheckoutFragmentHost contract;

    /**
     * Remembered so setDeliveryPartnerVisible and showInstacartLogo can restore the visibility of
     * nuroDeliveryLayout after other layouts change it.
     */
    private boolean isNuroEnabled = false;

    /**
     * Null until an "optInStatus" result arrives or saved state restores it. ifOptInStatusExist
     * and the presenter read it.
     */
    @Nullable
    private OptInStatusResponse optInStatusResponse;

    private boolean isPickUpDisable = false;

    /**
     * One-shot suppression flag. onActivityResult sets it to false when delivery details come back
     * from the address screen, and fireVerifyAnalytics then skips exactly one event and sets it
     * back to true.
     */
    private boolean shouldFireVerifyAnalytics = true;

    /**
     * Factory that stores both flags as arguments. onCreate reads them back through
     * getFragmentArgs, so they survive recreation.
     */
    public static OrderMethodFragment buildFragment(boolean isReservationFlow, boolean hasReservation) {
        OrderMethodFragment fragment = new OrderMethodFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(EXTRA_RESERVATION_FLOW, isReservationFlow);
        arguments.putBoolean(EXTRA_HAS_RESERVATION, hasReservation);

        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Builds the result intent for an address screen. EXTRA_ALREADY_VALIDATED is always true, and
     * the address goes under "InMemoryAddress" only when it is non-null, so onActivityResult gives
     * the presenter null in that case.
     */
    public static Intent buildIntentAddressValidated(@Nullable DeliveryAddress deliveryAddress) {
        Intent intent = new Intent();

        intent.putExtra(EXTRA_ALREADY_VALIDATED, true);

        if (deliveryAddress != null) {
            intent.putExtra("InMemoryAddress", deliveryAddress);
        }

        return intent;
    }

    /**
     * Same as the one-argument builder, plus the delivery details when given. The details let
     * onActivityResult update the provider and skip the next eligibility analytics event.
     */
    public static Intent buildIntentAddressValidated(DeliveryAddress deliveryAddress,
            @Nullable DeliveryDetailsResponse deliveryDetailsResponse) {
        Intent intent = new Intent();

        intent.putExtra(EXTRA_ALREADY_VALIDATED, true);

        if (deliveryDetailsResponse != null) {
            intent.putExtra(EXTRA_DELIVERY_DETAILS_RESPONSE, deliveryDetailsResponse);
        }
        if (deliveryAddress != null) {
            intent.putExtra("InMemoryAddress", deliveryAddress);
        }

        return intent;
    }

    /**
     * Result intent that makes onActivityResult switch the fee block to pickup.
     */
    public static Intent buildIntentChangeToPickUp() {
        return new Intent().putExtra(EXTRA_CHANGE_TO_PICKUP, true);
    }

    /**
     * The host must implement CheckoutFragmentHost. A ClassCastException is turned into an
     * IllegalStateException, so a wrong host fails as soon as it attaches rather than at its first
     * use.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            contract = (CheckoutFragmentHost) context;
        } catch (ClassCastException ex) {
            throw new IllegalStateException(OrderMethodFragment.class.getName() + " requires a Host", ex);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flags are read before injection and before onCreateView passes them to
        // presenter.attachViewAndViewModel.
        getFragmentArgs(getArguments());

        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The presenter has to be injected here, because onCreateView uses it straight away.
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this);

        // Cancels pending cart sync tasks while this screen is being set up.
        CartSyncJob.cancelScheduledSyncTasks();

        // The adapters are created once per fragment instance and attached in setUpRecyclerViews.
        // They report selections back through onDateSelected and onTimeSelected.
        timeAdapter = new FulfillmentTimeAdapter(this);
        dateAdapter = new FulfillmentDateAdapter(this);

        // The Handler is built in onCreate on the main thread, so service results arrive on the
        // main looper and can touch views.
        receiver = new DetachableResultsReceiver(new Handler());

        // Used to turn off list animators and to send spoken announcements when accessibility is
        // enabled.
        accessibilityManager = (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);

        // After recreation the FragmentManager may hold a dialog shown with the tag
        // "AlertDialogWithListener". This new instance registers itself as its listener, so button
        // clicks still reach onClick.
        if (savedInstanceState != null) {
            AlertDialogFragment deliveryAvailableDialogFragment = (AlertDialogFragment) getFragmentManager()
                    .findFragmentByTag("AlertDialogWithListener");
            if (deliveryAvailableDialogFragment != null) {
                deliveryAvailableDialogFragment.setOnClickListener(this);
            }
            optInStatusResponse = savedInstanceState.getParcelable(EXTRA_OPT_IN_STATUS_RESPONSE);
        }
    }

    /**
     * With null arguments both flags keep their default of false.
     */
    private void getFragmentArgs(Bundle arguments) {
        if (arguments != null) {
            reservationFlow = arguments.getBoolean(EXTRA_RESERVATION_FLOW, false);
            hasReservation = arguments.getBoolean(EXTRA_HAS_RESERVATION, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Data binding inflates the layout, and ButterKnife binds the same root, so the binding
        // and the @BindView fields refer to the same views.
        binding = DataBindingUtil.inflate(inflater, R.layout.order_method, container, false);
        View view = binding.getRoot();
        unbinder = ButterKnife.bind(this, view);

        // The view model must exist before the presenter is attached, because
        // attachViewAndViewModel receives it.
        setUpContactInformation();
        presenter.attachViewAndViewModel(this, contactInformationViewModel, reservationFlow, hasReservation);

        // Registers for fee-block and address-block callbacks, which lead to onPickUpSelected,
        // onDeliverySelected and the address methods.
        orderMethodFeeBlock.setOnSelectListener(this);

        mAddressBlock.setAddressBlockListener(this);

        setUpRecyclerViews();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the fee-block selection, the contact form and the fees. getInt gives 0 when the
        // selection key is missing.
        if (savedInstanceState != null) {
            orderMethodFeeBlock.setSelected(savedInstanceState.getInt(EXTRA_PICKUP_OR_DELIVERY_SELECTION));

            if (savedInstanceState.containsKey(EXTRA_CONTACT_INFORMATION)) {
                contactInformationViewModel.setContactInformation(savedInstanceState
                        .getParcelable(EXTRA_CONTACT_INFORMATION));
            }
            // The fees come back as an empty list when none were saved, because
            // onSaveInstanceState writes an empty list in place of null.
            fees = savedInstanceState.getParcelableArrayList(EXTRA_CHECKOUT_FEES);
        }

        // When neither the home-delivery feature nor partner delivery with its dependencies is
        // enabled, the delivery button is hidden and pickup is forced.
        if (!ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                BootstrapFeatureWrapper.BootstrapFeature.CLICK_LIST_HOME_DELIVERY)
                && !InstacartUtil.isInstacartWithDependenciesEnabled(getTaltelinContext())) {
            orderMethodFeeBlock.hideDeliveryButton();
            orderMethodFeeBlock.pickUpTapped();
        }

        // Runs validation over the contact fields as they stand, including any restored values.
        contactInformationViewModel.validateAllFields();

        // Passes restored fees to the presenter again. An empty list is skipped, as it is in
        // onReceiveResult.
        if (fees != null && !fees.isEmpty()) {
            presenter.onFeesRetrieved(fees);
        }

        // Sets the host header from the presenter's header value once the view is ready.
        updateHeaderText();
    }

    @OnCheckedChanged(R.id.checkbox_sms_opt_in)
    public void onCheckedChanged(boolean isChecked) {
        presenter.onSmsCheckBoxChanged(isChecked);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.checkout_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Keeps the summary item so later calls can show or hide it and clicks can be matched
        // against it.
        orderSummaryMenu = menu.findItem(R.id.menu_order_summary);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the order summary with the delivery flag, the fee from findFee (which may be null)
        // and the checkout shopping context, then swaps the activity transition for a fade.
        if (item == orderSummaryMenu) {
            startActivity(OrderSummaryActivity.buildIntentForOrderSummary(getContext(),
                    orderMethodFeeBlock.isDeliverySelected(), findFee(),
                    OrderSummaryAnalyticsWrapper.CallingComponent.FULFILLMENT,
                    getTaltelinContext().getComponent(StoreManagerComponent.class).getCheckoutShoppingContext(), null));
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes the time adapter show every slot and hides the button. setMoreTimesVisibility shows
     * the button again on the next date selection if that option is not expanded and has more than
     * five slots.
     */
    @OnClick(R.id.checkout_more_times)
    public void onMoreTimesClicked() {
        timeAdapter.displayAllTimeSlots();
        moreTimes.setVisibility(GONE);
        sendViewMoreTimesAnalytics();
    }

    /**
     * Posts the more-times event with the page and feature names chosen for the current flow.
     */
    private void sendViewMoreTimesAnalytics() {
        new TimeslotMoreTimesEvent(
                getTaltelinContext(),
                getAnalyticsFeatureName(),
                getAnalyticsPageName()).post();
    }

    /**
     * Builds a map from each fee's fulfillment string to the fee. Null entries are skipped, and a
     * later fee with the same fulfillment replaces an earlier one. With fees [ELVETRO→a, X→b],
     * pickup returns a, and delivery with provider X returns b. The result is null with no fees,
     * no selection, a null provider or no matching key.
     */
    @Nullable
    private FeeAdjustment findFee() {
        if (fees == null || fees.isEmpty()) {
            return null;
        }

        Map<String, FeeAdjustment> fulfillmentMappedToFee = new HashMap<>();
        for (FeeAdjustment fee : fees) {
            if (fee == null) {
                continue;
            }
            fulfillmentMappedToFee.put(fee.fulfillment, fee);
        }

        if (orderMethodFeeBlock.isPickUpSelected()) {
            // Pickup always looks up the ELVETRO fee, even when locker pickup is active.
            return fulfillmentMappedToFee.get(FulfillmentType.ELVETRO.toString());
        } else if (orderMethodFeeBlock.isDeliverySelected() && deliveryFulfillmentProvider != null) {
            return fulfillmentMappedToFee.get(deliveryFulfillmentProvider.toString());
        }

        return null;
    }

    /**
     * Creates the view model on the binding and gives the layout both the view model and the
     * presenter. The phone field then formats digits as they are typed.
     */
    private void setUpContactInformation() {
        contactInformationViewModel = new ContactInformationViewModel(binding);
        binding.setContactInfo(contactInformationViewModel);
        binding.setPresenter(presenter);

        binding.orderMethodInclude.checkoutPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    /**
     * The date list is horizontal. The time list's layout manager is set later, on each date
     * selection, by useLinearLayout. Nested scrolling is off on both lists so they scroll with the
     * enclosing container.
     */
    private void setUpRecyclerViews() {
        LinearLayoutManager dateManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        dateRecyclerView.setLayoutManager(dateManager);
        dateRecyclerView.setAdapter(dateAdapter);
        dateRecyclerView.setNestedScrollingEnabled(false);

        timeRecyclerView.setAdapter(timeAdapter);
        timeRecyclerView.setNestedScrollingEnabled(false);

        itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }

    /**
     * Sets a new vertical layout manager on every call. Removing the decoration before adding it
     * keeps exactly one divider decoration on the list.
     */
    private void useLinearLayout() {
        RecyclerView.LayoutManager timeSlotManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        timeRecyclerView.setLayoutManager(timeSlotManager);

        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_divider));
        timeRecyclerView.removeItemDecoration(itemDecoration);
        timeRecyclerView.addItemDecoration(itemDecoration);
        checkoutTimeDivider.setVisibility(VISIBLE);
    }

    /**
     * Picks the time-slot design (reservation plus delivery uses the alternate design), then
     * resets the list layout.
     */
    private void updateTimeSlotsRecyclerView() {
        if (reservationFlow && orderMethodFeeBlock.isDeliverySelected()) {
            timeAdapter.useInstaCartTimeslotDesign(true);
        } else {
            timeAdapter.useInstaCartTimeslotDesign(false);
        }
        useLinearLayout();
    }

    /**
     * Fills the two titles and the two empty-state messages with the chosen method's name. With
     * isDelivery true all four use the delivery string; otherwise they use the pickup string.
     */
    @Override
    public void setReservationTimeTitle(boolean isDelivery) {
        String checkoutType = getString(isDelivery ? R.string.checkout_delivery : R.string.pickup);
        datePickTitle.setText(getString(R.string.checkout_reservation_date_title, checkoutType));
        timePickTitle.setText(getString(R.string.checkout_reservation_time_title, checkoutType));
        noDates.setText(getString(R.string.checkout_reservation_no_dates_available, checkoutType));
        noTimes.setText(getString(R.string.checkout_reservation_no_times_available, checkoutType));
    }

    @Override
    public void onResume() {
        // attach the receiver so updates will be delivered to this fragment
        // while it's running
        super.onResume();

        // Brings the presenter in line with the fee block's current selection before the receiver
        // reconnects, so results that arrive afterwards see the current method.
        presenter.updatePickupOrDeliverySelection(orderMethodFeeBlock.getSelected());
        receiver.setReceiver(this);

        setRecyclerViewAnimators();
    }

    /**
     * Item animators are removed only while accessibility is enabled, so screen readers don't meet
     * views that are moving.
     */
    private void setRecyclerViewAnimators() {
        if (isAccessibilityModeEnabled()) {
            dateRecyclerView.setItemAnimator(null);
            timeRecyclerView.setItemAnimator(null);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the selection, the contact data, a copy of the fees (an empty list in place of
        // null) and the opt-in status. After a restore, an empty list leaves ifFeeExists false.
        bundle.putInt(EXTRA_PICKUP_OR_DELIVERY_SELECTION, orderMethodFeeBlock.getSelected());
        bundle.putParcelable(EXTRA_CONTACT_INFORMATION, contactInformationViewModel.getContactInformation());
        bundle.putParcelableArrayList(EXTRA_CHECKOUT_FEES, fees == null ? new ArrayList<FeeAdjustment>()
                : new ArrayList<>(fees));
        bundle.putParcelable(EXTRA_OPT_IN_STATUS_RESPONSE, optInStatusResponse);
    }

    @Override
    public void onPause() {
        // After this point onReceiveResult is no longer wired to the receiver until onResume
        // connects it again.
        super.onPause();
        // remove the receiver for any done operations
        receiver.clearReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter, then releases both bindings. View fields must not be used after
        // this.
        presenter.detachView();
        unbinder.unbind();
        binding.unbind();
    }

    /**
     * Precedence is hasReservation, then reservationFlow, then the normal checkout page.
     * getAnalyticsFeatureName uses the same order.
     */
    @Override
    public String getAnalyticsPageName() {
        if (hasReservation) {
            return "app:home:change-time";
        } else if (reservationFlow) {
            return "app:home:reserve-time";
        } else {
            return "app:checkout:clicklist:fulfillment";
        }
    }

    @Override
    public String getAnalyticsFeatureName() {
        if (hasReservation) {
            return "change time";
        } else if (reservationFlow) {
            return "reserve time";
        } else {
            return "checkout step 1";
        }
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void showStoreDetails(@NonNull ShoppingLocationDetails shoppingLocationDetails) {

        // The vanity name is shown when the store has one and hidden otherwise.
        // getVanityName() is assumed to be non-null.
        if (!shoppingLocationDetails.getStore().getVanityName().isEmpty()) {
            fulfillmentAddressVanityName.setText(shoppingLocationDetails.getStore().getVanityName());
            fulfillmentAddressVanityName.setVisibility(View.VISIBLE);
        } else {
            fulfillmentAddressVanityName.setVisibility(View.GONE);
        }
        fulfillmentAddress.setText(AddressUtils.formatAsMultiline(shoppingLocationDetails.getStore().getAddress()));

        fulfillmentAddressContainer.setContentDescription(getString(R.string.store_content_description,
                shoppingLocationDetails.getStore().getAddress().getStreetAddress()));

        fulfillmentAddressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToChangeStore();
            }
        });
    }

    /**
     * In the reservation flow the action-bar title is replaced. This needs an AppCompatActivity
     * with a support action bar.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (reservationFlow) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.getSupportActionBar().setTitle(R.string.reservation_title);
        }
    }

    @Override
    public void showDeliveryOption(boolean shouldShowDeliveryOption) {
        orderMethodFeeBlock.setDeliveryVisible(shouldShowDeliveryOption);
    }

    /**
     * Animates the address block's appearance or removal through the container transition.
     */
    @Override
    public void setAddressBlockVisible(boolean isVisible) {
        beginDelayedTransition();
        if (isVisible) {
            mAddressBlock.setVisibility(View.VISIBLE);
        } else {
            mAddressBlock.setVisibility(View.GONE);
        }
    }

    /**
     * In both branches the empty-state messages are hidden. Only showNoReservationMsg makes them
     * visible.
     */
    @Override
    public void setReservationTimeVisible(boolean isVisible) {
        if (isVisible) {
            datePickTitle.setVisibility(View.VISIBLE);
            dateRecyclerView.setVisibility(View.VISIBLE);
            timePickTitle.setVisibility(View.VISIBLE);
            timeRecyclerView.setVisibility(View.VISIBLE);
            noDates.setVisibility(GONE);
            noTimes.setVisibility(GONE);
        } else {
            datePickTitle.setVisibility(GONE);
            dateRecyclerView.setVisibility(GONE);
            timePickTitle.setVisibility(GONE);
            timeRecyclerView.setVisibility(GONE);
            noDates.setVisibility(GONE);
            noTimes.setVisibility(GONE);
        }
    }

    /**
     * Animated through the same container transition as the address block.
     */
    @Override
    public void setFulfillmentAddressVisible(boolean isVisible) {
        beginDelayedTransition();
        if (isVisible) {
            fulfillmentAddressContainer.setVisibility(View.VISIBLE);
        } else {
            fulfillmentAddressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the address block to edit/change mode with the previous address. showAddNewOptions
     * switches it back to add mode.
     */
    @Override
    public void showEditOrChangeOptions(@NonNull DeliveryAddress previousAddress) {
        mAddressBlock.setPreviousAddressExists(true);
        mAddressBlock.setPreviousAddress(previousAddress);
    }

    @Override
    public void showAddNewOptions() {
        mAddressBlock.setPreviousAddressExists(false);
    }

    /**
     * When the partner section is shown, nuroDeliveryLayout follows the remembered flag. Hiding
     * the section leaves that layout's own visibility unchanged.
     */
    @Override
    public void setDeliveryPartnerVisible(boolean isVisible) {
        if (isVisible) {
            thirdPartyDeliveryLayout.setVisibility(VISIBLE);
            acceptDeliveryPartner.setVisibility(VISIBLE);
            nuroDeliveryLayout.setVisibility(isNuroEnabled ? View.VISIBLE : View.GONE);
        } else {
            acceptDeliveryPartner.setVisibility(GONE);
            thirdPartyDeliveryLayout.setVisibility(GONE);
        }
    }

    /**
     * Requests every reservation option for the store, limited to the fulfillment type chosen in
     * the fee block. The answer comes back as "getTimeResults" in onReceiveResult.
     */
    @Override
    public void makeReservationTimesRequest(ShoppingLocationDetails details) {
        MobileFulfillmentHelper.Builder builder = MobileFulfillmentHelper.forResultsReceiver(
                getTaltelinContext(),
                details.getStoreNumber(),
                details.getDivisionNumber(),
                details.getStore().getBannerKey(),
                ActionType.GET_ALL,
                receiver);

        FulfillmentType type = getSelectedFulfillmentType();

        builder.withReservationFulfillmentType(type);
        builder.build();
    }

    /**
     * A null address starts the add flow with an ADD event; otherwise the edit flow starts with an
     * EDIT event. Both return through onActivityResult under their own request codes.
     */
    @Override
    public void navigateToAddressManagement(DeliveryAddress deliveryAddress) {
        if (deliveryAddress == null) {
            new AddAddressEvent(AddAddressEvent.AddressAction.ADD).post();
            startActivityForResult(
                    AddressManagementActivity.buildIntentToAddNewAddressAutoComplete(getContext()),
                    REQUEST_CODE_ADD_NEW_ADDRESS);
        } else {
            new AddAddressEvent(AddAddressEvent.AddressAction.EDIT).post();
            startActivityForResult(
                    AddressManagementActivity.buildIntentToEditAddress(getContext(), deliveryAddress),
                    REQUEST_CODE_EDIT_ADDRESS);
        }
    }

    /**
     * Updates the fee block and then runs the same handler as a user tap. If the tap also reaches
     * this listener, the pickupSelected guard keeps the presenter from being told twice.
     */
    @Override
    public void selectPickup() {
        orderMethodFeeBlock.pickUpTapped();
        onPickUpSelected();
    }

    /**
     * Delivery counterpart of selectPickup, guarded by deliverySelected.
     */
    @Override
    public void selectDelivery() {
        orderMethodFeeBlock.deliveryTapped();
        onDeliverySelected();
    }

    /**
     * The presenter is notified only on a real change to pickup, and the delivery-partner checkbox
     * is cleared then. The host is told about the method on every call.
     */
    @Override
    public void onPickUpSelected() {
        if (!pickupSelected) {
            pickupSelected = true;
            deliverySelected = false;
            acceptDeliveryPartnerCheck.setChecked(false);
            presenter.onPickupSelected();
        }
        contract.isDeliverySelected(false);
    }

    /**
     * The presenter is notified only on a real change to delivery, with false here
     * (onActivityResult passes true). The host and the alternate time-slot design are updated on
     * every call.
     */
    @Override
    public void onDeliverySelected() {
        if (!deliverySelected) {
            pickupSelected = false;
            deliverySelected = true;
            presenter.onDeliverySelected(false);
        }
        contract.isDeliverySelected(true);
        //for setting up the time slots to the instacart type design
        timeAdapter.useInstaCartTimeslotDesign(true);
    }

    @Override
    public void addNewAddressClicked() {
        presenter.addNewAddressClicked();
    }

    /**
     * Announces the date, expands the slots when the reserved slot lies past the first five,
     * updates the more-times button, loads the slots into the time adapter and tells the presenter
     * the position and slot count. In reservation delivery the warning becomes the delivery
     * warning; otherwise it follows the same-day flag.
     */
    @Override
    public void onDateSelected(FulfillmentOption fulfillmentOption, boolean showReservationWarning,
            String announcement, int position, boolean isLastDate) {
        readAccessibilityEvent(announcement);

        if (isCurrentReservationNotInTheDisplayedSlots(fulfillmentOption)) {
            fulfillmentOption.expandTimeSlots();
        }

        setMoreTimesVisibility(fulfillmentOption);

        timeAdapter.setFulfillmentOption(fulfillmentOption);
        timeAdapter.setTimeSlots(fulfillmentOption.getTimeSlotList());
        showReservationWarning(showReservationWarning);

        presenter.onDateSelected(position, timeAdapter.getItemCount(), isLastDate);
        updateTimeSlotsRecyclerView();
        if (reservationFlow && orderMethodFeeBlock.isDeliverySelected()) {
            reservationWarning.setText(getString(R.string.delivery_warning));
        } else {
            showReservationWarning(showReservationWarning);
        }
    }

    /**
     * Shows the button only when moreTimesShouldBeDisplayed holds for this option.
     */
    private void setMoreTimesVisibility(FulfillmentOption fulfillmentOption) {
        if (moreTimesShouldBeDisplayed(fulfillmentOption)) {
            moreTimes.setVisibility(VISIBLE);
        } else {
            moreTimes.setVisibility(GONE);
        }
    }

    /**
     * True for a collapsed option with more than five slots. Six unexpanded slots show the button;
     * five, or any expanded option, hide it.
     */
    private boolean moreTimesShouldBeDisplayed(FulfillmentOption fulfillmentOption) {
        return !fulfillmentOption.isTimeSlotsExpanded() && fulfillmentOption.getTimeSlotList().size() > 5;
    }

    /**
     * indexOf gives -1 when there is no reserved slot, so the result is false. A reserved slot at
     * index 7 gives true, and onDateSelected expands the option, which also hides more-times.
     */
    private boolean isCurrentReservationNotInTheDisplayedSlots(FulfillmentOption fulfillmentOption) {
        int reservedSlotIndex = fulfillmentOption
                .getTimeSlotList()
                .indexOf(fulfillmentOption.getFirstReservedTimeSlot());
        return reservedSlotIndex > 4;
    }

    /**
     * Announces the chosen time for accessibility, then lets the presenter react to the selection.
     */
    @Override
    public void onTimeSelected(String announcement) {
        readAccessibilityEvent(announcement);
        presenter.onTimeSelected();
    }

    @Override
    public void editAddressClicked(DeliveryAddress deliveryAddress) {
        presenter.editAddressClicked(deliveryAddress);
    }

    @Override
    public void changeAddressClicked() {
        presenter.changeAddressClicked();
    }

    /**
     * Each checkbox change goes straight to the presenter, which decides what the checked state
     * allows.
     */
    @OnCheckedChanged(R.id.accept_delivery_partner_check)
    public void onDeliveryPartnerClick(boolean isChecked) {
        presenter.onDeliveryPartnerChecked(isChecked);
    }

    @OnCheckedChanged(R.id.accept_locker_pickup_check)
    public void onLockerPickupClick(boolean isChecked) {
        presenter.onLockerPickupChecked(isChecked);
    }

    /**
     * For the partner provider, the text gets two tappable links from string resources. Other
     * providers get one learn-more link that opens a banner-specific URL in a browser. When no
     * browser exists, an error message is shown instead of crashing.
     */
    @Override
    public void setDeliveryPartnerCheckboxText(DeliveryProvider deliveryFulfillmentType) {
        if (deliveryFulfillmentType == DeliveryProvider.InstacartDelivery) {
            acceptDeliveryPartnerText.setContentDescription(getString(R.string.instacart_checkbox_text));
            TextViewHelper.createThemedTappableTextViews(getContext(), acceptDeliveryPartnerText,
                    getString(R.string.instacart_checkbox_text),
                    new String[] { getString(R.string.instacart_terms_of_service_link), getString(
                            R.string.instacart_privacy_policy_link) },
                    new String[] { getString(R.string.instacart_terms_of_service_text), getString(
                            R.string.instacart_privacy_policy_text) });
        } else {
            acceptDeliveryPartnerText.setContentDescription(
                    getString(R.string.checkout_delivery_partner_opt_in_text));
            TextViewHelper.createThemedTappableTextView(
                    acceptDeliveryPartnerText,
                    R.string.checkout_delivery_partner_opt_in_text,
                    R.string.learn_more_clickable,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Context context = v.getContext();
                            Intent intent = IntentUtil.buildIntentForOpeningWebpage(BannerizeHelper.bannerize(
                                    context,
                                    R.string.checkout_delivery_partner_opt_in_text_url, getTaltelinContext()
                            ));
                            try {
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                GUIUtil.displayMessage(context,
                                        context.getResources().getString(R.string.error_no_browser_client));
                            }
                        }
                    });
        }
    }

    /**
     * Updates the current shopping context through the user store component, with this fragment as
     * the callback. Every outcome then reaches presenter.handleRoute.
     */
    @Override
    public void updateCurrentShoppingContextOnProceed(TaltelinStore store, String storeNumber, String divisionCode) {
        getTaltelinContext().getComponent(UserStoreManagerComponent.class)
                .updateCurrentShoppingContext(store, divisionCode, storeNumber, this);
    }

    @Override
    public boolean isAcceptLockerPickupChecked() {
        return acceptLockerPickupCheckbox.isChecked();
    }

    @Override
    public FulfillmentType getSelectedFulfillmentType() {
        return orderMethodFeeBlock.getSelectedFulfillment();
    }

    /**
     * Gives the provider only while HOME_DELIVERY is selected. Pickup, or no selection, gives null
     * even when a provider is stored.
     */
    @Override
    public DeliveryProvider getDeliveryFulfillmentProvider() {
        if (orderMethodFeeBlock.getSelectedFulfillment() == FulfillmentType.HOME_DELIVERY) {
            return deliveryFulfillmentProvider;
        } else {
            return null;
        }
    }

    @Override
    public DeliveryAddress getEnteredDeliveryAddress() {
        return mAddressBlock.getCurrentAddress();
    }

    /**
     * Returns the date adapter's selected option. getSelectedPickupTime returns the time adapter's
     * selected slot.
     */
    @Override
    public FulfillmentOption getSelectedTimeSlot() {
        return dateAdapter.getSelectedFulfillmentOption();
    }

    @Override
    public FulfillmentOption.TimeSlot getSelectedPickupTime() {
        return timeAdapter.getSelectedTimeSlot();
    }

    /**
     * Dispatches first on the result code, then on the first bundle key present, so a bundle
     * holding two keys is handled by the earlier one only. Non-empty fees are stored before the
     * presenter sees them, and delivery details dismiss the validation dialog first. Any
     * unrecognised code dismisses both progress dialogs, reverts to pickup and shows a
     * technical-difficulty toast.
     */
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {

        // 21: success, 22: failed reservation, 31: alternative store found
        if (resultCode == MobileFulfillmentService.SUCCESS) {
            if (resultData.containsKey("getTimeResults")) {
                ArrayList<FulfillmentOption> times = resultData.getParcelableArrayList("getTimeResults");
                presenter.onPickupReservationTimesReceived(times);
            } else if (resultData.containsKey("reservationResults")) {
                FulfillmentConfirmation confirmation = resultData.getParcelable("reservationResults");
                presenter.onSuccessfulReservation(confirmation);
            } else if (resultData.containsKey("feesResult")) {
                List<FeeAdjustment> fees = resultData.getParcelableArrayList("feesResult");
                if (fees != null && !fees.isEmpty()) {
                    this.fees = fees;
                    presenter.onFeesRetrieved(this.fees);
                }
            } else if (resultData.containsKey("getUserReservationResults")) {
                ReservationsResponse reservationList = resultData
                        .getParcelable("getUserReservationResults");
                presenter.onReservationsReceived(reservationList);
            } else if (resultData.containsKey("optInStatus")) {
                optInStatusResponse = resultData.getParcelable("optInStatus");
                presenter.onOptInStatusReceived();
            } else if (resultData.containsKey("deliveryDetailsResponse")) {
                showAddressValidationProgressDialog(false);
                DeliveryDetailsResponse deliveryDetailsResponse = resultData
                        .getParcelable("deliveryDetailsResponse");
                presenter.onDeliveryDetailsReceived(deliveryDetailsResponse);
                fireVerifyAnalytics(deliveryDetailsResponse);
            }
        } else if (resultCode == MobileFulfillmentService.RESERVATION_ERROR) {
            presenter.onMakeReservationFailed();
        } else if (resultCode == GetStoreIntentService.SUCCESS) {
            // The store lookup started by getTaltelinStoreFromAltStore returns its store under
            // "results". A success without that key is ignored.
            if (resultData.containsKey("results")) {
                TaltelinStore store = resultData.getParcelable("results");
                presenter.onAlternativeStoreFound(store);
            }
        } else {
            showAddressValidationProgressDialog(false);
            showReservationProgressDialog(false);
            orderMethodFeeBlock.pickUpTapped();
            ErrorMessenger.from(getTaltelinContext()).showToast(
                    getContext(),
                    R.string.technical_difficulty_error,
                    getAnalyticsFeatureName(),
                    getAnalyticsPageName(),
                    ErrorEventConstants.FULFILLMENT);
        }
    }

    /**
     * Hands the options to the date adapter and shows both lists with their titles, hiding the
     * empty-state messages, all inside one animated transition.
     */
    @Override
    public void showReservationTimes(List<FulfillmentOption> fulfillmentOptions) {
        dateAdapter.setFulfillmentOptionList(fulfillmentOptions);

        beginDelayedTransition();
        datePickTitle.setVisibility(View.VISIBLE);
        dateRecyclerView.setVisibility(View.VISIBLE);
        timePickTitle.setVisibility(View.VISIBLE);
        timeRecyclerView.setVisibility(View.VISIBLE);
        noDates.setVisibility(GONE);
        noTimes.setVisibility(GONE);
    }

    /**
     * Passing null uses the default transition for changes made under the container in the current
     * frame.
     */
    private void beginDelayedTransition() {
        TransitionManager.beginDelayedTransition(order_method_container, null);
    }

    /**
     * Posts the time-not-available event with the title, then shows the title and body in an
     * alert.
     */
    @Override
    public void showReservationNotAvailableMessage() {
        String reservationErrorTitle = getString(R.string.checkout_reservation_error_title);
        new TimeNotAvailableErrorEvent(getTaltelinContext(), reservationErrorTitle).post();
        showAlertDialog(reservationErrorTitle, getString(R.string.checkout_reservation_error_body));
    }

    /**
     * Shows both titles with the empty-state messages and hides the lists, the more-times button
     * and the divider.
     */
    @Override
    public void showNoReservationMsg() {
        beginDelayedTransition();
        timePickTitle.setVisibility(View.VISIBLE);
        datePickTitle.setVisibility(View.VISIBLE);
        noDates.setVisibility(View.VISIBLE);
        noTimes.setVisibility(View.VISIBLE);
        dateRecyclerView.setVisibility(GONE);
        timeRecyclerView.setVisibility(GONE);
        moreTimes.setVisibility(GONE);
        checkoutTimeDivider.setVisibility(GONE);
    }

    /**
     * The tag "AlertDialogNoListener" differs from the tag onCreate looks for, so these alerts
     * don't get a click listener after recreation. ErrorMessenger shows the dialog and receives
     * the body and analytics names.
     */
    @Override
    public void showAlertDialog(String title, String body) {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment
                .alertDialogFragment(getString(R.string.common_ok_got_it), body)
                .withTitle(title)
                .build();

        ErrorMessenger.from(getTaltelinContext()).showAlertDialog(
                alertDialogFragment,
                getFragmentManager(),
                "AlertDialogNoListener",
                body,
                getAnalyticsFeatureName(),
                getAnalyticsPageName(),
                ErrorEventConstants.CHECKOUT,
                "");
    }

    /**
     * Generic error with an empty title.
     */
    @Override
    public void showCommonAlertDialog() {
        showAlertDialog("", getString(R.string.common_error_without_details));
    }

    /**
     * Chooses the network or general partner error strings from the flag.
     */
    @Override
    public void showInstacartErrorMsg(boolean isNetworkError) {
        showAlertDialog(
                getString(isNetworkError ? R.string.instacart_network_error_title : R.string.instacart_error_title),
                getString(isNetworkError ? R.string.instacart_network_error_body : R.string.instacart_error_body)

        );
    }

    @Override
    public void hideTimeReservationWarning(boolean isHidden) {
        if (isHidden) {
            reservationWarning.setVisibility(GONE);
        } else {
            reservationWarning.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides or shows the contact form and the SMS opt-in area together.
     */
    @Override
    public void hideContInfoDelPartAndSmsOptIn(boolean shouldHide) {
        if (shouldHide) {
            contactView.setVisibility(GONE);
            smsOptInView.setVisibility(GONE);
        } else {
            contactView.setVisibility(VISIBLE);
            smsOptInView.setVisibility(VISIBLE);
        }
    }

    /**
     * Built once and not cancelable, so the user must pick an option. Later calls show the same
     * instance only when it isn't already added, so two copies never stack. The result arrives in
     * onClick under REQUEST_CODE_RESERVATION_ONLY_DIALOG.
     */
    @Override
    public void promptForRoute() {
        if (decisionFragment == null) {
            decisionFragment = AlertDialogFragment.alertDialogFragment(
                    getString(R.string.checkout_order_path_decision_checkout),
                    getString(R.string.checkout_order_path_decision_body))
                    .withTitle(getString(R.string.checkout_order_path_decision_title))
                    .withCancelButton(getString(R.string.checkout_order_path_decision_shop))
                    .withClickListener(this, REQUEST_CODE_RESERVATION_ONLY_DIALOG)
                    .build();
            decisionFragment.setCancelable(false);
            decisionFragment.show(getFragmentManager(), "AlertDialogWithListener");
        } else if (!decisionFragment.isAdded()) {
            decisionFragment.show(getFragmentManager(), "AlertDialogWithListener");
        }
    }

    /**
     * With the checkbox visible, its checked state is the answer. Otherwise the answer is true
     * only when the already-opted-in label is showing.
     */
    @Override
    public boolean getSmsOptInStatus() {
        if (smsOptIn.getVisibility() == VISIBLE) {
            return smsOptIn.isChecked();
        } else {
            return alreadyOptedInView.getVisibility() == VISIBLE;
        }
    }

    /**
     * Shows an indeterminate reservation dialog that can't be cancelled. Hiding it does nothing
     * when it was never created.
     */
    @Override
    public void showReservationProgressDialog(boolean isShow) {
        if (isShow) {
            progressDialog = ProgressDialog.show(
                    getContext(),
                    getString(R.string.checkout_reservation_reserving_time_title),
                    getString(R.string.checkout_reservation_reserving_time_body),
                    true,
                    false);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showUserFriendlyError(String displayedError) {
        GUIUtil.displayMessage(getContext(), displayedError);
    }

    /**
     * The progress dialog goes up before the request. It is dismissed by the presenter's
     * reservation handlers or by the error branch of onReceiveResult.
     */
    @Override
    public void makeReservation(FulfillmentRequest fulfillmentRequest, ShoppingLocationDetails details) {
        showReservationProgressDialog(true);

        MobileFulfillmentHelper.forResultsReceiver(getTaltelinContext(),
                details.getStoreNumber(),
                details.getDivisionNumber(),
                details.getStore().getBannerKey(),
                ActionType.MAKE_RESERVATION,
                receiver)
                .withFulfillmentRequest(fulfillmentRequest)
                .build();
    }

    /**
     * Requests fees for the store. Non-empty results come back under "feesResult" and are stored
     * in fees.
     */
    @Override
    public void makeFulfillmentFeeRequest(ShoppingLocationDetails shoppingLocationDetails,
            FulfillmentFeeRequest fulfillmentFeeRequest) {
        MobileFulfillmentHelper.forResultsReceiver(
                getTaltelinContext(),
                shoppingLocationDetails.getStoreNumber(),
                shoppingLocationDetails.getDivisionNumber(),
                shoppingLocationDetails.getStore().getBannerKey(),
                ActionType.GET_FEES,
                receiver)
                .withFeeRequest(fulfillmentFeeRequest)
                .build();
    }

    @Override
    public void deliveryDisabled() {
        deliveryDisabledError();
    }

    @Override
    public void setReservationUi(boolean isDelivery) {
        if (isDelivery) {
            if (!orderMethodFeeBlock.isPickUpSelected()) {
                orderMethodFeeBlock.pickUpTapped();
            }
        } else {
            if (!orderMethodFeeBlock.isDeliverySelected()) {
                orderMethodFeeBlock.deliveryTapped();
            }
        }
    }

    /**
     * Setting the checkbox also fires onDeliveryPartnerClick, which reports true to the presenter.
     */
    @Override
    public void setDeliveryPartnerChecked() {
        acceptDeliveryPartnerCheck.setChecked(true);
    }

    @Override
    public void showSMSOptIn(boolean shouldShowSMSOptIn) {
        if (shouldShowSMSOptIn) {
            smsOptInView.setVisibility(VISIBLE);
        } else {
            smsOptInView.setVisibility(GONE);
        }
    }

    /**
     * Shows the checkbox and hides the label, so getSmsOptInStatus reads the checkbox.
     */
    @Override
    public void showOptInCheckBox() {
        smsOptIn.setVisibility(VISIBLE);
        alreadyOptedInView.setVisibility(GONE);
    }

    @Override
    public void showAlreadyOptedIn() {
        smsOptIn.setVisibility(GONE);
        alreadyOptedInView.setVisibility(VISIBLE);
    }

    @Override
    public void showAcceptLockerPickup(boolean shouldShowAcceptLockerPickup) {
        setupLockerPickupCheckbox(shouldShowAcceptLockerPickup);
    }

    /**
     * Unlike getSmsOptInStatus, this needs the opt-in container to be visible and the box to be
     * checked. The already-opted-in label doesn't count.
     */
    @Override
    public boolean shouldOptIn() {
        return smsOptInView.getVisibility() == VISIBLE && smsOptIn.isChecked();
    }

    /**
     * Builds the request from the sanitized phone number, true, and the CLICKLIST trigger value.
     */
    @Override
    public OptInRequest getOptInRequest() {
        return new OptInRequest(
                contactInformationViewModel.getPhoneNumberSanitized(),
                true,
                TriggerType.CLICKLIST.getValue()
        );
    }

    /**
     * Sends the opt-in through the shared receiver for the given store.
     */
    @Override
    public void optIn(OptInRequest optInRequest, ShoppingLocationDetails shoppingLocationDetails) {
        MobileFulfillmentHelper.forResultsReceiver(
                getTaltelinContext(),
                shoppingLocationDetails.getStoreNumber(),
                shoppingLocationDetails.getDivisionNumber(),
                shoppingLocationDetails.getStore().getBannerKey(),
                ActionType.OPT_IN,
                receiver)
                .withOptInRequest(optInRequest)
                .build();
    }

    @Override
    public boolean ifOptInStatusExist() {
        return optInStatusResponse != null;
    }

    /**
     * The request is sent only when OptInStatusRequest reports it isn't empty. The reply comes
     * back as "optInStatus" and is cached in optInStatusResponse.
     */
    @Override
    public void makeOptInStatusRequest(String accountUuid, ShoppingLocationDetails shoppingLocationDetails) {
        OptInStatusRequest optInStatusRequest = new OptInStatusRequest(accountUuid, TriggerType.CLICKLIST.getValue());
        if (!optInStatusRequest.isEmpty()) {
            MobileFulfillmentHelper.forResultsReceiver(
                    getTaltelinContext(),
                    shoppingLocationDetails.getStoreNumber(),
                    shoppingLocationDetails.getDivisionNumber(),
                    shoppingLocationDetails.getStore().getBannerKey(),
                    ActionType.GET_OPT_IN_STATUS,
                    receiver)
                    .withOptInStatusRequest(optInStatusRequest)
                    .build();
        }
    }

    @Nullable
    @Override
    public OptInStatusResponse getOptInStatusResponse() {
        return optInStatusResponse;
    }

    /**
     * Opens the address list for changing the address. The result returns under
     * REQUEST_CODE_CHANGE_ADDRESS.
     */
    @Override
    public void navigateToAddressList() {
        new AddAddressEvent(AddAddressEvent.AddressAction.EDIT)
                .post();
        startActivityForResult(AddressManagementActivity.buildIntentToAddressList(getContext(), true),
                REQUEST_CODE_CHANGE_ADDRESS);
    }

    @Override
    public boolean isDeliveryPartnerChecked() {
        return acceptDeliveryPartnerCheck.isChecked();
    }

    /**
     * For address results, a change-to-pickup extra is applied first, and the rest runs only while
     * delivery is still selected. For store selection, the selected-store code resets
     * pickupSelected, so onPickUpSelected notifies the presenter again for the new store. After
     * every result, including unrelated codes, the presenter runs checkToShowOrHideNuro.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ADD_NEW_ADDRESS
                || requestCode == REQUEST_CODE_CHANGE_ADDRESS
                || requestCode == REQUEST_CODE_EDIT_ADDRESS) {

            if (data != null && data.getBooleanExtra(EXTRA_CHANGE_TO_PICKUP, false)) {
                orderMethodFeeBlock.pickUpTapped();
            }

            if (orderMethodFeeBlock.isDeliverySelected()) {

                // The in-memory address is optional, and the presenter receives null when the
                // intent or the extra is missing.
                DeliveryAddress address =
                        data != null && data.hasExtra("InMemoryAddress")
                                ? (DeliveryAddress) data.getParcelableExtra("InMemoryAddress")
                                : null;

                presenter.updateAddress(address);

                // Returned details update the provider and go to the presenter. The verify
                // analytics flag is cleared so the next delivery-details result posts no
                // eligibility event.
                if (data != null && data.hasExtra(EXTRA_DELIVERY_DETAILS_RESPONSE)) {
                    DeliveryDetailsResponse response
                            = data.getParcelableExtra(EXTRA_DELIVERY_DETAILS_RESPONSE);
                    deliveryFulfillmentProvider = response.getDeliveryFulfillmentType();
                    presenter.onDeliveryDetailsReceived(response);
                    shouldFireVerifyAnalytics = false;
                }

                // An already validated address skips straight to time slots. Otherwise delivery
                // selection runs again with true.
                if (data != null
                        && data.hasExtra(EXTRA_ALREADY_VALIDATED)
                        && data.getBooleanExtra(EXTRA_ALREADY_VALIDATED, false)
                ) {
                    presenter.makeTimeSlotsRequest();
                } else {
                    presenter.onDeliverySelected(true);
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_NEW_STORE) {
            if (resultCode == RESULT_CODE_NEW_STORE_SELECTED) {
                pickupSelected = false;
                presenter.onNewStoreSelected();
                onPickUpSelected();
            } else {
                // The current store is checked for the service with the given code. When it lacks
                // it and no delivery path is enabled, the activity finishes. Otherwise delivery is
                // run again if it was the last choice, or the delivery button is tapped.
                if (!getTaltelinContext().getComponent(StoreManagerComponent.class)
                        .getCurrentShoppingContext().getLocation().getDestination()
                        .getStore().isServiceAvailable("94")) {
                    if (!ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                            BootstrapFeatureWrapper.BootstrapFeature.CLICK_LIST_HOME_DELIVERY)
                            && !InstacartUtil.isInstacartWithDependenciesEnabled(getTaltelinContext())) {
                        getActivity().finish();
                    } else {
                        if (deliverySelected) {
                            presenter.onDeliverySelected(true);
                        } else {
                            orderMethodFeeBlock.deliveryTapped();
                        }
                    }
                }
            }
        }
        presenter.checkToShowOrHideNuro();
    }

    /**
     * Has no effect before the options menu exists.
     */
    @Override
    public void updateOrderSummary(boolean visible) {
        if (orderSummaryMenu != null) {
            orderSummaryMenu.setVisible(visible);
        }
    }

    @Override
    public void updateSmsOptInCheckBoxState(boolean status) {
        smsOptIn.setChecked(status);
    }

    /**
     * Goes back only when the presenter says the user isn't in the shop-less route.
     */
    @Override
    public void routeUser(boolean isInShopLessRoute) {
        if (!isInShopLessRoute) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Dialogs are told apart by request code, and the positive button maps to true.
     */
    @Override
    public void onClick(int requestCode, int which) {
        if (requestCode == REQUEST_CODE_RESERVATION_ONLY_DIALOG) {
            presenter.onReservationOnlyDialogOptionSelected(which == DialogInterface.BUTTON_POSITIVE);
        } else if (requestCode == REQUEST_CODE_DELIVERY_DISABLED_DIALOG) {
            handleDeliveryDisabledReservation(which == DialogInterface.BUTTON_POSITIVE);
        }
    }

    /**
     * The positive choice switches to pickup. The other choice opens a banner-specific web page
     * whose format string is filled with the encoded email from the stored profile.
     */
    private void handleDeliveryDisabledReservation(boolean switchToPickup) {
        if (switchToPickup) {
            orderMethodFeeBlock.pickUpTapped();
        } else {
            String deliveryUrl = String.format(
                    BannerizeHelper.bannerize(getActivity(), R.string.url_clicklist_home, getTaltelinContext()),
                    CustomerProfileUtil.getEncodedEmailFromProfile(getTaltelinContext())
            );
            startActivity(IntentUtil.buildIntentForOpeningWebpage(deliveryUrl));
        }
    }

    @Override
    public void updateDeliveryFee(@Nullable FeeAdjustment fee) {
        orderMethodFeeBlock.setDeliveryFee(fee);
    }

    @Override
    public void updatePickUpFee(@NonNull FeeAdjustment fee) {
        // Pickup fees are shown together with isPickUpDisable.
        orderMethodFeeBlock.setPickupFee(fee, isPickUpDisable);
    }

    @Override
    public boolean ifAddressExists() {
        return mAddressBlock.isAddressSelected();
    }

    @Override
    public boolean ifFeeExists() {
        // True only for a non-empty stored list, matching the checks in onViewCreated and
        // onReceiveResult.
        return fees != null && !fees.isEmpty();
    }

    /**
     * Starts the store lookup service on the shared receiver. The answer arrives with
     * GetStoreIntentService.SUCCESS under "results".
     */
    @Override
    public void getTaltelinStoreFromAltStore(DeliveryStore deliveryStore) {
        getActivity().startService(GetStoreIntentService.buildGetStoreIntent(getActivity(), deliveryStore, receiver));
    }

    /**
     * The dialog is shown only when nothing with the tag "AlertDialogWithListener" is present.
     * Because the route-decision dialog uses the same tag, neither dialog stacks on the other.
     */
    private void deliveryDisabledError() {
        Fragment dialog = getFragmentManager().findFragmentByTag("AlertDialogWithListener");
        if (dialog == null) {
            AlertDialogFragment.alertDialogFragment(
                    getString(R.string.checkout_delivery_switch_to_elvetro),
                    getString(R.string.checkout_delivery_disabled_body))
                    .withTitle(getString(R.string.checkout_delivery_disabled_title))
                    .withCancelButton(getString(R.string.checkout_delivery_visit_website))
                    .withClickListener(this, REQUEST_CODE_DELIVERY_DISABLED_DIALOG)
                    .build()
                    .show(getFragmentManager(), "AlertDialogWithListener");
        }
    }

    /**
     * Built on the first call and cached in dialog, so the message and buttons chosen then are
     * reused on every later call. The change button opens the address list when the presenter has
     * several addresses, or the add-address flow otherwise. Neither back nor an outside touch
     * dismisses it.
     */
    @Override
    public void deliveryNotAvailableToAddress() {
        if (dialog == null) {
            String message = getString(isPickUpDisable
                    ? R.string.delivery_not_available_store_not_available_pickup_not_available
                    : R.string.delivery_not_available_store_not_available);

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.can_not_deliver_dialog_title))
                    .setMessage(message)
                    .setNegativeButton(getString(R.string.common_change), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (presenter.hasMultipleAddresses()) {
                                presenter.changeAddressClicked();
                            } else {
                                navigateToAddressManagement(null);
                            }
                        }
                    });

            // With pickup available, the positive button switches to elvetro. Without it, the
            // button closes the dialog and leaves the screen.
            if (!isPickUpDisable) {
                builder.setPositiveButton(
                        getString(R.string.checkout_delivery_switch_to_elvetro),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                orderMethodFeeBlock.pickUpTapped();
                            }
                        }
                );
            } else {
                builder.setPositiveButton(
                        getString(R.string.order_complete_alert_close),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                navigateBack();
                            }
                        }
                );
            }

            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    /**
     * Clears address validation progress once the delivery store has changed.
     */
    @Override
    public void deliveryStoreChanged() {
        showAddressValidationProgressDialog(false);
    }

    /**
     * Creates a new dialog only when none is showing, so repeated show calls don't stack dialogs.
     * Hide does nothing when none was created.
     */
    @Override
    public void showAddressValidationProgressDialog(boolean isShow) {
        if (isShow) {
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                mProgressDialog = ProgressDialog.show(getContext(), getString(R.string.validating_address_title),
                        getString(R.string.validating_address_message), true, false);
                mProgressDialog.show();
            }
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void toggleFulfillmentDetails(boolean isVisible) {
        // Shows or hides the whole details container in one step.
        fulfillmentDetailsContainer.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Builds a delivery-type Address from the delivery address and copies the names and phone
     * numbers from the stored profile, which must exist. The combined personal information goes to
     * the contact update service.
     */
    @Override
    public void saveDeliveryAddressToCps(DeliveryAddress address) {
        CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());

        Address deliveryAddress = new Address.Builder()
                .setAddressType(Address.Type.DELIVERY)
                .setStreetAddress(address.getStreetAddressLine1())
                .setAddressLine2(address.getStreetAddressLine2())
                .setCity(address.getCity())
                .setState(address.getState())
                .setPostalCode(address.getZipCode())
                .build();

        PersonalInformation personalInfo = new PersonalInformation.Builder().setFirstName(customerProfile.getFirstName())
                .setLastName(customerProfile.getLastName())
                .setHomePhoneNumber(customerProfile.getHomePhoneNumber())
                .setMobilePhoneNumber(customerProfile.getMobilePhoneNumber())
                .setDeliveryAddress(deliveryAddress).build();

        Intent updateIntent = UpdateContactInfoIntentService.buildUpdateContactInfoIntentService(
                getActivity(),
                getTaltelinContext().getComponent(FakeHandler.class),
                personalInfo);

        getActivity().startService(updateIntent);
    }

    @Override
    public boolean hasReservation() {
        return hasReservation;
    }

    @Override
    public boolean isReservationFlow() {
        return reservationFlow;
    }

    /**
     * Stored for getDeliveryFulfillmentProvider and findFee.
     */
    @Override
    public void updateDeliveryFulfillmentProvider(DeliveryProvider deliveryProvider) {
        deliveryFulfillmentProvider = deliveryProvider;
    }

    @Override
    public void navigateBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    /**
     * Asks the service for delivery details. The result, under "deliveryDetailsResponse",
     * dismisses the validation dialog, goes to the presenter and drives the eligibility analytics.
     */
    @Override
    public void fetchDeliveryDetails(ShoppingLocationDetails shoppingLocationDetails,
            DeliveryDetailsRequest request) {
        MobileFulfillmentHelper.forResultsReceiver(
                getTaltelinContext(),
                shoppingLocationDetails.getStoreNumber(),
                shoppingLocationDetails.getDivisionNumber(),
                shoppingLocationDetails.getStore().getBannerKey(),
                ActionType.DELIVERY_DETAILS,
                receiver)
                .withDeliveryDetailsRequest(request)
                .build();
    }

    /**
     * Delegates to the base fragment's progress dialog with the checkout loading message.
     */
    @Override
    public void showProgressDialog() {
        super.showProgressDialog(R.string.checkout_loading_message);
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
    }

    /**
     * Ignored in the reservation flow, where both the flag and the layout keep their values.
     */
    @Override
    public void enableNuro(boolean isNuroEnabled) {
        if (!isReservationFlow()) {
            this.isNuroEnabled = isNuroEnabled;
            nuroDeliveryLayout.setVisibility(isNuroEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only one of the two partner logos shows at a time. Hiding this one gives nuroDeliveryLayout
     * back to the remembered flag.
     */
    @Override
    public void showInstacartLogo(boolean isVisible) {
        if (isVisible) {
            instacartDeliveryLayout.setVisibility(VISIBLE);
            nuroDeliveryLayout.setVisibility(View.GONE);
        } else {
            instacartDeliveryLayout.setVisibility(View.GONE);
            nuroDeliveryLayout.setVisibility(isNuroEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Posts the navigation event, then opens store selection. The result returns under
     * REQUEST_CODE_SELECT_NEW_STORE.
     */
    @Override
    public void navigateToChangeStore() {
        new CheckoutNavigateToStoreLocator(getTaltelinContext()).post();
        startActivityForResult(ClickListStoreSelectionActivity.buildIntent(getContext(), false),
                REQUEST_CODE_SELECT_NEW_STORE);
    }

    /**
     * Sets up the fee block, then the learn-more bar and the locker checkbox, which are all driven
     * by the same locker flag.
     */
    @Override
    public void setPickupAndDeliveryLayouts(boolean shouldHideDelivery, boolean lockerPickup) {
        setupOrderMethodFeeBlock(shouldHideDelivery, lockerPickup);
        setupLockerPickupLearnMoreBar(lockerPickup);
        setupLockerPickupCheckbox(lockerPickup);
    }

    /**
     * Same as setPickupAndDeliveryLayouts except for the fee block layout, which is left as it is.
     */
    @Override
    public void updatePickupLayout(boolean isLockerPickup) {
        orderMethodFeeBlock.setPickupButtonText(isLockerPickup);
        setupLockerPickupLearnMoreBar(isLockerPickup);
        setupLockerPickupCheckbox(isLockerPickup);
    }

    private void setupOrderMethodFeeBlock(boolean shouldHideDelivery, boolean lockerPickup) {
        orderMethodFeeBlock.initializeLayout(shouldHideDelivery);
        orderMethodFeeBlock.setPickupButtonText(lockerPickup);
    }

    private void setupLockerPickupLearnMoreBar(boolean showBar) {
        if (showBar) {
            learnMoreBar.setVisibility(VISIBLE);
        } else {
            learnMoreBar.setVisibility(GONE);
        }
    }

    /**
     * The locker checkbox and the SMS opt-in area are shown one at a time: showing one hides the
     * other.
     */
    private void setupLockerPickupCheckbox(boolean showAcceptLockerPickup) {
        if (showAcceptLockerPickup) {
            acceptLockerPickup.setVisibility(VISIBLE);
            smsOptInView.setVisibility(GONE);
        } else {
            acceptLockerPickup.setVisibility(GONE);
            smsOptInView.setVisibility(VISIBLE);
        }
    }

    /**
     * Posts the learn-more event and opens the locker pickup info screen with a slide transition.
     */
    @OnClick(R.id.locker_pickup_learn_more_bar)
    public void onClickLearnMoreBar() {
        new LockerPickupLearnMoreEvent(getTaltelinContext()).post();
        startActivity(AboutLockerPickupActivity.buildIntent(getContext()));
        getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * Header values other than the two constants leave the header unchanged.
     */
    @Override
    public void updateHeaderText() {
        switch (presenter.getHeaderText()) {
            case PICKUP_ONLY_HEADER:
                contract.updatePickupOrDeliveryHeader(R.string.checkout_step_1_pickup_only);
                break;
            case PICKUP_DELIVERY_HEADER:
                contract.updatePickupOrDeliveryHeader(R.string.checkout_step_1);
                break;
        }
    }

    /**
     * Chooses the same-day warning text or the general one. Visibility is set elsewhere, by
     * hideTimeReservationWarning.
     */
    private void showReservationWarning(boolean sameDay) {
        if (sameDay) {
            reservationWarning.setText(getString(R.string.checkout_time_reservation_warning_same_day));
        } else {
            reservationWarning.setText(getString(R.string.checkout_time_reservation_warning));
        }
    }

    private boolean isAccessibilityModeEnabled() {
        return accessibilityManager != null && accessibilityManager.isEnabled();
    }

    /**
     * Sends an announcement only when accessibility is enabled and the text isn't empty. The event
     * is tagged with this class and the package, and with the root view as its source when one
     * exists.
     */
    private void readAccessibilityEvent(String accessibilityEvent) {
        if (isAccessibilityModeEnabled() && !StringUtils.isEmpty(accessibilityEvent)) {
            AccessibilityEvent accessibilityEventNew = AccessibilityEvent
                    .obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);

            accessibilityEventNew.getText().add(accessibilityEvent);
            accessibilityEventNew.setEnabled(true);
            accessibilityEventNew.setClassName(getClass().getName());
            accessibilityEventNew.setPackageName(getActivity().getPackageName());

            if (getView() != null) {
                AccessibilityEventCompat.asRecord(accessibilityEventNew).setSource(getView());
            }

            accessibilityManager.sendAccessibilityEvent(accessibilityEventNew);
        }
    }

    /**
     * While the flag is true, an eligible response posts an eligible event with the provider type.
     * A null or ineligible response posts an ineligible event with the not-available message.
     * While the flag is false, nothing is posted and the flag goes back to true, so only one
     * response is skipped.
     */
    private void fireVerifyAnalytics(DeliveryDetailsResponse response) {
        if (shouldFireVerifyAnalytics) {
            if (response != null && response.isEligibleForDelivery()) {
                new DeliveryEligibilityEvent(
                        getTaltelinContext(),
                        true,
                        "",
                        response.getDeliveryFulfillmentType().toString(),
                        "checkout step 1",
                        "app:checkout:clicklist:fulfillment")
                        .post();
            } else {
                new DeliveryEligibilityEvent(
                        getTaltelinContext(),
                        false,
                        getString(R.string.delivery_not_available_store_not_available),
                        null,
                        "checkout step 1",
                        "app:checkout:clicklist:fulfillment")
                        .post();
            }
        } else {
            shouldFireVerifyAnalytics = true;
        }
    }

    /**
     * Failure, success and error code all lead to the same route decision by the presenter.
     */
    @Override
    public void onFailure() {
        presenter.handleRoute();
    }

    @Override
    public void onSuccess() {
        presenter.handleRoute();
    }

    @Override
    public void onErrorCode() {
        presenter.handleRoute();
    }
}
