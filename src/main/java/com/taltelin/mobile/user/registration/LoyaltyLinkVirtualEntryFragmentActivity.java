package com.taltelin.mobile.user.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.user.registration.domain.RegistrationShopperCardRequest;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import org.apache.commons.lang3.StringUtils;

/**
 * Hosts the LoyaltyLinkVirtualEntryFragment, and responds to the callback when the user clicks "Next"
 */
public class LoyaltyLinkVirtualEntryFragmentActivity extends AbstractLoyaltyLinkActivity implements
        LoyaltyLinkVirtualEntryFragment.LoyaltyLinkVirtualEntryFragmentHost {

    private static final String LOG_TAG = "LoyaltyLinkVirtualEntryFragmentActivity";

    private LoyaltyLinkVirtualEntryFragment fragment;

    private boolean isFromRegistration;

    /**
     * The last name passed into this activity that will be passed to the API to try to find a card.
     */
    private static final String KEY_RELATED_LAST_NAME = "RELATED_LAST_NAME";

    /**
     * The shopper card passed into this activity that will be passed to the API to try to find a card.
     */
    private static final String KEY_RELATED_SHOPPER_ID = "RELATED_SHOPPER_CARD_ID";

    /**
     * The last name passed into this activity.
     */
    private String relatedLastName;

    /**
     * The shopper card ID passed into this activity.
     */
    private String relatedShopperCardID;

    /**
     * Builds the intent for this activity.
     * 
     * @param context
     * @param lastName the last name entered for a shopper card.
     * @param shopperCardID the shopper card nunber entered.
     */
    public static Intent buildIntentForActivity(Context context, String lastName,
            String shopperCardID, boolean fromRegistration) {
        Intent i = new Intent(context, LoyaltyLinkVirtualEntryFragmentActivity.class);
        i.putExtra(KEY_RELATED_LAST_NAME, lastName);
        i.putExtra(KEY_RELATED_SHOPPER_ID, shopperCardID);
        // This key string is repeated in onSaveInstanceState, onRestoreInstanceState and
        // extractBundleExtras, so all four must stay identical.
        i.putExtra("EXTRA_FROM_REGISTRATION", fromRegistration);
        return i;
    }


    /**
     * This creates an intent without any related shopper card information in it.
     * 
     * @param context
     */
    public static Intent buildIntentForActivity(Context context, boolean fromRegistration) {
        // Without the related extras, both fields read as null and setRelatedShopperCardInfo
        // leaves the request untouched.
        Intent i = new Intent(context, LoyaltyLinkVirtualEntryFragmentActivity.class);
        i.putExtra("EXTRA_FROM_REGISTRATION", fromRegistration);
        return i;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before loadFragmentForActivity so a newly created fragment gets the right
        // fromRegistration value.
        extractBundleExtras(savedInstanceState);

        hideBottomNavigation();
        Log.v(LOG_TAG, "onCreate hit");
        loadFragmentForActivity();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // getCurrentFocus may be null when nothing has focus, and that null is passed straight to
        // hideSoftKeyboard.
        GUIUtil.hideSoftKeyboard(this.getCurrentFocus());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The related card values are saved too, because extractBundleExtras reads only from the
        // saved bundle when recreating the activity.
        outState.putBoolean("EXTRA_FROM_REGISTRATION", isFromRegistration());
        outState.putString(KEY_RELATED_LAST_NAME, relatedLastName);
        outState.putString(KEY_RELATED_SHOPPER_ID, relatedShopperCardID);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This is restored again here after onCreate has already read it in extractBundleExtras.
        setFromRegistration(savedInstanceState.getBoolean("EXTRA_FROM_REGISTRATION"));

    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return fragment;
    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    /**
     * Reads the values from the intent when the activity starts for the first time, otherwise from the saved state.
     * 
     * @param savedInstanceState
     */
    private void extractBundleExtras(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            relatedLastName = getIntent().getStringExtra(KEY_RELATED_LAST_NAME);
            relatedShopperCardID = getIntent().getStringExtra(KEY_RELATED_SHOPPER_ID);
            isFromRegistration = getIntent().getBooleanExtra("EXTRA_FROM_REGISTRATION", false);
        } else {
            relatedLastName = savedInstanceState.getString(KEY_RELATED_LAST_NAME);
            relatedShopperCardID = savedInstanceState.getString(KEY_RELATED_SHOPPER_ID);
            isFromRegistration = savedInstanceState.getBoolean("EXTRA_FROM_REGISTRATION");
        }
    }

    /**
     * Creates the fragment if it does not currently exist, and then sets the host activity for the fragment to this
     * activity. The host activity will respond to fragment callbacks.
     */
    private void loadFragmentForActivity() {

        // The "Primary" tag must match the tag used in addFragmentToActivity. If they differ,
        // every recreation adds a second fragment.
        fragment =
                (LoyaltyLinkVirtualEntryFragment) getSupportFragmentManager().findFragmentByTag(
                        "Primary");


        if (fragment == null) {
            fragment = LoyaltyLinkVirtualEntryFragment.createLoyaltyLinkVirtualEntryFragment();
            fragment.host = this;
            fragment.setFromRegistration(isFromRegistration);
            FragmentHelper.addFragmentToActivity(this, fragment,
                    "Primary");


        }


        // A fragment found after recreation still points at the destroyed activity, so host is
        // always reassigned.
        fragment.host = this;
    }


    /**
     * Takes the information gathered by the {@link LoyaltyLinkVirtualEntryFragment} and attempts to send it up to the
     * API, or sends the user to log in first.
     * 
     * @param requestBody
     */
    @Override
    public void handleNextButton(RegistrationShopperCardRequest requestBody) {
        final CustomerProfile cp = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
        boolean isAuthenticated =
                getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated();

        // A missing profile or an expired session sends the user to log in. The request is
        // dropped, and the user must press Next again afterwards.
        if (cp == null || !isAuthenticated) {
            startActivity(LoginToApplicationActivity.IntentBuilder
                    .builder(getTaltelinContext())
                    .withAnalyticsDetails(
                            "my account",
                            "app:settings:account").withBreadCrumbClass(getClass().getName())
                    .create());
            return;
        }

        try {
            setRelatedShopperCardInfo(requestBody);
            createVirtualShopperCardForUser(cp, requestBody);
        } catch (Exception e) {
            GUIUtil.displayMessage(this, e.getMessage());
        }

    }

    private void setRelatedShopperCardInfo(RegistrationShopperCardRequest request) {
        // Blank values are still sent if they contain only spaces; trim turns them into empty
        // strings.
        if (!StringUtils.isEmpty(relatedLastName)) {
            request.relatedCardLastName = relatedLastName.trim();
        }
        if (!StringUtils.isEmpty(relatedShopperCardID)) {
            request.shopperCardNumber = relatedShopperCardID.trim();
        }

    }
}
