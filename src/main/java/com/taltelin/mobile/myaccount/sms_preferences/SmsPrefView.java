package com.taltelin.mobile.myaccount.sms_preferences;

import com.taltelin.mobile.communications.domain.OptInStatusRequest;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;

/** ALL the methods that are in the SmsPrefFragment/View. */
interface SmsPrefView {

  /** What will be called when either the Add or Edit phone number button is called. */
  void navigateToManagePhone(CustomerProfile customerProfile);

  /** Sets the opt-in status for the given trigger type and phone number. */
  void optInOut(String triggerType, String mobilePhoneNumber, boolean b);

  /** Put the phone number. */
  void showPhoneNumber(String mobilePhoneNumber);

  /** Checks if phone number exists or not. */
  boolean ifPhoneNumberExists();

  /** Set the view to say add phone number. */
  void showAddPhoneNumberButton();

  /** What will show the progress dialog after the phone number is added or edited. */
  void showProgressDialog(int id);

  /** Shows whether the user is opted in to promotional messages. */
  void showPromotionalOptedIn(boolean customerOptedIn);

  /** Shows whether the user is opted in to transactional messages. */
  void showTransactionOptedIn(boolean customerOptedIn);

  /** When a user chooses to delete the current phone number. This method is called. */
  void updateMobileNumber(String s, CustomerProfile customerProfile);

  /** Shows the loading indicator while the opt-in status is fetched. */
  void showLoading();

  /** Builds the opt-in status request for promotional messages. */
  OptInStatusRequest buildPromotionalRequest(String mobilePhoneNumber);

  /** Builds the opt-in status request for transactional messages. */
  OptInStatusRequest buildTransactionalRequest(String mobilePhoneNumber);

  /** Updates the screen title. */
  void updateTitle();

  /** What will show on the screen when the opt Out button is clicked for the promotional button. */
  void askToConfirmOptOutOfPromotional();

  /** What will show on the screen when the opt Out Cancel button is clicked for the promotional button. */
  void userCancelledPromotionalOptOut();

  /** What will show on the screen when the opt Out button is clicked for the clicklist button. */
  void askToConfirmOptOutOfTransaction();

  /** What will show on the screen when the opt Out Cancel button is clicked for the Clicklist button. */
  void userCancelledTransactionOptOut();

  /** What will happen after the promotional button is confirmed to be opted out of. */
  void userOptedOutOfPromotional();

  /** What will happen after the clicklist button is confirmed to be opted out of. */
  void userOptedOutOfTransaction();

  /** Navigates to the home screen when the status request is unauthorized. */
  void jumpToHome();

  /** Hiding all the Progress Loading Dialogs. */
  void dismissLoading();
}
