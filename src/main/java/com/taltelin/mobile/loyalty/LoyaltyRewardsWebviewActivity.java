/*
 * Shows the loyalty rewards screen inside the app's menu frame, but only for a signed-in user. On
 * first creation it either places a LoyaltyRewardsFragment under the tag "Primary", with the
 * optional program number from the launching intent, or starts the login screen for a result.
 * authenticatedLastView holds the sign-in state from the last check, and onResume compares it with
 * the current state to swap in the fragment or send the user to log in. When the fragment reports
 * no shopper card, the link-card flow runs for a result, and its success is handled later in
 * onPostResume through mLoadLoyaltyAfterResults.
 */
package com.taltelin.mobile.loyalty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.UnauthenticatedFragmentActivity;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.customerfeedback.AppFeedbackFragment;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity;

public class LoyaltyRewardsWebviewActivity extends AbstractMenuFragmentActivity implements
        AppFeedbackFragment.AppFeedbackFragmentHost, LoyaltyRewardsFragment.LoyaltyRewardsFragmentHost {

    
    private static final String LOG_TAG = LoyaltyRewardsWebviewActivity.class.getSimpleName();
    
    /**
     * Read in onCreate and passed on under the same key as the fragment's "programNumber"
     * argument.
     */
    public static final String EXTRA_PROGRAM_NUMBER = "programNumber";

    /**
     * The two request codes tell onActivityResult whether the login screen or the link-card screen
     * is returning.
     */
    private static final int LOGIN_REQUEST_CODE = 175;
    private static final int LINK_CARD_REQUEST_CODE = 234;

    /**
     * Sign-in state when the screen was last set up; it starts false, including after the activity
     * is recreated.
     */
    private boolean authenticatedLastView = false;
    private String programNumber = null;
    /**
     * Set in onActivityResult and cleared in onPostResume, so the fragment is added once the
     * activity has fully resumed.
     */
    private boolean mLoadLoyaltyAfterResults = false;
    
    public static Intent buildIntent(Context context) {
        return new Intent(context, LoyaltyRewardsWebviewActivity.class);
    }
    
    /**
     * Unlike buildIntent, this sets the program number, so the fragment receives a non-null
     * argument.
     */
    public static Intent buildTransactionRewardsWebviewActivity(Context context, String programNumber) {
        Intent intent = new Intent(context, LoyaltyRewardsWebviewActivity.class);
        intent.putExtra(EXTRA_PROGRAM_NUMBER, programNumber);
        return intent;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.menu_fragment_container_toolbar;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            programNumber = extras.getString(EXTRA_PROGRAM_NUMBER);
        }
        // Only on first creation; after a recreation the field is false again, so onResume reloads
        // the fragment if the user is signed in.
        if (savedInstanceState == null) {
            authenticatedLastView = getTaltelinContext().getComponent(
                    TaltelinUserManagerComponent.class)
                    .isAuthenticated();
            if (authenticatedLastView) {
                loadLoyalyRewardsFragment();
            } else {
                startUnauthenticatedActivity();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isAuthenticated = getTaltelinContext().getComponent(
                TaltelinUserManagerComponent.class)
                .isAuthenticated();
        // Example: last state false and now true means the user just logged in, so the fragment is
        // loaded. A forced sign-out also triggers this even when the state looks unchanged.
        if (isAuthenticated != authenticatedLastView
                || this.isAfterForcedSignOut()) {
            authenticatedLastView = isAuthenticated;
            handleAuthenticationChanged();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (mLoadLoyaltyAfterResults) {
            mLoadLoyaltyAfterResults = false;
            loadLoyalyRewardsFragment();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both a back press and a successful login close this activity; any other result code
        // leaves it open.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == UnauthenticatedFragmentActivity.RESULT_BACK_PRESSED || 
                    resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == LINK_CARD_REQUEST_CODE) {
            // If no shopper card is linked after the link-card flow, the rewards screen has
            // nothing to show, so it closes.
            if (!CustomerProfileUtil.isAuthenticatedWithShopperCard(getTaltelinContext())) {
                finish();
            } else {
                // Can't add the fragment in onActivityResult so apply aflag
                mLoadLoyaltyAfterResults = true;
            }
        }
    }
    /**
     * Re-reads the sign-in state rather than trusting the field. executePendingTransactions
     * commits the replace at once, so the new fragment is current before anything looks it up.
     */
    private void handleAuthenticationChanged() {
        if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            loadLoyalyRewardsFragment();
            getSupportFragmentManager().executePendingTransactions();
        } else {
            startUnauthenticatedActivity();
            // Unlike the path in onCreate, this one also closes this activity behind the login
            // screen.
            finish();
        }
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //This block of code will intercept the back key and navigate back to Rewards.
        if (keyCode == KeyEvent.KEYCODE_BACK)  {
            if (isMenuShowing()) {
                hideMenu(true);
                return true;
            }
            // Uses the same "Primary" tag that loadLoyalyRewardsFragment and
            // startUnauthenticatedActivity use.
            Fragment fragment = FragmentHelper.getCurrentFragment(this, "Primary");
            // The fragment's handleBackAction gets the back key only after an open menu; when it
            // returns false, default back handling runs.
            if (fragment != null && fragment instanceof LoyaltyRewardsFragment) {
                LoyaltyRewardsFragment loyaltyFr = (LoyaltyRewardsFragment)fragment;
                if (loyaltyFr.handleBackAction()) {
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
    @NonNull
    public ApplicationNavigationItem getNavigationMenuSelection() {
        // The same item is passed to the login screen, so both screens show the same menu
        // selection.
        return ApplicationNavigationFactory.getApplicationNavigationItemById(9);
    }

    @Override
    public void onRewardTitleChanged(String title) {
        setTitle(title);
    }
    
    @Override
    public void onNoShopperCardNotifcation() {
        // The result comes back under LINK_CARD_REQUEST_CODE in onActivityResult.
        startActivityForResult(LoyaltyLinkOptionsFragmentActivity.buildLoyaltyLinkOptionsIntent(this,
                this.getClass(), false), LINK_CARD_REQUEST_CODE);
    }
    
    private void loadLoyalyRewardsFragment() {
        // A new fragment is built on every call and replaces any fragment under "Primary".
        LoyaltyRewardsFragment fragment = new LoyaltyRewardsFragment();

        Bundle arguments = new Bundle();
        arguments.putString("programNumber", programNumber);
        fragment.setArguments(arguments);

        FragmentHelper.replaceFragmentInActivity(this, fragment, "Primary");
    }
    
    private void startUnauthenticatedActivity() {
        // Posts a page-view event and removes the rewards fragment before starting the login
        // screen, so no rewards content stays behind it.
        new PageViewEvent(new AnalyticsEventInfo(
                "Rewards",
                0),
                "Rewards Home")
                .post();
        FragmentHelper.removeFragmentsByTag(this, "Primary");
        startActivityForResult(UnauthenticatedFragmentActivity.buildUnauthenticatedFragmentActivity(this,
                R.string.loyalty_rewards_please_login_text,
                R.string.action_bar_loyalty_rewards_description,
                ApplicationNavigationFactory.getApplicationNavigationItemById(9),
                getClass(),
                "Rewards",
                "app:pointssummary"), LOGIN_REQUEST_CODE);
    }

    @Override
    public void onLoadUrlStart() {
    }

    @Override
    public void onLoadUrlFinish() {
        // webview is finished loading. Resize back to default
        View divider = this.findViewById(R.id.divider);
        // Both views' params are cast to LinearLayout.LayoutParams, so their parent in the layout
        // must be a LinearLayout. The divider gets weight 0 and is shown, and the WebView gets
        // height 0 with weight 1, so the WebView takes all remaining height.
        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)divider.getLayoutParams();
        dividerParams.weight= 0.0f;
        divider.setLayoutParams(dividerParams);
        divider.setVisibility(View.VISIBLE);
        
        WebView wv = (WebView)this.findViewById(R.id.loyalty_webview);
        LinearLayout.LayoutParams wvParams = (LinearLayout.LayoutParams)wv.getLayoutParams();
        wvParams.height = 0;
        wvParams.weight = 1.0f;
        wv.setLayoutParams(wvParams);
    }
}
