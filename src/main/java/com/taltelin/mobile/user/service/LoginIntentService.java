package com.taltelin.mobile.user.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.taltelin.mobile.R;
import com.taltelin.mobile.util.app.AccountLockedOutException;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.BannerPreferredStoreMissingException;
import com.taltelin.mobile.util.app.InvalidCredentialsException;
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException;

/**
 * The {@link LoginIntentService} executes the login request in the background and notifies the requester
 * through a broadcast when the request is complete.
 */
public class LoginIntentService extends CustomerProfileIntentService {

  /**
   * These result codes are the only values ResultsReceiver accepts; any other value in
   * EXTRA_RESULT makes onReceive throw.
   */
  private static final String RESULT_SUCCESS = "SUCCESS";
  private static final String RESULT_ERROR = "ERROR";
  private static final String RESULT_LOCKED = "ERROR_ACCOUNT_LOCKED";
  private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
  private static final String EXTRA_RESULT = "EXTRA_RESULT";
  /**
   * Both the broadcast and the receiver's filter use this action, so changing it on one side alone
   * means no result is ever delivered.
   */
  private static final String ACTION_LOGIN_RESULT = "com.taltelin.mobile.user.service.LOGIN_RESULT";

  /**
   * Returns an {@link Intent} to request login.
   *
   * @param context The current context.
   * @param username The user's username.
   * @param password The user's raw password.
   * @return The {@link Intent} to request login.
   */
  public static Intent buildLoginIntent(Context context,
                                        String username,
                                        String password) {
    // onHandleIntent switches on the CustomerProfileActionType extra, so this value must match the
    // case label there exactly.
    return new Intent(context, LoginIntentService.class)
        .putExtra("CustomerProfileActionType", "getInitialCustomerProfile")
        .putExtra("EXTRA_LOGIN_USERNAME", username)
        .putExtra("EXTRA_LOGIN_PASSWORD", password);
  }

  /**
   * Returns an {@link Intent} to request login without resetting your stored store.
   *
   * @param context The current context.
   * @param username The user's username.
   * @param password The user's raw password.
   * @return The {@link Intent} to request login.
   */
  public static Intent buildLoginIntentNoStoreReset(Context context,
                                                    String username,
                                                    String password) {
    // Identical to buildLoginIntent except for EXTRA_RESET_STORE set to false.
    return new Intent(context, LoginIntentService.class)
            .putExtra("CustomerProfileActionType", "getInitialCustomerProfile")
            .putExtra("EXTRA_RESET_STORE", false)
            .putExtra("EXTRA_LOGIN_USERNAME", username)
            .putExtra("EXTRA_LOGIN_PASSWORD", password);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Intent returnIntent = new Intent().setAction(ACTION_LOGIN_RESULT);
    // A missing CustomerProfileActionType extra gives null here, and a switch on a null String
    // throws NullPointerException.
    String action = intent.getStringExtra("CustomerProfileActionType");

    switch (action) {
      case "getInitialCustomerProfile":
        try {
          // The bundle returned by handleLogin is merged into the result, so its keys sit beside
          // EXTRA_RESULT and can overwrite it on a name clash.
          Bundle b = handleLogin(intent);
          returnIntent
                  .putExtra(EXTRA_RESULT, RESULT_SUCCESS)
                  .putExtras(b);

        } catch (ApplicationException e) {
          returnIntent
              .putExtra(EXTRA_RESULT, RESULT_ERROR)
                  .putExtra(EXTRA_MESSAGE,
                          e.getUserFacingMessage());
        } catch
        (InvalidCredentialsException |
                BannerPreferredStoreMissingException |
                ValidIdButNotConfirmedException e) {
          // These three failures all produce the same generic invalid-logon text, so the receiver
          // cannot tell them apart.
          returnIntent
                  .putExtra(EXTRA_RESULT, RESULT_ERROR)
                  .putExtra(EXTRA_MESSAGE,
                          getApplicationContext().getResources().getString(R.string.error_invalid_logon));
        } catch (AccountLockedOutException e) {
          // A lockout gets its own result code so the receiver can route it to onAccountLockout
          // instead of onError.
          returnIntent
                  .putExtra(EXTRA_RESULT, RESULT_LOCKED)
                  .putExtra(EXTRA_MESSAGE, e.getMessage());
        }
        // The result goes out for every caught outcome, but an uncaught exception skips this line
        // and no broadcast is sent.
        LocalBroadcastManager.getInstance(this).sendBroadcast(returnIntent);
        break;
      default:
        // Other action types fall through to the parent service, which then handles the reply
        // itself.
        super.onHandleIntent(intent);
    }

  }


  /**
   * A callback which receives the results of the Login.
   */
  public abstract static class ResultsReceiver extends BroadcastReceiver {

    /**
     * The receiver is registered with the local broadcast manager, so it hears only broadcasts
     * from inside this app process.
     */
    public void register(Context context) {
      LocalBroadcastManager.getInstance(context).registerReceiver(this, getFilter());
    }

    private IntentFilter getFilter() {
      return new IntentFilter(ACTION_LOGIN_RESULT);
    }

    public void unregister(Context context) {
      LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // The filter only admits this action, so this check guards against the receiver being
      // registered some other way.
      if (!intent.getAction().equals(ACTION_LOGIN_RESULT)) {
        throw new IllegalStateException("" + ResultsReceiver.class.getSimpleName() + " is unable to handle the "
                + "intent action " + intent.getAction());
      }

      // A missing EXTRA_RESULT gives null, and the String switch then throws NullPointerException
      // rather than reaching default.
      switch (intent.getStringExtra(EXTRA_RESULT)) {
        case LoginIntentService.RESULT_SUCCESS:
          onSuccess();
          break;
        case LoginIntentService.RESULT_LOCKED:
          onAccountLockout(intent.getStringExtra(EXTRA_MESSAGE));
          break;
        case LoginIntentService.RESULT_ERROR:
           onError(intent.getStringExtra(EXTRA_MESSAGE));
          break;
        default:
          throw new IllegalArgumentException("Unknown result received.");
      }
    }

    /**
     * Should be called when the login was successful.
     */
    protected abstract void onSuccess();

    /**
     * Should be called if there is an error with login.
     *
     * @param message Message to show
     */
    protected abstract void onError(@Nullable String message);

    /**
     * Should be called if the account was locked out due to incorrect login attempts.
     *
     * @param message String to show.
     */
    protected abstract void onAccountLockout(String message);
  }

}
