/*
 * Lets the user pick a pharmacy store for picking up a prescription, either near the device's
 * current location or near a typed address, then fetches that store's promise time and opens the
 * pick-up information screen. The fragment is the view for an injected presenter: it hands
 * searches to the presenter, and the presenter calls back into updateStores,
 * handleMultipleOptions, setCurrentLocationText and the other view methods. Store lists and
 * promise times arrive later through one DetachableResultsReceiver shared by two intent services,
 * and onReceiveResult routes them by result code. The prescription model and the current store
 * list live in fields and are written to, and read back from, the instance-state bundle.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.pharmacy.addprescription.adapter.PickUpLocationStoresAdapter;
import com.taltelin.mobile.pharmacy.dagger.storelocator.PharmacyStoreLocComponentProvider;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionModel;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTime;
import com.taltelin.mobile.pharmacy.service.PromiseTimeIntentService;
import com.taltelin.mobile.pharmacy.service.is.PickUpStoreIntentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment for search store for Transfer/Pick Up screen (Add New Prescription).
 */
public class PickUpLocationSearchFragment extends ButterKnifeFragment
	implements PickUpLocationSearchContract.View, DetachableResultsReceiver.Receiver {

	/**
	 * Request code used by both permission requests in onViewCreated and matched in
	 * onRequestPermissionsResult.
	 */
	private static final int REQUEST_LOCATION_CODE = 1;
	public static int count;

	/**
	 * Key for the saved store list; the model is always stored under the literal
	 * "rx.add.prescription.model" key, in the arguments and in saved state alike.
	 */
	private static final String PHARMACY_STORES_KEY = "PHARMACY_STORES";
	/**
	 * Keys shared by the promise-time result bundle and the extras handed to the next activity.
	 */
	public static final String PROMISE_TIMES = "PROMISE_TIMES";
	public static final String PROMISE_TIME_RECEIVED = "promiseTimeReceived";

	@BindView(R.id.add_prescription_store_locations_list_items)
	RecyclerView pharmacyStoresList;
	@BindView(R.id.pharmacy_add_transfer_search_pharmacies)
	Button searchPharmaciesButton;
	@BindView(R.id.pharmacy_add_transfer_search_location_text)
	EditText pharmacySearchLocation;
	@BindView(R.id.pharmacy_stores_empty_view)
	View pharmacyStoresEmptyView;
	@BindView(R.id.pharmacy_add_transfer_location_denied)
	TextView pharmacyLocationDeniedTxt;

	/**
	 * Shared by the store service and the promise-time service; its target is cleared in onPause
	 * and set back to this fragment in onResume.
	 */
	private DetachableResultsReceiver resultsReceiver;
	/**
	 * Set whenever location permission is known to be granted, so onResume starts a
	 * current-location search only if permission was granted after the view was set up.
	 */
	private boolean currentLocationSearched = false;
	private Context mContext;

	private ProgressDialog progressDialog;

	/**
	 * Created once in onCreate and given to every new adapter, so tapping a row records the store
	 * in the model, tells the presenter and requests that store's promise time.
	 */
	private PickUpLocationStoresAdapter.OnItemClickListener clickListener;
	private PickUpLocationStoresAdapter storesAdapter;
	private LinearLayoutManager layoutManager;
	/**
	 * Latest store list, saved in onSaveInstanceState; may be null after a restore or an error
	 * result.
	 */
	private List<TaltelinStore> stores;
	private StorePromiseTime storePromiseTimes;
	private AddPrescriptionModel model;

	/**
	 * Puts the model into the arguments, where onViewCreated reads it on a first creation.
	 */
	public static PickUpLocationSearchFragment buildFragment(AddPrescriptionModel model) {
		PickUpLocationSearchFragment fragment = new PickUpLocationSearchFragment();
		Bundle args = new Bundle();
		args.putParcelable("rx.add.prescription.model", model);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Creates an empty model on first use so callers never receive null.
	 */
	public AddPrescriptionModel getModel() {
		if (model == null) {
			model = new AddPrescriptionModel();
		}
		return model;
	}

	public AddPrescriptionModel setModel(AddPrescriptionModel model) {
		this.model = model;
		return model;
	}

	@Inject
	PickUpLocationSearchContract.Presenter presenter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must happen here, before onViewCreated calls presenter.attachView.
		PharmacyStoreLocComponentProvider.INSTANCE.initPharmacyComponent().inject(this);
		// A Handler made without a Looper uses the current thread's, here the main thread, so
		// service results are posted back to the UI thread.
		resultsReceiver = new DetachableResultsReceiver(new Handler());
		clickListener = store -> {
			getModel().setFacilityId(store.getFacilityId());
			getModel().setStore(store);
			presenter.onStoreSelected(store);
			getPromiseTime(store);
		};
		layoutManager = new LinearLayoutManager(getContext());
		// Keeps the keyboard hidden when the screen opens and resizes the window when it does
		// appear.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		presenter.attachView(this);

		pharmacyStoresList.setLayoutManager(layoutManager);

		if (searchPharmaciesButton != null) {
			searchPharmaciesButton.setOnClickListener(searchView ->
							searchForLocation(searchView, pharmacySearchLocation.getText().toString()));
		}
		// Returning false lets the EditText still handle every key; the search runs only for Enter
		// on a non-down event such as key-up, so one press starts one search.
		pharmacySearchLocation.setOnKeyListener((searchView, keyCode, keyEvent) -> {
			if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) return false;

			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				searchForLocation(searchView, pharmacySearchLocation.getText().toString());
			}
			return false;
		});

		// Clears the "current location" text written by setCurrentLocationText once the field
		// gains focus, so the user can type an address; the match ignores case.
		pharmacySearchLocation.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus && pharmacySearchLocation.getText().toString().equalsIgnoreCase(
							getContext().getResources().getString(R.string.current_location))) {
				pharmacySearchLocation.setText("");
			}
		});

		// On recreation, restores the model and store list; with permission already granted the
		// search is marked done so onResume does not repeat it.
		if (savedInstanceState != null) {
			//Figure out if the permissions have changed
			model = savedInstanceState.getParcelable("rx.add.prescription.model");
			if (PermissionUtil.isLocationGranted(getContext())) {
				currentLocationSearched = true;
			} else {
				showFindStoreNearYouText();
			}
			// The restored list is null if none was saved; updateStores then shows either the
			// permission hint or the not-found message.
			this.stores = savedInstanceState.getParcelableArrayList(PHARMACY_STORES_KEY);
			updateStores(this.stores);
		} else {
			model = getArguments().getParcelable("rx.add.prescription.model");
			setModel(model);
			this.stores = new ArrayList<>();
			// First creation: without permission, both location permissions are requested and the
			// hint stays visible until a result arrives.
			if (!PermissionUtil.isLocationGranted(getContext())) {
				// Mandatory runtime permission from Android API 23+
				ActivityCompat.requestPermissions(getActivity(), new String[] {
								Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
				}, REQUEST_LOCATION_CODE);
				showFindStoreNearYouText();
			} else {
				// current location search from GPS
				currentLocationSearched = true;

				// With permission already granted, this request is answered with a grant, and
				// onRequestPermissionsResult then starts the current-location search.
				requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_LOCATION_CODE);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Check if the request is location permission
		if (requestCode == REQUEST_LOCATION_CODE) {
			// Check for granted permission
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// A grant hides the hint, marks the search done and asks the presenter for stores
				// near the device.
				pharmacyLocationDeniedTxt.setVisibility(View.GONE);
				currentLocationSearched = true;
				presenter.findStoresNearCurrentLocation();

			} else {
				// Show the snack bar for disabled location permission (aka Don't ask me again)
				PermissionUtil.showSnackForLocation(getContext(), getActivity(), getActivity().findViewById(
								R.id.content_container_wrapper), R.color.colorAccent);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismisses any progress dialog and detaches the receiver while the fragment is not in the
		// foreground.
		hideProgress();
		resultsReceiver.clearReceiver();
	}

	@Override
	public void onResume() {
		super.onResume();
		GUIUtil.hideSoftKeyboard(getView());
		if (presenter != null) {
			// Attaches the presenter again on every resume, not only in onViewCreated.
			presenter.attachView(this);
		}
		//Add the result receiver back
		resultsReceiver.setReceiver(this);

		//See if we are visible and need to search stores near current location yet
		if (!currentLocationSearched && PermissionUtil.isLocationGranted(getContext())) {
			// current location search from GPS
			currentLocationSearched = true;
			// Covers a permission that became granted while no result reached this fragment, for
			// example from the system settings.
			presenter.findStoresNearCurrentLocation();
		}
	}

	@Override
	public void onAttach(Context context) {
		// Stored for starting the store service and for the progress dialog, which casts it to
		// Activity, so the host must be an Activity.
		mContext = context;
		super.onAttach(context);
	}

	@Override
	public void onDestroyView() {
		hideProgress();
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// The cast needs the list to be an ArrayList; a null list is left out, and the restored
		// value is then null.
		if (stores != null) {
			outState.putParcelableArrayList(PHARMACY_STORES_KEY, (ArrayList<TaltelinStore>) stores);
		}
		outState.putParcelable("rx.add.prescription.model", model);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Reads the same keys onViewCreated reads, so the model and list match what was saved.
		if (savedInstanceState != null) {
			model = savedInstanceState.getParcelable("rx.add.prescription.model");
			stores = savedInstanceState.getParcelableArrayList(PHARMACY_STORES_KEY);
		}
	}

	/**
	 * Hides the keyboard before handing the typed text to the presenter.
	 */
	public void searchForLocation(View view, String address) {
		GUIUtil.hideSoftKeyboard(view);
		count = 0;
		getStores(address);
	}

	@Override
	public void getStores(String address) {
		presenter.findStoresNearSearchQuery(address);
	}

	@Override
	public void getStores(Location location) {

		// Passing resultsReceiver makes the service's success or error result arrive in
		// onReceiveResult.
		Intent pickUpIntent = PickUpStoreIntentService.buildGetStoresForPickUpIntent(mContext, location, resultsReceiver,
						null);

		mContext.startService(pickUpIntent);
	}

	@Override
	public void handleMultipleOptions(List<SimilarAddress> addressResults) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.store_locator_search_results,
						(ViewGroup) getActivity().findViewById(R.id.store_locator_search_results_layout_root));

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(view);

		// Labels keep the order of addressResults, so the tapped index maps straight back: tapping
		// the second entry searches at addressResults.get(1)'s latitude and longitude.
		final String[] options = createDialogOptions(addressResults);
		builder.setTitle(R.string.store_locator_search_choose_location_text);
		builder.setItems(options, (dialog, which) -> {
			SimilarAddress address = addressResults.get(which);
			getStores(new Location(address.getLocation().getLatitude(), address.getLocation().getLongitude()));
		});

		AlertDialog dialog = builder.create();
		dialog.setOwnerActivity(getActivity());
		dialog.show();
	}

	/**
	 * One name per address at the same index; an empty list gives a dialog with no items.
	 */
	private String[] createDialogOptions(List<SimilarAddress> addressResults) {
		String[] options = new String[addressResults.size()];
		for (int index = 0; index < addressResults.size(); index++) {
			options[index] = addressResults.get(index).getName();
		}
		return options;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {

		// A missing "pharmacy_stores" key is passed on as null so the presenter handles the
		// no-data case.
		if (resultCode == PickUpStoreIntentService.RESULT_CODE_SUCCESS_STORES) {

			if (resultData.containsKey("pharmacy_stores")) {
				stores = resultData.getParcelableArrayList("pharmacy_stores");
				presenter.onStoresDataReceived(stores);
			} else {
				presenter.onStoresDataReceived(null);
			}
		} else if (resultCode == PickUpStoreIntentService.RESULT_CODE_ERROR_STORES) {
			// For an error only a missing list is handled here; a non-null list is stored without
			// refreshing the adapter.
			stores = resultData.getParcelableArrayList("pharmacy_stores");
			if (stores == null) {
				hideProgress();
				showStoresNotFoundView();
			}
		} else if (resultCode == PromiseTimeIntentService.RESULT_CODE_SUCCESS_PROMISE_TIME) {

			// Without the PROMISE_TIMES key nothing happens, and the progress dialog stays until
			// paused or cancelled.
			if (resultData.containsKey(PROMISE_TIMES)) {
				storePromiseTimes = resultData.getParcelable(PROMISE_TIMES);
				hideProgress();
				navigateToNextFragment(storePromiseTimes);
			}
		} else if (resultCode == PromiseTimeIntentService.RESULT_CODE_ERROR_PROMISE_TIME) {
			// An error shows a toast only when no promise time came with it; the "ERROR" string is
			// the message.
			storePromiseTimes = resultData.getParcelable(PROMISE_TIMES);
			if (storePromiseTimes == null) {
				hideProgress();
				displayErrorToast(resultData.getString("ERROR"));
			}
		}
	}

	@Override
	public void updateStores(List<TaltelinStore> stores) {
		// Shows the list and hides the hint first; showMessage may show the hint again when
		// permission is still missing.
		pharmacyStoresList.setVisibility(View.VISIBLE);
		pharmacyLocationDeniedTxt.setVisibility(View.GONE);
		this.stores = stores;
		//Check if there are stores
		if (stores != null) {
			if (stores.size() > 0) {
				hideProgress();
				pharmacyStoresEmptyView.setVisibility(View.GONE);
				// A fresh adapter is built for every non-empty list instead of updating the old
				// one.
				storesAdapter = new PickUpLocationStoresAdapter(stores, clickListener);
				pharmacyStoresList.setAdapter(storesAdapter);
			} else {
				showMessage();
			}
		} else {
			showMessage();
		}
	}

	/**
	 * For a null or empty result, missing permission shows the hint text, otherwise a "no stores
	 * found" toast.
	 */
	private void showMessage() {
		if (!PermissionUtil.isLocationGranted(getContext())) {
			showFindStoreNearYouText();
		} else {
			showStoresNotFoundView();
		}
	}

	private void showFindStoreNearYouText() {
		pharmacyLocationDeniedTxt.setVisibility(View.VISIBLE);
	}

	@Override
	public void showStoresNotFoundView() {
		GUIUtil.displayMessage(getContext(), R.string.store_locator_no_stores_found);
	}

	@Override
	public void displayLocationNotFoundText() {
		// Cancelable dialog whose OK button only dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		AlertDialog alertDialog = builder.setMessage(R.string.store_locator_no_long_lat_found)
						.setTitle(R.string.store_locator_no_long_lat_found_title).setCancelable(true)
						.setNegativeButton(R.string.common_ok, null).create();
		alertDialog.show();
	}

	@Override
	public void getPromiseTime(TaltelinStore store) {

		// The progress dialog shown below stays until the promise-time result, onPause or a user
		// cancel hides it.
		Intent promiseTimeRequest = PromiseTimeIntentService.buildMobilePharmacyPromiseIntent(getContext(), resultsReceiver,
						store.getFacilityId());

		getActivity().startService(promiseTimeRequest);

		showProgress(R.string.pharmacy_add_prescription_loading_message);
	}

	@Override
	public void setStoreDetails(TaltelinStore store) {
		// Same model update as the row click listener, but without requesting a promise time.
		getModel().setFacilityId(store.getFacilityId());
		getModel().setStore(store);
	}

	@Override
	public void setCurrentLocationText() {
		// Writes the text the focus listener clears, in grey, with the cursor at its end.
		if (pharmacySearchLocation != null) {
			pharmacySearchLocation.setText(getContext().getResources().getString(
							R.string.current_location));
			pharmacySearchLocation.setTextColor(getActivity().getResources().getColor(R.color.icon_dark_grey));
			//Set cursor to end of text
			pharmacySearchLocation.setSelection(pharmacySearchLocation.getText().length());
			pharmacySearchLocation.setSelected(false);
		}
	}

	@Override
	public void displayErrorToast(String errorMsg) {
		// An empty message falls back to the generic response-error string.
		if (!errorMsg.isEmpty()) {
			GUIUtil.displayMessage(getContext(), errorMsg);
		} else {
			GUIUtil.displayMessage(getContext(), R.string.http_response_error);
		}
	}

	@Override
	public void navigateToNextFragment(StorePromiseTime promiseTime) {
		storePromiseTimes = promiseTime;

		// The model already holds the selected store, since the click listener set it before the
		// promise time was requested.
		Intent intent = PickUpInformationActivity.buildIntent(getContext(), model);
		intent.putExtra(PROMISE_TIME_RECEIVED, true);
		intent.putExtra(PROMISE_TIMES, storePromiseTimes);
		startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.pharmacy_add_prescription_step_three_pickup_location_search;
	}

	@Override
	public void showProgress(int messageID) {
		// Cancelling with back dismisses the dialog and clears the field, so the next call builds
		// a new one.
		DialogInterface.OnCancelListener cancelListener = dialog -> {
			hideProgress();
		};

		// hideProgress always nulls the field, so an existing dialog is reused only if it exists
		// without showing; it then gets the new message and listener.
		if (progressDialog == null) {
			progressDialog = GUIUtil.createAndStartIndeterminateProgressDialog((Activity) mContext, messageID, cancelListener);
		} else {
			if (progressDialog == null || !progressDialog.isShowing()) {
				String message = getResources().getString(messageID);
				progressDialog.setMessage(message);
				progressDialog.setCancelable(true);
				progressDialog.setOnCancelListener(cancelListener);
				progressDialog.show();
			}
		}
	}

	@Override
	public void hideProgress() {
		// Any exception from dismiss is logged and swallowed, and the field is nulled either way.
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception exception) {
				Log.v(this.getClass().getSimpleName(), "Error dismissing progress dialog", exception);
			}
			progressDialog = null;
		}
	}

	public PharmacyUserRepo getPharmacyUserRepo() {
		return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
	}
}
