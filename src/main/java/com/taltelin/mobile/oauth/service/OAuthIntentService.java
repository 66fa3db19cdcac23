package com.taltelin.mobile.oauth.service;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.taltelin.mobile.ApplicationUser;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.http.NetworkComponentProvider;
import com.taltelin.mobile.oauth.manager.OAuthTokenManagerImpl;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.service.ServiceHandler;
import com.taltelin.mobile.user.TaltelinUser;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.util.app.AccountLockedOutException;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.InvalidCredentialsException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException;
import com.taltelin.mobile.util.log.Log;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Background Intent service that encapsulates the logic for returning OAuth tokens based off of the
 * intent action received.
 * 
 */
public class OAuthIntentService extends IntentService implements TaltelinContextProvider {

    /**
     * Action values are switched on in onHandleIntent; any other value throws there.
     */
    protected static final String ACTION_GET_TOKEN = "ACTION_GET_TOKEN";
    protected static final String ACTION_GET_TOKEN_FOR_REGISTRATION =
            "ACTION_GET_TOKEN_FOR_REGISTRATION";
    protected static final String OAUTH_RESPONSE_OBJECT = "OAUTH_RESPONSE_OBJECT";
    protected static final String EXTRA_LOGIN_USERNAME = "EXTRA_LOGIN_USERNAME";
    protected static final String EXTRA_LOGIN_PASSWORD = "EXTRA_LOGIN_PASSWORD";

    public static final String OAUTH_LOGIN = "oauth_login";

    private static final String LOG_TAG = "OAuthIntentService";
    /**
     * Login results are broadcast only through LocalBroadcastManager under this action, and
     * ResultsReceiver filters on it.
     */
    private static final String HOME_LOGIN_RESULT = "com.taltelin.mobile.user.service.HOME_LOGIN_RESULT";
    /**
     * The three result strings must match the cases in ResultsReceiver.onReceive, which throws on
     * any other value.
     */
    private static final String RESULT_SUCCESS = "SUCCESS";
    private static final String RESULT_ERROR = "ERROR";
    private static final String RESULT_LOCKED = "ERROR_ACCOUNT_LOCKED";
    private static final String MESSENGER = "messenger";
    private static final String RECEIVER = "receiver";
    private static final String EXTRA_RESULT = "OAUTH_EXTRA_RESULT";
    private static final String EXTRA_ACTION = "action";
    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    /**
     * Result code used to indicate to receiver that login successful.
     */
    public static final int EXTRA_TOKEN_SUCCESS_RESPONSE = 1001;
    /**
     * Result code used to indicate to receiver that login failed.
     */
    public static final int EXTRA_TOKEN_ERROR_RESPONSE = 1002;

    /**
     * Set by OAuthIntentService_MembersInjector from onCreate, so it is null before onCreate has
     * run.
     */
    @Inject
    OAuthTokenManagerImpl oAuthTokenManager;

