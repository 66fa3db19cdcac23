package com.taltelin.mobile.service;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.log.Log;

/**
 * Answers the {@link #ACTION_AUTHENTICATION} broadcast for the screen in front: when the server
 * refused the user's session, or asked for the account to be reset, the user is told why and the
 * app signs out.
 */
public class AuthorizationInterruptionResponder {

    private static final String LOG_TAG = "AuthorizationInterruptionResponder";

    /** The broadcast, with the extra "UNAUTHORIZED" or "ACCOUNT_RESET" holding the message. */
    public static final String ACTION_AUTHENTICATION = ApplicationServiceHandler.ACTION_AUTHENTICATION;

    /** The sign out request of ApplicationActionService. */
    private static final String SIGN_OUT_SERVICE = "com.taltelin.mobile.service.ApplicationActionService";
    private static final String EXTRA_ACTION_TYPE = "applicationActionType";
    private static final String ACTION_USER_SIGNOUT = "userSignout";

    /**
     * The server refused the user's session.
     *
     * @param activity the screen in front
     * @param taltelinContext the app's context
     * @param message why, may be empty
     */
    public void onAuthorizationRevoked(Activity activity, TaltelinContext taltelinContext, String message) {
        Log.v(LOG_TAG, "Authorization revoked: " + message);
        signOut(activity, taltelinContext, message);
    }

    /**
     * The server asked for the account to be reset, for example because the password expired.
     */
    public void onAccountReset(Activity activity, TaltelinContext taltelinContext, String message) {
        Log.v(LOG_TAG, "Account reset: " + message);
        signOut(activity, taltelinContext, message);
    }

    private void signOut(Activity activity, TaltelinContext taltelinContext, String message) {
        if (activity.isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
        Intent intent = new Intent().setClassName(taltelinContext.getApplicationContext(), SIGN_OUT_SERVICE);
        intent.putExtra(EXTRA_ACTION_TYPE, ACTION_USER_SIGNOUT);
        taltelinContext.getApplicationContext().startService(intent);
    }
}
