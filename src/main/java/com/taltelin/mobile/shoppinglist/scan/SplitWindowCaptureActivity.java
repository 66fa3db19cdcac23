/*
 * Hosts a barcode scanner in the top container and a results fragment in the bottom one, and turns
 * each scan into a product lookup. A scan result is mapped to a symbology and converted to a CFIC
 * code. The code is then sent to EnrichedProductFetcher with a Messenger around a tagged service
 * handler, and BarcodeLookupListener receives the reply. The listener either loads the first
 * product into the results fragment or shows a not-found message, and each outcome restarts the
 * scanner. Aisle feedback from the results fragment goes to AisleLocationFeedbackIntentService,
 * and AisleFeedbackServiceListener handles its reply. The fields shoppingContext, barcode and
 * symbology are set before the asynchronous callbacks read them.
 */
package com.taltelin.mobile.shoppinglist.scan;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.ProgressDialogFragment;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.shoppinglist.BarcodeScanEvent;
import com.taltelin.mobile.barcode.BarcodeCaptureFragment;
import com.taltelin.mobile.barcode.converter.ConvertAndFilterToCficCode;
import com.taltelin.mobile.barcode.converter.Symbology;
import com.taltelin.mobile.barcode.converter.ZXingSymbologyConverter;
import com.taltelin.mobile.barcode.converter.model.BarCodeItem;
import com.taltelin.mobile.barcode.converter.model.UpcTransformResponseWithCficCode;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.service.ServiceHandler;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.shoppinglist.aislefeedback.AisleFeedbackFragment;
import com.taltelin.mobile.shoppinglist.service.AisleLocationFeedbackIntentService;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.dm7.barcodescanner.zbar.Result;

/**
 * Split window capture activity for reading a barcode and choosing items for
 * the list. Also used by Home (scan to list) and Weekly Item Search (scan to
 * collection). Displays a barcode scanner on the top part of the screen, and
 * a fragment with scanned items on the bottom.
 */