    /**
     * Super constructor for this Intent service class.
     */
    public OAuthIntentService() {
        super("OAuthIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must happen after super.onCreate and before any intent is handled.
        NetworkComponentProvider.INSTANCE.getComponent().inject(this);
    }

    /**
     * Uses the convenience method to build the Intent used to start this service.
     * 
     * @param context
     *            used during construction of the intent.
     * @param userName
     *            used during OAuth token fetch call
     * @param password
     *            used during OAuth token fetch call
     * @return The built Intent.
     */
    public static Intent buildGetTokenIntent(@NonNull final Context context,
                                             @NonNull final String userName,
                                             @NonNull final String password) {
        final Intent intent = new Intent(context, OAuthIntentService.class);

        intent.putExtra(EXTRA_ACTION, ACTION_GET_TOKEN);
        intent.putExtra(EXTRA_LOGIN_USERNAME, userName);
        intent.putExtra(EXTRA_LOGIN_PASSWORD, password);

        return intent;
    }

    /**
     * Convenience method for building an Intent to fetch an OAuth token for the given parameter
     * `username` and `password`.
     * 
     * @param context
     *            The context used for starting the service.
     * @param serviceHandler
     *            The callback used to return data to the caller.
     * @param userName
     *            to use during OAuth token fetch call
     * @param password
     *            to use during OAuth token fetch call
     * @return The constructed Intent.
     */
    public static Intent buildGetTokenIntentForNewAccount(@NonNull final Context context,
                                                          final ServiceHandler serviceHandler,
                                                          @NonNull final String userName,
                                                          @NonNull final String password) {
        final Intent intent = new Intent(context, OAuthIntentService.class);
        intent.putExtra(EXTRA_ACTION, ACTION_GET_TOKEN_FOR_REGISTRATION);
        // Creates the Messenger from the handler so the result can be sent back across the intent
        // as a Parcelable.
        intent.putExtra(MESSENGER, new Messenger(serviceHandler));
        intent.putExtra(EXTRA_LOGIN_USERNAME, userName);
        intent.putExtra(EXTRA_LOGIN_PASSWORD, password);
        return intent;
    }

    /**
     * Convenience method for building an Intent to fetch an OAuth token, reporting to a result receiver.
     * 
     * @param context
     *            used to start the service.
     * @param resultReceiver
     *            callback to return results of said service.
     * @param userName
     *            to use during OAuth token fetch call.
     * @param password
     *            to use during OAuth token fetch call
     * @return The constructed Intent.
     */
    public static Intent buildGetTokenIntentForNewAccount(@NonNull final Context context,
                                                          final DetachableResultsReceiver resultReceiver,
                                                          @NonNull final String userName,
                                                          @NonNull final String password) {
        final Intent intent = new Intent(context, OAuthIntentService.class);

        intent.putExtra(EXTRA_ACTION, ACTION_GET_TOKEN_FOR_REGISTRATION);
        intent.putExtra(RECEIVER, resultReceiver);
        intent.putExtra(EXTRA_LOGIN_USERNAME, userName);
        intent.putExtra(EXTRA_LOGIN_PASSWORD, password);

        return intent;
    }

    /**
     * Logic for handling receipt of intents, behaves differently depending on the action passed in
     * via the intent.
     */
    @Override
    protected void onHandleIntent(@Nullable final Intent intent) {
        // Built on every call, but it is broadcast only on the ACTION_GET_TOKEN path.
        final Intent homeLoginResult = new Intent().setAction(HOME_LOGIN_RESULT);

        // Switching on a null string throws NullPointerException, so an intent without
        // EXTRA_ACTION, or a null intent, crashes the handler instead of reaching default.
        switch (intent.getStringExtra(EXTRA_ACTION)) {
            case ACTION_GET_TOKEN:
                try {
                    final Bundle res = handleLogin(intent);
                    homeLoginResult.putExtra(EXTRA_RESULT, RESULT_SUCCESS)
                                   .putExtras(res);
                } catch (final ApplicationException e) {
                    homeLoginResult.putExtra(EXTRA_RESULT, RESULT_ERROR);
                    homeLoginResult.putExtra(EXTRA_MESSAGE, e.getUserFacingMessage());
                } catch (final ValidIdButNotConfirmedException | InvalidCredentialsException e) {
                    homeLoginResult.putExtra(EXTRA_RESULT, RESULT_ERROR);
                    homeLoginResult.putExtra(EXTRA_MESSAGE,
                                             "The email address / password you entered is not "
                                                     + "valid or currently locked.");
                } catch (final AccountLockedOutException e) {
                    homeLoginResult.putExtra(EXTRA_RESULT, RESULT_LOCKED);
                    homeLoginResult.putExtra(EXTRA_MESSAGE, e.getMessage());
                } catch (final UnsupportedEncodingException e) {
                    homeLoginResult.putExtra(EXTRA_RESULT, RESULT_ERROR);
                    homeLoginResult.putExtra(EXTRA_MESSAGE,
                                             "The email address / password you entered "
                                                     + "is not valid supported, please "
                                                     + "try changing your password.");
                }
                // Reached after every caught outcome, so registered receivers always get exactly
                // one result per login.
                LocalBroadcastManager.getInstance(this)
                                     .sendBroadcast(homeLoginResult);
                break;
            case ACTION_GET_TOKEN_FOR_REGISTRATION:
                // If both a Messenger and a receiver are present, only the Messenger is answered;
                // with neither, no login is attempted.
                Messenger messenger = (Messenger) intent.getParcelableExtra(MESSENGER);
                Message message = Message.obtain();
                ResultReceiver result = (ResultReceiver) intent.getParcelableExtra(RECEIVER);

                try {
                    if (messenger != null) {
                        Bundle res = handleLogin(intent);
                        message.setData(res);
                        messenger.send(message);
                    } else if (result != null) {
                        Bundle res = handleLogin(intent);
                        result.send(EXTRA_TOKEN_SUCCESS_RESPONSE, res);
                    }
                }
                catch (UnsupportedEncodingException | UnauthorizedException | ApplicationException e) {
                    handleException(messenger, result, e);
                }
                catch (RemoteException e1) {
                    //no action
                }
                break;
            default:
                throw new UnsupportedOperationException("Intent service received unknown action.");
        }
    }

    private Bundle handleLogin(Intent intent)
            throws ApplicationException,
                   ValidIdButNotConfirmedException,
                   InvalidCredentialsException,
                   AccountLockedOutException,
                   UnsupportedEncodingException {
        // A missing username or password fails with NullPointerException, not with a login error.
        final String userName = Objects.requireNonNull(intent.getStringExtra(EXTRA_LOGIN_USERNAME));
        final String password = Objects.requireNonNull(intent.getStringExtra(EXTRA_LOGIN_PASSWORD));

        // Only the username is trimmed; the password is used exactly as entered.
        final BasicAuthCredentials credentials =
                new BasicAuthCredentials(userName.trim(), password);

        // Basic credentials are stored only after the token call succeeds, so a failed login
        // leaves the stored user unchanged.
        oAuthTokenManager.getOAuthTokenOnLogin(credentials);

        TaltelinUser user;
        if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class)
                              .getUser() != null) {
            user = getTaltelinContext().getComponent(TaltelinUserManagerComponent.class)
                                     .getUser();
        } else {
            user = new ApplicationUser(getTaltelinContext());
        }
        user.putCredentials("BASIC_AUTH_TYPE", credentials);
        getTaltelinContext().getComponent(TaltelinUserManagerComponent.class)
                          .updateUser(user);

