/*
 * Contains the loyalty-link options fragment and drives what happens after a choice. onCreate
 * reads the email, confirmation, cancelable and registration values from the intent on first
 * launch, or from saved state after recreation, and onSaveInstanceState writes them back. It then
 * finds or creates the fragment tagged "Primary" and makes itself the host. When that fragment
 * attaches with a confirmation pending, a sign-up is logged and the registration-complete dialog
 * is shown once. Fragment callbacks start the physical or virtual entry activity, passing
 * isRegistration. Back and home post a cancel event and set RESULT_CANCELED.
 */
package com.taltelin.mobile.user.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.analytics.events.profile.UserRegistrationEvent;
import com.taltelin.mobile.customerfeedback.AppFeedbackFragment;
import com.taltelin.mobile.util.log.Log;

/**
 * The purpose of this activity
 * is to act as a container for
 * the loyalty link options fragment.
 *
 */
public class LoyaltyLinkOptionsFragmentActivity extends AbstractMenuFragmentActivity implements AppFeedbackFragment.AppFeedbackFragmentHost, LoyaltyLinkOptionsFragment.LoyaltyLinkOptionsFragmentHost {


    /** Static log tag. */
    private static final String LOG_TAG = LoyaltyLinkOptionsFragmentActivity.class.getSimpleName();
    
    /**
     * The same keys are used for intent extras and for the saved-instance bundle.
     */
    private static final String DISPLAY_CONFIRMATION = "DISPLAY_CONFIRMATION";
    private static final String EMAIL_ADDRESS = "EMAIL_ADDRESS";
    private static final String IS_CANCELABLE = "CANCELABLE";
    private static final String IS_REGISTRATION = "IS_REGISTRATION";
    private boolean displayConfirmation;
    private boolean isCancelable;
    private boolean isRegistration;
    
    /**
     * Overwritten in onCreate. buildLoyaltyLinkOptionsIntent sets neither EMAIL_ADDRESS nor
     * DISPLAY_CONFIRMATION, so through that builder this is null and displayConfirmation is false.
     */
    private String emailAddress = "";

    /**
     * Constructs the intent for this activity. isCancelable determines whether the
     * fragment's cancel menu item is shown.
     * @param context
     * @return intent
     */
    public static Intent buildLoyaltyLinkOptionsIntent(Context context, Class<?> returnFeature, boolean isCancelable) {
    	// returnFeature is dereferenced here and below, so it must not be null.
    	Log.v(LOG_TAG, "buildLoyaltyLinkOptionsIntent invoked with feature <" + returnFeature.getName() + ">");
        Intent intentToFire = new Intent(context, LoyaltyLinkOptionsFragmentActivity.class);
        // Stores the fully qualified class name of the feature to return to.
        intentToFire.putExtra("EXTRA_BREADCRUMB", returnFeature.getName());
        intentToFire.putExtra(IS_CANCELABLE, isCancelable);
        
        //Value is hard coded to false
        intentToFire.putExtra(IS_REGISTRATION, false);
      
        return intentToFire;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportProgressBarIndeterminateVisibility(false);
        hideBottomNavigation();
        replaceDrawerIconWithBackButton();
        
        // A null bundle means first launch, so the values come from the intent with false as the
        // fallback for the booleans.
        if (savedInstanceState == null) {
            emailAddress = getIntent().getStringExtra(EMAIL_ADDRESS);
            displayConfirmation = getIntent().getBooleanExtra(DISPLAY_CONFIRMATION, false);
            isCancelable = getIntent().getBooleanExtra(IS_CANCELABLE, false);
            isRegistration = getIntent().getBooleanExtra(IS_REGISTRATION, false);
        } else {
            emailAddress = savedInstanceState.getString(EMAIL_ADDRESS);
            displayConfirmation = savedInstanceState.getBoolean(DISPLAY_CONFIRMATION);
            isCancelable = savedInstanceState.getBoolean(IS_CANCELABLE);
            isRegistration = savedInstanceState.getBoolean(IS_REGISTRATION);
        }
        
        // Must run after the values are restored: isCancelable configures a new fragment, and
        // attaching the fragment checks displayConfirmation.
        loadFragmentForActivity();
    }

