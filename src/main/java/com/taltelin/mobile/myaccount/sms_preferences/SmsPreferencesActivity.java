/*
 * Hosts a two-step SMS preferences flow in one container, swapping between the preferences
 * fragment and the manage-phone-number fragment and tracking which one is showing in the step
 * field, which survives recreation through the saved instance state. Fragments drive it through
 * the SmsPrefFlow methods: navigateToManagePhone and navigateToViewSmsPref switch steps, and
 * updateMobileNumber starts a contact-info update service, then on success a profile refresh, with
 * a progress dialog shown meanwhile. Back from the manage step returns to the preferences step
 * instead of finishing.
 */
package com.taltelin.mobile.myaccount.sms_preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.ProgressDialogFragment;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.myaccount.CommunicationsUpdateEvent;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.model.PersonalInformation;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.user.service.UpdateContactInfoIntentService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This activity handles the fragments that are used for the SmsPreferences page. This will be
 * interacted with the SmsPref Pres, and in case the fragments handler needed the activity.
 */
public class SmsPreferencesActivity extends AbstractMenuFragmentActivity
    implements SmsPrefFlow {

  /**
   * Names under which service result handlers are registered with the handler manager, one for the
   * contact update and one for the profile fetch that follows it.
   */
  private static final String HANDLER_NAME_SERVICE = "updateService";
  private static final String HANDLER_NAME_PROFILE = "updateProfile";
  private static final String EXTRA_STEP = "step";
  private static final int FLOW_STEP_VIEW_PHONE_NUMBER = 0;
  private static final int FLOW_STEP_MANAGE_PHONE_NUMBER = 1;
  /**
   * Current flow step, limited by the FLOW_STEP annotation to the two constants above; it starts
   * at 0, so a fresh launch opens the preferences view.
   */
  @FLOW_STEP
  private int step;


  /**
   * Puts the analytics feature and page names into the intent as extras.
   */
  public static Intent buildIntent(Context context) {
    String featureName = "my account";
    String pageName = "app:account:text-preferences";
    return new Intent(context, SmsPreferencesActivity.class)
        .putExtra("EXTRA_ANALYTICS_FEATURE_NAME", featureName)
        .putExtra("EXTRA_ANALYTICS_PAGE_NAME", pageName);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A saved state means recreation, so the step is restored; the page-view analytics event is
    // posted only on a first launch, not after a rotation.
    if (null != savedInstanceState) {
      step = savedInstanceState.getInt(EXTRA_STEP);
    } else {
      CommunicationsUpdateEvent communicationsUpdateEvent =
          new CommunicationsUpdateEvent(getTaltelinContext(),
              "my account", "app:settings:account","text preferences");
      communicationsUpdateEvent.post();
    }

    replaceDrawerIconWithBackButton();
    hideBottomNavigation();
    setUpFragmentAccordingToStep();
  }

  /**
   * Rebuilds the fragment for the current step. After a restore into the manage step no profile is
   * at hand, so the manage fragment gets empty arguments. Any other step value throws.
   */
  private void setUpFragmentAccordingToStep() {
    switch (step) {
      case FLOW_STEP_VIEW_PHONE_NUMBER:
        setUpSmsPreferencesFragment(false);
        return;
      case FLOW_STEP_MANAGE_PHONE_NUMBER:
        setUpManagePhoneNumberFragment(null);
        return;
      default:
        throw new UnsupportedOperationException("reached without valid step");
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar back arrow takes the same path as the system back button, and the superclass
      // result is still returned afterwards.
      case android.R.id.home:
        onBackPressed();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(EXTRA_STEP, step);
  }

  @Override
  public void onBackPressed() {
    // In the manage step, back swaps in the preferences fragment and keeps the activity open; only
    // from the preferences step is back handled normally.
    if (step == FLOW_STEP_MANAGE_PHONE_NUMBER) {
      setUpSmsPreferencesFragment(false);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.menu_fragment_container_toolbar;
  }


  /**
   * Marks the preferences step, then reuses the fragment found under its tag unless addOrEdit is
   * true, in which case a new instance replaces it, as after a successful number update.
   */
  private void setUpSmsPreferencesFragment(Boolean addOrEdit) {
    step = FLOW_STEP_VIEW_PHONE_NUMBER;
    Fragment smsPreferencesFragment = FragmentHelper.getFragmentByTag(this,
        "SmsPreferencesFragment");
    if (smsPreferencesFragment == null || addOrEdit) {
      smsPreferencesFragment = SmsPreferencesFragment.newInstance();
    }
    FragmentHelper.replaceFragmentInActivity(this, smsPreferencesFragment,
        "SmsPreferencesFragment");
  }

  private void setUpManagePhoneNumberFragment(CustomerProfile pro) {
    step = FLOW_STEP_MANAGE_PHONE_NUMBER;
    Bundle args = new Bundle();
    // Without a profile the bundle stays empty, but it is still set, so any profile argument left
    // on a reused fragment is replaced.
    if (pro != null) {
      args.putParcelable("customerProfile", pro);
    }
    Fragment manageSmsPreferencesFragment = FragmentHelper.getFragmentByTag(this,
        "ManagePhoneNumberFragment");
    if (manageSmsPreferencesFragment == null) {
      manageSmsPreferencesFragment = (ManagePhoneNumberFragment.buildFragmentToManagePhoneNumber());
    }
    manageSmsPreferencesFragment.setArguments(args);
    FragmentHelper.replaceFragmentInActivity(this, manageSmsPreferencesFragment,
        "ManagePhoneNumberFragment");
  }

  /**
   * @return the menu selection for this Activity.
   */

  @NonNull
  @Override
  public ApplicationNavigationItem getNavigationMenuSelection() {
    int menuSelection = 18;
    return ApplicationNavigationFactory.getApplicationNavigationItemById(menuSelection);
  }

  /**
   * Part of the SmsPrefFlow interface. When this is called it navigates to the manage phone
   * fragmet
   */
  @Override
  public void navigateToManagePhone(CustomerProfile customerProfile) {
    setUpManagePhoneNumberFragment(customerProfile);
  }

  /**
   * Part of the SmsPrefFlow interface. When this is called it navigates to SmsPrefs fragment
   */
  @Override
  public void navigateToViewSmsPref(Boolean addOrEdit) {
    setUpSmsPreferencesFragment(addOrEdit);
  }

  @Override
  public void updateTitle(String title) {
    setTitle(title);
  }

  /**
   * Part of the SmsPrefFlow interface. Will update the mobile # to empty or an actual number.
   */
  @Override
  public void updateMobileNumber(String phoneNumber, CustomerProfile customerProfile) {
    // Builds the personal-information payload from the new number, which is empty when deleting,
    // and the current profile, then hands it to the update service with a handler registered under
    // the service name.
    PersonalInformation pi = PersonalInformation.from(phoneNumber, customerProfile);
    startService(UpdateContactInfoIntentService.buildUpdateContactInfoIntentService(this,
        super.getHandlerManager().getServiceHandler(HANDLER_NAME_SERVICE, new UpdateMobileNumberListener()),
        pi));
  }

  public void onUpdateMobileNumberError() {
    hideProgressDialog(false);
    ErrorMessenger.from(getTaltelinContext()).showToast(this.getApplicationContext(),
        this.getString(R.string.error_updating_personal_info), analyticsFeatureName, analyticsPageName,
        ErrorEventConstants.PROFILE, 1, "");
  }

  /**
   * After the number is saved, fetches the customer profile again through a second service with
   * its own named handler before the dialog is closed.
   */
  public void onUpdateMobileNumberSuccess() {
    Intent intent = CustomerProfileIntentService
        .buildGetCustomerProfileIntent(this,
            super.getHandlerManager().getServiceHandler(HANDLER_NAME_PROFILE, new UpdateProfilerListener()));
    startService(intent);
  }

  public void onUpdateProfilerError(String message) {
    hideProgressDialog(false);
    ErrorMessenger.from(getTaltelinContext()).showToast(this, message, analyticsFeatureName, analyticsPageName,
        ErrorEventConstants.PROFILE, 1, "");
  }

  /**
   * Only this full success path passes true, which recreates the preferences fragment; the error
   * paths pass false and keep the existing one.
   */
  public void onUpdateProfilerSuccess() {
    hideProgressDialog(true);
  }

  /**
   * Part of the SmsPrefFlow interface. Will Show the progressDialog.
   */
  @Override
  public void showProgressDialog(int resId) {
    ProgressDialogFragment.buildProgressDialogFragment(getString(resId))
        .show(getSupportFragmentManager(), "ProgressDialog");
  }

  /**
   * Hides the progressDialog and returns to the SmsPrefs fragment.
   */
  public void hideProgressDialog(Boolean addOrEdit) {
    ProgressDialogFragment progressDialogFragment =
        (ProgressDialogFragment) getSupportFragmentManager()
            .findFragmentByTag("ProgressDialog");
    // The dialog shown under the ProgressDialog tag may already be gone, so dismissal is skipped
    // when no fragment holds that tag; navigation back to the preferences step happens either way.
    if (progressDialogFragment != null) {
      progressDialogFragment.dismiss();
    }
    navigateToViewSmsPref(addOrEdit);
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({FLOW_STEP_VIEW_PHONE_NUMBER, FLOW_STEP_MANAGE_PHONE_NUMBER})
  public @interface FLOW_STEP {

  }
}
