/*
 * Shows the user's saved delivery addresses in a list and drives selecting, editing, deleting and
 * checking delivery eligibility through an injected presenter. Work that leaves the screen runs as
 * started services, and every service reports back through one DetachableResultsReceiver.
 * onReceiveResult sorts the replies by result code and hands the data to the presenter, which then
 * calls the View methods here. The receiver is connected in onResume and cleared in onPause. The
 * presenter is attached in onViewCreated and detached in onDestroyView. Navigation and the chosen
 * address go to the hosting activity through the AddressManagementContract captured in onAttach.
 */
package com.taltelin.mobile.addressmanagement.ui.input;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.config.AddressComponentProvider;
import com.taltelin.mobile.addressmanagement.controller.AddressManagementActivity;
import com.taltelin.mobile.addressmanagement.controller.AddressManagementContract;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.service.AddressIntentService;
import com.taltelin.mobile.analytics.events.addressmanagement.DeliveryEligibilityEvent;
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
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.storelocator.service.GetStoreIntentService;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment for the user to select one of their saved delivery addresses.
 */

public class AddressListFragment extends AbstractFragment implements AlertDialogFragment.AlertDialogClickListener,
		AddressListAdapter.AddressAdapterHost, AddressListContract.View, DetachableResultsReceiver.Receiver,
		StoreManagerComponent.UpdateShoppingContextCallback {

	/**
	 * Bundle keys written by buildFragment and read back in onCreate, so both places must use the
	 * same keys.
	 */
	private static final String EXTRA_SELECTED_ADDRESS = "PRE_SELECTED_ADDRESS";
	private static final String EXTRA_FROM_CHECKOUT = "FROM_CHECKOUT";
	/**
	 * Request id passed with the click listener of the no-delivery dialog; onClick acts only on
	 * this id.
	 */
	private static final int DIALOG_CANCEL_SEARCH = 102;

	@Inject
	AddressListContract.Presenter presenter;

	@BindView(R.id.address_list)
	RecyclerView addressList;

	@BindView(com.dranotia.mobile.R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;

	FloatingActionButton addAddressButton;

	private Unbinder unbinder;

	/**
	 * The address treated as chosen. It is seeded from the arguments and replaced by the first
	 * loaded address or by updateTimestampAndSelect. Its zip code drives the load in onResume.
	 */
	private DeliveryAddress selectedAddress;
	private AddressListAdapter adapter;
	public static final String ADDRESS_LIST_TAG = "ADDRESS_LIST";
	/**
	 * Shared by every service started here, so all of their replies arrive in onReceiveResult.
	 */
	private DetachableResultsReceiver receiver;
	/**
	 * Created lazily by showProgressDialog and reused afterwards; onPause and close dismiss it.
	 */
	private ProgressDialog mProgressDialog;
	@NotNull
	private DialogFragment dialog;

	/**
	 * Stays null when the host is not an AddressManagementContract. selectAddress,
	 * updateTimestampAndSelect and onReceiveResult check for null before using it.
	 */
	private AddressManagementContract contract;

	/**
	 * When true, a timestamped selection moves on to the order-method step, presenter.handleReturn
	 * leaves the screen open, and the no-delivery dialog may offer the switch button.
	 */
	private boolean fromCheckout = false;

	/**
	 * Puts the preselected address, which may be null, and the checkout flag into the arguments,
	 * so they survive when the fragment is recreated.
	 */
	public static AddressListFragment buildFragment(DeliveryAddress
													selectedAddress, boolean fromCheckout) {
		AddressListFragment addressListFragment = new AddressListFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(EXTRA_SELECTED_ADDRESS, selectedAddress);
		bundle.putBoolean(EXTRA_FROM_CHECKOUT, fromCheckout);
		addressListFragment.setArguments(bundle);
		return addressListFragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof AddressManagementContract) {
			contract = (AddressManagementActivity) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each key is checked on its own, so a missing key leaves that field at its default: a
		// null address or false.
		if (getArguments() != null) {
			if (getArguments().containsKey(EXTRA_SELECTED_ADDRESS)) {
				selectedAddress = getArguments().getParcelable(EXTRA_SELECTED_ADDRESS);
			}
			if (getArguments().containsKey(EXTRA_FROM_CHECKOUT)) {
				fromCheckout = getArguments().getBoolean(EXTRA_FROM_CHECKOUT);
			}
		}

		// Injection must run before onViewCreated, because that method attaches the presenter.
		AddressComponentProvider.getComponent().inject(this);

		// The Handler is created here on the main thread, so service results are delivered on that
		// thread.
		receiver = new DetachableResultsReceiver(new Handler());
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.delivery_address_list_fragment, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binds addressList and swipeRefreshLayout and wires the add-button click; the unbinder is
		// released in onDestroyView.
		unbinder = ButterKnife.bind(this, view);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

		adapter = new AddressListAdapter(this);

		addressList.setLayoutManager(linearLayoutManager);
		addressList.setAdapter(adapter);
		// attachView immediately calls render(null, true), which uses swipeRefreshLayout, so
		// binding must happen before this call.
		presenter.attachView(this);
		// Pull-to-refresh is turned off; the layout serves only as the loading spinner that render
		// drives.
		swipeRefreshLayout.setEnabled(false);

		addAddressButton = view.findViewById(R.id.add_new_address_button);
		// Scrolling down (dy > 0) hides the add button; scrolling up or a zero delta shows it
		// again.
		addressList.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				if (dy <= 0) {
					addAddressButton.show();
				} else {
					addAddressButton.hide();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// Result delivery is reconnected before the load starts, so the reply reaches this
		// fragment.
		receiver.setReceiver(this);
		// The zip code comes from the preselected address, otherwise from the saved delivery
		// shopping context, and otherwise stays null.
		String zipCode = null;
		if (selectedAddress != null) {
			zipCode = selectedAddress.getZipCode();
		} else {
			StoreManagerComponent storeManagerComponent = getTaltelinContext().getComponent(StoreManagerComponent.class);
			ShoppingContext previousShoppingContext = storeManagerComponent.getDeliveryShoppingContext();
			if (previousShoppingContext != null) {
				zipCode = storeManagerComponent.getDeliveryShoppingContext().getLocation().getDestination().
						getZipCode();
			}
		}
		// Reloads all addresses on every resume. The reply reaches onReceiveResult as a SUCCESS
		// without the addressEdited key.
		getContext().startService(
				AddressIntentService.buildGetAllAddressesIntent(
						getContext(),
						selectedAddress,
						receiver,
						zipCode)
		);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		// Detaches this fragment from the receiver until the next onResume.
		receiver.clearReceiver();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		presenter.detachView();

		unbinder.unbind();
	}

	@Override
	public void render(List<DeliveryAddress> data, boolean showSpinner) {
		if (showSpinner) {
			swipeRefreshLayout.setRefreshing(true);
		} else {
			swipeRefreshLayout.setRefreshing(false);
		}

		if (data != null) {
			adapter.updateData(data);
		}
	}

	@NotNull
	@Override
	public String getAnalyticsFeatureName() {
		return "delivery address";
	}

	@NotNull
	@Override
	public String getAnalyticsPageName() {
		return "app:checkout:delivery-address";
	}

	@OnClick(R.id.add_new_address_button)
	public void addNewAddressTapped() {
		presenter.addNewAddressTapped();
	}

	@Override
	public void navigateToAddNewAddress() {
		contract.navigateToAutoSuggest();
	}

	@Override
	public void navigateToEditAddress(DeliveryAddress address) {
		contract.navigateToEditAddress(address);
	}

	/**
	 * The presenter's deleteAddress calls back into this method; the service reply goes through
	 * onReceiveResult like any other reply.
	 */
	@Override
	public void delete(DeliveryAddress address) {
		getContext().startService(AddressIntentService.buildDeleteAddressIntent(
				getContext(), address, receiver));
	}

	@Override
	public void deleteAddress(DeliveryAddress address) {
		presenter.deleteAddress(address);
	}

	@Override
	public void editAddress(DeliveryAddress address) {
		presenter.editAddress(address);
	}

	/**
	 * Passes the checkout shopping context, which may be null, so the presenter can check delivery
	 * eligibility for this address.
	 */
	@Override
	public void selectAddressTapped(DeliveryAddress address) {
		ShoppingContext shoppingContext = getShoppingContext();
		presenter.onAddressSelected(address, shoppingContext);
	}

	@Override
	public void selectAddress(DeliveryAddress selectedAddress) {
		this.selectedAddress = selectedAddress;
		if (contract != null) {
			contract.selectAddress(selectedAddress);
		}

	}

	/**
	 * Saves a copy of the address that carries the current time as its update date and keeps the
	 * copy as selectedAddress. If a host is attached, it tells the host about the address. When
	 * opened from checkout, it then moves to the order-method step and passes the delivery details
	 * if they are present.
	 */
	@Override
	public void updateTimestampAndSelect(DeliveryAddress address, @Nullable DeliveryDetailsResponse deliveryDetailsResponse) {
		DeliveryAddress updatedAddress = DeliveryAddress.build(address);
		updatedAddress.setDateAddressUpdated(new Date(System.currentTimeMillis()));
		// A reply that carries the addressEdited key is handled in onReceiveResult by selecting
		// selectedAddress again instead of reloading the list.
		getContext().startService(AddressIntentService.buildEditAddressIntent(
				getContext(), updatedAddress, address, receiver));
		selectedAddress = updatedAddress;
		if (contract != null) {
			contract.selectAddress(address);
			if (fromCheckout) {
				if (deliveryDetailsResponse != null) {
					contract.navigateToOrderMethodNoValidation(deliveryDetailsResponse);
				} else {
					contract.navigateToOrderMethodNoValidation();
				}
				presenter.handleReturn(fromCheckout);
			}
		}
	}

	/**
	 * Dispatches on resultCode, so the success codes of the four services must be distinct values.
	 * Any code that matches none of them hides the progress dialog and shows a fulfillment error
	 * toast; this includes error codes other than the bootstrap one.
	 */
	@Override
	public void onReceiveResult(int resultCode, @NonNull Bundle resultData) {
		if (resultCode == AddressIntentService.SUCCESS) {
			if (!resultData.containsKey("addressEdited")) {
				List<DeliveryAddress> addresses = resultData.getParcelableArrayList("results");
				// An empty or missing list clears the selection in the host and renders an empty
				// list.
				if (addresses == null || addresses.isEmpty()) {
					selectedAddress = null;
					if (contract != null) {
						contract.selectAddress(null);
					}
					presenter.loadAddresses(Collections.emptyList());
				} else {
					// The address at index 0 becomes the selection and replaces any preselected
					// address; for example, with three results the first one is chosen.
					selectedAddress = addresses.get(0);
					if (contract != null) {
						contract.selectAddress(selectedAddress);
					}
					presenter.loadAddresses(addresses);
				}
			} else {
				if (contract != null) {
					contract.selectAddress(selectedAddress);
				}
			}
		} else if (resultCode == MobileFulfillmentService.SUCCESS) {
			if (resultData.containsKey("deliveryDetailsResponse")) {
				DeliveryDetailsResponse deliveryDetailsResponse = resultData.getParcelable(
						"deliveryDetailsResponse");

				// Posts an analytics event before the presenter handles the response. An available
				// event carries the fulfillment type; an unavailable event carries a message and
				// no type.
				if (deliveryDetailsResponse.isEligibleForDelivery()) {
					fireAvailableDeliveryEligibilityEvent(deliveryDetailsResponse.getDeliveryFulfillmentType().toString());
				} else {
					fireUnAvailableDeliveryEligibilityEvent();
				}
				presenter.onDeliveryDetailsReceived(deliveryDetailsResponse, getShoppingContext());
			}
		} else if (resultCode == GetStoreIntentService.SUCCESS) {
			if (resultData.containsKey("results")) {
				TaltelinStore store = resultData.getParcelable(
						"results");
				presenter.onAlternativeStoreFound(store);
			}
		} else if (resultCode == BootstrapFeaturesIntentService.RESULT_RECEIVER_SUCCESS) {
			if (resultData.containsKey("RESULTS_DATA")) {
				BootstrapFeaturesResponse bootstrapFeatures = resultData.getParcelable("RESULTS_DATA");
				presenter.onBootStrapResponse(bootstrapFeatures);
			}
		} else if (resultCode == BootstrapFeaturesIntentService.RESULT_RECEIVER_ERROR) {
			// Hides the spinner so it does not stay up behind the error toast.
			showProgressDialog(false, true);
			ErrorMessenger.from(getTaltelinContext())
					.showToast(getContext(), R.string.technical_difficulty_error, getAnalyticsFeatureName(),
							getAnalyticsPageName(), ErrorEventConstants.BOOTSTRAP);
		} else {
			showProgressDialog(false, true);
			ErrorMessenger.from(getTaltelinContext())
					.showToast(getContext(), R.string.technical_difficulty_error, getAnalyticsFeatureName(),
							getAnalyticsPageName(), ErrorEventConstants.FULFILLMENT);
		}
	}

	private void fireAvailableDeliveryEligibilityEvent(String fulfillmentType) {
		DeliveryEligibilityEvent deliveryEligibilityEvent = new DeliveryEligibilityEvent(getTaltelinContext(),
				true, "", fulfillmentType, getAnalyticsFeatureName(), getAnalyticsPageName());
		deliveryEligibilityEvent.post();

	}

	private void fireUnAvailableDeliveryEligibilityEvent() {
		DeliveryEligibilityEvent deliveryEligibilityEvent = new DeliveryEligibilityEvent(getTaltelinContext(),
				false, getString(R.string.delivery_not_available_store_not_available), null, getAnalyticsFeatureName(), getAnalyticsPageName());
		deliveryEligibilityEvent.post();

	}

	@Override
	public void fetchDeliveryDetails(ShoppingLocationDetails shoppingLocationDetails, DeliveryDetailsRequest deliveryDetailsRequest) {
		// Requests delivery details for the store described by shoppingLocationDetails. The reply
		// is handled in onReceiveResult under MobileFulfillmentService.SUCCESS.
		MobileFulfillmentHelper.forResultsReceiver(getTaltelinContext(), shoppingLocationDetails.getStoreNumber(),
				shoppingLocationDetails.getDivisionNumber(), shoppingLocationDetails.getStore().getBannerKey(),
				MobileFulfillmentService.ActionType.DELIVERY_DETAILS, receiver)
				.withDeliveryDetailsRequest(deliveryDetailsRequest).build();
	}

	@Override
	public void getTaltelinStoreFromAltStore(DeliveryStore altStore) {

		// Looks up the full store record for the alternate store; the reply is handled under
		// GetStoreIntentService.SUCCESS.
		getActivity().startService(GetStoreIntentService.buildGetStoreIntent(getActivity(), altStore,
				receiver));
	}


	@Override
	public void showProgressDialog(boolean showProgress, boolean showTitle) {

		// The first request creates an indeterminate dialog that cannot be cancelled. showTitle
		// matters only for that first creation, because later calls show the same dialog again
		// with its original title.
		if (showProgress) {
			if (mProgressDialog == null) {
				String title = "";
				if (showTitle) {
					title = getContext().getString(R.string.validating_address_title);
				}
				mProgressDialog = ProgressDialog.show(getContext(),
						title, getString(R.string.validating_address_message),
						true,
						false);
			} else {
				mProgressDialog.show();
			}
		} else {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		}

	}

	@Override
	public void deliveryNotAvailableToAddress() {
		String messageAboutServiceAvailability = "";
		// The dialog is built once and reused, so its message and buttons reflect the elvetro
		// state at the first failure. On later calls the logged message is the empty string.
		if (dialog == null) {
			boolean canSwitchToElveTro = false;
			StoreManagerComponent storeManagerComponent = getTaltelinContext().getComponent(StoreManagerComponent.class);
			ShoppingContext elvetroShoppingContext = storeManagerComponent.getElvetroShoppingContext();
			// "94" is passed as the service code checked on the elvetro store.
			if (ShoppingContextUtils.isValid(elvetroShoppingContext)) {
				canSwitchToElveTro = elvetroShoppingContext.getLocation().getDestination().getStore()
						.isServiceAvailable("94");
			}

			// The switch-to-elvetro button, wired to DIALOG_CANCEL_SEARCH and handled in onClick,
			// is only offered inside checkout when that store supports the service.
			if (canSwitchToElveTro && fromCheckout) {
				messageAboutServiceAvailability = getString(R.string.delivery_not_available_store_not_available);
			} else {
				messageAboutServiceAvailability = getString(R.string.delivery_not_available_store_not_available_pickup_not_available);
			}

			if (canSwitchToElveTro && fromCheckout) {
				dialog =
						(AlertDialogFragment.alertDialogFragment(
								getString(R.string.try_another_search),
								messageAboutServiceAvailability)
								.withTitle(getString(R.string.can_not_deliver_dialog_title))
								.withCancelButton(
										getString(R.string.checkout_delivery_switch_to_elvetro))
								.withClickListener(this, DIALOG_CANCEL_SEARCH)
								.build());
			} else {
				dialog =
						(AlertDialogFragment.alertDialogFragment(
								getString(R.string.try_another_search),
								messageAboutServiceAvailability)
								.withTitle(getString(R.string.can_not_deliver_dialog_title))
								.build());
			}
		}
		// Hides the validation spinner before the alert appears.
		showProgressDialog(false, false);

		// Shows the kept dialog and logs the message under the fulfillment error category.
		ErrorMessenger.from(getTaltelinContext())
				.showAlertDialog(dialog, this.requireFragmentManager(),
						"AlertDialogWithListener",
						messageAboutServiceAvailability, getAnalyticsFeatureName(), getAnalyticsPageName(),
						ErrorEventConstants.FULFILLMENT, "");

	}

	@Override
	public void getStoreBootStrap(DeliveryStore altStore) {

		// Fetches bootstrap features for the alternate store. A successful reply goes to
		// presenter.onBootStrapResponse; RESULT_RECEIVER_ERROR leads to an error toast.
		getActivity().startService(BootstrapFeaturesIntentService.buildGetBootstrapForStore(
				getTaltelinContext(),
				receiver,
				altStore.getDivisionNumber(),
				altStore.getStoreNumber()));
	}

	@Override
	public void setDeliveryStore(TaltelinStore store, String zipCode) {

		// The spinner stays up until the shopping-context update reports back through onSuccess,
		// onFailure or onErrorCode. Each of these calls handleReturn(false), which closes the
		// screen.
		showProgressDialog(true, true);
		getTaltelinContext().getComponent(StoreManagerComponent.class).
				updateCurrentShoppingContext(store, FulfillmentType.HOME_DELIVERY.toString(),
						zipCode, this);
	}

	@Override
	public void close() {
		// The spinner is dismissed before the host activity finishes, so the dialog does not
		// outlive the activity.
		showProgressDialog(false, true);
		getActivity().finish();
	}

	@Nullable
	private ShoppingContext getShoppingContext() {
		StoreManagerComponent storeManagerComponent = getTaltelinContext().getComponent(StoreManagerComponent.class);
		return storeManagerComponent.getCheckoutShoppingContext();
	}

	@Override
	public void onFailure() {
		// handleReturn(false) reaches close and finishes the activity, and the error message is
		// shown after that.
		presenter.handleReturn(false);

		GUIUtil.displayMessage(getActivity(), getActivity().getString(R.string.address_update_error));
	}

	@Override
	public void onSuccess() {
		presenter.handleReturn(false);
	}

	@Override
	public void onErrorCode() {
		presenter.handleReturn(false);
		GUIUtil.displayMessage(getActivity(), getActivity().getString(R.string.address_update_error));
	}

	@Override
	public void onClick(int dialogId, int which) {
		// Only the switch button of the no-delivery dialog, sent with DIALOG_CANCEL_SEARCH, leads
		// to the pickup order method; clicks from any other dialog id do nothing.
		if (dialogId == DIALOG_CANCEL_SEARCH) {
			contract.navigateToOrderMethodChangeToPickUp();
		}
	}
}