    /**
     * Sets the title to the loyalty card program name.
     * 
     */
    @Override
	protected void onResume() {
		super.onResume();
		
		// Set on every resume, so the title always shows the current banner's loyalty program
		// name.
		setTitle(getTaltelinContext().getBanner().getLoyaltyCardProgramName());
		
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EMAIL_ADDRESS, emailAddress);
        outState.putBoolean(DISPLAY_CONFIRMATION, displayConfirmation);
        outState.putBoolean(IS_CANCELABLE, isCancelable);
        outState.putBoolean(IS_REGISTRATION, isRegistration);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch(item.getItemId()) {
	    // Home goes through onBackPressed, so the toolbar arrow records the same cancel event and
	    // result as the system back key; the item is still passed to super afterwards.
	    case android.R.id.home:
	        this.onBackPressed();
	        break;
	    }
	    
	    return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
	    // Posted before the activity finishes, so every back exit from this screen counts as the
	    // register-card step being canceled.
	    new UserRegistrationEvent(UserRegistrationEvent.RegistrationSteps.Step3_RegisterCard_Canceled).post();
	    setResult(Activity.RESULT_CANCELED);
	    super.onBackPressed();
	}
	
    @Override
    @NonNull
    public ApplicationNavigationItem getNavigationMenuSelection() {
        // Picks the navigation menu entry by a fixed ID that ApplicationNavigationFactory
        // resolves.
        return ApplicationNavigationFactory.getApplicationNavigationItemById(5);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Clearing the flag, which onSaveInstanceState then saves as false, keeps the dialog from
        // reappearing when the fragment reattaches after recreation.
        if (fragment instanceof LoyaltyLinkOptionsFragment && displayConfirmation) {
            showConfirmationDialog(fragment);
            displayConfirmation = false;
        }
    }
    
    @Override
    public void onLoadUrlStart() {
        
    }

    @Override
    public void onLoadUrlFinish() {
        
    }
    
    
    @Override
    public void handleVirtualCard() {
        startLinkVirtualCardActivity();        
    }

    
    
    @Override
    public void handlePhysicalCard() {
        startLinkPhysicalCardActivity();
    }




    @Override
    public void onFragmentCancelMenuItemSelected() {
        finish();      
    }
    
    
    /**
     * This method basically handles
     * and maintains an instantiation of the
     * single fragment that this activity contains.
     * It is assumed that this activity
     * only contains one fragment, and that
     * the fragment which it contains should
     * and must be LoyaltyLinkOptionsFragment.
     */
    private void loadFragmentForActivity() {
    	// After recreation the framework has already restored the fragment under this tag, so a
    	// second copy is not added.
    	LoyaltyLinkOptionsFragment fragmentForActivity = (LoyaltyLinkOptionsFragment) getSupportFragmentManager().findFragmentByTag("Primary");
    	
    	if(fragmentForActivity == null){
    		fragmentForActivity = LoyaltyLinkOptionsFragment.createLoyaltyLinkOptionsFragment(isCancelable);
    		fragmentForActivity.host = this;     
    		FragmentHelper.addFragmentToActivity(this, fragmentForActivity, "Primary");
    	} 
    	
    	// Reassigned even for a found fragment, because a retained instance would otherwise still
    	// point at the previous activity.
    	fragmentForActivity.host = this;
    }
    
    
    private void showConfirmationDialog(Fragment primaryFragment) {

        // Send sign up event to Crashlytics (only run if using Crashlytics)
        if(getTaltelinContext().getComponent(CrashlyticsConfigComponent.class).isUsingCrashlytics()) {
            Answers.getInstance().logSignUp(new SignUpEvent()
            .putSuccess(true));
        }
        
        // The dialog is shown through the primary fragment, using the restored email address and
        // the current banner.
        RegistrationCompleteFragment.buildFragment(emailAddress, getTaltelinContext().getBanner())
                .showDialogInFragment(primaryFragment);
    }
    
    
    private void startLinkPhysicalCardActivity() {
        // isRegistration is forwarded so the entry activity knows whether it runs within
        // registration.
        Intent intent = LoyaltyLinkPhysicalEntryFragmentActivity.buildIntentForActivity(this, isRegistration);
        addReturnFeatureBreadCrumbToIntent(intent);
        startActivity(intent);
    }
    
    private void startLinkVirtualCardActivity(){
    	Intent intent = LoyaltyLinkVirtualEntryFragmentActivity.buildIntentForActivity(this, isRegistration);
        addReturnFeatureBreadCrumbToIntent(intent);
        startActivity(intent);
    }
   
}
