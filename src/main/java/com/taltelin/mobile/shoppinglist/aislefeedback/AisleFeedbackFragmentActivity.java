/*
 * Hosts the aisle feedback form in a menu activity and sends the submitted feedback through a
 * background service. onCreate reads the locations and product from the intent made by
 * buildIntent, and showFragment builds the form fragment from them. When the fragment calls
 * onAisleFeedbackSubmit, a progress dialog is shown and an intent service is started with a
 * handler from handlerManager. The nested listener then hides the dialog and either reports
 * success and closes the activity or reports an error and keeps the form open.
 */
package com.taltelin.mobile.shoppinglist.aislefeedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.ProgressDialogFragment;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.productcatalog.domain.ProductLocation;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.shoppinglist.service.AisleLocationFeedbackIntentService;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.ArrayList;

/**
 * The activity that shows the {@link AisleFeedbackFragment}.
 *
 */
public class AisleFeedbackFragmentActivity extends AbstractMenuFragmentActivity 
        implements AisleFeedbackFragment.AisleFeedbackFragmentHost {
	
	/**
	 * Service Handler listener for aisle location feedback.
	 *
	 */
	static class AisleFeedbackServiceListener implements
            ServiceHandlerListener<AisleFeedbackFragmentActivity> {

        /**
         * {@inheritDoc}
         */
        @Override
        public void onSuccess(final AisleFeedbackFragmentActivity reference, 
                final Bundle resultData) {
            // Both outcomes hide the dialog first, looking it up by the "ProgressDialog" tag that
            // showProgressDialog uses.
            reference.hideProgressDialog();
            GUIUtil.displayMessage(reference, R.string.multiple_shopping_list_aisle_location_feedback_success);
            // Finishing here is the only path that closes the activity after a submit.
            reference.finish();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onError(final AisleFeedbackFragmentActivity reference, 
                final String message) {
            reference.hideProgressDialog();
            // Unlike onSuccess, the activity is not finished, so the form stays open for another
            // submit.
            GUIUtil.displayMessage(reference, com.taltelin.mobile.shoppinglist.R.string.http_response_error);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onAfterHandleMessage(final AisleFeedbackFragmentActivity reference, 
                final Bundle resultData) {
            // taking no action after handle message
        }
	}
	
	/**
	 * The handler manager for the request handlers.
	 */
	private ServiceHandlerManager<AisleFeedbackFragmentActivity> handlerManager;
	
	/**
	 * Handler tag for the aisle feedback handler.
	 */
	public static final String AISLE_FEEDBACK_HANDLER_TAG = "AISLE_FEEDBACK_HANDLER_TAG";

	/**
	 * Container for the aisle locations.
	 */
	private ArrayList<ProductLocation> aisleLocations;
	
	/**
	 * The product to provide feedback for.
	 */
	private EnrichedProduct product;
	
	/**
	 * Builds an intent to access the aisle feedback fragment.
	 * 
	 * @param context the context of the fragment
	 * @param product the product of the location
	 * @param aisleLocations the possible aisle locations
	 * @return the intent
	 */
	public static Intent buildIntent(final Context context, 
	        final ArrayList<ProductLocation> aisleLocations, final EnrichedProduct product) {
	    Intent intent = new Intent(context, AisleFeedbackFragmentActivity.class);
        // The extras use the fragment's own keys, so onCreate reads them back under the same
        // names.
        intent.putParcelableArrayListExtra(
                AisleFeedbackFragment.EXTRA_LOCATIONS,
                aisleLocations);
        intent.putExtra(AisleFeedbackFragment.EXTRA_PRODUCT, product);
        return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideBottomNavigation();
		// The intent extras are read on every creation, including after recreation, since they are
		// not kept in a saved bundle.
		aisleLocations = getIntent()
		        .getParcelableArrayListExtra(AisleFeedbackFragment.EXTRA_LOCATIONS);
		product = getIntent().getParcelableExtra(AisleFeedbackFragment.EXTRA_PRODUCT);
		// The handler manager is set before the fragment is shown, so it exists by the time a
		// submit arrives.
		handlerManager = getHandlerManager();
		showFragment();
		setTitle(R.string.multiple_shopping_feedback_title);
	}
	
    private void showFragment() {
        Fragment fragment = FragmentHelper
                .getFragmentByTag(this, "Primary");
        // A fragment is built only when the "Primary" tag holds no AisleFeedbackFragment; after a
        // rotation the restored fragment is kept with its saved selection and reason.
        if(null == fragment || !(fragment instanceof AisleFeedbackFragment)) {
            FragmentHelper.replaceFragmentInActivity(
                    this,
                    AisleFeedbackFragment.buildFragment(aisleLocations, product),
                    "Primary");
        }
    }
    
	@Override
	@NonNull
	public ApplicationNavigationItem getNavigationMenuSelection() {
		return ApplicationNavigationFactory.getApplicationNavigationItemById(19);
	}

	/**
	 * The fragment calls this from its submit button, passing the selected location's upc and
	 * aisle, the store from its shopping context, the typed text and the chosen reason code.
	 */
	@Override
    public void onAisleFeedbackSubmit(String upc,
            String divisionNumber,
            String storeNumber,
            String aisleNumber,
            String aisleLocationFeedback,
            String reasonCode) {
        showProgressDialog(R.string.multiple_shopping_list_aisle_location_feedback_progress);
        ServiceHandlerListener<AisleFeedbackFragmentActivity> receiver = new 
                AisleFeedbackServiceListener();
        
        // The handler fetched under AISLE_FEEDBACK_HANDLER_TAG is bound to the listener, whose
        // callbacks receive this activity as their reference.
        Intent intent = AisleLocationFeedbackIntentService.getFeedbackIntent(
                this,
                handlerManager.getServiceHandler(AISLE_FEEDBACK_HANDLER_TAG, receiver),
                upc,
                divisionNumber,
                storeNumber,
                aisleNumber,
                aisleLocationFeedback,
                reasonCode);
        startService(intent);
    }
    
    /**
     * Helper method to show progress dialog.
     */
    protected void showProgressDialog(final int textToDisplay) {
        ProgressDialogFragment pdf = 
                ProgressDialogFragment.buildProgressDialogFragment(textToDisplay, false);
        pdf.show(getSupportFragmentManager(), "ProgressDialog");
    }
    
    /**
     * Helper method to hide progress dialog.
     */
    protected void hideProgressDialog() {
        ProgressDialogFragment pdf = 
            (ProgressDialogFragment)getSupportFragmentManager().findFragmentByTag("ProgressDialog");
        // With no dialog under that tag nothing happens, so calling this before showing or twice
        // is harmless.
        if (pdf != null) {
            pdf.dismiss();
        } 
    }
}
