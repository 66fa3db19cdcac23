/*
 * Shows a chosen delivery address as a pin on a map the user can't move, lets the user add an
 * apartment line and choose whether to save the address, and hands the address to
 * MapContract.Presenter to check whether delivery is possible. The fragment is the presenter's
 * view: the presenter calls back into render, saveAddress, fetchDeliveryDetails, checkBootStrap,
 * getTaltelinStoreFromAltStore and goBackToCheckout. The intent services started here all reply
 * through one DetachableResultsReceiver, and onReceiveResult sends each reply back to the
 * presenter by its result code. Leaving the screen always goes through the host activity's
 * AddressManagementContract.
 */
package com.taltelin.mobile.addressmanagement.ui.autocomplete;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.config.AddressComponentProvider;
import com.taltelin.mobile.addressmanagement.controller.AddressManagementContract;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.service.AddressIntentService;
import com.taltelin.mobile.analytics.events.addressmanagement.DeliveryEligibilityEvent;
import com.taltelin.mobile.analytics.events.checkout.CheckoutFulfillmentMethod;
import com.taltelin.mobile.analytics.events.checkout.CheckoutStepOneComplete;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeaturesResponse;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsRequest;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.checkout.domain.DeliveryStore;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.service.MobileFulfillmentHelper;
import com.taltelin.mobile.checkout.service.MobileFulfillmentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.storelocator.service.GetStoreIntentService;
import com.taltelin.mobile.util.app.GUIUtil;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class MapFragment extends AbstractFragment implements OnMapReadyCallback,
        AlertDialogFragment.AlertDialogClickListener, MapContract.View, DetachableResultsReceiver.Receiver {
    public static final String FRAGMENT_TAG = "MapFragment";
    /**
     * Argument keys read in onCreate; EXTRA_ORIGINAL_ADDRESS is also reused as the saved-state key
     * for the original address.
     */
    private static final String EXTRA_ADDRESS = "EXTRA_ADDRESS";
    private static final String EXTRA_SIMPLE_LOCATION = "EXTRA_SIMPLE_LOCATION";
    private static final String EXTRA_ORIGINAL_ADDRESS = "EXTRA_ORIGINAL_ADDRESS";


    /**
     * Used only as a busy spinner: pulling is disabled in onViewCreated, and showProgress is the
     * only thing that turns the spinner on or off.
     */
    @BindView(com.dranotia.mobile.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Injected in onCreate through AddressComponentProvider, attached in onViewCreated and
     * detached in onDestroyView, so the presenter only talks to a view whose widgets are bound.
     */
    @Inject
    MapContract.Presenter presenter;
    @BindView(R.id.placeText)
    TextView addressTxt;
    /**
     * Apartment input, shown only when the address has no second street line; useAddress copies
     * its trimmed text into the address.
     */
    @BindView(R.id.apt_number)
    EditText addressLineTwo;
    @BindView(R.id.useButton)
    Button useAddress;
    /**
     * Its listener copies each change into deliveryAddress, and the presenter can read it through
     * isSavedAddressChecked.
     */
    @BindView(R.id.checkBox_save_address)
    CheckBox saveAddressCheckbox;
    @BindView(R.id.apt_number_container)
    TextInputLayout addressLineTwoContainer;

    private static final String CHILD_FRAGMENT_TAG = "CHILD_MAP";
    /**
     * Zoom applied when render animates the camera onto the pin.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 14.0f;

    private AddressManagementContract contract;

    /**
     * Working address that the user edits; render replaces it whenever it gets a non-null address.
     */
    private DeliveryAddress deliveryAddress;

    /**
     * Set only through updateDeliveryDetailsResponse; while it is null, getDeliveryFulfillmentType
     * falls back to HOME_DELIVERY and checkout navigation is given null.
     */
    @Nullable
    private DeliveryDetailsResponse deliveryDetailsResponse;
    /**
     * Pin position, kept so onMapReady can draw the pin once the map loads, and saved across
     * recreation.
     */
    private LatLng latLong;
    private Unbinder unbinder;
    private GoogleMap map;
    /**
     * Saved-state keys, separate from the argument keys, which have different names.
     */
    private static final String EXTRA_LAT_LNG = "latlng";
    private static final String EXTRA_DELIVERY_ADDRESS = "deliveryAddress";
    /**
     * Child map fragment, found again by CHILD_FRAGMENT_TAG so that recreating the view reuses it
     * instead of adding a second map.
     */
    private SupportMapFragment mapFragment;

    /**
     * Saves the original address, not the address that gets modified by the user.
     */
    private DeliveryAddress originalAddress;
    private static final String EXTRA_FROM_CHECKOUT = "FROM_CHECKOUT";
    /**
     * Read only when building the delivery-unavailable dialog, to decide whether it offers a
     * switch to elvetro.
     */
    private boolean fromCheckout = false;
    /**
     * Checkout shopping context, read once in onCreate and passed to presenter.handleAddress and
     * to onDeliveryDetailsReceived.
     */
    private ShoppingContext shoppingContext;
    /**
     * One receiver for every service this fragment starts; it is attached in onResume and cleared
     * in onPause, so results reach this fragment only while it is resumed.
     */
    private DetachableResultsReceiver mReceiver;
    private ProgressDialog mProgressDialog;

    /**
     * Built on the first call to deliveryNotAvailableToAddress and reused by later calls.
     */
    private DialogFragment dialog;

    /**
     * Southwest and northeast corners that the camera is first fitted to before it zooms onto the
     * pin.
     */
    private static final LatLngBounds USA_BOUNDS = new LatLngBounds(new LatLng(25.82, -124.39), new LatLng(49.38,
            -66.94));

    /**
     * Create a new {@link MapFragment}
     * @return {@link MapFragment}
     */
    public static MapFragment buildFragment(DeliveryAddress deliveryAddress, Location location, boolean fromCheckout) {
        // location must not be null, because onCreate reads its latitude and longitude from the
        // arguments.
        MapFragment fragment = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ADDRESS, deliveryAddress);
        bundle.putParcelable(EXTRA_SIMPLE_LOCATION, location);
        bundle.putBoolean(EXTRA_FROM_CHECKOUT, fromCheckout);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates a new {@link MapFragment}
     * @return {@link MapFragment}
     */
    public static MapFragment buildFragment(DeliveryAddress deliveryAddress, Location location,
                                            DeliveryAddress originalDeliveryAddress, boolean fromCheckout) {
        // Adds the unedited address so saveAddress can tell an edit from a new address; without
        // it, onCreate builds the original from deliveryAddress.
        MapFragment fragment = buildFragment(deliveryAddress, location, fromCheckout);
        fragment.getArguments().putParcelable(EXTRA_ORIGINAL_ADDRESS, originalDeliveryAddress);
        return fragment;
    }


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // contract stays null if the host doesn't implement AddressManagementContract, and every
        // navigation call here dereferences it.
        if (context instanceof AddressManagementContract) {
            contract = (AddressManagementContract) context;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before onViewCreated, which calls presenter.attachView.
        AddressComponentProvider.getComponent().inject(this);

        // Keep the soft keyboard hidden when the screen opens
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Saved state restores the address, position, original address and checkout flag; the
        // argument bundle is read only when there is no saved state.
        if (savedInstanceState != null) {
            deliveryAddress = savedInstanceState.getParcelable(EXTRA_DELIVERY_ADDRESS);
            latLong = savedInstanceState.getParcelable(EXTRA_LAT_LNG);
            originalAddress =  savedInstanceState.getParcelable(EXTRA_ORIGINAL_ADDRESS);
            fromCheckout =  savedInstanceState.getBoolean(EXTRA_FROM_CHECKOUT);
        } else if (getArguments() != null) {
            deliveryAddress = getArguments().getParcelable(EXTRA_ADDRESS);
            Location location = getArguments().getParcelable(EXTRA_SIMPLE_LOCATION);
            // Turns the argument Location into the map's LatLng form; render does the same with
            // later locations.
            latLong = new LatLng(location.getLatitude(), location.getLongitude());

            originalAddress = getArguments().getParcelable(EXTRA_ORIGINAL_ADDRESS);

            // Missing flag means the screen wasn't opened from checkout.
            fromCheckout = getArguments().getBoolean(EXTRA_FROM_CHECKOUT, false);
        }

        shoppingContext =
                getTaltelinContext().getComponent(StoreManagerComponent.class)
                        .getCheckoutShoppingContext();

        // The Handler is created on the thread running onCreate, so service results are delivered
        // on that thread.
        mReceiver = new DetachableResultsReceiver(new Handler());
        // Without a separately supplied original, the original is built from the current address,
        // so saveAddress sees the two as equal until the user edits it.
        if (originalAddress == null) {
            originalAddress = DeliveryAddress.build(deliveryAddress);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.map_layout, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bind views
        unbinder = ButterKnife.bind(this, view);
        // Stops the user from pulling to refresh, so the spinner only reflects showProgress calls.
        swipeRefreshLayout.setEnabled(false);

        FragmentManager childFragmentManager = getChildFragmentManager();
        // After recreation, the child manager already holds the map under CHILD_FRAGMENT_TAG; a
        // new one is added only when it is absent.
        mapFragment = (SupportMapFragment) childFragmentManager.findFragmentByTag(CHILD_FRAGMENT_TAG);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();

            childFragmentManager.beginTransaction()
                    .replace(R.id.map_container, mapFragment, CHILD_FRAGMENT_TAG)
                    .commit();
        }

        // Asks for the map only while none has been received; onMapReady stores it in map.
        if (map == null) {
            mapFragment.getMapAsync(this);
        }

        // attach view
        presenter.attachView(this);

        // An address that already has a second line hides the apartment field, and since that
        // field is then left blank, useAddress keeps the existing line.
        if (StringUtils.isEmpty(deliveryAddress.getStreetAddressLine2())) {
            addressLineTwoContainer.setVisibility(View.VISIBLE);
            addressLineTwo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // On Done, focus and cursor are dropped; returning false still lets the
                    // default Done handling run.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        addressLineTwo.clearFocus();
                        addressLineTwo.setCursorVisible(false);
                    }
                    return false;
                }
            });
        } else {
            addressLineTwoContainer.setVisibility(View.GONE);
        }

        // Keep the address's save flag in sync with the checkbox
        saveAddressCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The null check keeps a checkbox change from failing before an address is set.
                if (deliveryAddress != null) {
                    deliveryAddress.setSaveAddress(isChecked);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches the receiver and redraws the address text, re-enabling the controls and
        // stopping the spinner each time the screen returns to the front.
        mReceiver.setReceiver(this);
        addressLineTwo.clearFocus();
        addressTxt.setText(deliveryAddress.formatAddress());
        addressLineTwo.setEnabled(true);
        useAddress.setEnabled(true);
        saveAddressCheckbox.setEnabled(true);
        showProgress(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until onResume, results sent to mReceiver are not delivered to this fragment.
        mReceiver.clearReceiver();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the working address, position, original address and checkout flag under the keys
        // onCreate reads back.
        outState.putParcelable(EXTRA_DELIVERY_ADDRESS, deliveryAddress);
        outState.putParcelable(EXTRA_LAT_LNG, latLong);
        outState.putParcelable(EXTRA_ORIGINAL_ADDRESS, originalAddress);
        outState.putBoolean(EXTRA_FROM_CHECKOUT, fromCheckout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before ButterKnife unbinds the widgets, so it no longer calls
        // render or other view methods that touch them.
        presenter.onViewDetached();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // map is null if the map never became ready, so clearing happens only when it did.
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        this.map = map;
        // All gestures are off, so the map only shows the pin and can't be panned or zoomed by the
        // user.
        this.map.getUiSettings().setAllGesturesEnabled(false);
        // Camera moves wait for the loaded callback because fitting bounds with padding 0 needs
        // the map view to have a size; the view is first fitted to USA_BOUNDS.
        this.map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(USA_BOUNDS, 0));
                // Replays render with the stored address and position, passing false so the
                // spinner is stopped.
                if (deliveryAddress != null && latLong != null) {
                    render(deliveryAddress, new Location(latLong.latitude, latLong.longitude), false);
                }
            }
        });
    }

    @Override
    public void render(DeliveryAddress deliveryAddress, Location location, boolean refreshing) {

        // A null address changes nothing but the spinner; otherwise location must be non-null
        // because its coordinates are read.
        if (deliveryAddress != null) {
            this.deliveryAddress = deliveryAddress;
            latLong = new LatLng(location.getLatitude(), location.getLongitude());
            addressTxt.setText(deliveryAddress.formatAddress());
            if (map != null) {
                // Drops a red pin at the new position and animates to it at zoom 14; without a map
                // yet, onMapReady draws it later from latLong.
                map.addMarker(new MarkerOptions().position(latLong)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pushpin_red)));
                final CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLong, DEFAULT_ZOOM_LEVEL);
                map.animateCamera(update);
            }
            // Controls are enabled again once an address is shown.
            addressLineTwo.setEnabled(true);
            useAddress.setEnabled(true);
            saveAddressCheckbox.setEnabled(true);
        }
        showProgress(refreshing);
    }

    @Override
    public void useAddress() {
        // Only non-blank text replaces the second line: "  4B " is stored as "4B", while "   "
        // leaves the existing line untouched.
        if (deliveryAddress != null) {
            // Make sure no spaces before / after address
            if(!StringUtils.isEmpty(addressLineTwo.getText().toString().trim())){
                deliveryAddress.setStreetAddressLine2(addressLineTwo.getText().toString().trim());
            }
            // The presenter checks the address against the checkout shopping context and decides
            // what to call next on this view.
            presenter.handleAddress(shoppingContext, deliveryAddress);
        }
    }

    private void showProgress(boolean show) {
        swipeRefreshLayout.setRefreshing(show);
    }

    @OnClick(R.id.useButton)
    public void checkClicked(){
        // Hides the keyboard first, then leaves it to the presenter to decide what the tap does.
        GUIUtil.hideSoftKeyboard(useAddress);
        presenter.useButtonTapped();
    }

    @Override
    public void saveAddress() {
        // An address still equal to the original is sent as a new save; an edited one is sent as
        // an edit that carries the original, and nothing is sent unless isEverythingPopulated
        // holds.
        deliveryAddress.setSaveAddress(true);
        if (deliveryAddress != null && deliveryAddress.isEverythingPopulated()) {
            if(deliveryAddress.equals(originalAddress)){
                getContext().startService(AddressIntentService.buildSaveAddressIntent(getContext(), deliveryAddress));
            }
            else{
                getContext().startService(AddressIntentService.buildEditAddressIntent(
                        getContext(), deliveryAddress, originalAddress, null));
            }
        }
    }

    @Override
    public void updateDeliveryDetailsResponse(DeliveryDetailsResponse deliveryDetailsResponse) {
        this.deliveryDetailsResponse = deliveryDetailsResponse;
    }

    @Override
    public void goBackToCheckout(boolean showPickupOption) {

        // true goes to the pickup screen; false posts a successful eligibility event with the
        // current fulfillment type, selects the address and returns to checkout with the delivery
        // details, which may be null.
        if (showPickupOption) {
            contract.navigateToOrderMethodChangeToPickUp();
        } else {
            new DeliveryEligibilityEvent(getTaltelinContext(),
                    true,
                    StringUtils.EMPTY,
                    getDeliveryFulfillmentType(),
                    "add address",
                    "app:checkout:delivery-address:add-address")
                    .post();
            contract.selectAddress(deliveryAddress);
            contract.navigateToOrderMethodNoValidation(deliveryDetailsResponse);
        }
    }

    private String getDeliveryFulfillmentType() {
        // Uses the type reported in the delivery details response when there is one; otherwise
        // HOME_DELIVERY.
        if (deliveryDetailsResponse != null) {
            return deliveryDetailsResponse.getDeliveryFulfillmentType().toString();
        } else {
            return FulfillmentType.HOME_DELIVERY.toString();
        }
    }

    @Override
    public void getTaltelinStoreFromAltStore(DeliveryStore store) {
        // The store lookup answers through mReceiver, where onReceiveResult updates the shopping
        // context and passes the store to presenter.onAlternativeStoreFound.
        getActivity().startService(GetStoreIntentService.buildGetStoreIntent(
                getActivity(), store, mReceiver));
    }

    @Override
    public void fetchDeliveryDetails(ShoppingLocationDetails shoppingLocationDetails,
                                     DeliveryDetailsRequest deliveryDetailsRequest) {

        // Requests delivery details for the store's number, division and banner key; the answer
        // reaches presenter.onDeliveryDetailsReceived through onReceiveResult.
        MobileFulfillmentHelper.forResultsReceiver(getTaltelinContext(),
                shoppingLocationDetails.getStoreNumber(),
                shoppingLocationDetails.getDivisionNumber(),
                shoppingLocationDetails.getStore().getBannerKey(),
                MobileFulfillmentService.ActionType.DELIVERY_DETAILS,
                mReceiver)
                .withDeliveryDetailsRequest(deliveryDetailsRequest)
                .build();
    }

    @Override
    public void showProgressDialog(boolean show, boolean showHeader) {
        // The dialog is indeterminate and not cancelable, so the user can't dismiss it; without a
        // header its title is empty.
        if (show) {
            // Show progress dialog
            mProgressDialog = ProgressDialog.show(getContext(), showHeader ? getContext().getString(R.string
                            .validating_address_title) : StringUtils.EMPTY, getString(R.string.validating_address_message),
                    true, false);
            mProgressDialog.show();
        } else {
            // Only the most recently created dialog is dismissed; the null check covers a hide
            // request when none was ever shown.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Every result first hides the progress dialog, whatever its code.
        showProgressDialog(false, true);
        // 21: delivery details, 31: store lookup, 0: bootstrap finished, 1: bootstrap error
        if (resultCode == MobileFulfillmentService.SUCCESS) {
            // Each branch quietly ignores a result bundle that lacks its expected key.
            if (resultData.containsKey("deliveryDetailsResponse")) {
                DeliveryDetailsResponse deliveryDetailsResponse = resultData.getParcelable
                        ("deliveryDetailsResponse");

                presenter.onDeliveryDetailsReceived(deliveryDetailsResponse, shoppingContext);
            }
        } else if (resultCode == GetStoreIntentService.SUCCESS) {
            if (resultData.containsKey("results")) {
                TaltelinStore taltelinStore = resultData.getParcelable("results");

                // The shopping context is switched to the found store with the delivery address's
                // zip code before the presenter hears of the store.
                getTaltelinContext().getComponent(StoreManagerComponent.class)
                        .updateCurrentShoppingContext(taltelinStore,
                        FulfillmentType.HOME_DELIVERY.toString(), deliveryAddress.getZipCode(), null);
                presenter.onAlternativeStoreFound(taltelinStore);
            }
        } else if (resultCode == BootstrapFeaturesIntentService.RESULT_RECEIVER_SUCCESS) {
            if (resultData.containsKey("RESULTS_DATA")) {
                BootstrapFeaturesResponse bootstrapFeaturesResponse = resultData.getParcelable
                        ("RESULTS_DATA");

                presenter.onBootStrapResponse(bootstrapFeaturesResponse);
            }
        }
        else if (resultCode == BootstrapFeaturesIntentService.RESULT_RECEIVER_ERROR) {
            ErrorMessenger.from(getTaltelinContext())
                    .showToast(
                            getContext(),
                            R.string.technical_difficulty_error,
                            getAnalyticsFeatureName(),
                            getAnalyticsPageName(),
                            ErrorEventConstants.BOOTSTRAP
                    );
        }
        else {
            ErrorMessenger.from(getTaltelinContext())
                    .showToast(
                            getContext(),
                            R.string.technical_difficulty_error,
                            getAnalyticsFeatureName(),
                            getAnalyticsPageName(),
                            ErrorEventConstants.FULFILLMENT
                    );
        }
    }

    @Override
    public void deliveryNotAvailableToAddress() {
        // Stays empty when the dialog was built by an earlier call, so a repeat shows the same
        // dialog but logs an empty message.
        String errorMessageText = "";
        if (dialog == null) {
            final String mainText;
            boolean isDeliveryAvailable = false;
            // isDeliveryAvailable is true only when the elvetro context is valid and its store
            // reports service "94" available; it picks the message and whether a elvetro button
            // is offered.
            ShoppingContext elvetroShoppingContext = getTaltelinContext()
                    .getComponent(StoreManagerComponent.class)
                    .getElvetroShoppingContext();
            if (ShoppingContextUtils.isValid(elvetroShoppingContext)) {
                isDeliveryAvailable = elvetroShoppingContext.getLocation().getDestination().getStore().isServiceAvailable("94");
            }
            if (isDeliveryAvailable) {
                mainText = getString(R.string.delivery_not_available_store_not_available);
            } else {
                mainText = getString(R.string.delivery_not_available_store_not_available_pickup_not_available);
            }

            // The elvetro switch is offered only from checkout; both buttons report back through
            // onClick with their own request codes.
            if (isDeliveryAvailable && fromCheckout) {
                dialog = AlertDialogFragment.alertDialogFragment(getString(R.string.try_another_search), mainText)
                        .withTitle(getString(R.string.can_not_deliver_dialog_title))
                        .withClickListener(this, DIALOG_RETRY_SEARCH)
                        .withCancelButton(getString(R.string.checkout_delivery_switch_to_elvetro))
                        .withClickListener(this, DIALOG_CANCEL_SEARCH)
                        .build();

            } else {
                dialog = AlertDialogFragment.alertDialogFragment(getString(R.string.try_another_search), mainText)
                        .withTitle(getString(R.string.can_not_deliver_dialog_title))
                        .withClickListener(this, DIALOG_RETRY_SEARCH)
                        .build();
            }
            errorMessageText = mainText;
        }

        // Posted on every call, always with the store-not-available message rather than mainText.
        new DeliveryEligibilityEvent(
                getTaltelinContext(),
                false,
                getString(R.string.delivery_not_available_store_not_available),
                null,
                "add address",
                "app:checkout:delivery-address:add-address")
                .post();

        // Shows the dialog under a fixed tag and reports it for analytics under the fulfillment
        // error constant.
        ErrorMessenger.from(getTaltelinContext())
                .showAlertDialog(
                        dialog,
                        requireFragmentManager(),
                        "AlertDialogWithListener",
                        errorMessageText,
                        getAnalyticsFeatureName(),
                        getAnalyticsPageName(),
                        ErrorEventConstants.FULFILLMENT,
                        ""
                );
    }

    @Override
    public boolean isSavedAddressChecked() {
        // Lets the presenter read the save choice straight from the checkbox.
        return saveAddressCheckbox.isChecked();
    }

    @Override
    public void checkBootStrap(DeliveryStore deliveryStore) {
        // Asks for the store's features by division and store number; the reply arrives as code 0
        // or 1 in onReceiveResult.
        getActivity().startService(BootstrapFeaturesIntentService.buildGetBootstrapForStore(
                getTaltelinContext(), mReceiver,  deliveryStore.getDivisionNumber(),
                deliveryStore.getStoreNumber()
        ));
    }

    @Override
    public void setDeliveryStore(TaltelinStore taltelinStore) {
        // Hides the progress dialog and sets the delivery store using its own postal code, then
        // returns to checkout through the delivery path.
        showProgressDialog(false, true);
        getTaltelinContext().getComponent(StoreManagerComponent.class)
                .updateCurrentShoppingContext(
                        taltelinStore, FulfillmentType.HOME_DELIVERY.toString(), taltelinStore.getAddress().postalCode, null);
        goBackToCheckout(false);
    }

    /**
     * Request codes given to the alert dialog and matched in onClick.
     */
    private static final int DIALOG_RETRY_SEARCH = 101;
    private static final int DIALOG_CANCEL_SEARCH = 102;

    @Override
    public void onClick(int requestCode, int which) {
        // Codes other than these two are ignored.
        switch (requestCode) {
            // We are clicking search again, navigate back to location search
            case DIALOG_RETRY_SEARCH: {
                contract.navigateToAutoSuggest();
                break;
            }
            // Clicking switch to elvetro
            case DIALOG_CANCEL_SEARCH:
                // Posts the elvetro choice to analytics, then returns to checkout by way of the
                // pickup screen.
                new CheckoutFulfillmentMethod(
                        getTaltelinContext(),
                        FulfillmentType.ELVETRO,
                        CheckoutStepOneComplete.Action.CONTINUE).post();
                goBackToCheckout(true);
                break;
        }
    }

    @Override
    public String getAnalyticsFeatureName() {
        // These names are passed with every error this fragment reports.
        return "fulfillment";
    }

    @Override
    public String getAnalyticsPageName() {
        return "app:checkout:delivery-address:add-address";
    }

}