public class SplitWindowCaptureActivity extends AbstractMenuFragmentActivity
		implements BarcodeCaptureFragment.ScanResultListener, AisleFeedbackFragment.AisleFeedbackFragmentHost,
		BarcodeResultsFragment.BarcodeResultsFragmentHost {

	/**
	 * Used both when adding the results fragment and when finding it again, after recreation and
	 * in AisleFeedbackServiceListener.
	 */
	private static final String BARCODE_RESULTS_TAG = "results";

	// Tag for handler/callback to query CFIC codes from UPC
	public static final String CFIC_HANDLER_TAG = "CFIC_HANDLER_TAG";

	/**
	 * Request code used for camera permissions.
	 */
	private static final int REQUEST_CAMERA_CODE = 1;

	/**
	 * On a fresh start this comes from the intent (modify order) or from the store component; on
	 * recreation it is restored from the saved bundle. It must pass ShoppingContextUtils.isValid
	 * before a lookup is made.
	 */
	private ShoppingContext shoppingContext;

	/**
	 * Assigned in onCreate; onScanResult takes the handler for CFIC_HANDLER_TAG from it.
	 */
	private ServiceHandlerManager<SplitWindowCaptureActivity> serviceHandlerManager;

	/**
	 * Stays "list details" unless the intent feature name is "home". It labels analytics events
	 * and selects the navigation menu item.
	 */
	private String analyticsFeatureName = "list details";

	/**
	 * Read from the intent on every creation, including recreation.
	 */
	private boolean fromModifyOrder;
	
	/**
	 * Set only when the intent feature name equals "weekly item search"; analyticsFeatureName then
	 * keeps its default.
	 */
	private boolean fromWeeklyCollection;

	/**
	 * Null when the intent has no fulfillment extra, as with intents from buildReadBarcodeIntent.
	 */
	private FulfillmentType fulfillmentType;

	private static final String EXTRA_FROM_MODIFY_ORDER = "FROM_MODIFY_ORDER";

	private static final String EXTRA_FULFILLMENT_TYPE = "EXTRA_FULFILLMENT_TYPE";

	/**
	 * Recorded on each scan so that analytics events posted later from the lookup callbacks report
	 * the last scan; empty when the format has no symbology mapping.
	 */
	private String symbology;

	private String barcode;

	/**
	 * Created on a fresh start and looked up by tag after recreation.
	 */
	private BarcodeCaptureFragment barcodeCaptureFragment;
	private BarcodeResultsFragment barcodeResultsFragment;

	/**
	 * @param context
	 *            The activity that requested barcode intent
	 * @param analyticsFeatureName
	 *            the analytic feature name
	 * @return intent for providing the SplitWindowCaptureActivity
	 */
	static public Intent buildReadBarcodeIntent(final Context context,
			final String analyticsFeatureName) {
		Intent intent = new Intent(context, SplitWindowCaptureActivity.class);
		intent.putExtra("EXTRA_MODE",
				"MODE_PRODUCT");
		// onCreate reads this extra and gives "home" and "weekly item search" special handling.
		intent.putExtra("EXTRA_FEATURE_NAME",
				analyticsFeatureName);
		return intent;
	}

	/**
	 * @param context
	 *            The activity that requested barcode intent
	 * @param analyticsFeatureName
	 *            the analytic feature name
	 * @param fulfillmentType
	 *            a fulfillment method as defined in FulfillmentType
	 * @param shoppingContext
	 *            the context that we want to lock in
	 * @return intent for providing the SplitWindowCaptureActivity
	 * @deprecated
	 */
	@Deprecated
	static public Intent buildReadBarcodeIntentForModifyOrder(
			final Context context, final FulfillmentType fulfillmentType,
			final String analyticsFeatureName,
			final ShoppingContext shoppingContext) {

		// Starts from the base intent, so the feature name extra is still present.
		Intent intent = buildReadBarcodeIntent(context, analyticsFeatureName);
		intent.putExtra(EXTRA_FROM_MODIFY_ORDER, true);
		intent.putExtra(EXTRA_FULFILLMENT_TYPE, fulfillmentType);

		// setTaltelinStore reads this back because the modify-order flag is set.
		shoppingContext.persistIntoIntent(intent);

		return intent;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.multiple_shopping_scan_to_list));
		replaceDrawerIconWithBackButton();

		StoreManagerComponent storeManagerComponent = getTaltelinContext()
				.getComponent(StoreManagerComponent.class);
		if (storeManagerComponent.getCurrentStore() == null) {
			// No current store should not occur, check to avoid exceptions and
			// crash
			finish();
			// Returning here leaves the fragments and the handler manager unset.
			return;
		}

		// Requested before the fragments are added; when the grant arrives,
		// onRequestPermissionsResult resets the scanner preview.
		checkCameraPermissions();
		serviceHandlerManager = getHandlerManager();
		// On a fresh start the fragments are built and added here. On recreation the fragment
		// manager has already restored them, so they are looked up by tag to avoid adding
		// duplicates.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			if (intent != null) {
				String featureName = intent.getStringExtra("EXTRA_FEATURE_NAME");
				fromModifyOrder = intent.getBooleanExtra(EXTRA_FROM_MODIFY_ORDER, false);
				// Must follow the read of fromModifyOrder, because setTaltelinStore branches on
				// it.
				setTaltelinStore();
				fulfillmentType = (FulfillmentType) intent.getSerializableExtra(EXTRA_FULFILLMENT_TYPE);
				// For example, "home" gives analytics name "home" and navigation item 1, while
				// "weekly item search" sets fromWeeklyCollection and keeps "list details".
				if (featureName != null && featureName.equals("home")) {
					analyticsFeatureName = "home";
				}else if(featureName != null && featureName.equals("weekly item search")){
					fromWeeklyCollection = true;
				}
			}

			barcodeCaptureFragment = BarcodeCaptureFragment
					.buildBarcodeCaptureFragment(analyticsFeatureName,
							"MODE_PRODUCT", this);

			// When the intent is null, shoppingContext is still null here.
			barcodeResultsFragment = BarcodeResultsFragment
					.buildBarcodeResultsFragment(analyticsFeatureName,
							fromModifyOrder, fromWeeklyCollection,
							fulfillmentType, shoppingContext);

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();

			// These container ids must exist in the layout returned by getLayoutId.
			ft.add(R.id.scanning_fragment, barcodeCaptureFragment,
					"BarcodeCaptureFragment");
			ft.add(R.id.results_fragment, barcodeResultsFragment,
					BARCODE_RESULTS_TAG);
			ft.commit();
		} else {
			barcodeCaptureFragment = (BarcodeCaptureFragment) FragmentHelper.getFragmentByTag(this,
					"BarcodeCaptureFragment");
			// The restored fragment is given this new activity instance as its listener, so scan
			// results reach the current activity.
			barcodeCaptureFragment.setScanResultListener(this);
			barcodeResultsFragment = (BarcodeResultsFragment) FragmentHelper.getFragmentByTag(this,
					BARCODE_RESULTS_TAG);
			// Null when onSaveInstanceState skipped an invalid context; setTaltelinStore is not
			// called on this path.
			shoppingContext = savedInstanceState
					.getParcelable("SHOPPING_CONTEXT");
			Intent intent = getIntent();
			if (intent != null) {
				String featureName = intent.getStringExtra("EXTRA_FEATURE_NAME");
				fromModifyOrder = intent.getBooleanExtra(EXTRA_FROM_MODIFY_ORDER, false);
				fulfillmentType = (FulfillmentType) intent.getSerializableExtra(EXTRA_FULFILLMENT_TYPE);
				if (featureName != null && featureName.equals("home")) {
					analyticsFeatureName = "home";
				}else if(featureName != null && featureName.equals("weekly item search")){
					fromWeeklyCollection = true;
				}
			}
		}

	}

	/**
	 * The modify-order flow uses the context persisted by buildReadBarcodeIntentForModifyOrder;
	 * otherwise it uses the store manager's current context.
	 */
	private void setTaltelinStore() {
		if (fromModifyOrder) {
			shoppingContext = ShoppingContext.readFromIntent(getIntent());
		} else {
			StoreManagerComponent storeManagerComponent = getTaltelinContext()
					.getComponent(StoreManagerComponent.class);
			shoppingContext = storeManagerComponent
					.getCurrentShoppingContext();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// exsiting save instance will maintain the previous shopping context if
		// things get dynamically updated.
		if (ShoppingContextUtils.isValid(shoppingContext)) {
			// Only a valid context is saved, so a restore after an invalid one yields null.
			outState.putParcelable("SHOPPING_CONTEXT",
					shoppingContext);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// if the action bar home icon is clicked, finish this activity
			finish();
		}
		// The superclass still receives the item after finish, and its result is returned.
		return super.onOptionsItemSelected(item);
	}

	@NonNull
	@Override
	public ApplicationNavigationItem getNavigationMenuSelection() {
		// Chooses the navigation item by id depending on whether the screen was opened from home.
		if (analyticsFeatureName.equals("home")) {
			return ApplicationNavigationFactory.getApplicationNavigationItemById(1);
		} else {
			return ApplicationNavigationFactory.getApplicationNavigationItemById(19);
		}
	}

	/**
	 * Converts the scanned barcode to a CFIC code and queries for the product,
	 * sending it off to the barcodeResultsFragment
	 */
	@Override
	public void onScanResult(@NonNull Result result) {
		// A new listener is made for each scan and registered under CFIC_HANDLER_TAG.
		BarcodeLookupListener listener = new BarcodeLookupListener();
		ServiceHandler serviceHandler = serviceHandlerManager
				.getServiceHandler(CFIC_HANDLER_TAG, listener);

		// We use result.getBarcodeFormat and have to map to Symbology!
		Symbology symbologyObj = ZXingSymbologyConverter.convert(result.getBarcodeFormat());
		// Stored before the null check, so the not-found event for an unmapped format reports an
		// empty symbology.
		symbology = (null != symbologyObj ? symbologyObj.name() : "");
		barcode = result.getContents();

		// Checks if symbology is null, if success then doing the barcode scan.
		if (null == symbologyObj) {
			// Unmapped formats skip the lookup and show no progress dialog.
			showNotFound();
		} else {
			// Every later branch hides this dialog: directly for an invalid context, through
			// listener.onError for an exception, or through the listener when the fetch replies.
			showProgressDialog(R.string.barcode_scanned);

			// Any exception from the conversion or the fetch call goes to listener.onError. If its
			// message equals the barcode_not_found string, it is shown as not found; otherwise it
			// is shown as an HTTP error.
			try {

				// convert the barcode to a CFIC code
				UpcTransformResponseWithCficCode item = ConvertAndFilterToCficCode
						.convertToCficCode(new BarCodeItem(result.getContents(),
								symbologyObj.name()));

				// The lookup needs the division number, store number and banner key from the
				// context's destination.
				if (ShoppingContextUtils.isValid(shoppingContext)) {
					final String divisionNumber = shoppingContext.getLocation()
							.getDestination().getDivisionNumber();
					final String storeNumber = shoppingContext.getLocation()
							.getDestination().getStoreNumber();
					final String bannerKey = shoppingContext.getLocation().getDestination().getStore().getBannerKey();
					// Only one CFIC code is sent, and the listener uses only the first product
					// returned.
					ArrayList<String> CFICCodeList = new ArrayList<String>(
							Collections.singletonList(item.getCficcode()));

					// query API for enriched product data based on the CFIC code
					EnrichedProductFetcher.getProducts(getTaltelinContext(),
							divisionNumber, storeNumber, bannerKey, CFICCodeList,
							new Messenger(serviceHandler));
				} else {
					// Without a valid context no request is sent: the dialog is hidden, scanning
					// resumes and an error is shown.
					hideProgressDialog();
					restartScanner();
					GUIUtil.displayMessage(SplitWindowCaptureActivity.this,
							com.taltelin.mobile.shoppinglist.R.string.http_response_error);
				}

			} catch (Exception e) {
				Log.e(getClass().getName(), e.getMessage());
				listener.onError(this, e.getMessage());
			}
		}
	}

	/**
	 * Shows a progress dialog with the provided resource message.
	 *
	 * @param messageResId resource message id to display in progress dialog
     */
	private void showProgressDialog(int messageResId) {
		ProgressDialogFragment
				.buildProgressDialogFragment(messageResId,
						new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(final DialogInterface dialog) {
							}
						}).show(getSupportFragmentManager(),
						"progress");
		// Runs the show transaction at once, so hideProgressDialog can find the "progress" tag
		// even when it is called right afterward.
		getSupportFragmentManager().executePendingTransactions();
	}

	/**
	 * Checks camera permission to scan the barcode.
	 */
	private void checkCameraPermissions() {
		String[] permissions = new String[]{Manifest.permission.CAMERA};
		// Requests the permission only when it is not already granted.
		if (!PermissionUtil.checkPermissionsGranted(this, Manifest.permission.CAMERA)) {
			ActivityCompat.requestPermissions(this, permissions,
					REQUEST_CAMERA_CODE);
		}
	}

	private void hideProgressDialog() {
		ProgressDialogFragment progressDialog = (ProgressDialogFragment) getSupportFragmentManager()
				.findFragmentByTag("progress");
		// Null when no dialog is showing, for example when the lookup was skipped.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void handleSuccess(EnrichedProduct response) {
		// Reports a successful scan with the barcode and symbology from the latest scan, then
		// hands the product to the results fragment and resumes scanning.
		new BarcodeScanEvent(barcode, symbology, true, new AnalyticsEventInfo(
				analyticsFeatureName)).post();
		barcodeResultsFragment.loadScannedItem(response);
		restartScanner();
	}

	/**
	 * Shows a message for product being not found and restarts the camera.
	 */
	public void showNotFound() {
		// Scanning resumes before the not-found event is posted and the message is shown.
		restartScanner();
		new BarcodeScanEvent(barcode, symbology, false, new AnalyticsEventInfo(
				analyticsFeatureName)).post();
		GUIUtil.displayMessage(this, R.string.shopping_list_scan_not_found);
	}

	/**
	 * Used by the BarcodeResultsFragment to restart the scanner.
	 */
	@Override
	public void restartScanner() {
		// Called from the lookup outcomes and by BarcodeResultsFragment through its host
		// interface.
		barcodeCaptureFragment.restartScanner();
	}

	@Override
	public void onAisleFeedbackSubmit(String searchTerm, String storeNumber,
			String divisionNumber, String upc, String resultsTag,
			String productData) {
		// AisleFeedbackServiceListener hides this dialog on both success and error.
		showProgressDialog(R.string.multiple_shopping_list_aisle_location_feedback_progress);
		startService(AisleLocationFeedbackIntentService
				.getFeedbackIntent(this, getTypedHandlerManager()
						.getServiceHandler("AisleFeedback",
								new AisleFeedbackServiceListener()),
						searchTerm, storeNumber, divisionNumber, upc,
						resultsTag, productData));
	}

	private ServiceHandlerManager<SplitWindowCaptureActivity> getTypedHandlerManager() {
		// Returns the superclass manager typed to this activity, which the "AisleFeedback" handler
		// needs.
		return super.getHandlerManager();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_CAMERA_CODE) {
			// Only the first result is checked because only the camera permission is requested; a
			// denial shows a snackbar instead of resetting the preview.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				barcodeCaptureFragment.resetScannerPreview();
			} else {
				PermissionUtil.showSnackForCamera(this, this, findViewById(android.R.id.content), R.color.colorAccent);
			}
		}
		// The superclass receives every result, including other request codes.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.barcode_split_window_capture_container;
	}

	// Handles the result of the enriched product lookup
	static class BarcodeLookupListener implements ServiceHandlerListener<SplitWindowCaptureActivity> {
		@Override
		public void onSuccess(SplitWindowCaptureActivity owner, Bundle data) {
			// A null or empty "EXTRA_PRODUCTS" list counts as not found; otherwise only the first
			// product is used.
			List<EnrichedProduct> response = data.getParcelableArrayList("EXTRA_PRODUCTS");
			owner.hideProgressDialog();
			if (response == null || response.isEmpty()) {
				owner.showNotFound();
			} else {
				owner.handleSuccess(response.get(0));
			}
		}

		@Override
		public void onError(SplitWindowCaptureActivity owner, String message) {
			owner.hideProgressDialog();
			// Tells not-found apart from other failures by comparing with a string resource; a
			// null message falls to the error branch.
			if (owner.getResources().getString(R.string.barcode_not_found).equals(message)) {
				owner.showNotFound();
			} else {
				owner.restartScanner();
				GUIUtil.displayMessage(owner, com.taltelin.mobile.shoppinglist.R.string.http_response_error);
			}
		}

		@Override
		public void onAfterHandleMessage(SplitWindowCaptureActivity owner, Bundle data) {
			// no handling needed
		}
	}

	static class AisleFeedbackServiceListener implements ServiceHandlerListener<SplitWindowCaptureActivity> {
		@Override
		public void onSuccess(SplitWindowCaptureActivity owner, Bundle data) {
			owner.hideProgressDialog();
			GUIUtil.displayMessage(owner, R.string.multiple_shopping_list_aisle_location_feedback_success);
			// Finds the results fragment by tag and removes its dialog after the feedback is
			// accepted; does nothing when the fragment is absent.
			BarcodeResultsFragment resultsFragment = (BarcodeResultsFragment) owner
					.getSupportFragmentManager()
					.findFragmentByTag(BARCODE_RESULTS_TAG);
			if (resultsFragment != null) {
				AbstractDialogFragment.removeDialogFromFragment(resultsFragment);
			}
		}

		@Override
		public void onError(SplitWindowCaptureActivity owner, String message) {
			// Unlike the lookup error path, this does not restart the scanner.
			owner.hideProgressDialog();
			GUIUtil.displayMessage(owner, com.taltelin.mobile.shoppinglist.R.string.http_response_error);
		}

		@Override
		public void onAfterHandleMessage(SplitWindowCaptureActivity caller, Bundle data) {
			// no handling needed
		}
	}
}
