/*
 * Hosts the loyalty-link-complete fragment and keeps the alternate ID it shows up to date.
 * onCreate restores the return-feature string, then either reuses the fragment handed over by the
 * previous instance or builds a new one from the stored customer profile and alternate IDs. On
 * start, if the fragment is not already showing an alternate ID, the activity registers an event
 * handler and starts the customer-profile service. Profile-get or general-refresh events then push
 * the first alternate ID into the fragment. The handler is unregistered in onStop, and the
 * fragment's done button finishes the activity.
 */
package com.taltelin.mobile.user.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.customer.profile.model.AlternateIds;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.service.ApplicationActionService;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.user.util.AlternateIdUtil;

import java.util.ArrayList;

/**
 * Activity that displays the loyalty link complete
 * Fragment. 
 *
 */
public class LoyaltyLinkCompleteFragmentActivity extends AbstractMenuFragmentActivity implements LoyaltyLinkCompleteFragment.LoyaltyLinkCompleteFragmentHost {
	
	
	public static final String LOG_TAG = LoyaltyLinkCompleteFragmentActivity.class.getSimpleName();
    
    /**
     * The same key is read from the launching intent and from the saved-instance bundle, so the
     * value survives activity recreation.
     */
    private static final String RETURN_TO_FEATURE = "RETURN_TO_FEATURE";
    
    /**
     * Overwritten in extractBundleExtras, so the empty default never lasts; it becomes null when
     * neither the intent nor the bundle carries RETURN_TO_FEATURE.
     */
    private String shopperCardLinkCompleteReturnFeature="";
    private LoyaltyLinkCompleteFragment actFragment;
    
    /**
     * Constructs the intent for this activity.
     * @param context
     * @return intent
     */
    public static Intent createLoyaltyLinkCompleteIntent(Context context) {
    	
    	// No RETURN_TO_FEATURE extra is added, so an activity started through this method reads
    	// null for the return feature.
    	Intent intentToFire = new Intent(context, LoyaltyLinkCompleteFragmentActivity.class);
      
        return intentToFire;
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extractBundleExtras(savedInstanceState);
        // After this call actFragment refers to the reused or newly added fragment, which
        // altIdIsDisplayed checks in onStart.
        configureFragmentForActivity();
        
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }
        
 
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	outState.putString(RETURN_TO_FEATURE, shopperCardLinkCompleteReturnFeature);
    }



    @Override
    @NonNull
    public ApplicationNavigationItem getNavigationMenuSelection() {
        // Picks the navigation menu entry by a fixed ID that ApplicationNavigationFactory
        // resolves.
        return ApplicationNavigationFactory.getApplicationNavigationItemById(18);
    }
    
    
    
    @Override
    public void onDoneButtonTapped() {
    	// The fragment calls this through its host reference; finishing returns to the activity
    	// below in the back stack.
    	finish();
    }
    
    
    /**
     * Both annotated methods end in updateAndRefresh. The annotation asks for delivery on the UI
     * thread, which is where the fragment's views are updated.
     */
    private ServiceEventHandler customerProfileServiceEventHandler = new ServiceEventHandler() {

        @HandleService(RunOnUiThread = true, PersistEvent = true)
        public void handleCustomerProfileServiceGetEvent(final CustomerProfileIntentService.CustomerProfileServiceGetEvent event) {        	
        	
            updateAndRefresh();
        }
        
        @HandleService(RunOnUiThread = true, PersistEvent = true)
        public void handleGeneralRefreshServiceEvent(ApplicationActionService.GeneralRefreshServiceEvent event) {
            updateAndRefresh();
        }
        
     
    };
    
    
    @Override
	protected void onStart() {
		super.onStart();
		// If a currentcard and altid fragment is not being displayed
		// start an intent to getCustomerProfile
		
		if (!altIdIsDisplayed()) {
			// Registered before startService, so the handler is already listening when the service
			// posts its get event.
			customerProfileServiceEventHandler.register();
			Intent intent = CustomerProfileIntentService.buildGetCustomerProfileIntent(this,
	                getTaltelinContext().getComponent(FakeHandler.class));
	        startService(intent);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Registration happens only in onStart when no alternate ID was displayed, so the handler
		// may never have been registered.
		if(customerProfileServiceEventHandler.isRegistered()){
			customerProfileServiceEventHandler.unregister();
		}
		
	}
	
	
	 /**
     *  Useful for determining
     *  if the alt id fragment is being
     *  displayed.
     *  
     * @return true if there is no fragment or its alt id is visible
     */
    private boolean altIdIsDisplayed() {
    	// When there is no fragment this returns true, so onStart skips the profile fetch.
    	return actFragment == null || actFragment.altIdVisibility();
    }
    
    
    /**
     *  Simple helper method to extract out any variables
     *  that will be saved in saveInstanceState variables
     *  
     * @param savedInstanceState
     */
    private void extractBundleExtras(Bundle savedInstanceState) {
    	
    	if (savedInstanceState == null) {
    		// On first launch the value comes from the intent; getStringExtra yields null when the
    		// extra is absent.
    		shopperCardLinkCompleteReturnFeature = getIntent().getStringExtra(RETURN_TO_FEATURE);
    	} else {
    		shopperCardLinkCompleteReturnFeature = savedInstanceState.getString(RETURN_TO_FEATURE);
    	}
    	
    }
    
    
    private void configureFragmentForActivity(){
        // This is non-null only when a previous instance passed an object across a configuration
        // change; otherwise the fragment restored under "Primary" is reused, or a new one is built.
        actFragment = (LoyaltyLinkCompleteFragment) getLastCustomNonConfigurationInstance();
        if (actFragment == null) {
            actFragment = (LoyaltyLinkCompleteFragment) getSupportFragmentManager().findFragmentByTag("Primary");
        }

        if (actFragment == null) {
     	   createNewLoyaltyLinkCompleteFragment();
	 	}
        actFragment.host = this;
        
    }
    
    private void createNewLoyaltyLinkCompleteFragment() {

        // The profile is dereferenced without a check, so a customer profile must already be
        // stored when a new fragment is created.
        CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
        ArrayList<AlternateIds> listOfAltIds = AlternateIdUtil.getAlternateIds(getTaltelinContext());
        actFragment = LoyaltyLinkCompleteFragment.createFragment(customerProfile.getLoyaltyCardNumber(), listOfAltIds);
        // Assigned directly so the fragment's done button can call onDoneButtonTapped on this
        // activity.
        actFragment.host = this;
        FragmentHelper.addFragmentToActivity(this, actFragment, "Primary");
    }
  
    private void updateAndRefresh() {
        ArrayList<AlternateIds> listOfAltIds = AlternateIdUtil.getAlternateIds(getTaltelinContext());
        // Only the first alternate ID is shown; a null or empty list leaves the fragment
        // unchanged.
        if (actFragment != null && 
        		actFragment instanceof LoyaltyLinkCompleteFragment && 
        		listOfAltIds != null && 
        		!listOfAltIds.isEmpty()) {
        	actFragment.setAltId(listOfAltIds.get(0));
        }
        
    }
}
