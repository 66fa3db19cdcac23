/*
 * Hosts the email fragment and carries out the save. onSave shows a progress dialog and starts
 * UpdateEmailAddressIntentService with a service handler registered as "updateEmailAddress", and
 * PutEmailUpdateListener routes the handler's results back to this activity. On success it clears
 * the fingerprint-stored basic-auth credentials and writes the new address into the cached profile
 * and into the stored basic-auth credentials. It then shows a confirmation, returns RESULT_OK with
 * the address, posts an analytics event and finishes. Errors show a toast, and
 * onAfterHandleMessage dismisses the progress dialog. Back and Up navigation both let the fragment
 * post its abandonment event before the default back handling runs.
 */
package com.taltelin.mobile.myaccount.login_info;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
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
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.user.TaltelinCredentials;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.user.service.UpdateEmailAddressIntentService;
import com.taltelin.mobile.util.app.GUIUtil;

/**
 * This is the host activity for the {@link ProfileEmailAddressFragment}.
 * 
 */
public class ProfileEmailAddressFragmentActivity extends AbstractMenuFragmentActivity implements
        ProfileEmailAddressFragment.ProfileEmailAddressHost {

    /**
     * Builds the intent for starting {@link ProfileEmailAddressFragmentActivity}
     * 
     * @param context
     *            application context
     * @return intent
     */
    public static Intent buildProfileEmailAddressFragmentActivity(Context context) {
        // An explicit intent with no extras. A caller that starts it for a result gets the new
        // address under "UpdateEmailAddressKey" from onEmailUpdateSuccess.
        return new Intent(context, ProfileEmailAddressFragmentActivity.class);
    }

    @Override
    @NonNull
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(18);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.profile_email_address_header);
        replaceDrawerIconWithBackButton();
        hideBottomNavigation();

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing "Primary" fragment, and replacing it would discard that restored
        // instance.
        if (savedInstanceState == null) {
            FragmentHelper.replaceFragmentInActivity(this, new ProfileEmailAddressFragment(),
                    "Primary");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button is handled like back: first the abandonment event, then the
        // default back behaviour. Returning true consumes the item.
        if (item.getItemId() == android.R.id.home) {
            handleBackPressedAction();
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showProgressDialog(int messageId) {
        DialogFragment progressDialog = ProgressDialogFragment.buildProgressDialogFragment(
                messageId, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
        // The tag "ProgressDialog" is what hideProgressDialog uses to find this dialog again.
        progressDialog.show(getSupportFragmentManager(), "ProgressDialog");
    }

    private void hideProgressDialog() {
        ProgressDialogFragment loadingDialog = (ProgressDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("ProgressDialog");
        // The lookup is null when the dialog was never shown or is already gone, and in that case
        // nothing is dismissed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only shows the toast and its analytics context. The progress dialog is closed separately, by
     * onEmailUpdateComplete.
     */
    private void onEmailUpdateError(String error) {
        ErrorMessenger.from(getTaltelinContext()).showToast(this, error, "account summary", "app:settings:email-address",
                ErrorEventConstants.PROFILE, 1, "account summary-email address");
    }

    private void onEmailUpdateComplete(Bundle args) {
        // The args bundle is not read; completion only closes the progress dialog.
        hideProgressDialog();
    }

    public void onEmailUpdateSuccess(Bundle args) {


        // delete the cached credentials because it is no longer valid
        FingerprintSigninManager.clearBasicAuthCredentials(getTaltelinContext());

        // update the local storage and revert to the profile
        String email = args.getString("UpdateEmailAddressKey");
        // The cached profile and credentials are updated before the result is set, so screens
        // resumed after finish read the new address.
        updateUserProfile(email);

        GUIUtil.displayMessage(this, R.string.profile_email_save_successful);

        // set result and finish
        Intent data = new Intent();
        // This intent is passed to setResult, so callers get RESULT_OK together with the
        // address.
        data.putExtra("UpdateEmailAddressKey", email);
        // The result intent carries the same address that was stored locally, under the key the
        // service bundle used.
        setResult(Activity.RESULT_OK, data);

        AccountUpdateEvent event = new AccountUpdateEvent(getTaltelinContext(),
                "account summary",
                "app:settings:email-address",
                "account information");
        event.post();

        // The activity finishes only after the result is set and the event is posted, so the
        // caller receives RESULT_OK with the data.
        finish();
    }

    /**
     * the new profile email address
     * 
     * @param email
     */
    private void updateUserProfile(String email) {
        // When no profile is cached, setEmailAddress is skipped and the null profile is still
        // handed to setCustomerProfile below.
        CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
        if (customerProfile != null) {
            customerProfile.setEmailAddress(email);
        }

        // credentials also need to be updated
        TaltelinCredentials cred = getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).getCredentials("BASIC_AUTH_TYPE");
        // The stored password is kept and only the username changes, because the fragment treats
        // the basic-auth username as the account email.
        if (cred != null) {
            if (cred instanceof BasicAuthCredentials) {
                String password = ((BasicAuthCredentials) cred).getPassword();
                // A new credentials object is built and stored under "BASIC_AUTH_TYPE", rather
                // than the existing one being changed in place.
                cred = new BasicAuthCredentials(email, password);
                getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).putCredentials("BASIC_AUTH_TYPE", cred);
            }
        }
        CustomerProfileUtil.setCustomerProfile(getTaltelinContext(), customerProfile);
    }

    @Override
    public void onSave(String email) {
        // The dialog is shown before the service starts, so it is already showing when the
        // listener's completion callback tries to dismiss it.
        showProgressDialog(R.string.profile_email_address_saving);

        // The handler is registered under "updateEmailAddress". The listener is static and
        // receives the activity as a parameter instead of holding a reference to it.
        Intent saveEmail = UpdateEmailAddressIntentService.buildUpdateEmailAddressIntentService(
                this,
                super.getHandlerManager().getServiceHandler(
                        "updateEmailAddress",
                        new PutEmailUpdateListener()), email);
        startService(saveEmail);
    }

    /**
     * The listener for the email update service.
     * 
     */
    private static class PutEmailUpdateListener implements
            ServiceHandlerListener<ProfileEmailAddressFragmentActivity> {

        @Override
        public void onSuccess(ProfileEmailAddressFragmentActivity handler, Bundle arg1) {
            // The success bundle is expected to carry the new address under
            // "UpdateEmailAddressKey", which onEmailUpdateSuccess reads.
            handler.onEmailUpdateSuccess(arg1);
        }

        @Override
        public void onError(ProfileEmailAddressFragmentActivity handler, String arg1) {
            handler.onEmailUpdateError(arg1);
        }

        @Override
        public void onAfterHandleMessage(ProfileEmailAddressFragmentActivity handler, Bundle arg1) {
            handler.onEmailUpdateComplete(arg1);
        }

    }

    @Override
    public void onBackPressed() {
        // The event is posted before super.onBackPressed, while the "Primary" fragment can still
        // be found.
        handleBackPressedAction();
        super.onBackPressed();
    }

    private void handleBackPressedAction() {
        Fragment currentFragment = FragmentHelper.getCurrentFragment(ProfileEmailAddressFragmentActivity.this,
                "Primary");
        // Only an email fragment found under "Primary" posts the abandonment event; any other
        // fragment is ignored.
        if (currentFragment != null && currentFragment instanceof ProfileEmailAddressFragment) {
            ((ProfileEmailAddressFragment) currentFragment).onBackPressedAction();
        }
    }

    @Override
    protected int getLayoutId() {
        // A container layout with a toolbar, into which the "Primary" fragment is placed.
        return R.layout.menu_fragment_container_toolbar;
    }
}
