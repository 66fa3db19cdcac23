/*
 * Links a shopper card to the signed-in user and adds, updates or deletes alternate IDs, running
 * each request as a background service while a progress dialog is shown. Each public start method
 * sets the shared state it needs (action, fromProfile), shows progress and starts a service whose
 * handler comes from handlerManager. A static listener then handles the result, and
 * onAfterHandleMessage hides the dialog. A successful card link or alternate ID change calls
 * refreshUserProfile. UserProfileListener then routes on fromProfile and action to
 * EditAltIdFragmentActivity callbacks, the profile-update finish or the link-complete screen, so
 * the alternate ID paths require that subclass.
 */
package com.taltelin.mobile.user.registration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.myaccount.AccountUpdateEvent;
import com.taltelin.mobile.analytics.events.profile.UpdateShopperCardEvent;
import com.taltelin.mobile.analytics.events.profile.UserRegistrationEvent;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.myaccount.MyAccountFragmentActivity;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.user.registration.domain.RegistrationShopperCardRequest;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.user.service.UpdateAlternateIdsIntentService;
import com.taltelin.mobile.user.service.UpdateShopperCardService;
import com.taltelin.mobile.user.service.request.AlternateIdUpdate;
import com.taltelin.mobile.user.service.request.AlternateIdUpdateInput;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AbstractLoyaltyLinkActivity extends AbstractMenuFragmentActivity{
	protected static final String EXTRA_FROM_PROFILE = "ExtraFromProfile";
	public static final String EXTRA_FROM_REGISTRATION = "EXTRA_FROM_REGISTRATION";
	/**
	 * Set to true by each alternate ID method and otherwise only through setFromProfile;
	 * UserProfileListener uses it to choose between the profile flows and the link-complete
	 * screen.
	 */
	private boolean fromProfile = false;
	private boolean fromRegistration = false;
	/**
	 * Null whenever no dialog is open; hideProgress resets it to null, so showProgress builds a
	 * new dialog after every hide.
	 */
	private ProgressDialog progressDialog;
    /**
     * Holds the most recently attached fragment other than the error dialog fragment.
     */
    private Fragment activityFragment;


	// normal user action and performed well; web service returns an error if cardnumber is already in use.
	public static final int WEBSERVICE_CARD_ALREADY_IN_USE_CODE = 100;	
	public static final int WEBSERVICE_ALTID_ALREADY_IN_USE_CODE = 104;
	
	/**
	 * Also used as the key under which action is saved and restored across activity recreation.
	 */
	public static final String EXTRA_KEY_ACTION = "action";
	public static final int ACTION_UPDATE_ALT_ID = 1;
	public static final int ACTION_DELETE_ALT_ID = 2;
	public static final int ACTION_ADD_ALT_ID = 3;
	/**
	 * One of the ACTION_ constants once an alternate ID request has started, and 0 before any
	 * request; listeners read it when results arrive to decide how to react.
	 */
	private int action;
    protected final String KEY_LAST_NAME = "LAST_NAME";
	protected final String KEY_SHOPPER_CARD_NUMBER = "SHOPPER_CARD_NUMBER";

	private static final String LOG_TAG = "AbstractLoyaltyLinkActivity";
	/**
	 * Filled from the shopper card service result by extractWebServiceResponseStatues before
	 * handleShopperCardWebServiceResponse acts on it.
	 */
	private int webSericeResponseReasonCode;
	private String webServiceResponseCardNumber;
	private boolean webServiceResponseIsValid;

	/**
	 * Assigned in onCreate; every service start method uses it, so requests must come after
	 * onCreate.
	 */
	private ServiceHandlerManager<AbstractLoyaltyLinkActivity> handlerManager;

	public int getWSReasonCode() {
		return this.webSericeResponseReasonCode;
	}

	public void setWSReasonCode(int wsCode) {
		this.webSericeResponseReasonCode = wsCode;
	}

	public String getWSCardNumber() {
		return this.webServiceResponseCardNumber;
	}

	/**
	 * Virtual only when the running subclass is LoyaltyLinkVirtualEntryFragmentActivity, otherwise
	 * Physical.
	 */
	public UserRegistrationEvent.CardType getAnalyticsCardType(){
		UserRegistrationEvent.CardType cardType = UserRegistrationEvent.CardType.Physical;
		if (this instanceof LoyaltyLinkVirtualEntryFragmentActivity){
			cardType = UserRegistrationEvent.CardType.Virtual;
		}
		return cardType;
	}
	/**
	 * A missing return-to-feature breadcrumb means the card is being added during registration;
	 * any breadcrumb yields Other.
	 */
	public UserRegistrationEvent.CardAddPoint getAnalyticsPlusCardAddPoint(){
		UserRegistrationEvent.CardAddPoint point = UserRegistrationEvent.CardAddPoint.Other;
		if (!hasReturnToFeatureBreadCrumb()){
			point = UserRegistrationEvent.CardAddPoint.Registration;
		}
		return point;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null on first launch, in which case action keeps its default 0, which matches no ACTION_
		// constant.
		if (savedInstanceState != null) {
			// Restore value of members from saved state
			this.action = savedInstanceState.getInt(EXTRA_KEY_ACTION);
		}
		setSupportProgressBarIndeterminateVisibility(false);
		handlerManager = this.getHandlerManager();
	}

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // The error dialog fragment is skipped so activityFragment keeps pointing at the screen's
        // content fragment.
        if(!(fragment instanceof LoyaltyLinkErrorFragment)) {
            activityFragment = fragment;
        }
    }

    @Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Saving action lets a result delivered after recreation still be routed to the right add,
		// update or delete handling.
		savedInstanceState.putInt(EXTRA_KEY_ACTION, this.action);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restore value of members from saved state
		this.action = savedInstanceState.getInt(EXTRA_KEY_ACTION);
	}

	@NonNull
	@Override
	public ApplicationNavigationItem getNavigationMenuSelection() {
		return ApplicationNavigationFactory.getApplicationNavigationItemById(18);
	}

	public void registerLoyaltyCardForUser(CustomerProfile profile, RegistrationShopperCardRequest shopperCard){
        // If either argument is null, nothing happens: no progress is shown, no service starts and
        // no error is raised.
        if (profile != null && shopperCard != null) {
            String bannerizedMessage = BannerizeHelper.bannerize(this, R.string.registration_linkphysical_inprogress, getTaltelinContext());
            showProgress(this, bannerizedMessage,null);
            startRegistrationServiceForLoyaltyCard(shopperCard);
        }
    }

	/**
	 * Same flow as registerLoyaltyCardForUser but for a virtual card; here a null profile or card
	 * request throws instead of being ignored.
	 */
	public void createVirtualShopperCardForUser(CustomerProfile profile, RegistrationShopperCardRequest shopperCard) throws Exception{
		if (profile != null && shopperCard != null) {
            String bannerizedMessage = BannerizeHelper.bannerize(this, R.string.registration_linkvirtual_inprogress, getTaltelinContext());
            showProgress(this, bannerizedMessage,null);
			startVirtualShopperCardService(shopperCard);
		} else{
			throw new Exception("The User Profile and Shopper Card are not properly set.");
		}
	}

    /**
     * A null or empty list is ignored. A non-empty list marks this as a profile flow, records
     * ACTION_DELETE_ALT_ID for the listener and sends an ArrayList copy to the service.
     */
    public void deleteAlternateId(List<AlternateIdUpdateInput> alternateIdList) {
        if (alternateIdList != null && !alternateIdList.isEmpty()) {
            this.fromProfile = true;
            showProgress(this, "Deleting Alternate ID", null);
            this.action = ACTION_DELETE_ALT_ID;
            AlternateIdServiceListener serviceListener = new AlternateIdServiceListener();
            // The listener is static, so it is handed the context it needs for analytics and
            // messages.
            serviceListener.taltelinContext = getTaltelinContext();
            startService(
                    UpdateAlternateIdsIntentService.buildUpdateAlternateIdsServiceIntent(this,
                            handlerManager.getServiceHandler(
                                    "AlternateIDHandler",
                                    serviceListener),
                            new ArrayList<>(alternateIdList)));
        }
    }

    /**
     * Unlike delete and update, only null is rejected, so an empty list still starts the service.
     */
    public void addAlternateId(List<AlternateIdUpdateInput> alternateIdList) {
        if (alternateIdList != null) {
            this.fromProfile = true;
            showProgress(this, "Adding Alternate ID", null);
            this.action = ACTION_ADD_ALT_ID;
            AlternateIdServiceListener serviceListener = new AlternateIdServiceListener();
            serviceListener.taltelinContext = getTaltelinContext();
            startService(
                    UpdateAlternateIdsIntentService.buildUpdateAlternateIdsServiceIntent(this,
                            handlerManager.getServiceHandler(
                                    "AlternateIDHandler",
                                    serviceListener), new ArrayList<>(alternateIdList)));
        }
    }

	/**
	 * Mirrors deleteAlternateId with ACTION_UPDATE_ALT_ID; a failure of type 400 is reported
	 * through reportPartialUpdateFailures.
	 */
	public void updateAlternateId(List<AlternateIdUpdateInput> alternateIdList) {
        if (alternateIdList != null && !alternateIdList.isEmpty()) {
            this.fromProfile = true;
            showProgress(this, "Updating Alternate ID", null);
            this.action = ACTION_UPDATE_ALT_ID;
            AlternateIdServiceListener serviceListener = new AlternateIdServiceListener();
            serviceListener.taltelinContext = getTaltelinContext();
            startService(
                    UpdateAlternateIdsIntentService.buildUpdateAlternateIdsServiceIntent(this,
                            handlerManager.getServiceHandler(
                                    "AlternateIDHandler",
                                    serviceListener),
                            new ArrayList<>(alternateIdList)));
        }
	}

	/**
	 * Both shopper card starts share the "RegistrationHandler" key and ShopperCardServiceListener
	 * and differ only in the intent builder used.
	 */
	private void startRegistrationServiceForLoyaltyCard(RegistrationShopperCardRequest shopperCard){
		ShopperCardServiceListener serviceListener = new ShopperCardServiceListener();
		startService(
				UpdateShopperCardService.buildUpdateShopperCardServiceIntent(this,
						handlerManager.getServiceHandler(
								"RegistrationHandler",
								serviceListener), shopperCard));
	}

	private void startVirtualShopperCardService(RegistrationShopperCardRequest shopperCard){
		ShopperCardServiceListener serviceListener = new ShopperCardServiceListener();
		startService(
				UpdateShopperCardService.buildUpdateVirtualShopperCardServiceIntent(this,
						handlerManager.getServiceHandler(
								"RegistrationHandler",
								serviceListener), shopperCard));
	}



	/**
	 * Static, so it holds no activity reference; the activity is passed into each callback.
	 */
	private static class ShopperCardServiceListener implements ServiceHandlerListener<AbstractLoyaltyLinkActivity>{

		@Override
		public void onSuccess(AbstractLoyaltyLinkActivity activity, Bundle bundle) {
			// An empty result bundle is not processed, but the progress dialog is still hidden in
			// onAfterHandleMessage.
			if(!bundle.isEmpty()){
				activity.handleShopperCardWebServiceResponse(bundle);
			}
		}

		@Override
		public void onError(AbstractLoyaltyLinkActivity activity, String errorMessage) {
			// Uses the activity's own analytics names under the PROFILE error category.
			ErrorMessenger.from(activity.getTaltelinContext())
					.showToast(activity, errorMessage,
							activity.analyticsFeatureName,
                            activity.analyticsPageName,
							ErrorEventConstants.PROFILE,
                            1, "");
		}

		@Override
		public void onAfterHandleMessage(AbstractLoyaltyLinkActivity activity, Bundle bundle) {
			activity.hideProgress();
		}
	}

    /**
     * Interprets the status string returned by the alternate ID service and dispatches on the
     * activity's current action.
     */
    private static class AlternateIdServiceListener
            implements ServiceHandlerListener<AbstractLoyaltyLinkActivity> {

        TaltelinContext taltelinContext;

        @Override
        public void onSuccess(AbstractLoyaltyLinkActivity activity, Bundle bundle) {
            if (bundle != null) {
                String statusCode = bundle.getString(
                        "UpdateAlternateIdsServiceResponseStatus");
                if (statusCode != null) {
                    try {
                        // Status "200" refreshes the profile; "400" goes to handleError; any other
                        // number only ends with the dialog hidden, and a non-numeric status is
                        // logged as a warning.
                        if (Integer.parseInt(statusCode) == HttpURLConnection.HTTP_OK) {
                            handleSuccess(activity);
                        }
                        else if (Integer.parseInt(statusCode) ==
                                HttpURLConnection.HTTP_BAD_REQUEST) {
                            handleError(activity, activity.action, bundle);
                        }
                    } catch (NumberFormatException ex) {
                        Log.w(LOG_TAG, ex.getMessage());
                    }
                }
                else if (activity.action == ACTION_UPDATE_ALT_ID) {
                    // Provide an error message when the web service is down or the input is invalid
                    if (bundle != null && bundle.containsKey(
                            "UpdateAlternateIdsServiceException")
                            && bundle.getString(
                                "UpdateAlternateIdsServiceException")
                                    .toLowerCase().contains(
                                        "proxy error")) {
                        ErrorMessenger.from(taltelinContext)
                                .showToast(activity,
                                        activity.getString(R.string.http_response_error),
                                        "account summary",
                                        "app:settings:alternate-id-numbers",
                                        ErrorEventConstants.REWARDS);
                    }
                    else {
                        ErrorMessenger.from(taltelinContext)
                                .showToast(activity,
                                        BannerizeHelper
                                                .bannerize(activity,
                                                        R.string.invalid_alt_id_bannerize,
                                                        taltelinContext),
                                        "account summary",
                                        "app:settings:alternate-id-numbers",
                                        ErrorEventConstants.REWARDS);
                    }
                }
                else {
                    // Other actions use the exception text, falling back to the "UNAUTHORIZED"
                    // entry; an add shows the add-screen error instead of this text, and a delete
                    // shows it as a toast.
                    String errorMessage = bundle.getString(
                            "UpdateAlternateIdsServiceException");
                    if (errorMessage == null) {
                        errorMessage = bundle.getString(
                                "UNAUTHORIZED");
                    }
                    if (activity.action == ACTION_ADD_ALT_ID) {
                        displayAltIdAddError(activity);
                    }
                    else {
                    	 onError(activity, errorMessage);
                    }
                }
            }
        }

        /**
         * Posts the account-update analytics event before the profile refresh, whose result
         * UserProfileListener then routes by action.
         */
        private void handleSuccess(AbstractLoyaltyLinkActivity activity) {
            new AccountUpdateEvent(
                    taltelinContext,
                    "account summary",
                    "app:settings:alternate-id-numbers",
                    "alt id").post();
            activity.refreshUserProfile();
        }

        /**
         * Deletes fail silently, updates report the list of failed entries and adds show the add
         * error; any other action value, such as the default 0, throws UnknownError.
         */
        private void handleError(AbstractLoyaltyLinkActivity activity, int action, Bundle bundle) {
            switch (action) {
                case ACTION_DELETE_ALT_ID:
                    // Do nothing.  Deletes happen in the background to the user so it doesn't
                    // make sense to prompt them if one of the deletes fails.
                    break;
                case ACTION_UPDATE_ALT_ID:
                    reportPartialUpdateFailures(activity,
                            bundle.<AlternateIdUpdate>getParcelableArrayList(
                                    "UpdateAlternateIdsServiceResponseUpdates"));
                    break;
                case ACTION_ADD_ALT_ID:
                    displayAltIdAddError(activity);
                    break;
                default:
                    throw new UnknownError("Unknown Action on the Alt ID");
            }
        }

        /**
         * Hands the failed entries to EditAltIdFragmentActivity so it can mark them, then shows
         * the invalid-ID toast.
         */
        private void reportPartialUpdateFailures(AbstractLoyaltyLinkActivity activity,
                ArrayList<AlternateIdUpdate> failedUpdates) {
            ((EditAltIdFragmentActivity) activity).notifyUpdateAltIDFailure(failedUpdates);
            // show alert for the failed alternate IDs
            ErrorMessenger.from(activity.getTaltelinContext())
                .showToast(activity,
                        BannerizeHelper.bannerize(activity, R.string.invalid_alt_id_bannerize,
                                            taltelinContext),
                        "account summary",
                        "app:settings:alternate-id-numbers",
                        ErrorEventConstants.REWARDS ,
                        1, "account summary-alternate id numbers");
        }

        @Override
        public void onError(AbstractLoyaltyLinkActivity activity, String errorMessage) {
			ErrorMessenger.from(activity.getTaltelinContext())
					.showToast(activity, errorMessage,
							"account summary",
									"app:settings:alternate-id-numbers",
							ErrorEventConstants.REWARDS,
							1, "account summary-alternate id numbers");
        }

        /**
         * Acts only when action is ACTION_ADD_ALT_ID, so calls made for other actions have no
         * effect.
         */
        private void displayAltIdAddError(AbstractLoyaltyLinkActivity activity) {
            if (activity.action == ACTION_ADD_ALT_ID) {
                ((EditAltIdFragmentActivity) activity).displayAddAltIdErrorMessage();
            }
        }

        @Override
        public void onAfterHandleMessage(AbstractLoyaltyLinkActivity activity, Bundle bundle) {
            activity.hideProgress();
        }
    }

	/**
	 * Runs after the profile refresh. Profile flows go to the alternate ID callback for the
	 * current action, or to completeProfileUpdate when action matches none of them. Non-profile
	 * flows open the link-complete screen.
	 */
	private static class UserProfileListener implements ServiceHandlerListener<AbstractLoyaltyLinkActivity>{
		@Override
		public void onSuccess(AbstractLoyaltyLinkActivity activity, Bundle bundle) {
			if (activity.isFromProfile()) {
				if (activity.action == ACTION_DELETE_ALT_ID) {
					((EditAltIdFragmentActivity) activity).notifyRefreshDataset();
				}
				else if (activity.action == ACTION_ADD_ALT_ID) {
					((EditAltIdFragmentActivity) activity).completeAddAltID();
				}
				else if (activity.action == ACTION_UPDATE_ALT_ID) {
				    ((EditAltIdFragmentActivity) activity).notifyRefreshDataset();
                } else {
					activity.completeProfileUpdate();
				}
			}
			else {
				activity.startLoyaltyLinkCompleteActivity();
			}
		}

		@Override
		public void onError(AbstractLoyaltyLinkActivity activity, String errorMessage) {
			ErrorMessenger.from(activity.getTaltelinContext())
					.showToast(activity, errorMessage,
							activity.analyticsFeatureName,
                            activity.analyticsPageName,
							ErrorEventConstants.PROFILE,
                            1, "");
		}

		@Override
		public void onAfterHandleMessage(AbstractLoyaltyLinkActivity activity, Bundle bundle) {
			activity.hideProgress();
		}
	}
    /**
     * Fetches the customer profile under the "UserProfileHandler" key; the card link and alternate
     * ID paths both finish through this call.
     */
    @Override
    protected void refreshUserProfile() {
		// get user's profile
		UserProfileListener serviceListener = new UserProfileListener();
		startService(CustomerProfileIntentService.buildGetCustomerProfileIntent(this,
				handlerManager
						.getServiceHandler("UserProfileHandler",
								serviceListener)));
	}

	/**
	 * The response fields must be extracted first because the branch reads
	 * webServiceResponseIsValid.
	 */
	private void handleShopperCardWebServiceResponse(Bundle bundle){
		extractWebServiceResponseStatues(bundle);
		if (webServiceResponseIsValid) {
			logAnalyticsEvent();
			// get user's profile
			this.refreshUserProfile();
		} else {
			displayShopperCardServiceErrorMessage(bundle);
		}

	}

	/**
	 * Keys absent from the bundle give Bundle defaults of false, 0 and null, so a result without
	 * "responseValid" is treated as a failure.
	 */
	private void extractWebServiceResponseStatues(Bundle bundle){
		webServiceResponseIsValid = bundle.getBoolean("responseValid");
		setWSReasonCode(bundle.getInt("responseReasonCode"));
		webServiceResponseCardNumber = bundle.getString("virtualCardNumber");
	}

	private void logAnalyticsEvent(){
		// A user already signed in with a shopper card is changing the card, so update events are
		// posted; otherwise the link counts as registration step 3.
		if (CustomerProfileUtil.isAuthenticatedWithShopperCard(getTaltelinContext())){
			new UpdateShopperCardEvent().post();
			new AccountUpdateEvent(getTaltelinContext(),
					"account summary",
					"app:settings:update-plus-card",
					"plus card").post();
		} else{
			new UserRegistrationEvent(UserRegistrationEvent.RegistrationSteps.Step3_RegisterCard,
					getAnalyticsCardType(),
					getAnalyticsPlusCardAddPoint()).post();
		}
	}


	private void displayShopperCardServiceErrorMessage(Bundle bundle){
		// The dialog is hidden here before any error is shown; the later hideProgress from
		// onAfterHandleMessage then finds it null and does nothing.
		hideProgress();
		String errorMessage = bundle.getString("responseReason");
		// A null or empty reason falls back to a toast with the service's exception text;
		// otherwise the reason is shown in a dialog.
		if (StringUtils.isEmpty(errorMessage)){
			displayShopperCardServiceErrorMessageInToast(bundle);
		} else{
			displayShopperCardServiceErrorMessageInDialog(errorMessage);
		}
	}

	private void displayShopperCardServiceErrorMessageInToast(Bundle bundle){
		String exception = bundle.getString("updateShopperApplicationException");
		ErrorMessenger.from(getTaltelinContext())
				.showToast(this, exception,
						"account summary",
						"app:settings:update-plus-card",
						ErrorEventConstants.REWARDS);
	}
	private void displayShopperCardServiceErrorMessageInDialog(String errorMessage){
		// This dialog fragment is the type onAttachFragment excludes from activityFragment.
		LoyaltyLinkErrorFragment loyaltyLinkErrorFragment = LoyaltyLinkErrorFragment.buildFragment(errorMessage);
		ErrorMessenger.from(getTaltelinContext())
				.showAlertDialog(loyaltyLinkErrorFragment,
						getSupportFragmentManager(),
						"dialog", errorMessage, "account summary",
						"app:settings:update-plus-card",
						ErrorEventConstants.REWARDS, "");
	}

	protected boolean isFromProfile() {
        return fromProfile;
    }

	private void startLoyaltyLinkCompleteActivity() {
		// Either path starts the link-complete screen last, so it sits on top of the return-to
		// feature or of Home.
		if (super.hasReturnToFeatureBreadCrumb()){
			buildReturnToActivityBackStackStartNextActivity();
		}else{
			buildCleanBackStackStartNextActivity();
		}
	}


	private void completeProfileUpdate() {
		// Home is started before settings, so settings ends up on top with Home beneath it.
		GUIUtil.displayMessage(this,
				R.string.profile_shopper_card_update_successful);
		startActivity(HomeActivity.buildHomeActivityIntent(this));
		buildSettingsActivity();
	}


	private void buildReturnToActivityBackStackStartNextActivity(){
		buildReturnToActivity();
		buildLoyaltyLinkCompleteActivity();
	}

	private void buildCleanBackStackStartNextActivity(){
		startActivity(HomeActivity.buildHomeActivityIntent(this));
		buildLoyaltyLinkCompleteActivity();
	}

	private void buildReturnToActivity(){
		Class intentClass = resolveClassNameToClass(super.getReturnToFeatureClassName());
		Intent smartCardGmoIntent = new Intent(this, intentClass);
		// CLEAR_TOP with SINGLE_TOP brings an existing instance of the return-to activity forward
		// and removes the activities above it, instead of stacking a new copy.
		smartCardGmoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(smartCardGmoIntent);
	}

	/**
	 * Returns null when the breadcrumb names a class that cannot be loaded.
	 */
	private Class resolveClassNameToClass(String intentClassName){
		Class intentClass = null;
		try{
			intentClass = Class.forName(intentClassName);
		}catch (ClassNotFoundException cnf){
		}
		return intentClass;
	}

	private void buildLoyaltyLinkCompleteActivity(){
		Intent loyaltyLinkCompleteIntent = LoyaltyLinkCompleteFragmentActivity.createLoyaltyLinkCompleteIntent(this);
		// Passes the breadcrumb on so the complete screen can return the user to the same feature.
		addReturnFeatureBreadCrumbToIntent(loyaltyLinkCompleteIntent);
		startActivity(loyaltyLinkCompleteIntent);
	}

	private void buildSettingsActivity() {
		startActivity(new Intent(this, MyAccountFragmentActivity.class));
	}


	/**
	 * Display a progress dialog with {@code message} and a given
	 * {@code OnCancelListener}.
	 * 
	 * @param context
	 *            Context
	 * @param message
	 *            progress message
	 * @param onCancelListener
	 *            On Cancel Listener Event
	 */
	private void showProgress(Activity context, String message,
			DialogInterface.OnCancelListener onCancelListener) {
		// The dialog is created once; a second call before hideProgress reuses it, replacing its
		// message and cancel listener and showing it again.
		if (progressDialog == null) {
			progressDialog = GUIUtil.createAndStartIndeterminateProgressDialog(
					this, message, onCancelListener);
		} else {
			progressDialog.setMessage(message);
			progressDialog.setOnCancelListener(onCancelListener);
			progressDialog.show();
		}
	}

	/**
	 * Failures while dismissing are logged at verbose level, and the field is always cleared so
	 * the next showProgress starts fresh.
	 */
	private void hideProgress() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				Log.v(this.getClass().getSimpleName(),
						"Error dismissing progress dialog", e);
			}

			progressDialog = null;
		}
	}
	
	public boolean isFromRegistration() {
		return fromRegistration;
	}

	public void setFromRegistration(boolean fromRegistration) {
		this.fromRegistration = fromRegistration;
	}

    protected void setFromProfile(boolean fromProfile){
        this.fromProfile=fromProfile;
    }

}
