/*
 * Lets the user enter a delivery address, has a fulfillment service check it, and passes a
 * validated address on to a map step. The data-bound layout gets a view model for the form fields
 * and a presenter for the check action, and the presenter calls back into this fragment to show
 * progress, start validation and apply the result. Service results come back through a
 * DetachableResultsReceiver, which is connected only between onResume and onPause. The edited and
 * original addresses survive recreation through the arguments bundle and the saved state.
 */
package com.taltelin.mobile.addressmanagement.ui.input;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.controller.AddressManagementContract;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.viewmodel.DeliveryAddressViewModel;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.checkout.domain.AddressValidationRequest;
import com.taltelin.mobile.checkout.domain.AddressValidationResponse;
import com.taltelin.mobile.checkout.service.MobileFulfillmentHelper;
import com.taltelin.mobile.checkout.service.MobileFulfillmentService;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.databinding.HomeDeliveryContactInfoInputBinding;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.Date;
import java.util.List;

public class DeliveryAddressInputFragment extends AbstractFragment implements
        DeliveryAddressInputContract.View, DetachableResultsReceiver.Receiver {

    public static final String FRAGMENT_TAG = "DeliveryAddressInputFragment";

    private static final String LOG_TAG = "DeliveryAddressInputFragment";

    /**
     * onCreate and onSaveInstanceState use the same text as string literals, so these constants
     * and those literals must stay equal.
     */
    private static final String EXTRA_DELIVERY_INFO = "deliveryInfo";

    private static final String EXTRA_ORIGINAL_INFO = "originalInfo";

    /**
     * The address being edited. It is refreshed from the view model on pause and when a validated
     * address is applied, and it is passed on to the map step.
     */
    private DeliveryAddress deliveryInfo;

    /**
     * Created in onCreateView and destroyed in onDestroyView, so it exists only while the view
     * does.
     */
    private DeliveryAddressViewModel deliveryInfoViewModel;

    private DeliveryAddressInputContract.Presenter presenter;

    private AddressManagementContract contract;

    /**
     * Built from the incoming address in onCreate and then passed unchanged to the view model and
     * the map step.
     */
    private DeliveryAddress originalInfo;

    /**
     * Carries MobileFulfillmentService results back to onReceiveResult while the fragment is
     * resumed.
     */
    private DetachableResultsReceiver mResultsReceiver;

    private ProgressDialog mProgressDialog;

    /**
     * Checkout shopping context. Its location destination supplies the store number, division
     * number and banner key for each validation request.
     */
    private ShoppingContext shoppingContext;

    /**
     * With no arguments, deliveryInfo stays null and onCreateView builds an empty form.
     */
    public static DeliveryAddressInputFragment buildFragment() {
        return new DeliveryAddressInputFragment();
    }

    public static DeliveryAddressInputFragment buildFragmentWithInput(
            final DeliveryAddress deliveryInfo) {
        DeliveryAddressInputFragment fragment = new DeliveryAddressInputFragment();

        Bundle args = new Bundle();
        // Stored in the arguments so the prefilled address is available again when the fragment is
        // recreated.
        args.putParcelable(EXTRA_DELIVERY_INFO, deliveryInfo);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements AddressManagementContract provides map navigation; with any
        // other host, contract stays null.
        if (context instanceof AddressManagementContract) {
            this.contract = (AddressManagementContract) context;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            deliveryInfo = arguments.getParcelable(EXTRA_DELIVERY_INFO);
            originalInfo = DeliveryAddress.build(deliveryInfo);
        }

        /**
         * If the saved instance state is not null, use the state values.
         */
        if (savedInstanceState != null) {
            deliveryInfo = savedInstanceState.getParcelable("deliveryInfo");
            originalInfo = savedInstanceState.getParcelable("originalInfo");
        }

        StoreManagerComponent storeManagerComponent =
                getTaltelinContext().getComponent(StoreManagerComponent.class);
        shoppingContext = storeManagerComponent.getCheckoutShoppingContext();

        // new Handler() binds to the looper of the thread running onCreate, which is the main
        // thread, so results are posted there.
        mResultsReceiver = new DetachableResultsReceiver(new Handler());
        // The presenter gets this fragment as its view only in onViewCreated, once the binding and
        // view model exist.
        presenter = new DeliveryAddressInputPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            @Nullable Bundle savedInstanceState) {

        final HomeDeliveryContactInfoInputBinding binding =
                DataBindingUtil.inflate(layoutInflater, R.layout.home_delivery_contact_info_input,
                        viewGroup, false);

        View contentView = binding.getRoot();

        // No address gives an empty form. Otherwise the form is prefilled, and the view model also
        // receives the original address.
        if (deliveryInfo == null) {
            deliveryInfoViewModel = new DeliveryAddressViewModel(getContext(), binding);
        } else {
            deliveryInfoViewModel =
                    new DeliveryAddressViewModel(getContext(), binding, deliveryInfo, originalInfo);
        }

        // Gives the layout's bindings access to the presenter and the form values.
        binding.setPresenter(presenter);
        binding.setContactInfo(deliveryInfoViewModel);

        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receiver is connected only while resumed; onPause clears it again.
        mResultsReceiver.setReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Captures the current form values so that onSaveInstanceState stores the user's edits
        // rather than the initial address.
        deliveryInfo = DeliveryAddress.buildFromViewModel(deliveryInfoViewModel);

        mResultsReceiver.clearReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("deliveryInfo", deliveryInfo);
        outState.putParcelable("originalInfo", originalInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching first makes presenter callbacks that arrive after this point do nothing. The
        // progress dialog is then dismissed so it does not outlive the view.
        presenter.detachView();
        deliveryInfoViewModel.destroyViewModel();
        showProgressDialog(false);
    }

    public void useUpdatedAddress(AddressValidationResponse taltelin) {
        deliveryInfo = DeliveryAddress.buildFromViewModel(deliveryInfoViewModel);
        deliveryInfo.setStreetAddressLine1(taltelin.getStreetAddress());
        deliveryInfo.setCity(taltelin.getCity());
        deliveryInfo.setZipCode(taltelin.getPostalCode());
        deliveryInfo.setState(taltelin.getState());
        // The address is marked valid and stamped with the current time.
        deliveryInfo.setValid(true);
        deliveryInfo.setDateAddressUpdated(new Date(System.currentTimeMillis()));
    }

    /**
     * This method is called when {@link MobileFulfillmentService} finishes its
     * work and delivers results.
     */
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {

        // 21 is the address validation result code
        if (resultCode == MobileFulfillmentService.SUCCESS) {
            // The presenter hides the progress dialog and chooses the next step from the response.
            if (resultData.containsKey("addressValidationResponse")) {
                AddressValidationResponse addressValidationResponse =
                        resultData.getParcelable("addressValidationResponse");
                presenter.onAddressValidationReceived(addressValidationResponse);
            }
        } else {
            // Any non-success code hides the progress dialog and shows the technical-difficulty
            // toast, tagged with this page's analytics names.
            showProgressDialog(false);
            ErrorMessenger.from(getTaltelinContext())
                    .showToast(getContext(),
                            R.string.technical_difficulty_error,
                            getAnalyticsFeatureName(),
                            getAnalyticsPageName(),
                            ErrorEventConstants.FULFILLMENT);
        }

    }

    public void validateAddressWithTaltelin(final AddressValidationRequest request) {
        // With the fail-validation toggle on, no request is sent. The progress dialog the
        // presenter opened is closed, and the not-validated dialog appears at once.
        if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(),
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_FAIL_ADDRESS_VALIDATION)) {
            showProgressDialog(false);
            addressNotValidated();
        }
        else {
            // Sends the request for the checkout destination store. The reply reaches
            // onReceiveResult through mResultsReceiver.
            MobileFulfillmentHelper.forResultsReceiver(
                    getTaltelinContext(),
                    shoppingContext.getLocation().getDestination().getStoreNumber(),
                    shoppingContext.getLocation().getDestination().getDivisionNumber(),
                    shoppingContext.getLocation().getDestination().getStore().getBannerKey(),
                    MobileFulfillmentService.ActionType.ADDRESS_VALIDATION, mResultsReceiver)
                    .withAddressValidationRequest(request)
                    .build();
        }
    }

    public void addressNotValidated() {
        AlertDialogFragment alertDialogFragment =
                AlertDialogFragment.alertDialogFragment(getString(R.string.common_ok_got_it),
                        getString(R.string.not_validated_address))
                        .withTitle(getString(R.string.dialog_title))
                        .build();

        // ErrorMessenger shows the dialog under the tag AlertDialogNoListener and is also given
        // the technical-difficulty text, the analytics names and the FULFILLMENT category.
        ErrorMessenger.from(getTaltelinContext())
                .showAlertDialog(alertDialogFragment,
                        requireFragmentManager(),
                        "AlertDialogNoListener",
                        getString(R.string.technical_difficulty_error),
                        getAnalyticsFeatureName(),
                        getAnalyticsPageName(),
                        ErrorEventConstants.FULFILLMENT,
                        "");
    }

    public void showProgressDialog(boolean show) {
        if (show) {
            String title = getContext().getString(R.string.validating_address_title);
            String message = getString(R.string.validating_address_message);
            // The arguments true and false make the dialog indeterminate and not cancelable. Each
            // show replaces the field, so hiding dismisses only the most recent dialog.
            mProgressDialog = ProgressDialog.show(getContext(), title, message, true, false);
            mProgressDialog.show();
        } else {
            // The null check covers hiding before any dialog was shown, for example in
            // onDestroyView when no validation ran.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

    public void showMapValidation(final List<Double> latLon) {
        // The first list element is passed as the first Location coordinate and the second as the
        // second. The list needs at least two entries, or get throws IndexOutOfBoundsException.
        contract.navigateToMapFragment(deliveryInfo, new Location(latLon.get(0), latLon.get(1)),originalInfo);
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "fulfillment";
    }

    @Override
    public String getAnalyticsPageName() {
        return "app:checkout:delivery-address:edit-address";
    }
}
