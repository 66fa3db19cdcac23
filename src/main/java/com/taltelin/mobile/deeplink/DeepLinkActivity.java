package com.taltelin.mobile.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.deeplink.moderndeeplink.view.DeeplinkingActivity;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * Activity used to handle launching into the app using deep linking
 * 
 * This activity should be only purpose of functionality for this app,
 * everything will be handled in the DeepLinkLauncher.
 */
public class DeepLinkActivity extends Activity implements TaltelinContextProvider {

    /**
     * Unused in the methods of this class.
     */
    private static final String LOG_TAG = DeepLinkActivity.class.getCanonicalName();

    /**
     * Constant used as an action string for handling a deep link to the Active List
     */
    public static final String ACTION_DEEP_LINK_ACTIVE_LIST = "ACTION_DEEP_LINK_ACTIVE_LIST";

    /**
     * Constant used as an extra for this activity's expected deep link url
     */
    public static final String EXTRA_DEEP_LINK_URL = "EXTRA_DEEP_LINK_URL";

    /**
     * 
     * Constant used as an extra for this activity's expected push notif id
     */
    public static final String EXTRA_DEEP_LINK_PUSH_NOTIF_ID = "EXTRA_DEEP_LINK_PUSH_NOTIF_ID";

    /**
     * Constructs the intent to launch this activity.
     * 
     * @param caller
     * @param deeplinkUrl
     * @return
     */
    public static Intent createDeepLinkIntent(Context caller, String deeplinkUrl) {
        // The URL extra is what onCreate checks first, so an intent built here goes through
        // DeepLinkLauncher when the URL is non-empty.
        Intent deepLinkIntent = new Intent(caller, DeepLinkActivity.class);
        deepLinkIntent.putExtra(EXTRA_DEEP_LINK_URL, deeplinkUrl);
        return deepLinkIntent;
    }

    /**
     * Constructs the intent to launch the Active list
     * @param caller
     * @return
     */
    public static Intent createDeepLinkToActiveListIntent(Context caller) {
        // No URL extra is set, so onCreate falls through to the action check and opens the
        // shopping list.
        Intent deepLinkIntent = new Intent(caller, DeepLinkActivity.class);
        deepLinkIntent.setAction(ACTION_DEEP_LINK_ACTIVE_LIST);
        return deepLinkIntent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order of checks: a non-empty URL extra wins over the active-list action, and anything
        // else goes home. An empty or null URL string counts as absent.
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(EXTRA_DEEP_LINK_URL)
                && !StringUtils
                        .isEmpty(getIntent().getStringExtra(EXTRA_DEEP_LINK_URL))) {
            // The URL is routed by the deep link routers, as a link opened from outside the app.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getIntent().getStringExtra(EXTRA_DEEP_LINK_URL)), this, DeeplinkingActivity.class));
        } else if (ACTION_DEEP_LINK_ACTIVE_LIST.equals(getIntent().getAction())) {
            startActivity(ShoppingListActivity.buildIntent(this, true));
        } else {
            // fallback path
            startActivity(HomeActivity.buildHomeActivityIntent(this));
        }
        // This activity only dispatches. It finishes on every path so it never stays in the back
        // stack.
        finish();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.taltelin.mobile.context.TaltelinContextProvider#getTaltelinContext()
     */
    @Override
    public TaltelinContext getTaltelinContext() {
        // Requires the Application object to implement TaltelinContextProvider, or the cast throws
        // ClassCastException.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