        // Always empty; success is signalled only by the result code or the message arriving.
        return new Bundle();
    }

    /**
     * Every error gets the same user-facing message, and the exception text goes only to the
     * verbose log.
     */
    private void handleException(final Messenger messenger,
                                 final ResultReceiver result,
                                 final Exception e) {
        Log.v(LOG_TAG, "handleException: onHandleIntent threw exception " + e.getMessage());
        Message message = Message.obtain();
        Bundle res = new Bundle();
        res.putString("ERROR",
                      "We are experiencing technical difficulties. "
                              + "Please try to view this feature again "
                              + "in a few moments.");
        message.setData(res);
        if (messenger != null) {
            sendMessage(messenger, message);
        }
        if (result != null) {
            result.send(EXTRA_TOKEN_ERROR_RESPONSE, res);
        }
    }

    private void sendMessage(final Messenger messenger, final Message message) {
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            Log.v(LOG_TAG, "Error sending message:" + e.getMessage());
        }
    }

    @NonNull
    @Override
    public TaltelinContext getTaltelinContext() {
        // Assumes the Application implements TaltelinContextProvider; any other application class
        // fails the cast.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }

    /**
     * Repackages results from the background intent service.
     */
    public abstract static class ResultsReceiver extends BroadcastReceiver {

        /**
         * Registers the local broadcast for login result events.
         * 
         * @param context
         *            used to during local broadcast registration.
         */
        public void register(@NonNull final Context context) {
            LocalBroadcastManager.getInstance(context)
                                 .registerReceiver(this, getFilter());
        }

        private IntentFilter getFilter() {
            return new IntentFilter(HOME_LOGIN_RESULT);
        }

        /**
         * Unregisters the local broadcast for login result events.
         * 
         * @param context
         *            used to unregister local broadcast registration.
         */
        public void unregister(@NonNull final Context context) {
            LocalBroadcastManager.getInstance(context)
                                 .unregisterReceiver(this);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Defensive check: the filter already limits delivery to HOME_LOGIN_RESULT, so any
            // other action means the receiver was registered some other way.
            if (!intent.getAction().equals(HOME_LOGIN_RESULT)) {
                throw new IllegalStateException(ResultsReceiver.class.getSimpleName()
                        + " is unable to handle the " + "intent action " + intent.getAction());
            }

            // A broadcast with no result extra throws NullPointerException in this switch.
            switch (intent.getStringExtra(EXTRA_RESULT)) {
                case RESULT_SUCCESS:
                    onSuccess();
                    break;
                case RESULT_ERROR:
                    onError(intent.getStringExtra(EXTRA_MESSAGE));
                    break;
                case RESULT_LOCKED:
                    onAccountLockout(intent.getStringExtra(EXTRA_MESSAGE));
                    break;
                default:
                    throw new IllegalArgumentException("Unknown result received.");
            }
        }

        /*
         * Call back method for indicating a successful sign in.
         */
        protected abstract void onSuccess();

        /*
         * Call back method for indicating an error occurred attempting the sign in.
         * 
         * @param message The message to use in displaying the error to the user.
         */
        protected abstract void onError(@Nullable String message);

        /*
         * Call back method for indicating an error occurred attempting the sign in because the user has entered too
         * many invalid credentials and needs to unlock their account.
         *
         * @param message The message to use in displaying the error to the user.
         */
        protected abstract void onAccountLockout(String message);
    }
}
