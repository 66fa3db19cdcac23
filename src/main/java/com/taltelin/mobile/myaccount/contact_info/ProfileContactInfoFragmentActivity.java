/*
 * Hosts the contact-info fragment under the tag "Primary" and runs its loads and saves through
 * intent services. On first creation it adds the fragment, shows a progress dialog and starts a
 * load, and the load listener fills the fragment. A save requested by the fragment starts an
 * update service. Success refreshes the customer profile, shows a message, posts an analytics
 * event and closes the screen. Failure shows an error toast and reruns the fragment's validation.
 * Both listeners hide the progress dialog once their message has been handled.
 */
package com.taltelin.mobile.myaccount.contact_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.ProgressDialogFragment;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.myaccount.AccountUpdateEvent;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.customer.profile.model.PersonalInformation;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.user.service.UpdateContactInfoIntentService;
import com.taltelin.mobile.user.service.UserContactInfoIntentService;
import com.taltelin.mobile.util.app.GUIUtil;

/**
 * Activity that surfaces a form to edit contact information.
 */
public class ProfileContactInfoFragmentActivity extends AbstractMenuFragmentActivity implements
        ProfileContactInfoFragment.Host {

    /**
     * Intent that opens this screen; it carries no extras.
     */
    @NonNull
    public static Intent build(@NonNull Context context) {
        return new Intent(context, ProfileContactInfoFragmentActivity.class);
    }
    
    @Override
    @NonNull
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(18);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_fragment_container_toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.profile_contact_information_header);
        replaceDrawerIconWithBackButton();
        hideBottomNavigation();
        
        // Only on first creation. After recreation the fragment manager restores the fragment,
        // which keeps its loaded info in its own saved state, so no second load is started.
        if (savedInstanceState == null) {
            FragmentHelper.replaceFragmentInActivity(this, new ProfileContactInfoFragment(), "Primary");

            // display progress dialog
            showProgressDialog(R.string.profile_contact_info_loading);

            // Get the contact info for the user and populate the edit text fields.
            Intent getUserContactInfoIntent = UserContactInfoIntentService.getIntent(
                    this,
                    super.getHandlerManager()
                            .getServiceHandler("getContactInfo", new GetContactInfoListener()));

            // The handler registered as "getContactInfo" routes the service result to
            // GetContactInfoListener.
            startService(getUserContactInfoIntent);
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow behaves like back, including the abandonment event.
        if (id == android.R.id.home) {
            handleBackPressedAction();
            // Calls the superclass directly rather than this.onBackPressed, so the abandonment
            // event is posted only once.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    private void showProgressDialog(int message) {
        // The "ProgressDialog" tag is how hideProgressDialog finds the dialog again.
        ProgressDialogFragment dialogFragment = ProgressDialogFragment.buildProgressDialogFragment(getString(message));
        dialogFragment.show(this.getSupportFragmentManager(), "ProgressDialog");
    }

    private void hideProgressDialog() {
        ProgressDialogFragment dialogFragment = (ProgressDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("ProgressDialog");
        // Does nothing if no dialog is found under the tag.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Callback for contact info load.
     */
    private void onContactInfoLoadSuccess(Bundle data) {

        // Ignores the result unless the "Primary" fragment is a ProfileContactInfoFragment and the
        // bundle holds a user under "UserContactInfoKey".
        Fragment primaryFrag = FragmentHelper.getFragmentByTag(this, "Primary");
        if (primaryFrag instanceof ProfileContactInfoFragment && data != null) {
            PersonalInformation user = (PersonalInformation) data
                    .getParcelable("UserContactInfoKey");

            if (user != null) {
                ((ProfileContactInfoFragment) primaryFrag).populateContactInfoFields(user);
            }
        }
    }

    /**
     * Receives error messages from the update/get user contact info service.
     */
    private void onContactInfoError(String errorMessage) {
        // Shows the message as a toast, tagged with the same page names that the fragment's
        // abandonment event uses.
        ErrorMessenger.from(getTaltelinContext())
                .showToast(this, errorMessage, "account summary", "app:settings:personal-information",
                        ErrorEventConstants.PROFILE, 1, "account summary-Personal Information");
    }
    
    /**
     * Handles any actions to be done after completion of the load/update service.
     */
    private void onContactInfoComplete() {
        // Reached from onAfterHandleMessage of both listeners, for load and for save, on success
        // or error.
        hideProgressDialog();        
    }

    /**
     * Refreshes the customer profile and closes the screen after a successful update.
     */
    private void onContactInfoUpdateSuccess() {
        // Make a request to the Profile Service to get the Customer Profile
        startService(CustomerProfileIntentService.buildGetCustomerProfileIntent(this,
                getTaltelinContext().getComponent(FakeHandler.class)));

        // The screen closes right away and does not wait for the profile refresh started above.
        GUIUtil.displayMessage(this, R.string.profile_contact_save_successful);
        new AccountUpdateEvent(getTaltelinContext(), "account summary",
                "app:settings:personal-information", "personal information").post();
        finish();
    }

    @Override
    public void onSave(PersonalInformation updatedPersonalInformation) {
        // The dialog stays up until PutContactInfoListener's onAfterHandleMessage hides it.
        showProgressDialog(R.string.profile_contact_info_saving);
        
        // service to update User Contact Info.
        Intent putContactInfoIntent = UpdateContactInfoIntentService.buildUpdateContactInfoIntentService(
                this, 
                super.getHandlerManager().getServiceHandler("putContactInfo", new PutContactInfoListener()), 
                updatedPersonalInformation);
        
        // Results return through the "putContactInfo" handler to PutContactInfoListener.
        startService(putContactInfoIntent);
    }

    @Override
    public void onBackPressed() {
        // Records the abandoned field before leaving.
        handleBackPressedAction();
        super.onBackPressed();
    }

    private void handleBackPressedAction() {
        Fragment fragment = FragmentHelper.getCurrentFragment(this, "Primary");
        if (fragment != null && fragment instanceof ProfileContactInfoFragment) {
            ((ProfileContactInfoFragment)fragment).onBackPressedAction();
        } 
    }

    /**
     * A static nested class holds no reference to an outer activity. The handler passes the
     * activity into each callback instead.
     */
    private static class GetContactInfoListener implements ServiceHandlerListener<ProfileContactInfoFragmentActivity> {

        @Override
        public void onSuccess(ProfileContactInfoFragmentActivity activity, Bundle data) {
            activity.onContactInfoLoadSuccess(data);
        }

        @Override
        public void onError(ProfileContactInfoFragmentActivity activity, String errorMessage) {
            activity.onContactInfoError(errorMessage);
        }

        @Override
        public void onAfterHandleMessage(ProfileContactInfoFragmentActivity activity, Bundle resultData) {
            activity.onContactInfoComplete();
        }
    }
    
    /**
     * Handles the save result. On error it also restores the Save button state through the
     * fragment's validation.
     */
    private static class PutContactInfoListener implements ServiceHandlerListener<ProfileContactInfoFragmentActivity> {

        @Override
        public void onSuccess(ProfileContactInfoFragmentActivity activity, Bundle data) {
            activity.onContactInfoUpdateSuccess();
        }

        @Override
        public void onError(ProfileContactInfoFragmentActivity activity, String errorMessage) {
            // display error
            activity.onContactInfoError(errorMessage);
            //reset the save button state
            Fragment fragment = FragmentHelper.getFragmentByTag(activity, "Primary");
            // Rerunning validation enables Save again if the form still passes, because the
            // fragment disabled it when Save was pressed.
            if (fragment instanceof ProfileContactInfoFragment) {
                ((ProfileContactInfoFragment)fragment).validateAllFields();
            }
        }

        @Override
        public void onAfterHandleMessage(ProfileContactInfoFragmentActivity activity, Bundle resultData) {
            activity.onContactInfoComplete();            
        }
    }
}
